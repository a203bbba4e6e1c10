/*
 * Provider for widgets drawn with the premium layout.
 */
package de.calsanor.wallpapers.widget

class GtaCountdownWidgetProvider : BaseCountdownWidgetProvider() {
    override fun getVariant(): WidgetVariant = WidgetVariant.PREMIUM
}
