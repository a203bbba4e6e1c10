/*
 * Checks, under Robolectric, that the compiled resource tables agree with the resources the
 * runtime actually loads. It also checks that every layout inflates through its generated view
 * binding. The first test reads every static int in the app's R classes through reflection. It
 * then asks the Resources object to name each one. The second test only needs every inflate call
 * to finish without throwing.
 */
package de.calsanor.wallpapers

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import de.calsanor.wallpapers.databinding.ActivityMainBinding
import de.calsanor.wallpapers.databinding.FragmentMyImagesBinding
import de.calsanor.wallpapers.databinding.FragmentWallpaperDetailBinding
import de.calsanor.wallpapers.databinding.FragmentWallpapersBinding
import de.calsanor.wallpapers.databinding.ItemGalleryEmptyBinding
import de.calsanor.wallpapers.databinding.ItemGalleryHeaderBinding
import de.calsanor.wallpapers.databinding.ItemWallpaperBinding
import de.calsanor.wallpapers.databinding.WidgetCountdownCompactBinding
import de.calsanor.wallpapers.databinding.WidgetCountdownOnlyBinding
import de.calsanor.wallpapers.databinding.WidgetCountdownPremiumBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun everyCommittedIdNamesItsResource() {
        // The app's own R and the two library R classes whose ids are checked, each holding one
        // nested class per resource type.
        val classes = listOf(R::class.java, androidx.recyclerview.R::class.java,
            androidx.coordinatorlayout.R::class.java)
        // Styleable entries hold attribute arrays and attribute indices rather than resource ids,
        // so they cannot be looked up by id.
        for (type in classes.flatMap { it.declaredClasses.toList() }.filter { it.simpleName != "styleable" }) {
            for (field in type.fields) {
                // The fields are static, so the receiver passed to getInt is null.
                val id = field.getInt(null)
                // A style field's '_' stands for the '.' of the resource name.
                val name = if (type.simpleName == "style") field.name.replace('_', '.') else field.name
                val resources = context.resources
                // For example, the field style.Theme_GTA6Wallpapers must come back as
                // "style/Theme.GTA6Wallpapers".
                assertEquals("${type.simpleName}/$name",
                    "${resources.getResourceTypeName(id)}/${resources.getResourceEntryName(id)}")
            }
        }
    }

    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        // The inflater is wrapped in the app theme so that theme attributes referenced by the
        // layouts resolve during inflation.
        val inflater = LayoutInflater.from(ContextThemeWrapper(context, R.style.Theme_GTA6Wallpapers))
        val bindings: List<(LayoutInflater) -> ViewBinding> = listOf(
            ActivityMainBinding::inflate, FragmentMyImagesBinding::inflate, FragmentWallpaperDetailBinding::inflate,
            FragmentWallpapersBinding::inflate, ItemGalleryEmptyBinding::inflate, ItemGalleryHeaderBinding::inflate,
            ItemWallpaperBinding::inflate, WidgetCountdownCompactBinding::inflate, WidgetCountdownOnlyBinding::inflate,
            WidgetCountdownPremiumBinding::inflate,
        )
        // There is no assertion: a layout that fails to inflate makes its inflate call throw,
        // which fails the test.
        bindings.forEach { it(inflater) }
    }
}
