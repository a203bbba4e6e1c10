/*
 * Binds the wallpaper detail screen, a `LinearLayout` root, to ten typed children: two buttons,
 * the image, a progress bar, two texts, and a radio group with three radio buttons. `inflate`
 * builds the tree from `R.layout.fragment_wallpaper_detail` and passes its root to `bind`. `bind`
 * resolves each child by id in alphabetical order and stops at the first one not found. All fields
 * are final and set once in the private constructor, so instances come only from `bind` or
 * `inflate`.
 */
package de.calsanor.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;

import de.calsanor.wallpapers.R;

public final class FragmentWallpaperDetailBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final MaterialButton buttonSetWallpaper;

    public final MaterialButton buttonShare;

    public final ImageView imageWallpaper;

    public final ProgressBar progressBar;

    public final MaterialRadioButton radioBoth;

    /**
     * `radioHome`, `radioLock` and `radioBoth` are resolved from the root like every other view,
     * not from inside this group.
     */
    public final RadioGroup radioGroupTarget;

    public final MaterialRadioButton radioHome;

    public final MaterialRadioButton radioLock;

    public final TextView textError;

    public final TextView textTitle;

    private FragmentWallpaperDetailBinding(LinearLayout rootView, MaterialButton buttonSetWallpaper,
            MaterialButton buttonShare, ImageView imageWallpaper, ProgressBar progressBar,
            MaterialRadioButton radioBoth, RadioGroup radioGroupTarget, MaterialRadioButton radioHome,
            MaterialRadioButton radioLock, TextView textError, TextView textTitle) {
        this.rootView = rootView;
        this.buttonSetWallpaper = buttonSetWallpaper;
        this.buttonShare = buttonShare;
        this.imageWallpaper = imageWallpaper;
        this.progressBar = progressBar;
        this.radioBoth = radioBoth;
        this.radioGroupTarget = radioGroupTarget;
        this.radioHome = radioHome;
        this.radioLock = radioLock;
        this.textError = textError;
        this.textTitle = textTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment; the caller places `getRoot()` into a container.
     */
    public static FragmentWallpaperDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentWallpaperDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout root even when a parent is
        // given. Attaching happens separately, so a true `attachToParent` with a null `parent`
        // fails at `addView`.
        View root = inflater.inflate(R.layout.fragment_wallpaper_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentWallpaperDetailBinding bind(View rootView) {
        int id;
        // Each lookup first stores its id here. Breaking out of the block leaves the missing
        // view's id in place for the error message.
        missingId: {
            id = R.id.buttonSetWallpaper;
            MaterialButton buttonSetWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (buttonSetWallpaper == null) {
                break missingId;
            }

            id = R.id.buttonShare;
            MaterialButton buttonShare = ViewBindings.findChildViewById(rootView, id);
            if (buttonShare == null) {
                break missingId;
            }

            id = R.id.imageWallpaper;
            ImageView imageWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (imageWallpaper == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // `radioBoth` is checked before `radioGroupTarget`, so if both were absent the error
            // would name `radioBoth`.
            id = R.id.radioBoth;
            MaterialRadioButton radioBoth = ViewBindings.findChildViewById(rootView, id);
            if (radioBoth == null) {
                break missingId;
            }

            id = R.id.radioGroupTarget;
            RadioGroup radioGroupTarget = ViewBindings.findChildViewById(rootView, id);
            if (radioGroupTarget == null) {
                break missingId;
            }

            id = R.id.radioHome;
            MaterialRadioButton radioHome = ViewBindings.findChildViewById(rootView, id);
            if (radioHome == null) {
                break missingId;
            }

            id = R.id.radioLock;
            MaterialRadioButton radioLock = ViewBindings.findChildViewById(rootView, id);
            if (radioLock == null) {
                break missingId;
            }

            id = R.id.textError;
            TextView textError = ViewBindings.findChildViewById(rootView, id);
            if (textError == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The cast assumes a `LinearLayout` root; a different root type throws a
            // `ClassCastException` instead of the missing-view error.
            return new FragmentWallpaperDetailBinding((LinearLayout) rootView, buttonSetWallpaper,
                    buttonShare, imageWallpaper, progressBar, radioBoth, radioGroupTarget, radioHome,
                    radioLock, textError, textTitle);
        }
        // `getResourceName` turns the numeric id into its full resource name, so the message shows
        // the view's name rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
