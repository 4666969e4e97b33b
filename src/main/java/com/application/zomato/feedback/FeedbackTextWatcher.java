/*
 * Keeps the submit button in step with the input after each edit. Text with non-whitespace
 * characters makes the button clickable and red; anything else makes it unclickable and grey.
 */
package com.application.zomato.feedback;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;

public final class FeedbackTextWatcher implements TextWatcher {
    public final FeedbackPage page;

    public FeedbackTextWatcher(FeedbackPage feedbackPage) {
        this.page = feedbackPage;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // For example, "  " trims to empty and disables the button, while " a " enables it.
        if (editable != null) {
            if (TextUtils.isEmpty(editable.toString().trim())) {
                this.page.binding.submitButton.setClickable(false);
                this.page.binding.submitButton.setButtonColor(ResourceUtils.getColor(R.color.sushi_grey_600));
                return;
            }
            this.page.binding.submitButton.setClickable(true);
            this.page.binding.submitButton.setButtonColor(ResourceUtils.getColor(R.color.sushi_red_500));
            return;
        }
        // A null editable is treated as empty text and disables the button the same way.
        this.page.binding.submitButton.setButtonColor(ResourceUtils.getColor(R.color.sushi_grey_600));
        this.page.binding.submitButton.setClickable(false);
    }

    /**
     * Does nothing; the button state is only checked once the edit has been applied.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
