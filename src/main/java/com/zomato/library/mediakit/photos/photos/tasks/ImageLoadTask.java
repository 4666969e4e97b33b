/*
 * Decodes an image from a uri string on a background thread, reading its EXIF rotation and
 * original size, then decoding it scaled to a minimum dimension chosen by mode and rotating it
 * upright. On the main thread, screen mode installs the bitmap into the EditPhotoActivity.
 * Thumbnail mode hands it to GenerateThumbnailsTask on the thread pool. The listener is cast to
 * EditPhotoActivity, so other implementations fail with a ClassCastException. Rotation and
 * original size are fields written in doInBackground and read in onPostExecute.
 */
package com.zomato.library.mediakit.photos.photos.tasks;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.library.mediakit.photos.crop.ImageCropper;
import com.zomato.library.mediakit.photos.photos.MediaUtils;
import com.zomato.library.mediakit.photos.photos.listeners.PhotoLoadListener;
import com.zomato.library.mediakit.photos.photos.view.EditPhotoActivity;
import com.zomato.library.mediakit.photos.photos.view.EditPhotoTaskListener;
import com.zomato.library.mediakit.photos.photos.view.NoOpTouchListener;

import java.lang.ref.WeakReference;

/**
 * Loads an image from a uri, scaled and rotated, either for editing or for filter previews.
 */
public final class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    /**
     * Mode to load the bitmap
     */
    public int mode = 0;
    /**
     * Scales the bitmap to screen width.
     */
    public final static int DIMEN_SCREEN = 1;
    /**
     * Scales the bitmap to small, to be shown in filter previews.
     */
    public final static int DIMEN_THUMBNAIL = 2;

    /**
     * Held weakly; both decode steps are skipped when the context is gone, leaving the result
     * null.
     */
    public WeakReference<Context> contextRef;

    public PhotoLoadListener listener;

    public int rotation;
    public int thumbnailSize, screenWidth;


    public ImageLoadTask(Context context, int mode, PhotoLoadListener listener) {
        super();

        this.mode = mode;
        contextRef = new WeakReference<>(context);
        this.listener = listener;

        // Uses system display metrics rather than the context's; for example, a width of 1080
        // gives thumbnails of 216.
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        thumbnailSize = screenWidth / 5;
    }

    /**
     * Original pixel size from the bounds decode, kept for onPostExecute.
     */
    public int imageWidth, imageHeight;

    @Override
    public Bitmap doInBackground(String... params) {
        Bitmap bitmap = null;
        // Only the first argument is read, and it must be a uri string.
        Uri uri = Uri.parse(params[0]);
        // Stored in a field so onPostExecute can hand the same angle to the activity.
        rotation = MediaUtils.getExifRotation(contextRef.get(), uri);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only request; the original size is read back from outHeight and outWidth below.
        options.inJustDecodeBounds = true;

        try {
            if (contextRef != null && contextRef.get() != null)
                bitmap = com.zomato.android.zmediakit.photos.photos.MediaUtils.decodeBitmap(contextRef.get(), uri, options);

            imageHeight = options.outHeight;
            imageWidth = options.outWidth;

            // Stays 0 when mode is neither constant, and 0 is passed to the cropper as is.
            int min_dim = 0;
            if (mode == DIMEN_SCREEN) {
                min_dim = screenWidth;
            } else if (mode == DIMEN_THUMBNAIL) {
                min_dim = thumbnailSize;
            }
            // Replaces whatever the bounds decode returned with the scaled bitmap.
            if (contextRef != null && contextRef.get() != null)
                bitmap = ImageCropper.INSTANCE.decodeBitmap(uri, contextRef.get(), min_dim, new Rect());
            if (bitmap != null) {
                Matrix m = new Matrix();
                // The EXIF angle turns the pixels upright; for example, at 90 degrees a 400x300
                // bitmap becomes 300x400.
                m.postRotate(rotation);
                try {
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                } catch (OutOfMemoryError e) {
                    ExceptionLogger.logException(e);
                }
            }

        } catch (OutOfMemoryError e) {
            ExceptionLogger.logException(e);
        }
        return bitmap;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onPostExecute(Bitmap bytes) {
        // Without a listener the loaded bitmap is simply dropped.
        if (listener != null) {
            switch (mode) {
                case ImageLoadTask.DIMEN_SCREEN:
                    if (bytes != null) {
                        float ratio_x = 400.0f / (float) imageWidth;
                        float ratio_y = 400.0f / (float) imageHeight;
                        int minPreviewWidth = (int) (ratio_x * (float) bytes.getWidth());
                        int minPreviewHeight = (int) (ratio_y * (float) bytes.getHeight());
                        int newSize = Math.max(minPreviewWidth, minPreviewHeight);
                    }
                    // Cast happens even for a null result, because the activity is the toast's
                    // context.
                    EditPhotoActivity activity = (EditPhotoActivity) listener;
                    if (bytes == null) {
                        Toast.makeText(activity, ResourceUtils.getString(R.string.cannot_load_image), Toast.LENGTH_SHORT).show();
                    } else {
                        // Current and source state start equal and share the same bitmap instance.
                        activity.currentRotation = rotation;
                        activity.sourceRotation = rotation;
                        activity.currentBitmap = bytes;
                        activity.sourceBitmap = bytes;
                        activity.imageView.setImageBitmap(bytes);
                        activity.imageView.setOnTouchListener(new NoOpTouchListener());
                    }
                    break;

                // A null result starts no thumbnail work and gives no message.
                case ImageLoadTask.DIMEN_THUMBNAIL:
                    if (bytes != null) {
                        EditPhotoActivity listener = (EditPhotoActivity) this.listener;
                        // Runs on the thread pool so thumbnail generation can overlap with other
                        // tasks.
                        new GenerateThumbnailsTask(listener.getApplicationContext(), bytes,
                                new EditPhotoTaskListener(listener))
                                .executeOnExecutor(THREAD_POOL_EXECUTOR);
                    }
            }
        }
    }
}
