package com.zomato.android.zmediakit.photos.photos.view;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.view.CameraController;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device camera under Robolectric, where CameraX finds no camera to bind: a
 * picture taken through camera-view's controller is a small JPEG frame, written to the file asked
 * for and reported saved on the caller's executor, as CameraX reports a capture.
 */
@Implements(CameraController.class)
public class StandInCamera {

    /** When set, the next picture fails with this error (as a camera that cannot save), then it clears. */
    static ImageCaptureException nextError;

    @Implementation
    protected void takePicture(ImageCapture.OutputFileOptions options, Executor executor, ImageCapture.OnImageSavedCallback callback) {
        ImageCaptureException error = nextError;
        nextError = null;
        if (error != null) {
            executor.execute(() -> callback.onError(error));
            return;
        }
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.rgb(200, 140, 60));
        try (FileOutputStream out = new FileOutputStream(options.getFile())) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        executor.execute(() -> callback.onImageSaved(new ImageCapture.OutputFileResults(null)));
    }
}
