/*
 * Tests decoding of images, from a built-in resource and from a file uri, and the watermark step.
 * Decoding scales an image down so its longest edge fits the requested size and keeps small images
 * unchanged. Missing or undecodable input gives null rather than an exception.
 */
package de.calsanor.wallpapers.util

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import de.calsanor.wallpapers.model.BuiltInWallpapers
import de.calsanor.wallpapers.model.WallpaperItem
import de.calsanor.wallpapers.writeSolidPng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BitmapUtilsTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Wraps a file as a user image reached through its file uri.
     */
    private fun ownImage(file: File) = WallpaperItem("Mine", uri = Uri.fromFile(file).toString(), userId = 1)

    @Test
    fun largeImageIsScaledDownToTheLongestEdgeKeepingItsShape() {
        // wallpaper_1 is 360 x 640.
        val bitmap = BitmapUtils.loadBitmap(context, BuiltInWallpapers.items[0], 100)!!
        // The longest edge, 640, becomes 100, so the width is 360 × 100 / 640 = 56.25, which gives
        // 56.
        assertEquals(100, bitmap.height)
        assertEquals(56, bitmap.width)
    }

    @Test
    fun smallImageFromItsUriKeepsItsSize() {
        val file = writeSolidPng(File(context.cacheDir, "small.png"), 40, 80, Color.BLUE)
        // The limit of 2048 is above both sides, so nothing is scaled.
        val bitmap = BitmapUtils.loadBitmap(context, ownImage(file), 2048)!!
        assertEquals(40, bitmap.width)
        assertEquals(80, bitmap.height)
        // The centre pixel confirms the decoded colour.
        assertEquals(Color.BLUE, bitmap.getPixel(20, 40))
    }

    @Test
    fun unreadableInputGivesNull() {
        // Covers three cases: a file that does not exist, a file whose bytes are not an image, and
        // an item given only a title.
        assertNull(BitmapUtils.loadBitmap(context, ownImage(File(context.cacheDir, "missing.png")), 512))
        val notAnImage = File(context.cacheDir, "notes.png").apply { writeText("not an image") }
        assertNull(BitmapUtils.loadBitmap(context, ownImage(notAnImage), 512))
        assertNull(BitmapUtils.loadBitmap(context, WallpaperItem("Nothing"), 512))
    }

    @Test
    fun watermarkMarksTheBottomRightCornerOnly() {
        val source = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        val marked = BitmapUtils.withWatermark(context, source)
        // A mutable source is drawn on in place and returned as the same object.
        assertSame(source, marked)
        val pixels = IntArray(400 * 300).also { marked.getPixels(it, 0, 400, 0, 0, 400, 300) }
        val changed = pixels.indices.filter { pixels[it] != Color.BLACK }
        assertTrue(changed.isNotEmpty())
        // In the 400-wide pixel array, index % 400 is x and index / 400 is y, so every changed
        // pixel lies at x ≥ 200 and y ≥ 150, inside the bottom-right quarter.
        assertTrue(changed.all { it % 400 >= 200 && it / 400 >= 150 })

        val immutable = source.copy(Bitmap.Config.ARGB_8888, false)
        // An immutable input cannot be drawn on, yet the result is mutable, so a mutable bitmap
        // other than the input comes back.
        assertTrue(BitmapUtils.withWatermark(context, immutable).isMutable)
    }
}
