/*
 * Gives typed access to the lottie_card layout, rooted at a ConstraintLayout with seventeen child
 * views. These are two buttons, eight text views, a rounded image, two LinearLayouts and four
 * Lottie animation views. inflate builds the tree from the layout resource and hands its root to
 * bind. bind looks each id up in a fixed order, then either returns the binding or throws naming
 * the first id it could not find. Every field is required, so the layout must contain all
 * seventeen ids.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import com.application.zomato.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class LottieCardBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * button and actionButton are separate ZButtons, bound from the button and action_button ids
     * respectively.
     */
    @NonNull
    public final ZButton button;
    @NonNull
    public final ZLottieAnimationView animationView;
    @NonNull
    public final ZTextView titleText;
    @NonNull
    public final ZRoundedImageView image;
    /**
     * container and llContainer are both LinearLayouts, bound from the container and ll_container
     * ids respectively.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ZTextView subtitleText;
    @NonNull
    public final ZTextView footerText;
    @NonNull
    public final ZLottieAnimationView secondAnimationView;
    @NonNull
    public final ZTextView bottomText;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final ZTextView header;
    @NonNull
    public final ZTextView title;
    @NonNull
    public final ZTextView subtitle;
    @NonNull
    public final ZTextView subtitle2;
    @NonNull
    public final ZButton actionButton;
    @NonNull
    public final ZLottieAnimationView successImage;
    @NonNull
    public final ZLottieAnimationView crystalSuccessConfetti;

    public LottieCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ZButton button,
            @NonNull ZLottieAnimationView animationView,
            @NonNull ZTextView titleText,
            @NonNull ZRoundedImageView image,
            @NonNull LinearLayout container,
            @NonNull ZTextView subtitleText,
            @NonNull ZTextView footerText,
            @NonNull ZLottieAnimationView secondAnimationView,
            @NonNull ZTextView bottomText, @NonNull LinearLayout llContainer, @NonNull ZTextView header, @NonNull ZTextView title, @NonNull ZTextView subtitle, @NonNull ZTextView subtitle2, @NonNull ZButton actionButton, @NonNull ZLottieAnimationView successImage, @NonNull ZLottieAnimationView crystalSuccessConfetti) {
        this.rootView = rootView;
        this.button = button;
        this.animationView = animationView;
        this.titleText = titleText;
        this.image = image;
        this.container = container;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.secondAnimationView = secondAnimationView;
        this.bottomText = bottomText;
        this.llContainer = llContainer;
        this.header = header;
        this.title = title;
        this.subtitle = subtitle;
        this.subtitle2 = subtitle2;
        this.actionButton = actionButton;
        this.successImage = successImage;
        this.crystalSuccessConfetti = crystalSuccessConfetti;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LottieCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets parent still supply layout params while the
        // view stays detached; inflate would return parent instead of the new view if true were
        // passed, and bind needs the inflated root itself.
        View root = inflater.inflate(R.layout.lottie_card, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing id throws with the root already
        // attached to parent.
        return bind(root);
    }

    @NonNull
    public static LottieCardBinding bind(@NonNull View rootView) {
        // id records the view being looked up; a null result breaks out of the labeled block with
        // id still naming that view.
        int id;
        missingId: {
            id = R.id.button;
            // findChildViewById searches below the root's children only, and returns null for a
            // root that is not a ViewGroup.
            ZButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.animation_view;
            ZLottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.title_text;
            ZTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The declared type is ZRoundedImageView, so a plain ImageView under this id fails
            // with ClassCastException at assignment rather than as a missing view.
            id = R.id.image;
            ZRoundedImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            ZTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.footer_text;
            ZTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.second_animation_view;
            ZLottieAnimationView secondAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (secondAnimationView == null) {
                break missingId;
            }

            id = R.id.bottom_text;
            ZTextView bottomText = ViewBindings.findChildViewById(rootView, id);
            if (bottomText == null) {
                break missingId;
            }

            id = R.id.ll_container;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            // header, title, subtitle and subtitle2 use ids separate from title_text and
            // subtitle_text above, so the layout must define both sets.
            id = R.id.header;
            ZTextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.title;
            ZTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.subtitle;
            ZTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.subtitle2;
            ZTextView subtitle2 = ViewBindings.findChildViewById(rootView, id);
            if (subtitle2 == null) {
                break missingId;
            }

            id = R.id.action_button;
            ZButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.success_image;
            ZLottieAnimationView successImage = ViewBindings.findChildViewById(rootView, id);
            if (successImage == null) {
                break missingId;
            }

            id = R.id.crystal_success_confetti;
            ZLottieAnimationView crystalSuccessConfetti = ViewBindings.findChildViewById(rootView, id);
            if (crystalSuccessConfetti == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all seventeen lookups succeed, so a
            // missing view is reported before a root of the wrong type surfaces as
            // ClassCastException.
            return new LottieCardBinding((ConstraintLayout) rootView, button, animationView, titleText, image, container, subtitleText, footerText, secondAnimationView, bottomText, llContainer, header, title, subtitle, subtitle2, actionButton, successImage, crystalSuccessConfetti);
        }
        // Reached only through a break; e.g. if every view up to ll_container exists but header
        // does not, id is R.id.header and the message ends with its full resource name, the
        // package followed by :id/header.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
