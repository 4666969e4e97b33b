/*
 * Inflates icon_text_layout and binds its six required children: a constraint layout, two
 * icon-font text views around a title, a drag frame and a plain action view. inflate first
 * inflates without attaching, optionally adds the root to the parent, then walks the ids in order
 * and throws, naming the first one not found. getRoot returns the inflated ConstraintLayout.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class IconTextLayoutBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ConstraintLayout directionsButton;

  @NonNull public final ZIconFontTextView primaryIcon;

  @NonNull public final ZTextView titleText;

  @NonNull public final ZIconFontTextView secondaryIcon;
  @NonNull public final FrameLayout flDragParent;
  @NonNull public final View actionButton;

  public IconTextLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout directionsButton, @NonNull ZIconFontTextView primaryIcon,
      @NonNull ZTextView titleText, @NonNull ZIconFontTextView secondaryIcon, @NonNull FrameLayout flDragParent, @NonNull View actionButton) {
    this.rootView = rootView;
    this.directionsButton = directionsButton;
    this.primaryIcon = primaryIcon;
    this.titleText = titleText;
    this.secondaryIcon = secondaryIcon;
    this.flDragParent = flDragParent;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IconTextLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from the parent
    // without adding the view, so the root is added at most once, just below, or left for the
    // caller.
    View rootView = inflater.inflate(R.layout.icon_text_layout, parent, false);
    // attachToParent set to true needs a non-null parent; with a null parent, addView throws
    // NullPointerException before any lookup runs.
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Each failed lookup breaks out with id still holding the id that failed; e.g. if
    // fl_drag_parent is absent, the first four lookups succeeded, action_button is never tried,
    // and the message names fl_drag_parent.
    missingId: {
      id = R.id.directions_button;
      ConstraintLayout directionsButton = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (directionsButton == null) {
        break missingId;
      }
      id = R.id.primary_icon;
      ZIconFontTextView primaryIcon = (ZIconFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryIcon == null) {
        break missingId;
      }
      id = R.id.title_text;
      ZTextView titleText = (ZTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.secondary_icon;
      ZIconFontTextView secondaryIcon = (ZIconFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryIcon == null) {
        break missingId;
      }
      id = R.id.fl_drag_parent;
      FrameLayout flDragParent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (flDragParent == null) {
        break missingId;
      }
      id = R.id.action_button;
      // Typed only as View, so any view class carrying this id satisfies the lookup.
      View actionButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every child
      // was already found.
      return new IconTextLayoutBinding((ConstraintLayout) rootView, directionsButton, primaryIcon, titleText, secondaryIcon, flDragParent, actionButton);
    }
    // getResourceName maps the failed id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
