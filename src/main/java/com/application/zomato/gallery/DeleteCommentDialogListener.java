/*
 * Callbacks for the confirm-delete dialog of one photo comment. The positive button flags the
 * comment, starts a background delete task and closes the dialog; the negative button cancels the
 * dialog.
 */
package com.application.zomato.gallery;

import android.os.AsyncTask;

import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async.DeleteCommentAsyncTask;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;
import com.zomato.zdatakit.restaurantModals.ZComment;

public final class DeleteCommentDialogListener implements ZCustomDialog.DialogButtonListener {
    public final ZComment comment;
    public final String photoId;
    public final int commentId;
    public final int commentPosition;

    public DeleteCommentDialogListener(ZComment zComment, String str, int i, int i2) {
        this.comment = zComment;
        this.photoId = str;
        this.commentId = i;
        this.commentPosition = i2;
    }

    @Override
    public final void onPositiveButtonClicked(ZCustomDialog zCustomDialog) {
        // The comment is flagged before the task starts.
        this.comment.setEditCommentRunning(true);
        UploadManager instance = UploadManager.getInstance();
        // The string concatenation turns a null photo id into the text "null".
        String photoIdText = this.photoId + "";
        int id = this.commentId;
        String commentIdText = id + "";
        String positionText = "" + this.commentPosition;
        instance.getClass();
        // The task reads its parameters in this order: photo id, comment id, the type
        // photo_comment, list position.
        new DeleteCommentAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{photoIdText, commentIdText, "photo_comment", positionText});
        // The dialog closes right away, without waiting for the task to finish.
        zCustomDialog.dismiss();
    }

    @Override
    public final void onNegativeButtonClicked(ZCustomDialog zCustomDialog) {
        zCustomDialog.cancel();
    }
}
