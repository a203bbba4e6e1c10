/*
 * Shows a two-column grid of wallpapers in two sections: the user's own images, read from the
 * database, followed by the built-in set. The binding exists only between onCreateView and
 * onDestroyView. onViewCreated sets up the adapter and grid, then collects the DAO flow while the
 * view is started, rebuilding the full row list on each emission. Taps and long presses are passed
 * to the hosting MainActivity.
 */
package de.calsanor.wallpapers.ui.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import de.calsanor.wallpapers.MainActivity
import de.calsanor.wallpapers.R
import de.calsanor.wallpapers.data.AppDatabase
import de.calsanor.wallpapers.data.toWallpaperItem
import de.calsanor.wallpapers.databinding.FragmentWallpapersBinding
import de.calsanor.wallpapers.model.BuiltInWallpapers
import de.calsanor.wallpapers.model.WallpaperItem
import kotlinx.coroutines.launch

class WallpapersFragment : Fragment() {

    private var _binding: FragmentWallpapersBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: AllWallpapersAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentWallpapersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = AllWallpapersAdapter(onClick = ::openWallpaper, onLongClick = ::deleteWallpaper)
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // The adapter property is read on each call, so the lookup always uses the adapter
            // that onViewCreated last assigned.
            override fun getSpanSize(position: Int): Int = adapter.spanSize(position)
        }
        binding.recyclerWallpapers.layoutManager = layoutManager
        binding.recyclerWallpapers.adapter = adapter

        val dao = AppDatabase.getInstance(requireContext()).userWallpaperDao()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and subscribes to observeAll
            // again on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dao.observeAll().collect { entities ->
                    val userItems = entities.map {
                        // Every user item gets the same localized title.
                        it.toWallpaperItem(getString(R.string.my_image_title))
                    }
                    adapter.submitList(buildRows(userItems))
                }
            }
        }
    }

    /**
     * With no user items this yields header, empty placeholder, header, then the built-ins; with
     * three user items it yields header, three wallpapers, header, then the built-ins.
     */
    private fun buildRows(userItems: List<WallpaperItem>): List<GalleryRow> = buildList {
        add(GalleryRow.Header(MINE_SECTION, R.string.my_images_section))
        if (userItems.isEmpty()) {
            add(GalleryRow.Empty(MINE_SECTION, R.string.no_own_images))
        } else {
            userItems.forEach { add(GalleryRow.Wallpaper(it)) }
        }
        add(GalleryRow.Header(INCLUDED_SECTION, R.string.included_wallpapers))
        BuiltInWallpapers.items.forEach { add(GalleryRow.Wallpaper(it)) }
    }

    /**
     * The safe cast means taps do nothing if the host is not MainActivity.
     */
    private fun openWallpaper(item: WallpaperItem) {
        (activity as? MainActivity)?.openWallpaperDetail(item)
    }

    private fun deleteWallpaper(item: WallpaperItem) {
        (activity as? MainActivity)?.deleteUserWallpaper(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference so the fragment keeps no views after they are destroyed.
        _binding = null
    }

    private companion object {
        /**
         * Section keys are passed to the header rows and the empty-placeholder row.
         */
        const val MINE_SECTION = "mine"
        const val INCLUDED_SECTION = "included"
    }
}
