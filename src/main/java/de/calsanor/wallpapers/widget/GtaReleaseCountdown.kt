/*
 * Computes the time left until a fixed release instant in the Berlin zone and returns it as a
 * CountdownState. It reads the clock on each call, so every caller gets a fresh snapshot.
 */
package de.calsanor.wallpapers.widget

import java.time.Duration
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Countdown to Nov 19, 2026, midnight Berlin time.
 * From this instant on, the countdown reports released.
 */
object GtaReleaseCountdown {

    private val berlin: ZoneId = ZoneId.of("Europe/Berlin")

    val releaseDateTime: ZonedDateTime = ZonedDateTime.of(2026, 11, 19, 0, 0, 0, 0, berlin)

    fun currentState(): CountdownState {
        val now = ZonedDateTime.now(berlin)
        // The release instant itself, and anything after it, counts as released, with all fields
        // zero.
        if (!now.isBefore(releaseDateTime)) {
            return CountdownState(released = true, days = 0, hours = 0, minutes = 0)
        }
        // Seconds are truncated, so the minutes round down; for example, 90,061 s gives 1 day, 1
        // hour and 1 minute.
        val seconds = Duration.between(now, releaseDateTime).seconds.coerceAtLeast(0L)
        return CountdownState(
            released = false,
            days = seconds / 86_400,
            hours = (seconds % 86_400) / 3_600,
            minutes = (seconds % 3_600) / 60
        )
    }
}
