/*
 * On a click, sets up the edit text's @ button. After 200 ms on the clicked view's message queue,
 * it shows the suggestion strip and its separator and then requests focus for the edit text.
 */
package com.application.zomato.views;

import android.view.View;

import com.application.zomato.R;

public final class TagViewClickListener implements View.OnClickListener {

    public final TagEditTextRegular editText;

    public TagViewClickListener(TagEditTextRegular editText) {
        super();
        this.editText = editText;
    }

    @Override
    public final void onClick(View view) {
        editText.setupAtButton();

        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                editText.containerView.findViewById(R.id.horiz_scroll).setVisibility(View.VISIBLE);
                editText.containerView.findViewById(R.id.horiz_scroll_separator).setVisibility(View.VISIBLE);


                editText.requestFocus();
            }
        }, 200);

    }
}
