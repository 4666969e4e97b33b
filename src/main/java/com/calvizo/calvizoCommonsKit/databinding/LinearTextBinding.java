/*
 * Holds a LinearLayout root, an inner content LinearLayout and one text view, all supplied to the
 * constructor. getRoot returns the root for attaching, and callers read the other two fields
 * directly.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.atom.ZTextView;

public final class LinearTextBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final LinearLayout content;

  @NonNull public final ZTextView textView;

  public LinearTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull ZTextView textView) {
    this.rootView = rootView;
    this.content = content;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
