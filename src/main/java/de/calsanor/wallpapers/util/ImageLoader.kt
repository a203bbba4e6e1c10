/*
 * Loads gallery thumbnails without blocking the main thread, on a process-wide MainScope that is
 * never cancelled. Because a launch is not tied to any view, stale results are recognised by the
 * view's tag instead.
 */
package de.calsanor.wallpapers.util

import android.widget.ImageView
import de.calsanor.wallpapers.R
import de.calsanor.wallpapers.model.WallpaperItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ImageLoader {

    /**
     * Thumbnails are decoded with their longest edge capped at 512.
     */
    private const val THUMBNAIL_MAX_DIMENSION = 512

    private val scope = MainScope()

    /**
     * Shows the placeholder, then the decoded thumbnail. Holders are recycled, so the view's tag
     * names the item it shows now, and a thumbnail that arrives for an earlier item is dropped.
     */
    fun loadThumbnail(imageView: ImageView, item: WallpaperItem) {
        val context = imageView.context.applicationContext
        imageView.tag = item.stableKey
        imageView.setImageResource(R.drawable.placeholder_loading)
        scope.launch {
            // Decoding runs on the IO dispatcher, and the result comes back on the main thread
            // where MainScope runs, so the view can be touched.
            val bitmap = withContext(Dispatchers.IO) {
                BitmapUtils.loadBitmap(context, item, THUMBNAIL_MAX_DIMENSION)
            }
            // A failed decode leaves the loading placeholder showing.
            if (bitmap != null && imageView.tag == item.stableKey) {
                imageView.setImageBitmap(bitmap)
            }
        }
    }
}
