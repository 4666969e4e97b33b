package com.pelnenix.pineperks.screens.activities;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import com.library.zomato.jumbo2.ActionRunnable;
import com.library.zomato.ordering.menucart.gold.views.ImageCornerRunnable;

/**
 * Forwards both image-capture outcomes to the UI thread. A saved image goes on with its
 * output-file results; an error goes on with only this holder, since the exception is not passed
 * along.
 */
public final class SelfieValidationHolder implements ImageCapture.OnImageSavedCallback {

    public final SelfieValidationView view;

    public SelfieValidationHolder(SelfieValidationView view) {
        this.view = view;
    }

    @Override
    public final void onImageSaved(@NonNull ImageCapture.OutputFileResults imageProxy) {
        this.view.runOnUiThread(new ActionRunnable(8, this, imageProxy));
    }

    @Override
    public final void onError(@NonNull ImageCaptureException exception) {
        this.view.runOnUiThread(new ImageCornerRunnable(this, 12));
    }
}
