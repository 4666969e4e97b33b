/*
 * Runs after a ZCheckLabel's title has been laid out: shows the label's image, sets its height to
 * the title's current height, then posts an ImageLoadRunnable so loading starts only after the new
 * size is applied.
 */
package com.zomato.ui.android.buttonsNew;

import android.view.View;
import android.view.ViewGroup;

public final class ImageRevealRunnable implements Runnable {
    public final String imageUrl;
    public final ZCheckLabel label;

    public ImageRevealRunnable(ZCheckLabel zCheckLabel, String url) {
        this.label = zCheckLabel;
        this.imageUrl = url;
    }

    @Override
    public final void run() {
        this.label.imageView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = this.label.imageView.getLayoutParams();
        params.height = this.label.titleView.getHeight();
        this.label.imageView.setLayoutParams(params);
        this.label.imageView.post(new ImageLoadRunnable(this));
    }
}
