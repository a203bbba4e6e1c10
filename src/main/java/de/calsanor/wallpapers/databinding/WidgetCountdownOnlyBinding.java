/*
 * Binds the countdown-only widget layout, a FrameLayout root with a LinearLayout group and
 * TextViews for days, hours, minutes and release text. Callers obtain a binding from an inflate
 * overload, which inflates the layout and forwards to bind, or from bind on an existing view. bind
 * requires all five children to be present and the root to be a FrameLayout, which also becomes
 * widgetRoot.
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

public final class WidgetCountdownOnlyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout onlyCountdownGroup;

  @NonNull
  public final TextView onlyDays;

  @NonNull
  public final TextView onlyHours;

  @NonNull
  public final TextView onlyMinutes;

  @NonNull
  public final TextView onlyReleaseText;

  /**
   * Points to the same FrameLayout as rootView: the cast root, not a looked-up child.
   */
  @NonNull
  public final FrameLayout widgetRoot;

  private WidgetCountdownOnlyBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout onlyCountdownGroup, @NonNull TextView onlyDays,
      @NonNull TextView onlyHours, @NonNull TextView onlyMinutes,
      @NonNull TextView onlyReleaseText, @NonNull FrameLayout widgetRoot) {
    this.rootView = rootView;
    this.onlyCountdownGroup = onlyCountdownGroup;
    this.onlyDays = onlyDays;
    this.onlyHours = onlyHours;
    this.onlyMinutes = onlyMinutes;
    this.onlyReleaseText = onlyReleaseText;
    this.widgetRoot = widgetRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCountdownOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not converted into layout params; use the
    // three-argument overload when the view will go into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCountdownOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_countdown_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCountdownOnlyBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which reports its id.
    int id;
    // id is set to each view's id before that view is looked up, so breaking out leaves it naming
    // the view that was not found; for example, with onlyHours absent, lookups stop there and
    // onlyMinutes and onlyReleaseText are never searched.
    missingId: {
      id = R.id.onlyCountdownGroup;
      LinearLayout onlyCountdownGroup = ViewBindings.findChildViewById(rootView, id);
      if (onlyCountdownGroup == null) {
        break missingId;
      }

      id = R.id.onlyDays;
      TextView onlyDays = ViewBindings.findChildViewById(rootView, id);
      if (onlyDays == null) {
        break missingId;
      }

      id = R.id.onlyHours;
      TextView onlyHours = ViewBindings.findChildViewById(rootView, id);
      if (onlyHours == null) {
        break missingId;
      }

      id = R.id.onlyMinutes;
      TextView onlyMinutes = ViewBindings.findChildViewById(rootView, id);
      if (onlyMinutes == null) {
        break missingId;
      }

      id = R.id.onlyReleaseText;
      TextView onlyReleaseText = ViewBindings.findChildViewById(rootView, id);
      if (onlyReleaseText == null) {
        break missingId;
      }

      FrameLayout widgetRoot = (FrameLayout) rootView;

      return new WidgetCountdownOnlyBinding((FrameLayout) rootView, onlyCountdownGroup, onlyDays,
          onlyHours, onlyMinutes, onlyReleaseText, widgetRoot);
    }
    // The message carries the full resource name of the missing view, resolved from the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
