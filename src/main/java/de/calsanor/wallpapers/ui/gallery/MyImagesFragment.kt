/*
 * Shows only the stored own images in a two-column grid, fed by the DAO's Flow and mapped to
 * GalleryRow.Wallpaper rows for AllWallpapersAdapter. A tap opens the detail screen and a long
 * press deletes, both through MainActivity. The Flow drives both the list and the empty text.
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
import de.calsanor.wallpapers.databinding.FragmentMyImagesBinding
import kotlinx.coroutines.launch

/**
 * The own images alone, in the gallery's grid and with its tap and long press; textEmpty stands
 * in for the list while there are none.
 */
class MyImagesFragment : Fragment() {

    private var _binding: FragmentMyImagesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and throws outside that span.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentMyImagesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = AllWallpapersAdapter(
            onClick = { (activity as? MainActivity)?.openWallpaperDetail(it) },
            onLongClick = { (activity as? MainActivity)?.deleteUserWallpaper(it) },
        )
        binding.recyclerMyImages.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerMyImages.adapter = adapter

        val dao = AppDatabase.getInstance(requireContext()).userWallpaperDao()
        // The view lifecycle's scope is cancelled in onDestroyView, so the collector never reaches
        // a nulled binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection stops below STARTED and resumes above it. Each import, delete or undo
                // re-emits the list, so no manual reload is needed.
                dao.observeAll().collect { entities ->
                    binding.textEmpty.visibility = if (entities.isEmpty()) View.VISIBLE else View.GONE
                    adapter.submitList(entities.map {
                        // Every own image gets the same title string.
                        GalleryRow.Wallpaper(it.toWallpaperItem(getString(R.string.my_image_title)))
                    })
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the views, which outlive the view when the fragment sits on the back stack.
        _binding = null
    }
}
