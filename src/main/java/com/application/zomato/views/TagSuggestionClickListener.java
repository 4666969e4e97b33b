/*
 * Click handler for one tag suggestion. It writes the tag's name into the tag edit text and
 * records which span stands for which tag uid. In modes 1 and 2 it replaces the text typed since
 * the recorded mentionStart with the bold name and a space. In mode 0 it appends the name, a comma
 * and a space to withUserSpannable. In both cases the watcher is detached around setText,
 * suggestions are repopulated, mentionStart returns to -1 and some container views change
 * visibility; any exception is swallowed, so a failure can leave the field partly updated.
 */
package com.application.zomato.views;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.application.zomato.R;
import com.zomato.library.mediakit.model.UserTag;

public final class TagSuggestionClickListener implements View.OnClickListener {
    public final TagEditTextRegular editText;
    public final UserTag tag;

    public TagSuggestionClickListener(TagEditTextRegular tagEditText, UserTag userTag) {
        editText = tagEditText;
        tag = userTag;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Modes 1 and 2 splice the tag in at mentionStart, mode 0 appends it, and any other
            // mode makes the click do nothing.
            if (editText.mode == 2 || editText.mode == 1) {
                // nothing to replace when no mention start is recorded
                if (editText.mentionStart == -1)
                    return;

                // These casts need the edit text to hold a SpannableStringBuilder. If one fails,
                // the catch at the end swallows the error and nothing changes.
                SpannableStringBuilder strbuf = (SpannableStringBuilder) editText.getText();
                SpannableStringBuilder beforeMention = (SpannableStringBuilder) strbuf.subSequence(0, editText.mentionStart);
                // The text between mentionStart and the cursor, the partly typed name, is dropped.
                // For "hi @jo x" with mentionStart 3 and the cursor at 6, the kept parts are "hi "
                // and " x".
                SpannableStringBuilder afterMention = (SpannableStringBuilder) strbuf.subSequence(editText.getSelectionEnd(), strbuf.length());

                // The name is styled darkest grey and bold over its whole length.
                // Exclusive-exclusive spans do not spread onto text typed right before or after
                // it.
                SpannableString tagSpan = new SpannableString(tag.getName());
                tagSpan.setSpan(
                    new ForegroundColorSpan(editText.context.getResources().getColor(R.color.color_darkest_grey)),
                    0,
                    tagSpan.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );

                tagSpan.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    0,
                    tagSpan.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );

                // TextUtils.concat returns a SpannedString here because tagSpan carries spans, so
                // this cast holds. Continuing the example with name "Jo", the result is "hi Jo
                // x".
                SpannedString newText = (SpannedString) TextUtils.concat(
                    beforeMention,
                    tagSpan,
                    " ",
                    afterMention
                );

                // The watcher is detached so it is not called for this programmatic replacement.
                // It is re-added once the cursor is placed.
                editText.removeTextChangedListener(editText.textWatcher);
                editText.setText(newText, TextView.BufferType.SPANNABLE);
                // Puts the cursor just after the inserted name and its space. With mentionStart 3
                // and a name of length 2 that is 3 + 2 + 1 = 6.
                editText.setSelection(editText.mentionStart + tagSpan.length() + 1);
                editText.addTextChangedListener(editText.textWatcher);

                // The bold StyleSpan is the only StyleSpan on tagSpan, so spans[0] is that span.
                // It becomes the map key pointing to the tag's uid.
                StyleSpan[] spans = tagSpan.getSpans(0, tagSpan.length(), StyleSpan.class);
                editText.tagMapping.put(spans[0], tag.getUid());

                TagEditTextRegular.populateSuggestions(editText, null);
                // With mentionStart back at -1, a further click in modes 1 or 2 returns early
                // until a new start is recorded.
                editText.mentionStart = -1;
                editText.containerView.findViewById(R.id.horiz_scroll).setVisibility(View.VISIBLE);
                editText.containerView.findViewById(R.id.horiz_scroll_separator).setVisibility(View.VISIBLE);
                editText.containerView.findViewById(R.id.tag_at).setVisibility(View.VISIBLE);
                // Mode 2 shows the photo attach and count views after a tag is placed; mode 1
                // hides them.
                if (editText.mode == 2) {
                    editText.containerView.findViewById(R.id.attach_photo).setVisibility(View.VISIBLE);
                    editText.containerView.findViewById(R.id.photo_count).setVisibility(View.VISIBLE);
                    editText.containerView.findViewById(R.id.photoCountContainer).setVisibility(View.VISIBLE);
                } else {
                    editText.containerView.findViewById(R.id.attach_photo).setVisibility(View.GONE);
                    editText.containerView.findViewById(R.id.photo_count).setVisibility(View.GONE);
                    editText.containerView.findViewById(R.id.photoCountContainer).setVisibility(View.GONE);
                }
            } else {
                if (editText.mode == 0) {
                    ForegroundColorSpan fgSpan = new ForegroundColorSpan(editText.context.getResources().getColor(R.color.color_darkest_grey));
                    // In mode 0 the name is followed by a comma. The name is not bolded.
                    SpannableString tagSpan = new SpannableString(tag.getName() + ",");
                    tagSpan.setSpan(fgSpan, 0, tagSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // A NORMAL StyleSpan is still added because tagMapping is keyed by a StyleSpan
                    // read back from tagSpan below.
                    StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
                    tagSpan.setSpan(styleSpan, 0, tagSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The new tag and a space are added to the running withUserSpannable. The
                    // whole buffer is then set as the text, with the cursor at its end.
                    editText.withUserSpannable.append(tagSpan);
                    editText.withUserSpannable.append(" ");
                    editText.removeTextChangedListener(editText.textWatcher);
                    editText.setText(editText.withUserSpannable, TextView.BufferType.SPANNABLE);
                    editText.setSelection(editText.withUserSpannable.length());
                    editText.addTextChangedListener(editText.textWatcher);

                    StyleSpan[] spans = tagSpan.getSpans(0, tagSpan.length(), StyleSpan.class);
                    editText.tagMapping.put(spans[0], tag.getUid());

                    TagEditTextRegular.populateSuggestions(editText, null);
                    // Shows the view tagged "START_TYPING_NAME" inside the tag container again
                    // after the tag is added.
                    editText.containerView.findViewById(R.id.tag_container).findViewWithTag("START_TYPING_NAME").setVisibility(View.VISIBLE);
                    editText.mentionStart = -1;
                }
            }
        } catch (Exception ignore) {}
    }
}
