package com.zomato.android.book.fragments;

import android.view.View;

import com.zomato.android.book.models.ReasonPopUp;

/**
 * Both answer buttons of the seated prompt (each carries its server button_action as its tag).
 * When the server asks for the reason popup, the prompt gives way to the reason grid and the
 * answer is sent with the picked reason ids; otherwise the seated message is sent at once.
 * The button_action values are not known, so the action is not told apart here.
 */
public final class FeedbackButtonListener implements View.OnClickListener {
    public final SeatedBookFragment fragment;

    public FeedbackButtonListener(SeatedBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.userSeated == null) {
            return;
        }
        ReasonPopUp popUp = fragment.userSeated.getReasonPopUp();
        if (popUp != null && popUp.shouldShowPopup() && popUp.getReasons() != null && !popUp.getReasons().isEmpty()) {
            fragment.reasonPopUpEnabled = true;
            fragment.useReasonIds = true;
            fragment.promptLayout.setVisibility(View.GONE);
            fragment.ratingContainer.setVisibility(View.VISIBLE);
            if (fragment.headerText != null) {
                fragment.headerText.setText(popUp.getHeading());
                fragment.headerText.setVisibility(View.VISIBLE);
            }
            fragment.showReasons(popUp.getReasons());
        } else {
            fragment.useReasonIds = false;
            fragment.finishWithResult();
        }
    }
}
