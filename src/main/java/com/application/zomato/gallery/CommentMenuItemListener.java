/*
 * Handles the popup menu for one comment on the photo comments screen. Item id 1 asks to delete
 * the comment at the stored position, and item id 0 turns that comment into an editable tagged
 * text field. Deletion goes through a confirmation dialog whose listener gets the photo id,
 * comment id and position, and the dialog appears only when a positive "uid" preference is stored.
 * Editing swaps the comment list for an edit panel and rebuilds the map from spans to uids. On the
 * keyboard's done action, tagged names become "{uid:N}" placeholders and the edit is posted on the
 * thread pool executor. All screen state is reached through holder.likes.
 */
package com.application.zomato.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.views.TagEditTextRegular;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async.PostEditedAsyncTask;
import com.zomato.ui.android.utils.CommonLib;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;
import com.zomato.zdatakit.restaurantModals.ZComment;
import com.zomato.zimageloader.ZImageLoader;

import java.util.HashMap;

public final class CommentMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final ZPhotoCommentsLikes.CommentsAdapter holder;
    public final int position;
    public final ZComment comment;

    /**
     * The view argument is not kept; only the adapter, the position and the comment are held.
     */
    public CommentMenuItemListener(ZPhotoCommentsLikes.CommentsAdapter commentsAdapter, int itemPosition, View view, ZComment zComment) {
        this.holder = commentsAdapter;
        this.position = itemPosition;
        this.comment = zComment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == 1) {
            // The position must still index the photo's current comment list. With 3 comments and
            // position 3, nothing runs, not even the focus clearing below, and the click still
            // returns true.
            if (this.holder.likes.photoDetails.getComments().size() > this.position) {
                ZPhotoCommentsLikes zPhotoCommentsLikes = this.holder.likes;
                String id = zPhotoCommentsLikes.photoDetails.getId();
                // The comment is read again from photoDetails at this position rather than taken
                // from the stored comment field.
                ZComment zComment = this.holder.likes.photoDetails.getComments().get(this.position);
                int commentPosition = this.position;
                int commentId = zComment.getId();
                // The preference defaults to 0 when absent, so with no stored uid no dialog is
                // shown; focus is still cleared below.
                if (BasePreferencesManager.getInt("uid", 0) > 0) {
                    Intent intent = new Intent(zPhotoCommentsLikes, ZGallery.class);
                    ZCustomDialog.ZCustomDialogBuilder zCustomDialogBuilder = new ZCustomDialog.ZCustomDialogBuilder(zPhotoCommentsLikes);
                    zCustomDialogBuilder.setMessage(R.string.comment_delete_ask);
                    zCustomDialogBuilder.setPositiveText(R.string.yes);
                    zCustomDialogBuilder.setNegativeText(R.string.no);
                    zCustomDialogBuilder.setButtonListener(new DeleteCommentDialogListener(zComment, id, commentId, commentPosition));
                    // Because the dialog is not cancelable, back press or an outside tap cannot
                    // dismiss it, and only its yes/no buttons close it.
                    zCustomDialogBuilder.show().setCancelable(false);
                    intent.putExtra("USERID", BasePreferencesManager.getInt("uid", 0));
                }
                // Any exception from clearing focus on the comment input is logged rather than
                // rethrown, so the menu click still completes.
                View view = this.holder.likes.commentEditText;
                try {
                    view.clearFocus();
                } catch (Exception e) {
                    ExceptionLogger.logException(e);
                }
            }
        } else if (menuItem.getItemId() == 0) {
            // Hides the comment list and shows the edit panel in its place.
            this.holder.likes.findViewById(R.id.gallery_comments_container).setVisibility(View.GONE);
            this.holder.likes.findViewById(R.id.view_edit_comment).setVisibility(View.VISIBLE);
            HashMap<StyleSpan, Integer> hashMap = new HashMap<>();
            ZComment zComment = this.comment;
            TagEditTextRegular tagEditTextRegular = (TagEditTextRegular) this.holder.likes.findViewById(R.id.view_edit_comment_text);
            // The tag listener stays off while the text, tag map and cursor are set, and is
            // switched back on once they are in place.
            tagEditTextRegular.setListener(false);
            // The display text carries tagged names as StyleSpans, which the loop below reads
            // back.
            SpannableStringBuilder taggedText = CommonLib.getTaggedText(zComment.getText(), zComment.getCommentTagMap(), false, null);
            // Each bold name is mapped back to its uid, so the saved edit keeps its {uid:...} tags.
            if (zComment.getCommentTagMap() != null) {
                // For example, a span over a name that appears in the tag map as 42 → name is
                // stored as span → 42. If two uids share the same name, the entry seen last in the
                // map's iteration wins.
                for (StyleSpan span : taggedText.getSpans(0, taggedText.length(), StyleSpan.class)) {
                    String name = taggedText.subSequence(taggedText.getSpanStart(span), taggedText.getSpanEnd(span)).toString();
                    for (java.util.Map.Entry<Integer, String> entry : zComment.getCommentTagMap().entrySet()) {
                        if (name.equals(entry.getValue())) {
                            hashMap.put(span, entry.getKey());
                        }
                    }
                }
            }
            tagEditTextRegular.setText(taggedText);
            tagEditTextRegular.setTagMap(hashMap);
            // Puts the cursor at the end of the loaded text, at an index equal to the text length.
            tagEditTextRegular.setSelection(((EditText) this.holder.likes.findViewById(R.id.view_edit_comment_text)).getText().toString().length());
            tagEditTextRegular.setListener(true);
            // These two settings let a long comment wrap over many lines instead of scrolling
            // sideways.
            tagEditTextRegular.setMaxLines(Integer.MAX_VALUE);
            tagEditTextRegular.setHorizontallyScrolling(false);
            // Loads the comment author's thumbnail into the edit panel's avatar.
            ZImageLoader.loadImageWithType((ImageView) this.holder.likes.findViewById(R.id.comment_user_image), this.comment.getUser().get_thumb_image(), 5, null);
            ((TagEditTextRegular) this.holder.likes.findViewById(R.id.view_edit_comment_text)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    // Only the IME "done" action submits the edit.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        UploadManager instance = UploadManager.getInstance();
                        SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) ((TagEditTextRegular) CommentMenuItemListener.this.holder.likes.findViewById(R.id.view_edit_comment_text)).getText();
                        HashMap<StyleSpan, Integer> tagMapping = ((TagEditTextRegular) CommentMenuItemListener.this.holder.likes.findViewById(R.id.view_edit_comment_text)).getTagMapping();
                        int i2 = ZPhotoCommentsLikes.NO_FLAG;
                        // The placeholders are written into a copy, so the text shown in the field
                        // is not altered.
                        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(spannableStringBuilder);
                        StyleSpan[] styleSpanArr = (StyleSpan[]) spannableStringBuilder2.getSpans(0, spannableStringBuilder2.length(), StyleSpan.class);
                        // Replace each tagged user name with its {uid:...} placeholder
                        for (int spanIndex = 0; spanIndex < styleSpanArr.length; spanIndex++) {
                            StyleSpan styleSpan = styleSpanArr[spanIndex];
                            if (tagMapping.containsKey(styleSpan)) {
                                int intValue = tagMapping.get(styleSpan).intValue();
                                spannableStringBuilder2.subSequence(spannableStringBuilder2.getSpanStart(styleSpan), spannableStringBuilder2.getSpanEnd(styleSpan)).toString();
                                // Span bounds are read from the builder each time because earlier
                                // replacements shift the text after them. For example, "Hi " plus
                                // a span over a name with uid 42 becomes "Hi {uid:42}".
                                spannableStringBuilder2.replace(spannableStringBuilder2.getSpanStart(styleSpan), spannableStringBuilder2.getSpanEnd(styleSpan), "{uid:" + intValue + '}');
                            }
                        }
                        String editedText = spannableStringBuilder2.toString();
                        String commentId = "" + CommentMenuItemListener.this.comment.getId();
                        String id = CommentMenuItemListener.this.holder.likes.photoDetails.getId();
                        int commentPosition = CommentMenuItemListener.this.position;
                        instance.getClass();
                        // Arguments in order: edited text, comment id, photo id, the type
                        // "photo_comment", and the position as a string.
                        new PostEditedAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{editedText, commentId, id, "photo_comment", Integer.toString(commentPosition)});
                        // Flags the comment as having an edit in flight.
                        CommentMenuItemListener.this.comment.setEditCommentRunning(true);
                        // Reverses the panel swap made when editing started, hiding the editor and
                        // showing the list again.
                        CommentMenuItemListener.this.holder.likes.findViewById(R.id.view_edit_comment).setVisibility(View.GONE);
                        CommentMenuItemListener.this.holder.likes.findViewById(R.id.gallery_comments_container).setVisibility(View.VISIBLE);
                        try {
                            ((InputMethodManager) CommentMenuItemListener.this.holder.likes.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(tagEditTextRegular.getWindowToken(), 0);
                        } catch (Exception e) {
                            ExceptionLogger.logException(e);
                        }
                    }
                    // Returning false leaves the editor action unconsumed, so the default handling
                    // still runs, including for the done action.
                    return false;
                }
            });
        }
        // Every path ends here, so each menu click is reported as handled, whatever its id.
        return true;
    }
}
