/*
 * Shared helpers for the Robolectric tests. One polls the main looper while real background
 * threads finish their work. One drops the cached database singleton between tests. One writes a
 * one-colour PNG to use as a test image.
 */
package de.calsanor.wallpapers

import android.graphics.Bitmap
import android.os.Looper
import de.calsanor.wallpapers.data.AppDatabase
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * Runs the main looper, frames included, until the condition holds: work on Dispatchers.IO and
 * Room's executors runs on real threads meanwhile.
 */
fun waitUntil(condition: () -> Boolean) {
    // 500 rounds of 10 ms real sleep plus 16 ms of looper time allow about 5 seconds of real time
    // before the test fails.
    repeat(500) {
        // Each round advances the paused main looper clock by one 16 ms frame and runs whatever is
        // then due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        // The return leaves waitUntil itself, since repeat's lambda is inlined.
        if (condition()) return
        Thread.sleep(10)
    }
    fail("condition not met in time")
}

/** Robolectric keeps statics between tests: each test starts with a database of its own. */
fun resetDatabase() {
    // The singleton lives in a private static field named instance, so it is reached through
    // reflection.
    val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
    (field.get(null) as AppDatabase?)?.close()
    // Clearing the field makes the next getInstance build a fresh database.
    field.set(null, null)
}

fun writeSolidPng(file: File, width: Int, height: Int, color: Int): File {
    // eraseColor fills every pixel with the one colour; quality 100 does not matter for lossless
    // PNG.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}
