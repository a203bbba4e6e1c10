/*
 * Robolectric tests that drive MainActivity through its real views. They cover the gallery rows,
 * the detail screen, setting the wallpaper, sharing, importing, deleting with undo and a cancelled
 * picker. NATIVE graphics mode gives real pixels, so heights and watermark pixels can be checked.
 * Asynchronous work is awaited through waitUntil on visible state. After each test resetDatabase
 * runs, since AppDatabase keeps its instance in a static field that outlives one activity.
 */
package de.calsanor.wallpapers

import android.app.Activity
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.calsanor.wallpapers.data.AppDatabase
import de.calsanor.wallpapers.model.WallpaperItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWallpaperManager
import org.robolectric.shadows.ShadowToast
import java.io.File
import com.google.android.material.R as MaterialR

/** Keeps a copy of the bitmap handed over: the detail screen recycles its own right after. */
@Implements(WallpaperManager::class)
class CopyingWallpaperManagerShadow : ShadowWallpaperManager() {
    @Implementation
    override fun setBitmap(fullImage: Bitmap, visibleCropHint: Rect?, allowBackup: Boolean, which: Int): Int =
        super.setBitmap(fullImage.copy(Bitmap.Config.ARGB_8888, false), visibleCropHint, allowBackup, which)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [CopyingWallpaperManagerShadow::class])
class MainActivityTest {

    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // setup drives the activity to resumed, so the initial WallpapersFragment is already
        // committed.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun closeDatabase() = resetDatabase()

    private fun gallery(): RecyclerView = activity.findViewById(R.id.recyclerWallpapers)

    private fun galleryRow(position: Int): View {
        // A row's holder exists only once the list has been submitted and laid out.
        waitUntil { gallery().findViewHolderForAdapterPosition(position) != null }
        return gallery().findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun openFirstBuiltIn() {
        // Rows: mine header, empty row, included header, then the built-ins.
        galleryRow(3).performClick()
        // The button turns on only after the preview has loaded, as the unreadable-image test
        // shows.
        waitUntil { activity.findViewById<View>(R.id.buttonSetWallpaper)?.isEnabled == true }
    }

    private fun thumbnailHeight(card: View): Int? =
        (card.findViewById<ImageView>(R.id.imageWallpaper).drawable as? BitmapDrawable)?.bitmap?.height

    private fun snackbarText(): String? =
        activity.findViewById<TextView>(MaterialR.id.snackbar_text)?.text?.toString()

    /** The images here are one solid colour: the app's name drawn in the corner shows as other pixels. */
    private fun markedInCorner(bitmap: Bitmap): Boolean {
        // The top-left pixel lies far from the bottom-right mark and serves as the plain colour.
        // Only the bottom tenth is scanned; for 640 rows that is rows 576 to 639.
        val plain = bitmap.getPixel(0, 0)
        return (0 until bitmap.width).any { x ->
            (bitmap.height * 9 / 10 until bitmap.height).any { y -> bitmap.getPixel(x, y) != plain }
        }
    }

    private fun shareAndReadBack(): Bitmap {
        activity.findViewById<View>(R.id.buttonShare).performClick()
        // The chooser starts only after the share image has been written, so the test waits for
        // it.
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", send.type)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("de.calsanor.wallpapers.fileprovider", uri.authority)
        // Reading the shared uri back proves the FileProvider really serves the image.
        return activity.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
    }

    @Test
    fun galleryShowsSectionsAndThumbnails() {
        // Three rows for the headers and the empty row, plus the six built-ins.
        waitUntil { gallery().adapter?.itemCount == 3 + 6 }
        assertEquals("My images", (galleryRow(0) as TextView).text)
        assertEquals("No own images yet", (galleryRow(1) as TextView).text)
        assertEquals("Included wallpapers", (galleryRow(2) as TextView).text)
        val card = galleryRow(3)
        assertEquals("Sunset Pink", card.findViewById<TextView>(R.id.textTitle).text)
        // The 360 x 640 wallpaper as a thumbnail of at most 512, not the 64 x 64 placeholder.
        waitUntil { thumbnailHeight(card) == 512 }
    }

    @Test
    fun tapOpensDetailWithPreviewAndBackReturns() {
        openFirstBuiltIn()
        assertEquals("Sunset Pink", activity.findViewById<TextView>(R.id.textTitle).text)
        val preview = activity.findViewById<ImageView>(R.id.imageWallpaper).drawable as BitmapDrawable
        // The preview keeps all 640 rows of the built-in image.
        assertEquals(640, preview.bitmap.height)

        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.findViewById<View>(R.id.recyclerWallpapers) != null }
        // The detail screen's button is gone once Back has popped it.
        assertNull(activity.findViewById(R.id.buttonSetWallpaper))
    }

    @Test
    fun longPressOnBuiltInDoesNothing() {
        // false means nothing consumed the long press on a built-in card, and no delete snackbar
        // appears.
        assertFalse(galleryRow(3).performLongClick())
        assertNull(snackbarText())
    }

    @Test
    fun setWallpaperOnBothScreensHandsAWatermarkedBitmap() {
        openFirstBuiltIn()
        activity.findViewById<View>(R.id.buttonSetWallpaper).performClick()
        // The toast appears only after the asynchronous set has finished.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast())

        val manager = shadowOf(WallpaperManager.getInstance(activity))
        val system = manager.getBitmap(WallpaperManager.FLAG_SYSTEM)!!
        // With no target chosen, both the home and the lock screen receive a bitmap.
        assertNotNull(manager.getBitmap(WallpaperManager.FLAG_LOCK))
        assertTrue(markedInCorner(system))
    }

    @Test
    fun homeAndLockTargetsSetOnlyTheirScreen() {
        openFirstBuiltIn()
        val manager = shadowOf(WallpaperManager.getInstance(activity))
        activity.findViewById<View>(R.id.radioHome).performClick()
        activity.findViewById<View>(R.id.buttonSetWallpaper).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertNotNull(manager.getBitmap(WallpaperManager.FLAG_SYSTEM))
        // Choosing home sets FLAG_SYSTEM alone.
        assertNull(manager.getBitmap(WallpaperManager.FLAG_LOCK))

        activity.findViewById<View>(R.id.radioLock).performClick()
        activity.findViewById<View>(R.id.buttonSetWallpaper).performClick()
        // Choosing lock then sets the lock screen as well.
        waitUntil { manager.getBitmap(WallpaperManager.FLAG_LOCK) != null }
    }

    @Test
    fun shareHandsAChooserWithTheWatermarkedImageAndLeavesThePreviewPlain() {
        openFirstBuiltIn()
        val shared = shareAndReadBack()
        assertEquals(640, shared.height)
        assertTrue(markedInCorner(shared))

        // In the same test: FileProvider keeps the first test's cache folder in a static.
        // Wider than PREVIEW_MAX_DIMENSION: the preview is scaled, so it is a mutable bitmap.
        val file = writeSolidPng(File(activity.cacheDir, "wide.png"), 3000, 300, Color.BLUE)
        // The item has a userId with no stored row; the detail screen loads it from its uri all
        // the same.
        activity.openWallpaperDetail(WallpaperItem("Wide", uri = Uri.fromFile(file).toString(), userId = 3))
        waitUntil { activity.findViewById<View>(R.id.buttonShare)?.isEnabled == true }
        assertTrue(markedInCorner(shareAndReadBack()))
        val preview = (activity.findViewById<ImageView>(R.id.imageWallpaper).drawable as BitmapDrawable).bitmap
        assertTrue(preview.isMutable)
        // The preview is mutable yet unmarked, while the shared image is marked, so the watermark
        // went onto a separate bitmap.
        assertFalse(markedInCorner(preview))
    }

    @Test
    fun unreadableImageShowsTheErrorAndKeepsActionsOff() {
        // The file does not exist, so decoding yields null and the error text shows.
        activity.openWallpaperDetail(WallpaperItem("Gone", uri = "file:///missing.png", userId = 7))
        waitUntil { activity.findViewById<View>(R.id.textError)?.visibility == View.VISIBLE }
        assertFalse(activity.findViewById<View>(R.id.buttonSetWallpaper).isEnabled)
        assertFalse(activity.findViewById<View>(R.id.buttonShare).isEnabled)
    }

    @Test
    fun pickedImageShowsInBothListsAndDeleteCanBeUndone() {
        activity.findViewById<View>(R.id.navMyImages).performClick()
        waitUntil { activity.findViewById<View>(R.id.textEmpty)?.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.no_own_images_long), activity.findViewById<TextView>(R.id.textEmpty).text)

        val image = writeSolidPng(File(activity.cacheDir, "picked.png"), 40, 80, Color.GREEN)
        activity.findViewById<View>(R.id.fabAdd).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        assertEquals(listOf("image/*"), picker.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())
        // The result goes to the pickImage callback, which runs importImage with the file uri.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))

        val myImages = activity.findViewById<RecyclerView>(R.id.recyclerMyImages)
        // The insert and the Flow's emission are both asynchronous, so the test waits for the list
        // and the snackbar together.
        waitUntil { myImages.adapter?.itemCount == 1 && snackbarText() == "Image added" }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.textEmpty).visibility)
        val card = myImages.findViewHolderForAdapterPosition(0)!!.itemView
        // 40 x 80 is below the 512 cap, so the thumbnail keeps its 80 rows.
        waitUntil { thumbnailHeight(card) == 80 }
        // first takes the current list, and single asserts that exactly one row was stored.
        val saved = runBlocking { AppDatabase.getInstance(activity).userWallpaperDao().observeAll().first() }.single()

        assertTrue(card.performLongClick())
        waitUntil { myImages.adapter?.itemCount == 0 && snackbarText() == "Image deleted" }
        activity.findViewById<View>(MaterialR.id.snackbar_action).performClick()
        waitUntil { myImages.adapter?.itemCount == 1 }
        val restored = runBlocking { AppDatabase.getInstance(activity).userWallpaperDao().observeAll().first() }
        // Undo re-inserts the same id, uri and addedAt, so the restored row equals the saved one.
        assertEquals(listOf(saved), restored)

        activity.findViewById<View>(R.id.navWallpapers).performClick()
        // The own image replaces the empty row: one header, one own image, one header and six
        // built-ins.
        waitUntil { gallery().adapter?.itemCount == 1 + 1 + 1 + 6 }
        // Row 1 is now the own image's card, with the shared title.
        assertEquals("My image", galleryRow(1).findViewById<TextView>(R.id.textTitle).text)
    }

    @Test
    fun cancelledPickerAddsNothing() {
        activity.findViewById<View>(R.id.fabAdd).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        // A cancelled result carries no data, so the callback receives a null uri.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)
        waitUntil { gallery().adapter?.itemCount == 3 + 6 }
        // No snackbar means importImage never ran.
        assertNull(snackbarText())
    }
}
