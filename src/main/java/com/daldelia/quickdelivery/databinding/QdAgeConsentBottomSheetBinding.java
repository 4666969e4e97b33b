/*
 * Binds the age consent sheet to typed fields: inflate builds the tree from the layout resource,
 * and bind looks up each text view and both buttons under the LinearLayout root, in a fixed order.
 * bind returns an instance only when every lookup succeeds; otherwise it throws.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * The age consent sheet: title, the two conditions, the detail message, the terms link and the
 * positive and negative buttons.
 */
public final class QdAgeConsentBottomSheetBinding implements ViewBinding {

    /**
     * The view given to bind, cast to LinearLayout; any other root type makes bind throw a
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZTextView ageConsentTitle;

    @NonNull
    public final ZTextView tvConditionOne;

    @NonNull
    public final ZTextView tvConditionTwo;

    @NonNull
    public final ZTextView tvDetailMessage;

    @NonNull
    public final ZTextView tvTermsCondition;

    @NonNull
    public final ZButton dialogPositive;

    @NonNull
    public final ZButton dialogNegative;

    public QdAgeConsentBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ZTextView ageConsentTitle, @NonNull ZTextView tvConditionOne, @NonNull ZTextView tvConditionTwo, @NonNull ZTextView tvDetailMessage, @NonNull ZTextView tvTermsCondition, @NonNull ZButton dialogPositive, @NonNull ZButton dialogNegative) {
        this.rootView = rootView;
        this.ageConsentTitle = ageConsentTitle;
        this.tvConditionOne = tvConditionOne;
        this.tvConditionTwo = tvConditionTwo;
        this.tvDetailMessage = tvDetailMessage;
        this.tvTermsCondition = tvTermsCondition;
        this.dialogPositive = dialogPositive;
        this.dialogNegative = dialogNegative;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdAgeConsentBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added to parent only when attachToParent is true. In
        // that case parent must not be null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.qd_age_consent_bottom_sheet, parent, false);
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
    public static QdAgeConsentBottomSheetBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress, and each break leaves it at the failed id. For example,
        // if the title and both conditions are found but the detail message is not, it holds
        // R.id.tv_detail_message and the message ends in id/tv_detail_message.
        int id;
        missingId: {
            id = R.id.age_consent_title;
            ZTextView ageConsentTitle = ViewBindings.findChildViewById(rootView, id);
            if (ageConsentTitle == null) {
                break missingId;
            }
            id = R.id.tv_condition_one;
            ZTextView tvConditionOne = ViewBindings.findChildViewById(rootView, id);
            if (tvConditionOne == null) {
                break missingId;
            }
            id = R.id.tv_condition_two;
            ZTextView tvConditionTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvConditionTwo == null) {
                break missingId;
            }
            id = R.id.tv_detail_message;
            ZTextView tvDetailMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvDetailMessage == null) {
                break missingId;
            }
            id = R.id.tv_terms_condition;
            ZTextView tvTermsCondition = ViewBindings.findChildViewById(rootView, id);
            if (tvTermsCondition == null) {
                break missingId;
            }
            // The buttons are checked last, so a missing button is reported only when all five
            // text views were found.
            id = R.id.dialog_positive;
            ZButton dialogPositive = ViewBindings.findChildViewById(rootView, id);
            if (dialogPositive == null) {
                break missingId;
            }
            id = R.id.dialog_negative;
            ZButton dialogNegative = ViewBindings.findChildViewById(rootView, id);
            if (dialogNegative == null) {
                break missingId;
            }
            // Argument order must match the constructor's parameters; swapping two same-typed
            // views would still compile yet bind the wrong fields.
            return new QdAgeConsentBottomSheetBinding((LinearLayout) rootView, ageConsentTitle, tvConditionOne, tvConditionTwo, tvDetailMessage, tvTermsCondition, dialogPositive, dialogNegative);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
