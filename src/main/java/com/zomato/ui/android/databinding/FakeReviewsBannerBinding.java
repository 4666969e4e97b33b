package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.viewInterface.ItemDataSource;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Holds the banner's image and two text views. The ratio and interaction variables are set by the
 * subclass.
 */
public abstract class FakeReviewsBannerBinding extends ViewDataBinding {

    @NonNull
    public final ZRoundedImageView image;
    @NonNull
    public final ZTextView title;
    @NonNull
    public final ZTextView subtitle;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * This is a boxed Float, so it may be null.
     */
    public Float ratio;
    public ItemDataSource interaction;

    public FakeReviewsBannerBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, ZRoundedImageView image, ZTextView title, ZTextView subtitle) {
        // No observed slots are reserved. Changes made inside ratio or interaction do not trigger
        // a rebind, so the setter must be called again to update the views.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.image = image;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setRatio(Float ratio);

    public abstract void setInteraction(ItemDataSource interaction);
}
