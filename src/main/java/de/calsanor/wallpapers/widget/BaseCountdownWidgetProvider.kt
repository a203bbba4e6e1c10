/*
 * Base for the three widget providers. Each subclass supplies only its variant, and every system
 * callback hands off to WidgetCoordinator, which redraws widgets and then starts or stops the
 * minute alarm.
 */
package de.calsanor.wallpapers.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context

abstract class BaseCountdownWidgetProvider : AppWidgetProvider() {

    protected abstract fun getVariant(): WidgetVariant

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        WidgetCoordinator.updateWidgets(context, appWidgetManager, appWidgetIds, getVariant())
        WidgetCoordinator.updateAlarmState(context)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        WidgetCoordinator.updateAllWidgetsAndSchedule(context)
    }

    /**
     * Widgets of other providers may still exist, so the alarm is rechecked rather than simply
     * cancelled.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        WidgetCoordinator.updateAllWidgetsAndSchedule(context)
    }
}
