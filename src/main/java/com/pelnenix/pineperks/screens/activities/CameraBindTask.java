/*
 * Camera binding step that SelfieValidationView.startCamera registers as a listener on the
 * camera-provider future, run on the main executor. It stores the provider on the activity and
 * builds a preview and an image-capture use case. It then binds both to the activity's lifecycle
 * for the chosen lens and wires the capture button and preview view to them. If the provider
 * cannot be obtained, the activity ends with a CAMERA_ERROR response.
 */
package com.pelnenix.pineperks.screens.activities;

import android.util.Size;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.LensFacingCameraFilter;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.application.zomato.newRestaurant.view.ClickDispatchListener;
import com.google.common.util.concurrent.ListenableFuture;
import com.pelnenix.pineperks.model.PLKYCResponse;
import com.pelnenix.pineperks.utils.ResponseCodes;
import com.pelnenix.pineperks.utils.ResponseMessage;
import com.pelnenix.pineperks.utils.SDKErrors;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class CameraBindTask implements Runnable {
    public final int aspectRatio;
    public final SelfieValidationView view;
    public final ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    public final int lensFacing;

    public CameraBindTask(SelfieValidationView view, ListenableFuture<ProcessCameraProvider> cameraProviderFuture, int aspectRatio, int lensFacing) {
        this.view = view;
        this.cameraProviderFuture = cameraProviderFuture;
        this.aspectRatio = aspectRatio;
        this.lensFacing = lensFacing;
    }

    @Override
    public final void run() {
        SelfieValidationView view = this.view;
        Future cameraProviderFuture = this.cameraProviderFuture;
        int aspectRatio = this.aspectRatio;
        int lensFacing = this.lensFacing;

        try {
            SelfieValidationView selfieValidationView = view;

            // get() does not wait here, because the task runs as the future's listener after the
            // future has completed. A failed or cancelled future throws and lands in the catch.
            selfieValidationView.cameraProvider =
                    (ProcessCameraProvider) cameraProviderFuture.get();

            Preview.Builder previewBuilder = new Preview.Builder();

            // aspectRatio is the AspectRatio constant that startCamera picked from the preview
            // view's shape.
            previewBuilder.getMutableConfig().insertOption(ImageOutputConfig.OPTION_TARGET_ASPECT_RATIO, aspectRatio);
            Preview preview = previewBuilder.build();

            final Size TARGET_SIZE = new Size(960, 1280);

            ImageCapture.Builder builder = new ImageCapture.Builder();

            builder.getMutableConfig().insertOption(ImageCaptureConfig.OPTION_IMAGE_CAPTURE_MODE, 1);
            int rotation = selfieValidationView.getWindowManager().getDefaultDisplay().getRotation();
            builder.getMutableConfig().insertOption(ImageOutputConfig.OPTION_TARGET_ROTATION, rotation);
            // The rotation is read from the current display at bind time. The 960 by 1280 size is
            // a target resolution, which CameraX may match only approximately.
            builder.getMutableConfig().insertOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION, TARGET_SIZE);
            ImageCapture imageCapture=builder.build();

            CameraSelector.Builder cameraSelBuild = new CameraSelector.Builder();
            cameraSelBuild.addCameraFilter(new LensFacingCameraFilter(lensFacing));
            CameraSelector cameraSelector = cameraSelBuild.build();

            // Unbinding first lets a repeat run, for example one with the other lens, replace the
            // earlier use cases instead of adding to them.
            selfieValidationView.cameraProvider.unbindAll();

            // The activity is the lifecycle owner, so the bound camera opens and closes along with
            // it.
            selfieValidationView.cameraProvider.bindToLifecycle(selfieValidationView,cameraSelector, preview,imageCapture);

            // The listener is reattached on every bind, so a capture uses the imageCapture bound
            // in this run.
            selfieValidationView.captureButton.setOnClickListener(new ClickDispatchListener(28, selfieValidationView, imageCapture));
            preview.setSurfaceProvider(selfieValidationView.previewView.getSurfaceProvider());
        } catch (CancellationException | ExecutionException | InterruptedException exception) {
            // Only the stack trace reaches the caller, inside SDKErrors; finishWithResult returns
            // the response with RESULT_OK.
            exception.toString();
            SDKErrors sdkError=new SDKErrors();
            sdkError.setErrorStackTrace(exception.getStackTrace());
            PLKYCResponse responseObj =new PLKYCResponse();
            responseObj.setResponseCode(ResponseCodes.CAMERA_ERROR.getValue());
            responseObj.setResponseMessage(ResponseMessage.CAMERA_ERROR.toString());
            responseObj.setSdkError(sdkError);
            view.finishWithResult(responseObj);
        }
    }
}
