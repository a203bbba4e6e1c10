/*
 * Drives the three home-screen countdown widgets through Robolectric's AppWidgetManager and
 * AlarmManager shadows. Creating a widget runs its provider's update, which fills the layout and
 * sets the click target. Because the clock is past the release, every path here shows the release
 * text and cancels the minute alarm. One test places the alarm first so that a provider update or
 * an alarm tick can be seen removing it.
 */
package de.calsanor.wallpapers.widget

import android.app.AlarmManager
import android.app.Application
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.view.View
import android.widget.TextView
import de.calsanor.wallpapers.MainActivity
import de.calsanor.wallpapers.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The release instant (2026-11-19, Berlin) lies behind today's clock, so these run the released
 * branch: the countdown branch and a kept alarm need a clock before it.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * The shadow lets the test create widget instances and read back the views their providers
     * produced.
     */
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))
    /**
     * The shadow records scheduled alarms and can fire them on demand.
     */
    private val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))

    /**
     * Pairs each provider class with its layout and the ids of that layout's countdown group and
     * release text, so one loop checks all three.
     */
    private class Variant(
        val provider: Class<out AppWidgetProvider>,
        val layout: Int,
        val countdownGroup: Int,
        val releaseText: Int,
    )

    private val variants = listOf(
        Variant(CompactCountdownWidgetProvider::class.java, R.layout.widget_countdown_compact,
            R.id.compactCountdownGroup, R.id.compactReleaseText),
        Variant(CountdownOnlyWidgetProvider::class.java, R.layout.widget_countdown_only,
            R.id.onlyCountdownGroup, R.id.onlyReleaseText),
        Variant(GtaCountdownWidgetProvider::class.java, R.layout.widget_countdown_premium,
            R.id.premiumCountdownGroup, R.id.premiumReleaseText),
    )

    @Test
    fun eachVariantShowsTheReleaseTextAndOpensTheApp() {
        for (variant in variants) {
            // createWidget returns the new widget id, and getViewFor gives the view built from its
            // provider's update.
            val view = widgets.getViewFor(widgets.createWidget(variant.provider, variant.layout))
            // After the release, the countdown digits are hidden and only the release text shows.
            assertEquals(View.GONE, view.findViewById<View>(variant.countdownGroup).visibility)
            val release = view.findViewById<TextView>(variant.releaseText)
            assertEquals(View.VISIBLE, release.visibility)
            assertEquals("Release day is here!", release.text)

            // All three layouts share the widgetRoot id; clicking it sends the widget's pending
            // intent, recorded as the next started activity.
            view.findViewById<View>(R.id.widgetRoot).performClick()
            assertEquals(MainActivity::class.java.name, shadowOf(context).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun updateAfterTheReleaseCancelsTheAlarm() {
        // Scheduling first makes sure an alarm exists, so the empty list afterwards shows the
        // widget update cancelled it.
        WidgetAlarmScheduler.schedule(context)
        widgets.createWidget(CompactCountdownWidgetProvider::class.java, R.layout.widget_countdown_compact)
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun minuteTickRefreshesEveryWidgetAndStopsAfterTheRelease() {
        val id = widgets.createWidget(CountdownOnlyWidgetProvider::class.java, R.layout.widget_countdown_only)
        val release = widgets.getViewFor(id).findViewById<TextView>(R.id.onlyReleaseText)
        // Overwriting the text locally means only a later refresh can bring the release text back.
        release.text = "stale"

        WidgetAlarmScheduler.schedule(context)
        // single() also checks that scheduling left exactly one alarm.
        val tick = alarms.scheduledAlarms.single()
        // The tick is a repeating alarm on elapsed time, one minute apart.
        assertEquals(AlarmManager.ELAPSED_REALTIME, tick.type)
        assertEquals(60_000L, tick.interval)
        alarms.fireAlarm(tick)
        // The fired broadcast is handled on the main looper, so the looper must run before the
        // widget view shows the refreshed text.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals("Release day is here!", widgets.getViewFor(id).findViewById<TextView>(R.id.onlyReleaseText).text)
        // Handling the tick after the release also cancels the repeating alarm, so no further
        // ticks follow.
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }
}
