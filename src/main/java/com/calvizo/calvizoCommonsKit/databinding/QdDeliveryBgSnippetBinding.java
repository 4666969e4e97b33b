/*
 * Builds a typed holder for the delivery background layout. inflate creates the layout's view tree
 * and hands its root to bind, which fetches the three required children by id and stores them with
 * the root. Callers then read the public fields. The holder keeps no other state and does no
 * drawing or animation of its own.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;

/**
 * The delivery background snippet: a container holding the background image and, on top of it, the
 * square delivery image.
 */
public final class QdDeliveryBgSnippetBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ZLottieAnimationView bgImageView;

    @NonNull
    public final ZLottieAnimationView innerView;

    public QdDeliveryBgSnippetBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull ZLottieAnimationView bgImageView, @NonNull ZLottieAnimationView innerView) {
        this.rootView = rootView;
        this.container = container;
        this.bgImageView = bgImageView;
        this.innerView = innerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdDeliveryBgSnippetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false still lets the inflater use parent to build the
        // root's LayoutParams. Attaching is then done by hand, so a true flag needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.qd_delivery_bg_snippet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QdDeliveryBgSnippetBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id that
        // was tried. For example, if container and bg_image_view resolve but inner_view does not,
        // the message names inner_view; after a miss, later lookups never run.
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.bg_image_view;
            ZLottieAnimationView bgImageView = ViewBindings.findChildViewById(rootView, id);
            if (bgImageView == null) {
                break missingId;
            }
            id = R.id.inner_view;
            ZLottieAnimationView innerView = ViewBindings.findChildViewById(rootView, id);
            if (innerView == null) {
                break missingId;
            }
            return new QdDeliveryBgSnippetBinding((FrameLayout) rootView, container, bgImageView, innerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
