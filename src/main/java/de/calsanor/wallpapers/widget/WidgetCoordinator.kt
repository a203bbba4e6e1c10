/*
 * Renders every placed countdown widget and decides whether the minute alarm should run. The
 * providers table links each variant to its provider class, and updates look up widget ids per
 * provider. Each call to updateWidgets computes one CountdownState and builds a RemoteViews from
 * the variant's layout, its binder and a tap-to-open action. Alarm control is separate:
 * updateAlarmState schedules only while some widget exists and release has not come, whereas
 * updateAllWidgets can only cancel the alarm, never start it.
 */
package de.calsanor.wallpapers.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import de.calsanor.wallpapers.MainActivity
import de.calsanor.wallpapers.R

object WidgetCoordinator {

    private data class ProviderDefinition(
        val variant: WidgetVariant,
        val providerClass: Class<out BaseCountdownWidgetProvider>
    )

    /**
     * Every WidgetVariant needs an entry here, or its widgets are neither refreshed by the
     * all-widget updates nor counted by hasAnyWidgets.
     */
    private val providers = listOf(
        ProviderDefinition(WidgetVariant.COMPACT, CompactCountdownWidgetProvider::class.java),
        ProviderDefinition(WidgetVariant.COUNTDOWN_ONLY, CountdownOnlyWidgetProvider::class.java),
        ProviderDefinition(WidgetVariant.PREMIUM, GtaCountdownWidgetProvider::class.java)
    )

    fun updateAllWidgets(context: Context) {
        val manager = AppWidgetManager.getInstance(context)
        for (provider in providers) {
            val ids = manager.getAppWidgetIds(ComponentName(context, provider.providerClass))
            updateWidgets(context, manager, ids, provider.variant)
        }

        val state = GtaReleaseCountdown.currentState()
        /**
         * The alarm stops once the countdown is released or no widget remains; this path never
         * schedules it.
         */
        if (state.released || !hasAnyWidgets(context, manager)) {
            WidgetAlarmScheduler.cancel(context)
        }
    }

    fun updateAllWidgetsAndSchedule(context: Context) {
        val manager = AppWidgetManager.getInstance(context)
        for (provider in providers) {
            val ids = manager.getAppWidgetIds(ComponentName(context, provider.providerClass))
            updateWidgets(context, manager, ids, provider.variant)
        }
        updateAlarmState(context, manager)
    }

    fun updateAlarmState(context: Context) {
        val manager = AppWidgetManager.getInstance(context)
        updateAlarmState(context, manager)
    }

    fun updateWidgets(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray,
        variant: WidgetVariant
    ) {
        // An empty id array returns before the clock is read; the all-widget loops pass empty
        // arrays for providers that have no widgets placed.
        if (appWidgetIds.isEmpty()) {
            return
        }

        // Read once, so every widget in this call shows the same numbers even if a minute boundary
        // passes mid-loop.
        val state = GtaReleaseCountdown.currentState()
        for (widgetId in appWidgetIds) {
            val updateViews = createRemoteViews(context, widgetId, variant, state)
            appWidgetManager.updateAppWidget(widgetId, updateViews)
        }
    }

    private fun createRemoteViews(
        context: Context,
        appWidgetId: Int,
        variant: WidgetVariant,
        state: CountdownState
    ): RemoteViews {
        // This when is an expression and must cover every variant, so a new WidgetVariant fails to
        // compile until it has a layout here.
        val layoutId = when (variant) {
            WidgetVariant.COMPACT -> R.layout.widget_countdown_compact
            WidgetVariant.COUNTDOWN_ONLY -> R.layout.widget_countdown_only
            WidgetVariant.PREMIUM -> R.layout.widget_countdown_premium
        }

        return RemoteViews(context.packageName, layoutId).apply {
            bindOpenAppClick(context = context, views = this, appWidgetId = appWidgetId)

            when (variant) {
                WidgetVariant.COMPACT -> bindCompact(context, this, state)
                WidgetVariant.COUNTDOWN_ONLY -> bindCountdownOnly(context, this, state)
                WidgetVariant.PREMIUM -> bindPremium(context, this, state)
            }
        }
    }

    private fun bindCompact(
        context: Context,
        views: RemoteViews,
        state: CountdownState
    ) {
        // Each branch sets both the countdown group and the release text, so exactly one of them
        // is visible whatever the layout defaults are.
        if (state.released) {
            views.setViewVisibility(R.id.compactCountdownGroup, View.GONE)
            views.setViewVisibility(R.id.compactReleaseText, View.VISIBLE)
            views.setTextViewText(R.id.compactReleaseText, context.getString(R.string.release_is_here))
        } else {
            views.setViewVisibility(R.id.compactCountdownGroup, View.VISIBLE)
            views.setViewVisibility(R.id.compactReleaseText, View.GONE)
            // Formatting, including any padding, comes from the compact_days_format and
            // compact_time_format string resources.
            views.setTextViewText(R.id.compactDays, context.getString(R.string.compact_days_format, state.days))
            views.setTextViewText(
                R.id.compactTime,
                context.getString(R.string.compact_time_format, state.hours, state.minutes)
            )
        }
    }

    private fun bindCountdownOnly(
        context: Context,
        views: RemoteViews,
        state: CountdownState
    ) {
        if (state.released) {
            views.setViewVisibility(R.id.onlyCountdownGroup, View.GONE)
            views.setViewVisibility(R.id.onlyReleaseText, View.VISIBLE)
            views.setTextViewText(R.id.onlyReleaseText, context.getString(R.string.release_is_here))
        } else {
            views.setViewVisibility(R.id.onlyCountdownGroup, View.VISIBLE)
            views.setViewVisibility(R.id.onlyReleaseText, View.GONE)
            // Days stay unpadded while hours and minutes get two digits, so 3 days, 7 hours and 5
            // minutes shows as 3, 07 and 05.
            views.setTextViewText(R.id.onlyDays, state.days.toString())
            views.setTextViewText(R.id.onlyHours, state.hours.toString().padStart(2, '0'))
            views.setTextViewText(R.id.onlyMinutes, state.minutes.toString().padStart(2, '0'))
        }
    }

    private fun bindPremium(
        context: Context,
        views: RemoteViews,
        state: CountdownState
    ) {
        // Once released, the subtitle is hidden along with the countdown, leaving only the release
        // text.
        if (state.released) {
            views.setViewVisibility(R.id.premiumCountdownGroup, View.GONE)
            views.setViewVisibility(R.id.premiumSubtitle, View.GONE)
            views.setViewVisibility(R.id.premiumReleaseText, View.VISIBLE)
            views.setTextViewText(R.id.premiumReleaseText, context.getString(R.string.release_is_here))
        } else {
            views.setViewVisibility(R.id.premiumCountdownGroup, View.VISIBLE)
            views.setViewVisibility(R.id.premiumSubtitle, View.VISIBLE)
            views.setViewVisibility(R.id.premiumReleaseText, View.GONE)
            // Same padding rules as the countdown-only widget.
            views.setTextViewText(R.id.premiumDays, state.days.toString())
            views.setTextViewText(R.id.premiumHours, state.hours.toString().padStart(2, '0'))
            views.setTextViewText(R.id.premiumMinutes, state.minutes.toString().padStart(2, '0'))
        }
    }

    private fun bindOpenAppClick(context: Context, views: RemoteViews, appWidgetId: Int) {
        val launchIntent = Intent(context, MainActivity::class.java).apply {
            // NEW_TASK lets the activity start outside an existing task. CLEAR_TOP reuses a
            // MainActivity already in the task by closing the activities above it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        // Using the widget id as the request code gives each widget its own PendingIntent; with
        // one shared code, the equal intents would collapse into a single entry.
        val pendingIntent = PendingIntent.getActivity(
            context,
            appWidgetId,
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        views.setOnClickPendingIntent(R.id.widgetRoot, pendingIntent)
    }

    private fun updateAlarmState(context: Context, manager: AppWidgetManager) {
        val hasWidgets = hasAnyWidgets(context, manager)
        val state = GtaReleaseCountdown.currentState()

        // Scheduling cancels any existing alarm first, so calling this on every update resets the
        // alarm instead of stacking copies.
        if (hasWidgets && !state.released) {
            WidgetAlarmScheduler.schedule(context)
        } else {
            WidgetAlarmScheduler.cancel(context)
        }
    }

    private fun hasAnyWidgets(context: Context, manager: AppWidgetManager): Boolean {
        // Stops at the first provider that has any widget id.
        return providers.any { provider ->
            manager.getAppWidgetIds(ComponentName(context, provider.providerClass)).isNotEmpty()
        }
    }
}
