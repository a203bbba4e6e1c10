/*
 * Keeps a single repeating alarm that broadcasts to WidgetTickReceiver about once a minute. A
 * fixed request code makes schedule and cancel address the same PendingIntent.
 */
package de.calsanor.wallpapers.widget

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock

object WidgetAlarmScheduler {

    private const val REQUEST_CODE = 606
    private const val INTERVAL_MILLIS = 60_000L

    fun schedule(context: Context) {
        val alarmManager = context.getSystemService(AlarmManager::class.java)
        val intent = pendingIntent(context)
        // Drop any alarm set before scheduling anew.
        alarmManager.cancel(intent)

        val now = System.currentTimeMillis()
        // Rounds up to the next wall-clock minute: at 125,000 ms the target is 180,000 ms, so the
        // first tick is due 55,000 ms later.
        val alignedTrigger = (now / INTERVAL_MILLIS) * INTERVAL_MILLIS + INTERVAL_MILLIS
        // The wall-clock delay is moved onto the elapsed-realtime clock the alarm uses. Inexact
        // repeating lets the system shift ticks, and ELAPSED_REALTIME does not wake a sleeping
        // device.
        val triggerAtElapsed = SystemClock.elapsedRealtime() + (alignedTrigger - now)
        alarmManager.setInexactRepeating(
            AlarmManager.ELAPSED_REALTIME,
            triggerAtElapsed,
            INTERVAL_MILLIS,
            intent
        )
    }

    fun cancel(context: Context) {
        val alarmManager = context.getSystemService(AlarmManager::class.java)
        alarmManager.cancel(pendingIntent(context))
    }

    private fun pendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, WidgetTickReceiver::class.java)
        return PendingIntent.getBroadcast(
            context,
            REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
