/*
 * Image-load callback that hides its ImageView once loading fails. Start and success events do
 * nothing, so on those paths the view keeps whatever visibility it had.
 */
package com.zomato.ui.atomiclib.atom;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.zomato.zimageloader.ZImageLoader;

import java.util.List;

public final class HideOnFailureCallback implements ZImageLoader.ImageLoadCallback {
    public final ImageView imageView;

    @Override
    public final void onStart() {
    }

    public HideOnFailureCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onError(View view, Exception exception, List<? extends Throwable> list) {
        // GONE rather than INVISIBLE, so the failed image also stops taking layout space.
        this.imageView.setVisibility(View.GONE);
    }

    @Override
    public final void onResourceReady(ImageView imageView, Bitmap bitmap) {
    }
}
