/*
 * Holds the views of an image-and-text layout as final, non-null fields: logo image,
 * expand/collapse image, title, subtitle, bottom button and the root ConstraintLayout. A concrete
 * subclass supplies them once, at construction.
 */
package com.zomato.ui.lib.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ImageTextBaseBinding extends ViewDataBinding {

  @NonNull public final ZButton bottomButton;

  /**
   * The same view object as the binding's root when built by ExpandableImageTextBinding, which
   * passes slot 0 here.
   */
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final ImageView ivExpandCollapse;

  @NonNull public final ZRoundedImageView ivLogo;

  @NonNull public final ZTextView tvSubtitle;

  @NonNull public final ZTextView tvTitle;

  public ImageTextBaseBinding(Object _bindingComponent, View _root, ZButton bottomButton,
      ConstraintLayout rootLayout, ImageView ivExpandCollapse, ZRoundedImageView ivLogo,
      ZTextView tvSubtitle, ZTextView tvTitle) {
    // A local field count of 0 means no observable objects are tracked.
    super(_bindingComponent, _root, 0);
    this.bottomButton = bottomButton;
    this.rootLayout = rootLayout;
    this.ivExpandCollapse = ivExpandCollapse;
    this.ivLogo = ivLogo;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }
}
