/*
 * Hosts one fragment container in which the bottom navigation swaps the gallery and own-images
 * screens, and a detail screen is pushed on top with a back-stack entry. The add button opens the
 * document picker, and a picked uri flows through importImage, which keeps its read grant and
 * stores a row through the DAO. Screens call back into openWallpaperDetail and deleteUserWallpaper
 * on this activity. Every outcome is reported with a snackbar on rootCoordinator, and a delete can
 * be undone from its snackbar.
 */
package de.calsanor.wallpapers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import de.calsanor.wallpapers.data.AppDatabase
import de.calsanor.wallpapers.data.UserWallpaperEntity
import de.calsanor.wallpapers.databinding.ActivityMainBinding
import de.calsanor.wallpapers.model.WallpaperItem
import de.calsanor.wallpapers.ui.detail.WallpaperDetailFragment
import de.calsanor.wallpapers.ui.gallery.MyImagesFragment
import de.calsanor.wallpapers.ui.gallery.WallpapersFragment
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    /**
     * Lazy, so the database is opened only when an import or delete first needs it.
     */
    private val dao by lazy { AppDatabase.getInstance(this).userWallpaperDao() }

    // A cancelled picker hands back null, which adds nothing.
    private val pickImage = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let(::importImage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        binding.bottomNavigation.setOnItemSelectedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.navWallpapers -> showScreen(WallpapersFragment())
                R.id.navMyImages -> showScreen(MyImagesFragment())
                else -> return@setOnItemSelectedListener false
            }
            true
        }
        binding.fabAdd.setOnClickListener { pickImage.launch(arrayOf("image/*")) }

        // A re-created activity gets its fragments back from the fragment manager.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, WallpapersFragment())
                .commit()
        }
    }

    private fun showScreen(fragment: Fragment) {
        // Clearing the whole back stack means that Back after switching tabs cannot return to a
        // detail screen opened on the earlier tab.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .commit()
    }

    fun openWallpaperDetail(item: WallpaperItem) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, WallpaperDetailFragment.newInstance(item))
            .addToBackStack(null)
            .commit()
    }

    private fun importImage(uri: Uri) {
        lifecycleScope.launch {
            // runCatching covers both the permission call and the insert, so a failure of either
            // shows the error snackbar instead of crashing.
            val result = runCatching {
                // The grant lets the gallery read the image again after a restart.
                contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                dao.insert(UserWallpaperEntity(uri = uri.toString(), addedAt = System.currentTimeMillis()))
            }
            val message = if (result.isSuccess) R.string.image_imported else R.string.image_import_error
            Snackbar.make(binding.rootCoordinator, message, Snackbar.LENGTH_SHORT).show()
        }
    }

    fun deleteUserWallpaper(item: WallpaperItem) {
        // Only own images carry both a userId and a uri; for a built-in item the method returns
        // without doing anything.
        val id = item.userId ?: return
        val uri = item.uri ?: return
        lifecycleScope.launch {
            dao.deleteById(id)
            Snackbar.make(binding.rootCoordinator, R.string.image_deleted, Snackbar.LENGTH_LONG)
                .setAction(R.string.undo) {
                    // Re-inserting with the original id, uri and addedAt brings back an equal row,
                    // so it sorts into its old place among the newest-first rows.
                    lifecycleScope.launch { dao.insert(UserWallpaperEntity(id, uri, item.addedAt)) }
                }
                .show()
        }
    }
}
