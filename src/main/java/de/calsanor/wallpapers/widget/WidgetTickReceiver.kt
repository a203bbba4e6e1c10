/*
 * A BroadcastReceiver that answers every delivery, whatever the intent holds, by handing over to
 * WidgetCoordinator.updateAllWidgets.
 */
package de.calsanor.wallpapers.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives WidgetAlarmScheduler's minute tick and refreshes every widget; the coordinator cancels
 * the alarm there once the release is reached or no widget is left.
 */
class WidgetTickReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        WidgetCoordinator.updateAllWidgets(context)
    }
}
