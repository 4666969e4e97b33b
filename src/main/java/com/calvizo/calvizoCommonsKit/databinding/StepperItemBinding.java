/*
 * Inflates qd_layout_aspiration_card and binds its twelve required parts under a ConstraintLayout
 * root, including a Group, a BStepper, two images and seven text views. inflate creates the tree,
 * optionally attaches it, and hands it to bind. bind looks the ids up in constructor order and
 * passes the included badge view to BadgeBinding.bind, so that badge's own children are checked
 * too. Several fields take their view from an id whose name differs from the field, so the
 * id-to-field mapping lives only in bind.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.application.zomato.R;

import com.calvizo.calvizoCommonsKit.ui.customviews.BStepper;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class StepperItemBinding implements ViewBinding {

  @NonNull public final ConstraintLayout rootView;

  /**
   * Filled by bind from the title_text id.
   */
  @NonNull public final ZTextView eta;

  @NonNull public final Group group;

  @NonNull public final ZRoundedImageView image;

  /**
   * Filled by bind from the icon_view id.
   */
  @NonNull public final ImageView imageEta;

  /**
   * Nested binding built from the view with id include_primary_badge, giving typed access to that
   * badge's image and text.
   */
  @NonNull public final BadgeBinding includePrimaryBadge;

  @NonNull public final BStepper stepper;

  @NonNull public final ZTextView tvName;

  @NonNull public final ZTextView tvText1;

  @NonNull public final ZTextView tvText2;

  @NonNull public final ZTextView tvOfferTag;

  @NonNull public final ZTextView tvOutOfStockTag;

  @NonNull public final ZTextView tvVariant;

  /**
   * Seven parameters are text views, so argument order alone decides which is name, price (text1),
   * mrp (text2) or the others; a misordered call still compiles.
   */
  public StepperItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZTextView eta, @NonNull Group group,
      @NonNull ZRoundedImageView image, @NonNull ImageView imageEta,
      @NonNull BadgeBinding includePrimaryBadge, @NonNull BStepper stepper,
      @NonNull ZTextView tvName, @NonNull ZTextView tvText1, @NonNull ZTextView tvText2,
      @NonNull ZTextView tvOfferTag, @NonNull ZTextView tvOutOfStockTag,
      @NonNull ZTextView tvVariant) {
    this.rootView = rootView;
    this.eta = eta;
    this.group = group;
    this.image = image;
    this.imageEta = imageEta;
    this.includePrimaryBadge = includePrimaryBadge;
    this.stepper = stepper;
    this.tvName = tvName;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
    this.tvOfferTag = tvOfferTag;
    this.tvOutOfStockTag = tvOutOfStockTag;
    this.tvVariant = tvVariant;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StepperItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout params; the addView below
    // attaches at most once.
    View root = inflater.inflate(R.layout.qd_layout_aspiration_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attaching, so a missing id throws after the root is already in parent.
    return bind(root);
  }

  /**
   * Looks up every view by id under the given root; the included badge is bound through its own
   * binding. The first missing view is named in the exception.
   */
  @NonNull
  public static StepperItemBinding bind(@NonNull View rootView) {
    int id;
    // Twelve ordered lookups; e.g. if mrp_text is absent, the first eight succeed, discount_text
    // and the later ids are never tried, and the message names mrp_text.
    missingId: {
      id = R.id.title_text;
      ZTextView eta = ViewBindings.findChildViewById(rootView, id);
      if (eta == null) {
        break missingId;
      }
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }
      id = R.id.product_image;
      ZRoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.icon_view;
      ImageView imageEta = ViewBindings.findChildViewById(rootView, id);
      if (imageEta == null) {
        break missingId;
      }
      id = R.id.include_primary_badge;
      View includePrimaryBadge = ViewBindings.findChildViewById(rootView, id);
      if (includePrimaryBadge == null) {
        break missingId;
      }
      // BadgeBinding.bind throws its own NullPointerException naming badge_image or badge_text if
      // the included view lacks them, so such a failure surfaces before stepper is even looked up.
      BadgeBinding binding_includePrimaryBadge = BadgeBinding.bind(includePrimaryBadge);
      id = R.id.stepper;
      BStepper stepper = ViewBindings.findChildViewById(rootView, id);
      if (stepper == null) {
        break missingId;
      }
      id = R.id.name_text;
      ZTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.price_text;
      ZTextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }
      id = R.id.mrp_text;
      ZTextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }
      id = R.id.discount_text;
      // discount_text feeds tvOfferTag, and quantity_text below feeds tvOutOfStockTag.
      ZTextView tvOfferTag = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferTag == null) {
        break missingId;
      }
      id = R.id.quantity_text;
      ZTextView tvOutOfStockTag = ViewBindings.findChildViewById(rootView, id);
      if (tvOutOfStockTag == null) {
        break missingId;
      }
      id = R.id.subtitle_text;
      // subtitle_text feeds tvVariant.
      ZTextView tvVariant = ViewBindings.findChildViewById(rootView, id);
      if (tvVariant == null) {
        break missingId;
      }
      // Passes the BadgeBinding, not the raw badge view, and casts the root, which throws
      // ClassCastException if it is not a ConstraintLayout.
      return new StepperItemBinding((ConstraintLayout) rootView, eta, group, image, imageEta, binding_includePrimaryBadge, stepper, tvName, tvText1, tvText2, tvOfferTag, tvOutOfStockTag, tvVariant);
    }
    // id here is the first id whose lookup failed, named in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
