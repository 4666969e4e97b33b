/*
 * Retries loading one pager page after an error: it hides that page's no-content view, shows its
 * progress view and calls ZGallery.loadPhotoDetails with the page's position, request tag and
 * layout.
 */
package com.application.zomato.gallery;

import android.view.View;
import android.widget.LinearLayout;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;

public final class ReloadClickListener implements ClickActionHandler {

    public final ZGallery gallery;
    public final LinearLayout layout;
    public final int position;
    public final String requestTag;

    public ReloadClickListener(int position, LinearLayout layout, ZGallery gallery, String requestTag) {
        this.gallery = gallery;
        this.layout = layout;
        this.position = position;
        this.requestTag = requestTag;
    }

    @Override
    public final void onClick(View v) {
        layout.findViewById(R.id.no_content_view).setVisibility(View.GONE);
        layout.findViewById(R.id.progress_view).setVisibility(View.VISIBLE);
        // The position is autoboxed into the Object array and placed first, ahead of the request
        // tag and the layout.
        ZGallery.loadPhotoDetails(gallery, new Object[]{position, requestTag, layout});
    }
}
