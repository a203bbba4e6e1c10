/*
 * Binds the premium countdown widget layout: a FrameLayout root containing a LinearLayout group
 * and TextViews for days, hours, minutes, release text and a subtitle. bind checks the six
 * children by id one after another and throws on the first absent one, so a built binding has
 * every field non-null. The inflate overloads inflate the layout and pass the root to bind,
 * attaching it to a parent only on request.
 */
package de.calsanor.wallpapers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.calsanor.wallpapers.R;

public final class WidgetCountdownPremiumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout premiumCountdownGroup;

  @NonNull
  public final TextView premiumDays;

  @NonNull
  public final TextView premiumHours;

  @NonNull
  public final TextView premiumMinutes;

  @NonNull
  public final TextView premiumReleaseText;

  @NonNull
  public final TextView premiumSubtitle;

  /**
   * Refers to the root FrameLayout itself, identical to rootView.
   */
  @NonNull
  public final FrameLayout widgetRoot;

  private WidgetCountdownPremiumBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout premiumCountdownGroup, @NonNull TextView premiumDays,
      @NonNull TextView premiumHours, @NonNull TextView premiumMinutes,
      @NonNull TextView premiumReleaseText, @NonNull TextView premiumSubtitle,
      @NonNull FrameLayout widgetRoot) {
    this.rootView = rootView;
    this.premiumCountdownGroup = premiumCountdownGroup;
    this.premiumDays = premiumDays;
    this.premiumHours = premiumHours;
    this.premiumMinutes = premiumMinutes;
    this.premiumReleaseText = premiumReleaseText;
    this.premiumSubtitle = premiumSubtitle;
    this.widgetRoot = widgetRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCountdownPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCountdownPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the widget root, not the parent; the
    // parent still supplies layout params, and addView below attaches the root, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.widget_countdown_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCountdownPremiumBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which reports its id.
    int id;
    // Lookup order decides which id is reported: if premiumSubtitle is the only absent view, all
    // five earlier lookups succeed and id ends as premiumSubtitle's.
    missingId: {
      id = R.id.premiumCountdownGroup;
      LinearLayout premiumCountdownGroup = ViewBindings.findChildViewById(rootView, id);
      if (premiumCountdownGroup == null) {
        break missingId;
      }

      id = R.id.premiumDays;
      TextView premiumDays = ViewBindings.findChildViewById(rootView, id);
      if (premiumDays == null) {
        break missingId;
      }

      id = R.id.premiumHours;
      TextView premiumHours = ViewBindings.findChildViewById(rootView, id);
      if (premiumHours == null) {
        break missingId;
      }

      id = R.id.premiumMinutes;
      TextView premiumMinutes = ViewBindings.findChildViewById(rootView, id);
      if (premiumMinutes == null) {
        break missingId;
      }

      id = R.id.premiumReleaseText;
      TextView premiumReleaseText = ViewBindings.findChildViewById(rootView, id);
      if (premiumReleaseText == null) {
        break missingId;
      }

      id = R.id.premiumSubtitle;
      TextView premiumSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumSubtitle == null) {
        break missingId;
      }

      // The root needs no lookup; casting it gives widgetRoot, and a root that is not a
      // FrameLayout would throw ClassCastException here.
      FrameLayout widgetRoot = (FrameLayout) rootView;

      return new WidgetCountdownPremiumBinding((FrameLayout) rootView, premiumCountdownGroup,
          premiumDays, premiumHours, premiumMinutes, premiumReleaseText, premiumSubtitle,
          widgetRoot);
    }
    // Resolves the last assigned id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
