package com.zomato.android.zmediakit.photos.photos.tasks;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.zomato.android.zmediakit.photos.photos.MediaUtils;
import com.zomato.android.zmediakit.photos.photos.view.CameraPreviewHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Copies the camera screen's selection into the gallery off the UI thread, then hands the same
 * selection back through the preview helper. A null selection is returned as an empty list.
 */
public final class PhotoProcessingTask extends AsyncTask<Void, Void, ArrayList<String>> {

    private final ArrayList<String> selectedItems;
    private final CameraPreviewHelper previewHelper;
    /**
     * Held weakly so a pending task does not keep the context alive.
     */
    private final WeakReference<Context> contextRef;

    public PhotoProcessingTask(ArrayList<String> selectedItems, CameraPreviewHelper previewHelper, Context context) {
        this.selectedItems = selectedItems;
        this.previewHelper = previewHelper;
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public final ArrayList<String> doInBackground(Void... voids) {
        ArrayList<String> result = new ArrayList<>();
        if (selectedItems == null) {
            return result;
        }
        for (String path : selectedItems) {
            Context context = contextRef.get();
            if (context != null) {
                MediaUtils.saveMedia(context, null, path, new File(Uri.parse(path).getPath()).getName());
            }
            result.add(path);
        }
        return result;
    }

    @Override
    public final void onPostExecute(ArrayList<String> result) {
        // Runs on the UI thread.
        if (previewHelper != null)
            previewHelper.onMediaSaved(result);
    }
}
