/*
 * Shows one wallpaper on a detail screen, loads a scaled-down preview in the background, and lets
 * the user apply a watermarked version to the home screen, the lock screen or both, or share a
 * watermarked PNG. The item arrives through the arguments bundle written by newInstance and is
 * rebuilt in onCreate. onViewCreated starts the preview load, and if it succeeds it stores
 * previewBitmap and enables both buttons. Each action disables the buttons, does its decoding and
 * file work on Dispatchers.IO inside the view lifecycle scope, then re-enables them and reports
 * through a toast or the share chooser. Every return to the UI first checks that the binding still
 * exists.
 */
package de.calsanor.wallpapers.ui.detail

import android.app.WallpaperManager
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import de.calsanor.wallpapers.R
import de.calsanor.wallpapers.databinding.FragmentWallpaperDetailBinding
import de.calsanor.wallpapers.model.WallpaperItem
import de.calsanor.wallpapers.util.BitmapUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class WallpaperDetailFragment : Fragment() {
    private var _binding: FragmentWallpaperDetailBinding? = null
    /**
     * Non-null access meant only for the window between onCreateView and onDestroyView; outside it
     * the !! throws.
     */
    private val binding get() = _binding!!

    private lateinit var item: WallpaperItem

    /**
     * Held only while the view exists: shareWallpaper reads it and onDestroyView clears it.
     */
    private var previewBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A zero resource id or user id counts as absent and becomes null, matching newInstance,
        // which leaves null fields out of the bundle; a missing title becomes an empty string.
        val resourceId = requireArguments().getInt(ARG_RESOURCE_ID, 0).takeIf { it != 0 }
        val uriString = requireArguments().getString(ARG_URI)
        val title = requireArguments().getString(ARG_TITLE).orEmpty()
        val userId = requireArguments().getLong(ARG_USER_ID, 0).takeIf { it != 0L }
        item = WallpaperItem(title, resourceId, uriString, userId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWallpaperDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.textTitle.text = item.title
        // Aktionen erst aktivieren, wenn ein Bitmap geladen wurde.
        setActionsEnabled(false)

        loadPreviewBitmap()

        binding.buttonSetWallpaper.setOnClickListener { setWallpaper() }

        binding.buttonShare.setOnClickListener { shareWallpaper() }
    }

    private fun loadPreviewBitmap() {
        val context = requireContext().applicationContext
        binding.progressBar.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            val loadedBitmap = withContext(Dispatchers.IO) {
                BitmapUtils.loadBitmap(context, item, PREVIEW_MAX_DIMENSION)
            }

            // The view may be gone by the time decoding finishes, and touching binding then would
            // throw.
            if (_binding == null) {
                return@launch
            }

            binding.progressBar.visibility = View.GONE
            // A null result shows the error text and leaves both actions disabled.
            if (loadedBitmap == null) {
                binding.textError.visibility = View.VISIBLE
                return@launch
            }

            previewBitmap = loadedBitmap
            binding.imageWallpaper.setImageBitmap(loadedBitmap)
            setActionsEnabled(true)
        }
    }

    private fun setWallpaper() {
        val context = requireContext()
        val appContext = context.applicationContext
        val wallpaperManager = WallpaperManager.getInstance(context)

        // Stops with a toast when the device has no wallpaper support or is not allowed to change
        // it.
        if (!wallpaperManager.isWallpaperSupported || !wallpaperManager.isSetWallpaperAllowed) {
            Toast.makeText(context, R.string.wallpaper_not_supported, Toast.LENGTH_LONG).show()
            return
        }

        // Home maps to FLAG_SYSTEM and lock maps to FLAG_LOCK; any other id, including -1 when
        // nothing is checked, sets both bits.
        val flags = when (binding.radioGroupTarget.checkedRadioButtonId) {
            R.id.radioHome -> WallpaperManager.FLAG_SYSTEM
            R.id.radioLock -> WallpaperManager.FLAG_LOCK
            else -> WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
        }

        val targetMaxDimension = recommendedWallpaperMaxDimension(wallpaperManager)

        binding.progressBar.visibility = View.VISIBLE
        setActionsEnabled(false)
        viewLifecycleOwner.lifecycleScope.launch {
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    // Reloads the image from the item at the larger wallpaper size instead of
                    // reusing the preview; a null result raises an IllegalStateException, which
                    // runCatching turns into a failed result.
                    val source = BitmapUtils.loadBitmap(appContext, item, targetMaxDimension)
                        ?: error("Bild konnte nicht geladen werden.")
                    val watermarked = BitmapUtils.withWatermark(appContext, source)
                    try {
                        // A null crop hint uses the whole bitmap, true allows backup, and flags
                        // selects the target screens.
                        wallpaperManager.setBitmap(watermarked, null, true, flags)
                    } finally {
                        // withWatermark may return the source itself, so the identity check keeps
                        // one bitmap from being recycled twice; the finally block frees both even
                        // when setBitmap throws.
                        if (watermarked !== source) {
                            watermarked.recycle()
                        }
                        source.recycle()
                    }
                }
            }

            // runCatching also catches the CancellationException raised when the view lifecycle
            // ends, so control can reach this point after onDestroyView; this check stops any
            // binding access in that case.
            if (_binding == null) return@launch
            binding.progressBar.visibility = View.GONE
            setActionsEnabled(true)

            Toast.makeText(
                requireContext(),
                if (result.isSuccess) R.string.wallpaper_set_success else R.string.wallpaper_set_error,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Ermittelt die längste Bildkante aus Displaygröße und der vom
     * WallpaperManager gewünschten Mindestgröße, begrenzt auf
     * [MIN_WALLPAPER_DIMENSION]..[MAX_WALLPAPER_DIMENSION].
     */
    private fun recommendedWallpaperMaxDimension(wallpaperManager: WallpaperManager): Int {
        // Example: a 1080×2400 display gives 2400, and a manager request of 2160×2400 also gives
        // 2400, which lies within 1440..4096. A 720×1280 display with both desired sizes at 0
        // gives 1280, which is raised to 1440.
        val displayMetrics = resources.displayMetrics
        val displayLongEdge = maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val managerLongEdge = maxOf(
            wallpaperManager.desiredMinimumWidth,
            wallpaperManager.desiredMinimumHeight
        )

        return maxOf(displayLongEdge, managerLongEdge)
            .coerceIn(MIN_WALLPAPER_DIMENSION, MAX_WALLPAPER_DIMENSION)
    }

    private fun shareWallpaper() {
        // Sharing uses the already loaded preview bitmap, capped at PREVIEW_MAX_DIMENSION, with the
        // watermark drawn on a copy so the preview on screen stays unmarked. Before it has loaded,
        // the click does nothing.
        val preview = previewBitmap ?: return
        val context = requireContext()

        setActionsEnabled(false)
        binding.progressBar.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            val shareFile = runCatching {
                withContext(Dispatchers.IO) {
                    // Deleting everything in the shared folder first leaves only the newest export
                    // in the cache.
                    val shareDirectory = File(context.cacheDir, "shared")
                    shareDirectory.mkdirs()
                    shareDirectory.listFiles()?.forEach(File::delete)
                    val file = File(shareDirectory, "gta6_wallpaper.png")
                    val watermarked = BitmapUtils.withWatermark(
                        context,
                        preview.copy(Bitmap.Config.ARGB_8888, true)
                    )
                    try {
                        // PNG ignores the quality value. A false return from compress fails check,
                        // and runCatching turns that, or any IO error, into a null file and the
                        // share_error toast.
                        file.outputStream().buffered().use { output ->
                            check(watermarked.compress(Bitmap.CompressFormat.PNG, 100, output))
                        }
                    } finally {
                        watermarked.recycle()
                    }
                    file
                }
            }.getOrNull()

            if (_binding == null) return@launch
            binding.progressBar.visibility = View.GONE
            setActionsEnabled(true)
            if (shareFile == null) {
                Toast.makeText(requireContext(), R.string.share_error, Toast.LENGTH_LONG).show()
                return@launch
            }

            // The authority must match the FileProvider declared for this package, otherwise
            // getUriForFile throws.
            val uri = FileProvider.getUriForFile(
                requireContext(),
                "${requireContext().packageName}.fileprovider",
                shareFile
            )

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/png"
                putExtra(Intent.EXTRA_STREAM, uri)
                // Putting the uri into ClipData as well as EXTRA_STREAM lets the read grant flag
                // reach whichever app is picked in the chooser.
                clipData = ClipData.newUri(
                    requireContext().contentResolver,
                    "Wallpaper",
                    uri
                )
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            startActivity(
                Intent.createChooser(
                    shareIntent,
                    getString(R.string.share_wallpaper)
                )
            )
        }
    }

    /**
     * Both buttons share one switch, so while any load, apply or share job is running, neither
     * button can start another.
     */
    private fun setActionsEnabled(enabled: Boolean) {
        binding.buttonSetWallpaper.isEnabled = enabled
        binding.buttonShare.isEnabled = enabled
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared together with the view; a recreated view reloads the preview through
        // onViewCreated.
        previewBitmap = null
        _binding = null
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_RESOURCE_ID = "resource_id"
        private const val ARG_URI = "uri"
        private const val ARG_USER_ID = "user_id"
        /**
         * Lower and upper bounds for the long edge used when applying a wallpaper.
         */
        private const val MIN_WALLPAPER_DIMENSION = 1440
        private const val MAX_WALLPAPER_DIMENSION = 4096
        // Maximale Kantenlänge für die Vorschau.
        private const val PREVIEW_MAX_DIMENSION = 2048

        /**
         * Only non-null fields are written; onCreate reads absent keys back as null, and zero
         * values are read back as null too.
         */
        fun newInstance(item: WallpaperItem): WallpaperDetailFragment {
            return WallpaperDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_TITLE, item.title)
                    item.resourceId?.let { putInt(ARG_RESOURCE_ID, it) }
                    item.uri?.let { putString(ARG_URI, it) }
                    item.userId?.let { putLong(ARG_USER_ID, it) }
                }
            }
        }
    }
}
