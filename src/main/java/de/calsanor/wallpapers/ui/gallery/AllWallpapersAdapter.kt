/*
 * Shows section headers, empty-state messages and wallpaper tiles in one RecyclerView from a
 * submitted list of GalleryRow values. Each row's subtype picks a view type, which decides the
 * holder class created and the bind call used, so these three mappings must stay matched.
 * DiffCallback matches rows by stableId and compares their contents by equality. Taps and long
 * presses on tiles are passed back through the two constructor callbacks.
 */
package de.calsanor.wallpapers.ui.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import de.calsanor.wallpapers.databinding.ItemGalleryEmptyBinding
import de.calsanor.wallpapers.databinding.ItemGalleryHeaderBinding
import de.calsanor.wallpapers.databinding.ItemWallpaperBinding
import de.calsanor.wallpapers.model.WallpaperItem
import de.calsanor.wallpapers.util.ImageLoader

class AllWallpapersAdapter(
    private val onClick: (WallpaperItem) -> Unit,
    private val onLongClick: (WallpaperItem) -> Unit
) : ListAdapter<GalleryRow, RecyclerView.ViewHolder>(DiffCallback) {

    /**
     * The when covers every subtype of the sealed GalleryRow, so a new row subtype will not
     * compile here until it is given a view type.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is GalleryRow.Header -> VIEW_TYPE_HEADER
        is GalleryRow.Empty -> VIEW_TYPE_EMPTY
        is GalleryRow.Wallpaper -> VIEW_TYPE_WALLPAPER
    }

    // Wallpapers take one span; header and empty rows take two.
    fun spanSize(position: Int): Int =
        if (getItem(position) is GalleryRow.Wallpaper) 1 else 2

    /**
     * Any view type other than header or empty inflates a wallpaper tile, including an unexpected
     * value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> HeaderViewHolder(ItemGalleryHeaderBinding.inflate(inflater, parent, false))
            VIEW_TYPE_EMPTY -> EmptyViewHolder(ItemGalleryEmptyBinding.inflate(inflater, parent, false))
            else -> WallpaperViewHolder(ItemWallpaperBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * The casts depend on onCreateViewHolder having built the holder for this position's view
     * type; a mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = getItem(position)) {
            is GalleryRow.Header -> (holder as HeaderViewHolder).bind(row)
            is GalleryRow.Empty -> (holder as EmptyViewHolder).bind(row)
            is GalleryRow.Wallpaper -> (holder as WallpaperViewHolder).bind(row.item)
        }
    }

    private inner class WallpaperViewHolder(
        private val binding: ItemWallpaperBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: WallpaperItem) {
            binding.textTitle.text = item.title
            ImageLoader.loadThumbnail(binding.imageWallpaper, item)
            // Listeners are set again on each bind because holders are recycled, so each closure
            // captures the current item.
            binding.root.setOnClickListener { onClick(item) }
            // Long press is only handled for user-added wallpapers.
            binding.root.setOnLongClickListener {
                if (item.isUserWallpaper) {
                    onLongClick(item)
                    true
                } else {
                    false
                }
            }
        }
    }

    private class HeaderViewHolder(
        private val binding: ItemGalleryHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(row: GalleryRow.Header) {
            binding.textHeader.setText(row.titleRes)
        }
    }

    private class EmptyViewHolder(
        private val binding: ItemGalleryEmptyBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(row: GalleryRow.Empty) {
            binding.textEmpty.setText(row.textRes)
        }
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_EMPTY = 2
        private const val VIEW_TYPE_WALLPAPER = 3
    }

    /**
     * Rows with the same stableId count as the same item; == on these data class rows compares
     * their properties, so a changed row with an unchanged id is rebound in place instead of
     * removed and inserted.
     */
    private object DiffCallback : DiffUtil.ItemCallback<GalleryRow>() {
        override fun areItemsTheSame(oldItem: GalleryRow, newItem: GalleryRow): Boolean =
            oldItem.stableId == newItem.stableId

        override fun areContentsTheSame(oldItem: GalleryRow, newItem: GalleryRow): Boolean =
            oldItem == newItem
    }
}
