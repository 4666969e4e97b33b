/*
 * Wraps one inflated row_event layout and hands out its four child views as typed fields. Both
 * inflate overloads inflate the layout and pass the root to bind, which finds each child by id and
 * then builds the binding or throws. bind can also be called directly on a view inflated
 * elsewhere. The fields are final and set once in the private constructor, so a binding keeps
 * pointing at the views it was built from.
 */
package com.daldelia.analyticsnotifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;

/**
 * View binding of R.layout.row_event: one tracked event with its keys, time and status colour.
 */
public final class RowEventBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtEventName;

  @NonNull
  public final TextView txtEventImportantKeys;

  @NonNull
  public final TextView txtTimestamp;

  @NonNull
  public final View viewEventStatusIndicator;

  private RowEventBinding(@NonNull LinearLayout rootView, @NonNull TextView txtEventName, @NonNull TextView txtEventImportantKeys, @NonNull TextView txtTimestamp, @NonNull View viewEventStatusIndicator) {
    this.rootView = rootView;
    this.txtEventName = txtEventName;
    this.txtEventImportantKeys = txtEventImportantKeys;
    this.txtTimestamp = txtTimestamp;
    this.viewEventStatusIndicator = viewEventStatusIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can take layout params from it; attaching is left
    // to the addView call below, so with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.row_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view by id under the given root; the first one missing is named in the
   * exception.
   */
  @NonNull
  public static RowEventBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found; if
    // txt_timestamp is absent, the two earlier lookups succeed, the last one is never tried, and
    // the exception names txt_timestamp.
    missingId: {
      id = R.id.txt_event_name;
      TextView txtEventName = ViewBindings.findChildViewById(rootView, id);
      if (txtEventName == null) {
        break missingId;
      }

      id = R.id.txt_event_important_keys;
      TextView txtEventImportantKeys = ViewBindings.findChildViewById(rootView, id);
      if (txtEventImportantKeys == null) {
        break missingId;
      }

      id = R.id.txt_timestamp;
      TextView txtTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (txtTimestamp == null) {
        break missingId;
      }

      id = R.id.view_event_status_indicator;
      View viewEventStatusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewEventStatusIndicator == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws a ClassCastException instead
      // of the missing-view exception.
      return new RowEventBinding((LinearLayout) rootView, txtEventName, txtEventImportantKeys, txtTimestamp, viewEventStatusIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
