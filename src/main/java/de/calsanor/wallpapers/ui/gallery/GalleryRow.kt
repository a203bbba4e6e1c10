/*
 * Defines the kinds of row the gallery list can show, each with a stableId that identifies it
 * across list updates.
 */
package de.calsanor.wallpapers.ui.gallery

import androidx.annotation.StringRes
import de.calsanor.wallpapers.model.WallpaperItem

sealed interface GalleryRow {
    val stableId: String

    data class Header(val key: String, @param:StringRes val titleRes: Int) : GalleryRow {
        /**
         * The different prefixes keep a Header and an Empty row with the same key apart.
         */
        override val stableId: String = "header:$key"
    }

    data class Empty(val key: String, @param:StringRes val textRes: Int) : GalleryRow {
        override val stableId: String = "empty:$key"
    }

    data class Wallpaper(val item: WallpaperItem) : GalleryRow {
        override val stableId: String = item.stableKey
    }
}
