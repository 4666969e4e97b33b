/*
 * Handles the done key on the photo comment box. It turns the typed text and its tagged users into
 * a ZComment, adds that comment to the shown photo's list at once and starts a background upload.
 * Users who are not logged in, or who have no stored positive uid, are sent to a login activity
 * instead. Everything it touches lives on the ZPhotoCommentsLikes screen it was built with: the
 * edit text and its tag mapping, photoDetails, the comments list view and the activity. Once a
 * logged-in entry that is not blank has been handled, the box is cleared, loses focus and the
 * keyboard is hidden.
 */
package com.application.zomato.gallery;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.app.CommonLib;
import com.application.zomato.login.ZomatoActivity;
import com.library.zomato.jumbo2.Jumbo;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.restaurantkit.newRestaurant.data.user.User;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async.CommentUploadAsyncTask;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.zdatakit.restaurantModals.ZComment;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;
import com.zomato.zdatakit.userModals.UserCompact;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Editor listener for the comment input; it keeps no state of its own beyond the screen reference.
 */
public final class CommentEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * The comments and likes screen whose views and photo data this listener reads and changes.
     */
    public final ZPhotoCommentsLikes photoCommentsLikes;

    public CommentEditorActionListener(ZPhotoCommentsLikes zPhotoCommentsLikes) {
        this.photoCommentsLikes = zPhotoCommentsLikes;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Any action other than done returns false so the keyboard's default handling runs.
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        // Logged-out users never post: the else branch clears the box and opens ZomatoActivity.
        if (CommonLib.isLoggedIn()) {
            // A blank or whitespace-only entry returns true, so the action counts as handled and
            // nothing is posted, cleared or hidden.
            if (this.photoCommentsLikes.commentEditText.getText().toString().trim().equals("")) {
                return true;
            }
            ZComment zComment = new ZComment();
            HashMap<Integer, String> hashMap = new HashMap<>();
            // The cast relies on the edit text's content being a SpannableStringBuilder.
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) this.photoCommentsLikes.commentEditText.getText();
            HashMap<StyleSpan, Integer> tagMapping = this.photoCommentsLikes.commentEditText.getTagMapping();
            // Placeholders are written into a copy, so the visible text is not rewritten while the
            // comment is built; the copy carries the same span objects, which keeps them matching
            // the keys of tagMapping.
            SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(spannableStringBuilder);
            StyleSpan[] styleSpanArr = (StyleSpan[]) spannableStringBuilder2.getSpans(0, spannableStringBuilder2.length(), StyleSpan.class);
            // Tagged users are replaced by {uid:N} placeholders; their names go into the tag map
            for (int spanIndex = 0; spanIndex < styleSpanArr.length; spanIndex++) {
                StyleSpan styleSpan = styleSpanArr[spanIndex];
                // Only spans registered in tagMapping are swapped out; any other StyleSpan stays
                // in the text as plain characters. Example: in "nice Foo", a span over "Foo"
                // mapped to 42 gives the text "nice {uid:42}" and the map {42: "Foo"}.
                if (tagMapping.containsKey(styleSpan)) {
                    int intValue = tagMapping.get(styleSpan).intValue();
                    // The tagged text is read first, because the replace on the next line
                    // overwrites those characters.
                    String taggedText = spannableStringBuilder2.subSequence(spannableStringBuilder2.getSpanStart(styleSpan), spannableStringBuilder2.getSpanEnd(styleSpan)).toString();
                    spannableStringBuilder2.replace(spannableStringBuilder2.getSpanStart(styleSpan), spannableStringBuilder2.getSpanEnd(styleSpan), "{uid:" + intValue + "}");
                    // If one user is tagged twice, the map keeps a single entry holding the text
                    // of the span handled last.
                    hashMap.put(Integer.valueOf(intValue), taggedText);
                }
            }
            zComment.setText(spannableStringBuilder2.toString());
            zComment.setCommentTagMap(hashMap);
            // The local time in milliseconds marks when the comment was sent.
            zComment.setTimestamp(System.currentTimeMillis());
            ZPhotoCommentsLikes zPhotoCommentsLikes2 = this.photoCommentsLikes;
            zPhotoCommentsLikes2.getClass();
            // A stored uid of 0 or less, with 0 as the default when none is stored, means there is
            // no usable account. The login screen is then started for a result with request code
            // 200, and this comment is not posted.
            if (BasePreferencesManager.getInt("uid", 0) <= 0) {
                Intent intent = ZomatoActivity.newIntent(zPhotoCommentsLikes2.activity, "ReviewAddComment");
                intent.putExtra("REQUEST_CODE", 200);
                zPhotoCommentsLikes2.startActivityForResult(intent, 200);
            } else {
                ZPhotoCommentsLikes zPhotoCommentsLikes = this.photoCommentsLikes;
                // The text is checked again after the placeholders went in, and a loaded photo is
                // required; if either fails nothing is posted, but the box is still cleared below.
                if (!zComment.getText().trim().equals("") && zPhotoCommentsLikes.photoDetails != null) {
                    try {
                        // Flags the comment as in progress before it appears in the list.
                        zComment.setEditCommentRunning(true);
                        // The local comment's user gets the post_comment string as its name and
                        // the stored uid.
                        UserCompact user = new User();
                        user.setName(ResourceUtils.getString(R.string.post_comment));
                        user.setId(BasePreferencesManager.getInt("uid", 0));
                        zComment.setUser(user);
                        ZPhotoDetails zPhotoDetails = zPhotoCommentsLikes.photoDetails;
                        // The count goes up before the header is redrawn. A count of 1 shows the
                        // one_comment text, and a count of 5 shows n_comments formatted with 5.
                        zPhotoDetails.setCommentsCount(zPhotoDetails.getCommentsCount() + 1);
                        if (zPhotoCommentsLikes.photoDetails.getCommentsCount() == 1) {
                            ((NitroTextView) zPhotoCommentsLikes.findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getString(R.string.one_comment));
                        } else if (zPhotoCommentsLikes.photoDetails.getCommentsCount() > 1) {
                            ((NitroTextView) zPhotoCommentsLikes.findViewById(R.id.comment_popup_header)).setText(ResourceUtils.getFormattedString(R.string.n_comments, zPhotoCommentsLikes.photoDetails.getCommentsCount()));
                        }
                        // A null list is replaced by a new list holding just this comment, which
                        // setComments then stores on the photo.
                        ArrayList<ZComment> comments = zPhotoCommentsLikes.photoDetails.getComments();
                        if (comments != null) {
                            comments.add(zComment);
                        } else {
                            comments = new ArrayList<>();
                            comments.add(zComment);
                        }
                        zPhotoCommentsLikes.photoDetails.setComments(comments);
                        ListView listView = zPhotoCommentsLikes.commentsListView;
                        // A list with header or footer views has its adapter wrapped in a
                        // HeaderViewListAdapter, so the CommentsAdapter is unwrapped before it is
                        // notified.
                        if (!(listView == null || listView.getAdapter() == null)) {
                            if (listView.getAdapter() instanceof HeaderViewListAdapter) {
                                ((ZPhotoCommentsLikes.CommentsAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
                            } else {
                                ((ZPhotoCommentsLikes.CommentsAdapter) listView.getAdapter()).notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        // A failure while updating the screen is only logged; the upload below
                        // still starts.
                        ExceptionLogger.logException(e);
                    }
                    UploadManager instance = UploadManager.getInstance();
                    int pagerPosition = zPhotoCommentsLikes.parentPagerPosition;
                    String id = zPhotoCommentsLikes.photoDetails.getId();
                    instance.getClass();
                    // Runs on the shared thread pool, with the comment, the pager position as a
                    // string and the photo id.
                    new CommentUploadAsyncTask(UploadManager.uploadHelper).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, zComment, pagerPosition + "", id);
                    Jumbo.trackEvent("posted_photo_comment", "photo_page", "", "", "button_tap");
                }
            }
            // Reached after any logged-in post attempt, including the request-code-200 login
            // redirect.
            this.photoCommentsLikes.commentEditText.setText("");
            View commentView = this.photoCommentsLikes.commentEditText;
            try {
                commentView.clearFocus();
            } catch (Exception e) {
                ExceptionLogger.logException(e);
            }
            ViewUtils.hideKeyboard(this.photoCommentsLikes.activity);
        } else {
            this.photoCommentsLikes.commentEditText.setText("");
            View commentView = this.photoCommentsLikes.commentEditText;
            try {
                commentView.clearFocus();
            } catch (Exception e) {
                ExceptionLogger.logException(e);
            }
            // Opens ZomatoActivity with the ReviewAddComment source and no extra data.
            CommonLib.openZomatoActivity(false, this.photoCommentsLikes.activity, "ReviewAddComment", null);
        }
        // Every handled done action ends here returning false, so the editor's default handling
        // still runs.
        return false;
    }
}
