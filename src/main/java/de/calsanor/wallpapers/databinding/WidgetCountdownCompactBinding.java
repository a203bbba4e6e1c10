/*
 * Binds the compact countdown widget layout, a FrameLayout root holding a LinearLayout group and
 * three TextViews for days, time and release text. bind finds the four children by id in a fixed
 * order and stops at the first one that is missing. The inflate overloads feed their inflated root
 * into that same bind. The root is stored twice, as rootView and as widgetRoot.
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

public final class WidgetCountdownCompactBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout compactCountdownGroup;

  @NonNull
  public final TextView compactDays;

  @NonNull
  public final TextView compactReleaseText;

  @NonNull
  public final TextView compactTime;

  /**
   * Same object as rootView, since bind casts the root itself rather than searching for a child.
   */
  @NonNull
  public final FrameLayout widgetRoot;

  private WidgetCountdownCompactBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout compactCountdownGroup, @NonNull TextView compactDays,
      @NonNull TextView compactReleaseText, @NonNull TextView compactTime,
      @NonNull FrameLayout widgetRoot) {
    this.rootView = rootView;
    this.compactCountdownGroup = compactCountdownGroup;
    this.compactDays = compactDays;
    this.compactReleaseText = compactReleaseText;
    this.compactTime = compactTime;
    this.widgetRoot = widgetRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCountdownCompactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCountdownCompactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets its layout params apply while keeping the
    // returned view the widget root; addView then attaches it, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.widget_countdown_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCountdownCompactBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, which reports its id.
    int id;
    // The order of lookups is the order of errors: if compactDays and compactTime are both absent,
    // the message names compactDays because it is checked first.
    missingId: {
      id = R.id.compactCountdownGroup;
      LinearLayout compactCountdownGroup = ViewBindings.findChildViewById(rootView, id);
      if (compactCountdownGroup == null) {
        break missingId;
      }

      id = R.id.compactDays;
      TextView compactDays = ViewBindings.findChildViewById(rootView, id);
      if (compactDays == null) {
        break missingId;
      }

      id = R.id.compactReleaseText;
      TextView compactReleaseText = ViewBindings.findChildViewById(rootView, id);
      if (compactReleaseText == null) {
        break missingId;
      }

      id = R.id.compactTime;
      TextView compactTime = ViewBindings.findChildViewById(rootView, id);
      if (compactTime == null) {
        break missingId;
      }

      FrameLayout widgetRoot = (FrameLayout) rootView;

      return new WidgetCountdownCompactBinding((FrameLayout) rootView, compactCountdownGroup,
          compactDays, compactReleaseText, compactTime, widgetRoot);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
