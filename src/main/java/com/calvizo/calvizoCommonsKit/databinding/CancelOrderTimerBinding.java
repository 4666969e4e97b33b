/*
 * Wraps the cancel_order_timer layout so callers reach its four child views as typed final fields
 * instead of repeated id lookups. A caller either calls inflate, which builds the tree and passes
 * the new root to bind, or hands an existing root straight to bind. bind resolves each id in a
 * fixed order and builds the binding only if every view is found. getRoot returns the same root
 * that was bound, and attaching it somewhere is left to the caller unless attachToParent is set.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * The cancel-order timer snippet: the countdown animation, title and subtitle, and the cancel button.
 */
public final class CancelOrderTimerBinding implements ViewBinding {

    /**
     * Exposed only through getRoot. It is typed as ConstraintLayout because bind casts the given
     * root to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZLottieAnimationView lottieView;

    @NonNull
    public final ZTextView title;

    @NonNull
    public final ZTextView subtitle;

    @NonNull
    public final ZButton button;

    public CancelOrderTimerBinding(@NonNull ConstraintLayout rootView, @NonNull ZLottieAnimationView lottieView, @NonNull ZTextView title, @NonNull ZTextView subtitle, @NonNull ZButton button) {
        this.rootView = rootView;
        this.lottieView = lottieView;
        this.title = title;
        this.subtitle = subtitle;
        this.button = button;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CancelOrderTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater take layout params from the
        // parent while leaving attachment to the next step. When attachToParent is true, parent
        // must be non-null or addView throws.
        View root = inflater.inflate(R.layout.cancel_order_timer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id under the given root; the first one missing is named in the
     * exception.
     */
    @NonNull
    public static CancelOrderTimerBinding bind(@NonNull View rootView) {
        // Holds the id being tried, so after a break it names the first view not found. Lookups
        // run lottie_view, title, subtitle, button, so if title and button are both absent the
        // message names title.
        int id;
        missingId: {
            id = R.id.lottie_view;
            ZLottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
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
            id = R.id.button;
            ZButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            // Throws ClassCastException if the bound root is not a ConstraintLayout, even when all
            // four children were found.
            return new CancelOrderTimerBinding((ConstraintLayout) rootView, lottieView, title, subtitle, button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
