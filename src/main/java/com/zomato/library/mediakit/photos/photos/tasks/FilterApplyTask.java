package com.zomato.library.mediakit.photos.photos.tasks;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.view.View;

import com.zomato.library.mediakit.photos.photos.listeners.FilterResultListener;
import com.zomato.library.mediakit.photos.photos.view.EditPhotoActivity;
import com.zomato.photofilters.imageprocessors.Filter;

/**
 * Applies single filter to bitmap, can be executed using {@link AsyncTask#THREAD_POOL_EXECUTOR}, to employ
 * multiple threads, for batch operations.
 */
public final class FilterApplyTask extends AsyncTask<Filter, Void, Bitmap> {
    /**
     * Rotation in degrees.
     */
    public int rotation;

    public Bitmap bitmap;

    // TODO use WeakReference to avoid possible Memory leaks
    public FilterResultListener listener;

    /**
     * @param bitmap Bitmap to be processed, will be copied.
     */
    public FilterApplyTask(Bitmap bitmap, int rotation, FilterResultListener listener) {
        super();

        this.rotation = rotation;
        // A mutable copy, so the filter works on this task's own pixels and not on the caller's
        // bitmap.
        this.bitmap = bitmap.copy(bitmap.getConfig(), true);
        this.listener = listener;
    }

    // apply the filter on a background thread
    @Override
    public Bitmap doInBackground(Filter... params) {

        Bitmap result = null;
        // A null filter yields null, and onPostExecute then leaves every view unchanged.
        if (params[0] != null) {
            result = params[0].processFilter(bitmap);
            if (result != null) {
                Matrix m = new Matrix();
                // Rotation is applied after filtering, to the filtered result.
                m.postRotate(rotation);

                result = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), m, true);
            }
        }
        return result;
    }

    @Override
    public void onPostExecute(Bitmap bytes) {
        // [ IMPORTANT ] view related stuff is supposed to be done on
        // MAIN/UI thread only. eh !
        if (listener != null) {
            // The listener must be an EditPhotoActivity, otherwise this cast throws.
            EditPhotoActivity listener = (EditPhotoActivity) this.listener;
            if (bytes != null) {
                // In editMode 3 the result goes to cropView as its own mutable copy and imageView
                // is hidden. In any other mode imageView shows the result directly.
                if (listener.editMode == 3) {
                    listener.cropView.setCropBitmap(bytes.copy(bytes.getConfig(), true)
                    );
                    listener.imageView.setVisibility(View.INVISIBLE);
                    listener.cropView.setVisibility(View.VISIBLE);
                } else {
                    listener.imageView.setVisibility(View.VISIBLE);
                    listener.imageView.setImageBitmap(bytes);
                }
            }
        }
    }
}
