/*
 * Holds typed references to a badge layout's root row, its rounded image and its text, found by id
 * under an already inflated view. bind checks each required child in turn and either builds the
 * holder or throws, naming the first id it could not find. getRoot hands the root row back to
 * whoever places it on screen. StepperItemBinding calls bind for its included badge.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class BadgeBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final ZRoundedImageView badgeImage;

  @NonNull public final ZTextView badgeText;

  @NonNull public final LinearLayout container;

  public BadgeBinding(@NonNull LinearLayout rootView,
      @NonNull ZRoundedImageView badgeImage, @NonNull ZTextView badgeText,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.badgeImage = badgeImage;
    this.badgeText = badgeText;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BadgeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the view it sought, so the
    // code after the block reports exactly that id.
    missingId: {
      // Looks up the child view with the given id under the root.
      id = R.id.badge_image;
      ZRoundedImageView badgeImage = (ZRoundedImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.badge_text;
      ZTextView badgeText = (ZTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // container is the root itself, cast a second time, so both fields refer to one LinearLayout
      // object.
      LinearLayout container = (LinearLayout) rootView;

      return new BadgeBinding((LinearLayout) rootView, badgeImage, badgeText, container);
    }
    // Reached only through a break; getResourceName turns the failed id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
