/*
 * Wraps the "my images" layout, a `FrameLayout` root holding a `RecyclerView` and an empty-state
 * `TextView`, in typed fields. `inflate` builds the tree and `bind` resolves both children by id.
 * `bind` throws a `NullPointerException` carrying the resource name of the first child not found.
 */
package de.calsanor.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calsanor.wallpapers.R;

public final class FragmentMyImagesBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final RecyclerView recyclerMyImages;

    public final TextView textEmpty;

    private FragmentMyImagesBinding(FrameLayout rootView, RecyclerView recyclerMyImages,
            TextView textEmpty) {
        this.rootView = rootView;
        this.recyclerMyImages = recyclerMyImages;
        this.textEmpty = textEmpty;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentMyImagesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMyImagesBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates detached and attaches afterwards, so `bind` always receives the layout's own
        // root. `parent` must be non-null whenever `attachToParent` is true.
        View root = inflater.inflate(R.layout.fragment_my_images, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMyImagesBinding bind(View rootView) {
        // Holds the id currently being looked up, so the code after the labeled block can report
        // which view was missing.
        int id;
        missingId: {
            id = R.id.recyclerMyImages;
            RecyclerView recyclerMyImages = ViewBindings.findChildViewById(rootView, id);
            if (recyclerMyImages == null) {
                break missingId;
            }

            id = R.id.textEmpty;
            TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
            if (textEmpty == null) {
                break missingId;
            }

            // The cast assumes the layout root is a `FrameLayout`; any other root type throws a
            // `ClassCastException` here.
            return new FragmentMyImagesBinding((FrameLayout) rootView, recyclerMyImages, textEmpty);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
