/*
 * Decodes wallpapers for display in three steps: a bounds-only pass, a sampled decode and an exact
 * scale, so that a large image never fully enters memory. withWatermark then draws the app name on
 * a bitmap. Any read or decode failure ends in null rather than an exception.
 */
package de.calsanor.wallpapers.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import de.calsanor.wallpapers.R
import de.calsanor.wallpapers.model.WallpaperItem

object BitmapUtils {

    /**
     * Decodes the item from its resource id or its uri, so that its longest edge is at most
     * maxDimension. Returns null when the image can't be read or decoded.
     */
    fun loadBitmap(context: Context, item: WallpaperItem, maxDimension: Int): Bitmap? = runCatching {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        decode(context, item, bounds)
        // The bounds pass decodes no pixels. An undecodable image leaves the sizes at zero or
        // below and returns null; a missing file throws, which runCatching also turns into null.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        val longestEdge = maxOf(bounds.outWidth, bounds.outHeight)

        // The power-of-two sample size keeps the decoded image at or above maxDimension; the
        // exact size comes from the scaling below.
        var sampleSize = 1
        // Example at 512: a longest edge of 640 keeps sample size 1, since 320 < 512. A longest
        // edge of 4000 goes to 2 (2000), then 4 (1000), and stops because 500 < 512.
        while (longestEdge / (sampleSize * 2) >= maxDimension) sampleSize *= 2
        val decoded = decode(context, item, BitmapFactory.Options().apply { inSampleSize = sampleSize })
            ?: return null

        val scale = maxDimension.toFloat() / maxOf(decoded.width, decoded.height)
        // Images already within the limit are returned unscaled; a 40 x 80 image at 512 keeps its
        // 80 rows.
        if (scale >= 1f) return decoded
        val scaled = Bitmap.createScaledBitmap(
            decoded,
            (decoded.width * scale).toInt().coerceAtLeast(1),
            (decoded.height * scale).toInt().coerceAtLeast(1),
            true
        )
        // createScaledBitmap can hand back its input, which must not be recycled then.
        if (scaled !== decoded) decoded.recycle()
        scaled
    }.getOrNull()

    private fun decode(context: Context, item: WallpaperItem, options: BitmapFactory.Options): Bitmap? {
        // A resource id wins over a uri when both are set.
        item.resourceId?.let { return BitmapFactory.decodeResource(context.resources, it, options) }
        val uri = item.uri ?: return null
        // use closes the stream after each of the two decode passes.
        return context.contentResolver.openInputStream(Uri.parse(uri))?.use {
            BitmapFactory.decodeStream(it, null, options)
        }
    }

    /**
     * Draws the app's name small in the bottom right corner. A mutable bitmap is drawn on and
     * returned itself; any other is copied first.
     */
    fun withWatermark(context: Context, bitmap: Bitmap): Bitmap {
        // A mutable input is marked in place, so a caller holding that bitmap also sees the mark;
        // a copy leaves the original untouched.
        val target = if (bitmap.isMutable) bitmap else bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val text = context.getString(R.string.app_name)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            alpha = 200
            // The text is one 24th of the shorter side, at least 12; for 360 x 640 that is 15.
            textSize = maxOf(12f, minOf(target.width, target.height) / 24f)
            setShadowLayer(2f, 1f, 1f, Color.BLACK)
        }
        val margin = paint.textSize / 2
        // The text ends one margin from the right edge, and its baseline sits one margin above the
        // bottom.
        Canvas(target).drawText(text, target.width - paint.measureText(text) - margin, target.height - margin, paint)
        return target
    }
}
