/*
 * Holds the inflated gallery header row, whose root is a lone TextView exposed as textHeader, so
 * both fields point at one view. The inflate overloads produce the view and hand it to bind.
 */
package de.calsanor.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.calsanor.wallpapers.R;

public final class ItemGalleryHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textHeader;

  private ItemGalleryHeaderBinding(@NonNull TextView rootView, @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params, but attaching stays false so the row itself is returned;
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gallery_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryHeaderBinding bind(@NonNull View rootView) {
    // Nullness annotations are not enforced at runtime, so a null argument is rejected here with a
    // message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textHeader = (TextView) rootView;

    return new ItemGalleryHeaderBinding((TextView) rootView, textHeader);
  }
}
