/*
 * Image-load callback that hides the given rounded image view when loading fails, and does nothing
 * on start or on success.
 */
package payments.zomato.ui.android.mvvm.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.zimageloader.ZImageLoader;

import java.util.List;

public final class ImageLoadListener implements ZImageLoader.ImageLoadCallback {
    public final ZRoundedImageView roundedImageView;

    public ImageLoadListener(ZRoundedImageView roundedImageView) {
        this.roundedImageView = roundedImageView;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResourceReady(ImageView imageView, Bitmap bitmap) {

    }

    @Override
    public void onError(View view, Exception e, List<? extends Throwable> list) {
        // GONE rather than INVISIBLE also frees the view's layout space, so a failed image leaves
        // no blank gap.
        roundedImageView.setVisibility(View.GONE);
    }
}
