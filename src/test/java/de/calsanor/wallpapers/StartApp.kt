/*
 * Starts the main activity the way a launcher would and waits until the first gallery thumbnail
 * has loaded. It then draws the whole window into a bitmap and writes it out as a PNG.
 */
package de.calsanor.wallpapers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command, not a test (surefire leaves it out of the test run): launches
 * MainActivity under Robolectric as the launcher does and saves the screen to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartApp {

    @After
    fun closeDatabase() = resetDatabase()

    @Test
    fun start() {
        // setup() takes the activity through create, start, resume and visible, so the window has
        // been laid out before it is drawn.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The view is looked up again on every poll because it is null until the gallery has bound
        // its first item; the safe calls below cover that case.
        val firstThumbnail = { activity.window.decorView.findViewById<ImageView>(R.id.imageWallpaper) }
        // The first built-in's thumbnail (512 high), no longer the placeholder.
        waitUntil { (firstThumbnail()?.drawable as? BitmapDrawable)?.bitmap?.height == 512 }

        val screen = activity.window.decorView
        // At xhdpi each dp is two pixels, so the 360dp by 720dp configuration gives an image of
        // roughly 720 by 1440 pixels.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The path is relative to the working directory, and PNG ignores the quality argument.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved the start screen to target/start.png")
    }
}
