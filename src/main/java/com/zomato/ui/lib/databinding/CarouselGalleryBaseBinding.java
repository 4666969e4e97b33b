/*
 * Holds the carousel gallery view and the left and right swipe buttons as final fields. A concrete
 * subclass fills them once, from views it finds in the inflated layout.
 */
package com.zomato.ui.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView;

public abstract class CarouselGalleryBaseBinding extends ViewDataBinding {

  @NonNull public final ZIconFontTextView leftSwipeButton;

  @NonNull public final CarouselGalleryView media;

  @NonNull public final ZIconFontTextView rightSwipeButton;

  public CarouselGalleryBaseBinding(Object _bindingComponent, View _root, ZIconFontTextView leftSwipeButton,
      CarouselGalleryView media, ZIconFontTextView rightSwipeButton) {
    // A local field count of 0 means the base class tracks no observable objects for this binding.
    super(_bindingComponent, _root, 0);
    this.leftSwipeButton = leftSwipeButton;
    this.media = media;
    this.rightSwipeButton = rightSwipeButton;
  }
}
