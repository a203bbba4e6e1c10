/*
 * Provider for widgets drawn with the countdown-only layout.
 */
package de.calsanor.wallpapers.widget

class CountdownOnlyWidgetProvider : BaseCountdownWidgetProvider() {
    override fun getVariant(): WidgetVariant = WidgetVariant.COUNTDOWN_ONLY
}
