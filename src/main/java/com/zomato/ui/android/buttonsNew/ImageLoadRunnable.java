/*
 * Second posted step of a ZCheckLabel image reveal: loads the URL held by the ImageRevealRunnable
 * into that label's image view through ZImageLoader.
 */
package com.zomato.ui.android.buttonsNew;

import com.zomato.zimageloader.ZImageLoader;

public final class ImageLoadRunnable implements Runnable {
    public final ImageRevealRunnable reveal;

    public ImageLoadRunnable(ImageRevealRunnable imageRevealRunnable) {
        this.reveal = imageRevealRunnable;
    }

    @Override
    public final void run() {
        ZImageLoader.loadImageWithProgress(this.reveal.label.imageView, null, this.reveal.imageUrl, null);
    }
}
