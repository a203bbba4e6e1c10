/*
 * The fixed list of bundled wallpapers, each a title and a drawable, in the order the gallery
 * shows them; the first, "Sunset Pink", is the card the tests open.
 */
package de.calsanor.wallpapers.model

import de.calsanor.wallpapers.R

object BuiltInWallpapers {
    val items: List<WallpaperItem> = listOf(
        WallpaperItem("Sunset Pink", R.drawable.wallpaper_1),
        WallpaperItem("Ocean Blue", R.drawable.wallpaper_2),
        WallpaperItem("Golden Hour", R.drawable.wallpaper_3),
        WallpaperItem("Palm Green", R.drawable.wallpaper_4),
        WallpaperItem("Neon Violet", R.drawable.wallpaper_5),
        WallpaperItem("Red Skyline", R.drawable.wallpaper_6),
    )
}
