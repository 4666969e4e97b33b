/*
 * Updates the tag editor's surrounding controls when focus changes. On gaining focus it shows the
 * horizontal suggestion strip after 200 ms, refreshes suggestions with a null argument, and sets
 * the visible controls by editText.mode. On losing focus it refreshes suggestions, hides the strip
 * at once and, in mode 0, registers the text watcher again. Every view is looked up in
 * editText.containerView, so that view must contain each id and tag used here.
 */
package com.application.zomato.views;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.application.zomato.R;

public final class TagFocusListener implements View.OnFocusChangeListener {

    public final TagEditTextRegular editText;

    public TagFocusListener(TagEditTextRegular editText) {
        super();
        this.editText = editText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {

        // Reads the edit text's own focus state instead of the hasFocus argument, so the branch
        // follows editText whichever view fired the callback.
        if (editText.hasFocus()) {

            // Handler() binds to the looper of the calling thread, and focus callbacks run on the
            // UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    editText.containerView.findViewById(R.id.horiz_scroll).setVisibility(View.VISIBLE);
                    editText.containerView.findViewById(R.id.horiz_scroll_separator).setVisibility(View.VISIBLE);
                }
            }, 200);

            TagEditTextRegular.populateSuggestions(editText, null);

            // Mode 0 shows the start-typing hint found in the tag container and hides the @ button
            // and the photo controls. Mode 1 sets up the @ button without the photo controls, and
            // mode 2 also shows them. Any other mode changes none of these views.
            if (editText.mode == 0) {
                editText.containerView.findViewById(R.id.tag_container).findViewWithTag("START_TYPING_NAME").setVisibility(View.VISIBLE);
                editText.containerView.findViewById(R.id.tag_at).setVisibility(View.GONE);
                editText.containerView.findViewById(R.id.photo_count).setVisibility(View.GONE);
                editText.containerView.findViewById(R.id.attach_photo).setVisibility(View.GONE);
                editText.containerView.findViewById(R.id.photoCountContainer).setVisibility(View.GONE);
                if (editText.tagMapping.size() != 0) {
                    // The watcher is detached while the stored spannable is set, so restoring the
                    // tagged text does not trigger it. The cursor is moved to the end before the
                    // watcher is attached again.
                    editText.removeTextChangedListener(editText.textWatcher);
                    editText.setText(editText.withUserSpannable, TextView.BufferType.SPANNABLE);
                    editText.setSelection(editText.withUserSpannable.length());
                    editText.addTextChangedListener(editText.textWatcher);
                }
            } else if (editText.mode == 1) {
                editText.setupAtButton();
                editText.containerView.findViewById(R.id.tag_at).setVisibility(View.VISIBLE);
                editText.containerView.findViewById(R.id.photo_count).setVisibility(View.GONE);
                editText.containerView.findViewById(R.id.attach_photo).setVisibility(View.GONE);
                editText.containerView.findViewById(R.id.photoCountContainer).setVisibility(View.GONE);
                editText.containerView.findViewWithTag("START_TYPING_NAME").setVisibility(View.GONE);
                editText.containerView.findViewWithTag("NO_USER_FOUND").setVisibility(View.GONE);
            } else if (editText.mode == 2) {
                editText.setupAtButton();
                editText.containerView.findViewById(R.id.tag_at).setVisibility(View.VISIBLE);
                editText.containerView.findViewById(R.id.photo_count).setVisibility(View.VISIBLE);
                editText.containerView.findViewById(R.id.attach_photo).setVisibility(View.VISIBLE);
                editText.containerView.findViewById(R.id.photoCountContainer).setVisibility(View.VISIBLE);
                editText.containerView.findViewWithTag("START_TYPING_NAME").setVisibility(View.GONE);
                editText.containerView.findViewWithTag("NO_USER_FOUND").setVisibility(View.GONE);
            }
        } else {
            TagEditTextRegular.populateSuggestions(editText, null);
            editText.containerView.findViewById(R.id.horiz_scroll).setVisibility(View.GONE);
            editText.containerView.findViewById(R.id.horiz_scroll_separator).setVisibility(View.GONE);
            if (editText.mode == 0) {
                // Removing and then adding leaves the watcher registered once, provided it was
                // registered at most once before.
                editText.removeTextChangedListener(editText.textWatcher);
                editText.addTextChangedListener(editText.textWatcher);
            }
        }

    }
}
