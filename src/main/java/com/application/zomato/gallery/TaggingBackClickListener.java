/*
 * Click handler that sends a click to the ZPhotoTagging activity's back-press handling, which
 * hides the keyboard, animates the panel out and finishes.
 */
package com.application.zomato.gallery;

import android.view.View;

public final class TaggingBackClickListener implements View.OnClickListener {
	public final ZPhotoTagging activity;
	
	public TaggingBackClickListener(ZPhotoTagging activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.onBackPressed();
	}
}
