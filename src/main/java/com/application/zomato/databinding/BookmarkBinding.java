/*
 * Declares the binding contract for a layout with one observable field slot, which receives a
 * BookmarksViewModel through a setViewModel that subclasses implement.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.bookmarks.BookmarksViewModel;

public abstract class BookmarkBinding extends ViewDataBinding {

  public BookmarkBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 1);
  }

  public abstract void setViewModel(@Nullable BookmarksViewModel viewModel);
}
