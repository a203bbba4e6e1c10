/*
 * Binds the wallpapers list layout, whose root is the `RecyclerView` itself. `bind` has no
 * children to look up; it only rejects a null view and casts it. `getRoot` and
 * `recyclerWallpapers` therefore refer to the same object.
 */
package de.calsanor.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.calsanor.wallpapers.R;

public final class FragmentWallpapersBinding implements ViewBinding {
    private final RecyclerView rootView;

    public final RecyclerView recyclerWallpapers;

    private FragmentWallpapersBinding(RecyclerView rootView, RecyclerView recyclerWallpapers) {
        this.rootView = rootView;
        this.recyclerWallpapers = recyclerWallpapers;
    }

    @Override
    public RecyclerView getRoot() {
        return rootView;
    }

    public static FragmentWallpapersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentWallpapersBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching. When `attachToParent` is true the view is added to `parent`
        // afterwards, so `parent` must then be non-null.
        View root = inflater.inflate(R.layout.fragment_wallpapers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentWallpapersBinding bind(View rootView) {
        // This is the only null check in `bind`. A root that is not a `RecyclerView` instead fails
        // at the cast below with a `ClassCastException`.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RecyclerView recyclerWallpapers = (RecyclerView) rootView;

        return new FragmentWallpapersBinding((RecyclerView) rootView, recyclerWallpapers);
    }
}
