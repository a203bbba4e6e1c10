/*
 * Provider for widgets drawn with the compact layout.
 */
package de.calsanor.wallpapers.widget

class CompactCountdownWidgetProvider : BaseCountdownWidgetProvider() {
    override fun getVariant(): WidgetVariant = WidgetVariant.COMPACT
}
