/*
 * Click handler whose onClick has no effect on any tap.
 */
package com.application.zomato.gallery;

import android.view.View;

public final class CommentsContainerClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        // do nothing
    }
}
