/*
 * Does photo edits off the main thread: it decodes the image at imagePath, rotates it by its EXIF
 * rotation plus extraRotation, optionally crops it, runs it through CropImageUtils.processBitmap
 * and applies a filter. The listener is notified in onPreExecute and gets the result, possibly
 * null, in onPostExecute. The Context is held weakly, so if it is gone before decoding the result
 * is null.
 */
package com.zomato.library.mediakit.photos.photos.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;

import com.zomato.android.zmediakit.photos.photos.MediaUtils;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.library.mediakit.photos.crop.CropImageUtils;
import com.zomato.library.mediakit.photos.photos.listeners.PhotoEditListener;
import com.zomato.photofilters.imageprocessors.Filter;

import java.lang.ref.WeakReference;

public final class ProcessImageTask extends AsyncTask<Filter, Void, Bitmap> {

    public int extraRotation;
    /**
     * Held weakly so a pending task does not keep the Context alive; each use re-checks get()
     * because it can be cleared between steps.
     */
    public WeakReference<Context> contextRef;
    public Rect cropRect;
    /**
     * The on-screen preview size in which cropRect was chosen; it sets the scale, so it must be
     * non-null whenever cropRect is.
     */
    public Rect previewRect;
    public final String imagePath;
    public final PhotoEditListener listener;

    public ProcessImageTask(String imagePath, Rect cropRect, Rect previewRect, int extraRotation, Context context, PhotoEditListener listener) {
        this.extraRotation = extraRotation;
        this.cropRect = cropRect;
        this.previewRect = previewRect;
        this.imagePath = imagePath;
        this.listener = listener;
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public final Bitmap doInBackground(Filter... filters) {
        Bitmap result = null;
        try {
            Uri uri = Uri.parse(imagePath);
            Bitmap orig = null;
            if (contextRef != null && contextRef.get() != null)
                orig = MediaUtils.decodeBitmap(contextRef.get(), uri, null);
            if (orig != null) {
                int rotation = 0;

                if (contextRef != null && contextRef.get() != null)
                    rotation = com.zomato.library.mediakit.photos.photos.MediaUtils.getExifRotation(contextRef.get(), uri) + extraRotation;
                Matrix mat = new Matrix();
                mat.postRotate(rotation);
                // Rotation comes before cropping, so cropRect and previewRect refer to the rotated
                // image's orientation.
                Bitmap tmp = Bitmap.createBitmap(orig, 0, 0, orig.getWidth(), orig.getHeight(), mat, true);

                if (cropRect != null) {
                    // Scale the crop rect from preview coordinates to bitmap coordinates
                    float widthRatio = (float) tmp.getWidth() / previewRect.width();
                    float heightRatio = (float) tmp.getHeight() / previewRect.height();
                    // Example: a 2000x1000 rotated bitmap and a 400x200 preview give ratio 5, so
                    // cropRect (10,20) 100x50 becomes (50,100) 500x250; the clamps keep the crop
                    // inside the bitmap and at least 1x1.
                    int left = Math.min(Math.round(widthRatio * cropRect.left), tmp.getWidth() - 1);
                    int top = Math.min(Math.round(heightRatio * cropRect.top), tmp.getHeight() - 1);
                    int width = Math.max(1, Math.min(Math.round(widthRatio * cropRect.width()), tmp.getWidth() - left));
                    int height = Math.max(1, Math.min(Math.round(heightRatio * cropRect.height()), tmp.getHeight() - top));
                    Bitmap croppedTmp = Bitmap.createBitmap(tmp, left, top, width, height, null, true);
                    tmp = croppedTmp;
                }

                if (contextRef != null && contextRef.get() != null)
                    tmp = CropImageUtils.processBitmap(contextRef.get(), tmp);

                // Only the first filter is used, so execute needs at least one argument; a null
                // filter leaves the result null.
                if (filters[0] != null && tmp != null)
                    result = filters[0].processFilter(tmp);
            }
        } catch (OutOfMemoryError error) {
            // The error is logged and null is returned instead of crashing.
            ExceptionLogger.logException(error);
        }
        return result;
    }

    @Override
    public final void onPostExecute(Bitmap bitmap) {

        if (listener != null)
            listener.onSaveTaskDone(bitmap);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        if (listener != null)
            listener.onSaveTaskStarted();
    }
}
