/*
 * Binds a product card made of a frame, a rounded image and title, subtitle and price texts.
 * inflate adds the product_card2 layout straight into the given parent and then binds the parent
 * itself, so the binding's root is the caller's container rather than the inflated layout. bind
 * can also be called directly on any view holding these five ids.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;

import android.view.View;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ProductCardBinding2 implements ViewBinding {

  /**
   * Typed as plain View because it may be the caller's parent container rather than one fixed
   * layout class.
   */
  @NonNull public final View rootView;

  @NonNull public final FrameLayout frame;

  @NonNull public final ZRoundedImageView imageView;

  @NonNull public final ZTextView titleText;

  @NonNull public final ZTextView subtitleText;

  @NonNull public final ZTextView priceText;

  public ProductCardBinding2(@NonNull View rootView, @NonNull FrameLayout frame,
      @NonNull ZRoundedImageView imageView, @NonNull ZTextView titleText,
      @NonNull ZTextView subtitleText, @NonNull ZTextView priceText) {
    this.rootView = rootView;
    this.frame = frame;
    this.imageView = imageView;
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
    public static ProductCardBinding2 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull is not enforced at runtime, so this check makes a null parent fail early with
        // the message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent because parent is non-null, so
        // they are already in the tree before any lookup.
        inflater.inflate(R.layout.product_card2, parent);
        // bind receives parent, so getRoot on the result returns that parent, not the inflated
        // card.
        return bind(parent);
    }

    @NonNull
    public static ProductCardBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }
            id = R.id.image_view;
            ZRoundedImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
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
            // The cast to View has no effect; a root of any view type is accepted, so no
            // ClassCastException can arise here.
            return new ProductCardBinding2((View) rootView, frame, imageView, titleText, subtitleText, priceText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
