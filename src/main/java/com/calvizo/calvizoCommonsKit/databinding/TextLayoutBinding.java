/*
 * Inflates text_layout and binds its two text views, found by the ids text_view and
 * second_text_view, under a ConstraintLayout root. Both inflate overloads end in bind, which looks
 * the two ids up in order and throws, naming the first one missing. The resulting object exposes
 * the two views as title and price.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.atom.ZTextView;

public final class TextLayoutBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  // A row's label (text_view) and its value (second_text_view).
  @NonNull public final ZTextView title;

  @NonNull public final ZTextView price;

  // The text views are accepted but not kept as fields.
  public TextLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ZTextView textView,
      @NonNull ZTextView secondTextView) {
    this.rootView = rootView;
    // textView is stored as title and secondTextView as price, so argument order decides which
    // field gets which view.
    this.title = textView;
    this.price = secondTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


    @NonNull
    public static TextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The no-parent overload returns a detached root without container layout params.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static TextLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_layout, parent, false);
        if (attachToParent) {
            // A true attachToParent requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.text_view;
            ZTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }
            id = R.id.second_text_view;
            ZTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondTextView == null) {
                break missingId;
            }
            // The root cast throws ClassCastException unless text_layout's top view is a
            // ConstraintLayout.
            return new TextLayoutBinding((ConstraintLayout) rootView, textView, secondTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
