/*
 * Holds a LinearLayout root with a button, a RecyclerView and a nested binding from a shared kit.
 * It is filled only through the constructor, which does no lookup, and getRoot returns the root
 * for attaching.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvizo.calvizoCommonsKit.databinding.IncludedLayoutBinding;
import com.zomato.ui.atomiclib.atom.ZButton;

public final class RetryListBinding implements ViewBinding {

  @NonNull public final LinearLayout rootView;

  @NonNull public final ZButton button;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final IncludedLayoutBinding includedBinding;

  public RetryListBinding(@NonNull LinearLayout rootView, @NonNull ZButton button,
      @NonNull RecyclerView recyclerView,
      @NonNull IncludedLayoutBinding includedBinding) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerView = recyclerView;
    // includedBinding is a binding, not a view; reach its views through it.
    this.includedBinding = includedBinding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
