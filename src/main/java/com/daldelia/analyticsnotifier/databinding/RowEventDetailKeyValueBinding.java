/*
 * Wraps one inflated row_event_detail_key_value layout and exposes its two text views. The inflate
 * overloads inflate the layout and delegate to bind, which resolves both children by id before
 * building the binding, so a returned binding never holds a null view.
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
 * View binding of R.layout.row_event_detail_key_value: one attribute name beside its value.
 */
public final class RowEventDetailKeyValueBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtHeaderName;

  @NonNull
  public final TextView txtHeaderValue;

  private RowEventDetailKeyValueBinding(@NonNull LinearLayout rootView, @NonNull TextView txtHeaderName, @NonNull TextView txtHeaderValue) {
    this.rootView = rootView;
    this.txtHeaderName = txtHeaderName;
    this.txtHeaderValue = txtHeaderValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEventDetailKeyValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEventDetailKeyValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater: the parent only supplies layout params here,
    // and the root is attached by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_event_detail_key_value, parent, false);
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
  public static RowEventDetailKeyValueBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the view that was not found; if
    // txt_header_name is missing, txt_header_value is not looked up at all.
    missingId: {
      id = R.id.txt_header_name;
      TextView txtHeaderName = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderName == null) {
        break missingId;
      }

      id = R.id.txt_header_value;
      TextView txtHeaderValue = ViewBindings.findChildViewById(rootView, id);
      if (txtHeaderValue == null) {
        break missingId;
      }

      return new RowEventDetailKeyValueBinding((LinearLayout) rootView, txtHeaderName, txtHeaderValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
