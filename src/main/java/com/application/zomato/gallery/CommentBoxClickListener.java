/*
 * Click handler that scrolls the comments list of a ZPhotoCommentsLikes screen to its last
 * comment.
 */
package com.application.zomato.gallery;

import android.view.View;

public final class CommentBoxClickListener implements View.OnClickListener {
	public final ZPhotoCommentsLikes p;

	public CommentBoxClickListener(ZPhotoCommentsLikes p) {
		this.p = p;
	}

	@Override
	public final void onClick(View v) {
		// The null and zero checks keep setSelection from getting -1 when there are no comments.
		if (p.commentsAdapter != null && p.commentsAdapter.getCount() != 0) {
			p.commentsListView.setSelection(p.commentsAdapter.getCount() - 1);
		}
	}
}
