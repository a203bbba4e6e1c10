/*
 * A value type for one gallery entry: BitmapUtils decodes it from resourceId when present and from
 * uri otherwise, and ImageLoader tags views with its stableKey.
 */
package de.calsanor.wallpapers.model

/**
 * One wallpaper of the gallery: built in (resourceId set) or an own image (uri and userId set,
 * userId being its row in AppDatabase).
 */
data class WallpaperItem(
    val title: String,
    val resourceId: Int? = null,
    val uri: String? = null,
    val userId: Long? = null,
    val addedAt: Long = 0L,
) {
    /**
     * Whether an item counts as an own image depends on userId alone.
     */
    val isUserWallpaper: Boolean get() = userId != null

    /**
     * Unique across built-in and own items: the prefixes keep a resource id and a row id with the
     * same number apart.
     */
    val stableKey: String get() = if (userId != null) "user:$userId" else "builtin:$resourceId"
}
