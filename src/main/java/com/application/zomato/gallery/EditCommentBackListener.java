/*
 * Handles the back control of the comment editor by running the likes screen's back handling and
 * then hiding the soft keyboard attached to the edit-comment text field's window.
 */
package com.application.zomato.gallery;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.application.zomato.R;

public final class EditCommentBackListener implements View.OnClickListener {

    public final ZPhotoCommentsLikes likes;

    public EditCommentBackListener(ZPhotoCommentsLikes likes) {
        this.likes = likes;
    }

    @Override
    public final void onClick(View v) {
        likes.onBackPressed();
        // Any exception while hiding the keyboard is swallowed, since the back handling has
        // already run by this point.
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    likes.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(likes.findViewById(R.id.view_edit_comment_text).getWindowToken(), 0);
        } catch (Exception e) {

        }
    }
}
