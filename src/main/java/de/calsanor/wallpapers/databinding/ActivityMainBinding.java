/*
 * Wraps the main activity layout in typed fields: `inflate` builds the view tree from
 * `R.layout.activity_main` and passes its root to `bind`. `bind` looks up each required child by
 * id and throws a `NullPointerException` naming the first one it cannot find. The root is itself a
 * `CoordinatorLayout`, exposed both through `getRoot` and as `rootCoordinator`.
 */
package de.calsanor.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.calsanor.wallpapers.R;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Root of the inflated tree; `rootCoordinator` holds this same object.
     */
    private final CoordinatorLayout rootView;

    public final BottomNavigationView bottomNavigation;

    public final FloatingActionButton fabAdd;

    public final FragmentContainerView fragmentContainer;

    public final CoordinatorLayout rootCoordinator;

    public final MaterialToolbar toolbar;

    private ActivityMainBinding(CoordinatorLayout rootView, BottomNavigationView bottomNavigation,
            FloatingActionButton fabAdd, FragmentContainerView fragmentContainer,
            CoordinatorLayout rootCoordinator, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.fabAdd = fabAdd;
        this.fragmentContainer = fragmentContainer;
        this.rootCoordinator = rootCoordinator;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the caller must add `getRoot()` to a hierarchy itself.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's own root, which is what `bind`
        // needs. Attaching is done separately below, so `parent` must be non-null whenever
        // `attachToParent` is true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // `id` is set before each lookup, so after any break it still holds the id of the view
        // that was not found.
        int id;
        missingId: {
            id = R.id.bottomNavigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = R.id.fabAdd;
            FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
            if (fabAdd == null) {
                break missingId;
            }

            id = R.id.fragmentContainer;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // Filled from the root view itself, not from a child search, so it needs no null
            // check. A root of another type fails here with a `ClassCastException`.
            CoordinatorLayout rootCoordinator = (CoordinatorLayout) rootView;

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityMainBinding((CoordinatorLayout) rootView, bottomNavigation, fabAdd,
                    fragmentContainer, rootCoordinator, toolbar);
        }
        // Lookups run in a fixed order, so only the first missing view is reported. For example,
        // with `fabAdd` and `toolbar` both absent, the message names `fabAdd`.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
