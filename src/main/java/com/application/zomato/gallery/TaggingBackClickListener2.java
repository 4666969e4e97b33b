/*
 * Forwards a click on the tagging screen's back control to ZPhotoTagging.onBackPressed, matching
 * the system back key.
 */
package com.application.zomato.gallery;

import android.view.View;

public final class TaggingBackClickListener2 implements View.OnClickListener {
    public final ZPhotoTagging tagging;

    public TaggingBackClickListener2(ZPhotoTagging zPhotoTagging) {
        this.tagging = zPhotoTagging;
    }

    @Override
    public final void onClick(View view) {
        this.tagging.onBackPressed();
    }
}
