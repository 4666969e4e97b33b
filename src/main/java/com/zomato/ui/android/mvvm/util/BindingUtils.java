/*
 * Static helpers that switch view visibility and load image URLs through ZImageLoader, clearing or
 * hiding the image when the URL is empty.
 */
package com.zomato.ui.android.mvvm.util;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.application.zomato.R;
import com.zomato.zimageloader.ZImageLoader;

import java.util.List;

public class BindingUtils {

    public static void setVisible(View view, boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void loadImageOrHide(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            ZImageLoader.loadImage(imageView, url, 0, null);
        } else {
            // A null or empty url replaces the image with a transparent color, so an earlier image
            // does not remain visible.
            imageView.setImageResource(R.color.color_transparent);
        }
    }

    public static void loadImageWithVisibility(final ImageView imageView, String url, boolean errorState) {
        if(!TextUtils.isEmpty(url)) {
            // The view is made visible before loading starts. The error callback hides it again,
            // so a failed load leaves no empty slot, while a null or empty url hides it at once.
            imageView.setVisibility(View.VISIBLE);
            ZImageLoader.loadImageWithCallback(imageView, null, url, errorState ? 0 : 2,
                    new ZImageLoader.ImageLoadCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onResourceReady(ImageView imageView1, Bitmap bitmap) {

                        }

                        @Override
                        public void onError(View view, Exception e, List<? extends Throwable> list) {
                            imageView.setVisibility(View.GONE);
                        }
                    }
            );
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

}
