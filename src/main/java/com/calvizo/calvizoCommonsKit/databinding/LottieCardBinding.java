/*
 * Binds a card under a ConstraintLayout root: two ZLottieAnimationView views, a rounded image, a
 * title, a content container and a plain View. inflate builds it from R.layout.lottie_card and
 * passes the root to bind. bind looks up six children by id and returns the binding only when all
 * of them are present; otherwise it throws NullPointerException naming the first missing id.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import com.application.zomato.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class LottieCardBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ZLottieAnimationView animationView;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final ZRoundedImageView image;

    @NonNull
    public final ZTextView titleText;
    @NonNull
    public final View viewData;
    @NonNull
    public final ZLottieAnimationView confetti;

    /**
     * animationView and confetti are both ZLottieAnimationView, so exchanging the second and last
     * arguments compiles.
     */
    public LottieCardBinding(@NonNull ConstraintLayout rootView, @NonNull ZLottieAnimationView animationView, @NonNull ZRoundedImageView image, @NonNull ZTextView titleText, @NonNull LinearLayout contentContainer, @NonNull View viewData, @NonNull ZLottieAnimationView confetti) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.image = image;
        this.titleText = titleText;
        this.contentContainer = contentContainer;
        this.viewData = viewData;
        this.confetti = confetti;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LottieCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching keeps its layout params for the root.
        // When attachToParent is true the root is then added, which needs a non-null parent.
        View root = inflater.inflate(R.layout.lottie_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LottieCardBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run animation_view, image, title_text, content_container, view_data, confetti,
        // and id tracks the one being tried. So with image and confetti both absent, the message
        // names image.
        missingId: {
            id = R.id.animation_view;
            ZLottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.image;
            ZRoundedImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title_text;
            ZTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.content_container;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.view_data;
            // view_data is bound as a plain View, so a view of any type with that id passes this
            // check.
            View viewData = ViewBindings.findChildViewById(rootView, id);
            if (viewData == null) {
                break missingId;
            }

            id = R.id.confetti;
            ZLottieAnimationView confetti = ViewBindings.findChildViewById(rootView, id);
            if (confetti == null) {
                break missingId;
            }

            // Only after all six lookups succeed is the root cast to ConstraintLayout; a different
            // root type throws ClassCastException here.
            return new LottieCardBinding((ConstraintLayout) rootView, animationView, image, titleText, contentContainer, viewData, confetti);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
