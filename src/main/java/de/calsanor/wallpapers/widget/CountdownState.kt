/*
 * Countdown snapshot in whole days, hours and minutes, all zero once released.
 */
package de.calsanor.wallpapers.widget

data class CountdownState(
    val released: Boolean,
    val days: Long,
    val hours: Long,
    val minutes: Long
)
