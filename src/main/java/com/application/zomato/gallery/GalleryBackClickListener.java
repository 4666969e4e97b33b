/*
 * Click handler that routes a view click to the ZGallery's back-press handling.
 */
package com.application.zomato.gallery;

import android.view.View;

public final class GalleryBackClickListener implements View.OnClickListener {
	public final ZGallery gallery;
	
	public GalleryBackClickListener(ZGallery gallery) {
		this.gallery = gallery;
	}
	
	@Override
	public final void onClick(View v) {
		gallery.onBackPressed();
	}
}
