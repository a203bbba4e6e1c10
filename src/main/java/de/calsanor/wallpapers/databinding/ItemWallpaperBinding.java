/*
 * Binds the wallpaper card layout: its root is a MaterialCardView, and bind looks up the image and
 * title views inside it by id. Both inflate overloads inflate the layout and then call bind, so
 * every binding goes through the same lookup and fails early if the layout lacks a required view.
 */
package de.calsanor.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import de.calsanor.wallpapers.R;

public final class ItemWallpaperBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageWallpaper;

  @NonNull
  public final TextView textTitle;

  private ItemWallpaperBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imageWallpaper, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageWallpaper = imageWallpaper;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which reports its id.
    int id;
    // Each lookup writes its id before searching, so when a break leaves the block, id holds the
    // first view found missing; for example, if imageWallpaper exists but textTitle does not, the
    // error names textTitle.
    missingId: {
      id = R.id.imageWallpaper;
      ImageView imageWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (imageWallpaper == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when both views were found; the root must also be a MaterialCardView or this
      // cast throws.
      return new ItemWallpaperBinding((MaterialCardView) rootView, imageWallpaper, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
