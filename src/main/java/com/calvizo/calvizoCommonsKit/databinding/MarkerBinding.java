/*
 * Inflates the qd_item_marker_maps layout on its own and binds its single rounded image, giving
 * callers the LinearLayout root and the image. inflate is the only way in besides the constructor:
 * it looks up the marker id and throws, naming that id, if the view is absent.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;

public final class MarkerBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final ZRoundedImageView marker;

  public MarkerBinding(@NonNull LinearLayout rootView,
      @NonNull ZRoundedImageView marker) {
    this.rootView = rootView;
    this.marker = marker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from any container and is not attached, so
    // the caller decides where, if anywhere, the view goes.
    View rootView = inflater.inflate(R.layout.qd_item_marker_maps, null, false);
    int id;
    missingId: {
      // Looks up the child view with the given id under the root.
      id = R.id.marker;
      ZRoundedImageView marker = (ZRoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout, else ClassCastException.
      return new MarkerBinding((LinearLayout) rootView, marker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
