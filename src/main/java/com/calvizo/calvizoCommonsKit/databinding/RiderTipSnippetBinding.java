/*
 * Binds the crystal rider tip snippet so callers can fill its image, texts, tip options and button
 * through typed fields. inflate creates the views and hands the root to bind, which looks up the
 * five children in order. The binding is built only when all five are found; otherwise the first
 * missing one is named in the thrown exception.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.ui.crystal.CartRiderTipOptionView;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * The crystal rider tip snippet: the left image, title and subtitle, the row of tip pills and the
 * give-tip button.
 */
public final class RiderTipSnippetBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZRoundedImageView leftImage;

    @NonNull
    public final ZTextView tipTitle;

    @NonNull
    public final ZTextView subtitle;

    /**
     * Typed as CartRiderTipOptionView, so the view under tip_layout must be that class or a
     * subclass, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final CartRiderTipOptionView tipLayout;

    @NonNull
    public final ZButton giveRiderTipButton;

    /**
     * Public and unchecked; the null checks on all five views happen only in bind.
     */
    public RiderTipSnippetBinding(@NonNull LinearLayout rootView, @NonNull ZRoundedImageView leftImage, @NonNull ZTextView tipTitle, @NonNull ZTextView subtitle, @NonNull CartRiderTipOptionView tipLayout, @NonNull ZButton giveRiderTipButton) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.tipTitle = tipTitle;
        this.subtitle = subtitle;
        this.tipLayout = tipLayout;
        this.giveRiderTipButton = giveRiderTipButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The layout inflated here is qd_layout_crystal_rider_tip_snippet, whose name does not match
     * the class name, so edits to this snippet's views belong in that resource. attachToParent
     * true requires a non-null parent, since addView is called on it.
     */
    @NonNull
    public static RiderTipSnippetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.qd_layout_crystal_rider_tip_snippet, parent, false);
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
    public static RiderTipSnippetBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run left image, title, subtitle, tip options, button. A break leaves id on the
        // first failure, so a missing subtitle is reported even if the button is missing too.
        missingId: {
            id = R.id.left_image;
            ZRoundedImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }
            id = R.id.tip_title;
            ZTextView tipTitle = ViewBindings.findChildViewById(rootView, id);
            if (tipTitle == null) {
                break missingId;
            }
            id = R.id.subtitle;
            ZTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.tip_layout;
            CartRiderTipOptionView tipLayout = ViewBindings.findChildViewById(rootView, id);
            if (tipLayout == null) {
                break missingId;
            }
            id = R.id.give_rider_tip_button;
            ZButton giveRiderTipButton = ViewBindings.findChildViewById(rootView, id);
            if (giveRiderTipButton == null) {
                break missingId;
            }
            // Requires a LinearLayout as the layout's root element.
            return new RiderTipSnippetBinding((LinearLayout) rootView, leftImage, tipTitle, subtitle, tipLayout, giveRiderTipButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
