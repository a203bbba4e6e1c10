/*
 * The three widget looks, each tied to one provider and layout.
 */
package de.calsanor.wallpapers.widget

enum class WidgetVariant {
    COMPACT,
    COUNTDOWN_ONLY,
    PREMIUM
}
