/*
 * Binds a constraint layout holding an inner container and three text views (title, subtitle,
 * price) into one object of typed fields. bind looks each child up by id in a fixed order and
 * stops at the first one that is absent, throwing with that id's resource name. Only when all four
 * are present does it build the binding around the root.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ConstraintTextBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ConstraintLayout container;

  @NonNull public final ZTextView titleText;

  @NonNull public final ZTextView subtitleText;

  @NonNull public final ZTextView priceText;

  public ConstraintTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ZTextView titleText,
      @NonNull ZTextView subtitleText, @NonNull ZTextView priceText) {
    this.rootView = rootView;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

    @NonNull
    public static ConstraintTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            // findChildViewById is generic, so the assignment infers ConstraintLayout with no
            // explicit cast; a view of another class under this id fails with ClassCastException
            // at the assignment instead of breaking out.
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.title_text;
            ZTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            ZTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.price_text;
            ZTextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }
            // The root itself must be a ConstraintLayout, and this cast is what enforces it, after
            // all four children were already found.
            return new ConstraintTextBinding((ConstraintLayout) rootView, container, titleText, subtitleText, priceText);
        }
        // Reached only through a break, when id names the first missing view; getResourceName
        // gives it in package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
