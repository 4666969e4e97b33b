/*
 * Activity that takes a selfie with CameraX and sends it for validation. onCreate reads baseUrl,
 * username, ckycUniqueId and timeout from the intent, then starts the camera once camera
 * permission is held. startCamera hands the binding to CameraBindTask on the main thread.
 * submitSelfie reads the image, encodes and encrypts it and posts it through KycApi, with
 * SelfieValidationCallback receiving the reply. Results leave through finishWithResult.
 */
package com.pelnenix.pineperks.screens.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Size;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.AspectRatio;
import androidx.camera.view.PreviewView;

import com.application.zomato.R;
import com.library.zomato.ordering.location.newuser.ui.fragments.ActivityResultListener;
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickListener;
import com.pelnenix.pineperks.client.KycApi;
import com.pelnenix.pineperks.client.RetrofitAPI;
import com.pelnenix.pineperks.model.PLKYCResponse;
import com.pelnenix.pineperks.model.SelfieUploadRequest;
import com.pelnenix.pineperks.model.SelfieValidationResponseModel;
import com.pelnenix.pineperks.screens.activities.callback.KycCallback;
import com.pelnenix.pineperks.service.KycService;
import com.pelnenix.pineperks.service.SelfieValidationCallback;
import com.pelnenix.pineperks.utils.EncryptedSelfieValidationImage;
import com.pelnenix.pineperks.utils.ResponseCodes;
import com.pelnenix.pineperks.utils.ResponseMessage;
import com.pelnenix.pineperks.utils.SDKErrors;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

public class SelfieValidationView extends AppCompatActivity
        implements KycCallback {

    public int lensFacing = 0;
    public PreviewView previewView;
    public androidx.camera.lifecycle.ProcessCameraProvider cameraProvider;
    public ProgressDialog progressDialog;
    public String baseUrl;
    public String username;
    public String ckycUniqueId;
    public ImageView rotateCamera;
    public ImageView retakeImage;
    public ImageView validateImage;
    public ImageView capturedImageView;
    public ImageButton captureButton;
    /**
     * Read from the timeout extra, defaulting to 10, and passed to KycService for the upload.
     */
    public int timeout;
    public static final int DEFAULT_VALUE = 0;
    /**
     * Registered in a field initializer, so the registration happens while the activity is
     * constructed, before it starts, as registerForActivityResult requires.
     */
    public final androidx.activity.result.ActivityResultLauncher permissionLauncher =
            (androidx.activity.result.ActivityResultLauncher) registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    (androidx.activity.result.ActivityResultCallback) new ActivityResultListener(this, 1));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selfie_validation);
        capturedImageView = findViewById(R.id.capturedImageView);
        captureButton = findViewById(R.id.capture);
        previewView = findViewById(R.id.cameraPreview);
        validateImage=findViewById(R.id.validateImage);
        retakeImage=findViewById(R.id.retakeImage);
        rotateCamera=findViewById(R.id.rotateCamera);

        Intent intent = getIntent();
        baseUrl = intent.getStringExtra("baseUrl");
        username = intent.getStringExtra("username");
        ckycUniqueId = intent.getStringExtra("ckycUniqueId");
        timeout=intent.getIntExtra("timeout", 10);

        // Without the permission, the request is launched and the camera is not started here; the
        // answer goes to the listener given to permissionLauncher.
        if(androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionLauncher.launch(android.Manifest.permission.CAMERA);
        } else {
            startCamera(lensFacing);
        }

        rotateCamera.setOnClickListener(new CartClickListener(this,24));

    }

    @Override
    public final void onKycResult(PLKYCResponse responseObj) {
        // progressDialog is created only in submitSelfie, so this expects an upload to have
        // started.
        progressDialog.dismiss();
        finishWithResult(responseObj);
    }

    /**
     * Always returns RESULT_OK, so the caller tells success from failure by the code in the
     * PLKYCResponse extra. The Serializable cast selects putExtra's serializable overload.
     */
    public final void finishWithResult(PLKYCResponse responseObj) {
        Intent intent = new Intent();
        intent.putExtra("PLKYCResponse",(Serializable) responseObj);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    public final void startCamera(int lensFacing) {
        // Resets the screen to camera mode, with the preview and capture controls shown and the
        // captured image and its validate and retake controls hidden.
        previewView.setVisibility(View.VISIBLE);
        captureButton.setVisibility(View.VISIBLE);
        capturedImageView.setVisibility(View.GONE);
        rotateCamera.setVisibility(View.VISIBLE);
        validateImage.setVisibility(View.GONE);
        retakeImage.setVisibility(View.GONE);
        int width = previewView.getWidth(), height = previewView.getHeight();
        // Pick whichever of 4:3 and 16:9 lies closest to the preview's own ratio
        double previewRatio = (double)Math.max(width, height) / Math.min(width, height);
        // A 1080 by 1920 view gives 1.778, which is 0.444 from 4:3 and 0 from 16:9, so 16:9 is
        // picked; 1080 by 1440 gives 1.333, so 4:3 is picked. Before layout both sides are 0, and
        // 0/0 is NaN, so both comparisons fail and 16:9 is picked. If only one side is 0, both
        // differences are infinite and the <= test picks 4:3.
        int screenAspectRatio = Math.abs(previewRatio - 4.0 / 3.0) <= Math.abs(previewRatio - 16.0 / 9.0) ? AspectRatio.RATIO_4_3 : AspectRatio.RATIO_16_9;

        final Size TARGET_SIZE = new Size(previewView.getWidth(), previewView.getHeight());

        com.google.common.util.concurrent.ListenableFuture<androidx.camera.lifecycle.ProcessCameraProvider> cameraProviderFuture = androidx.camera.lifecycle.ProcessCameraProvider.getInstance(this);
        // The task runs on the main executor once the future completes, so the views are changed
        // on the UI thread.
        cameraProviderFuture.addListener(new CameraBindTask(this, cameraProviderFuture, screenAspectRatio, lensFacing), androidx.core.content.ContextCompat.getMainExecutor(this));

    }

    /**
     * Static, and given the activity explicitly. The progress dialog shown first stays up for the
     * upload and is dismissed in onKycResult.
     */
    public static void submitSelfie(SelfieValidationView selfieValidationView, Uri selfiePhoto) {

        selfieValidationView.progressDialog = new ProgressDialog(selfieValidationView);
        selfieValidationView.progressDialog.setMessage("loading...");
        selfieValidationView.progressDialog.setCancelable(false);
        selfieValidationView.progressDialog.show();

        InputStream finalPhoto = null;

        int n;
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream arrayOutStr = new ByteArrayOutputStream();
        try {
            finalPhoto = selfieValidationView.getContentResolver().openInputStream(selfiePhoto);
            // Copies the whole image into memory 1024 bytes at a time; read returns -1 at end of
            // stream.
            while ((n = finalPhoto.read(buffer)) != -1) {
                arrayOutStr.write(buffer, 0, n);
            }

        }catch (IOException exception){
            // A read failure ends the activity with SELFIE_READ_ERROR and the stack trace; the
            // return skips the upload.
            exception.toString();
            SDKErrors sdkError = new SDKErrors();
            sdkError.setErrorStackTrace(exception.getStackTrace());
            PLKYCResponse responseObj = new PLKYCResponse();
            responseObj.setResponseCode(ResponseCodes.SELFIE_READ_ERROR.getValue());
            responseObj.setResponseMessage(ResponseMessage.SELFIE_READ_ERROR.toString());
            responseObj.setSdkError(sdkError);
            selfieValidationView.finishWithResult(responseObj);
            return;
        }

        byte[] buffer1 = arrayOutStr.toByteArray();

        String ckycUniqueId = selfieValidationView.ckycUniqueId;
        // Image data and its encrypted form joined by "~"; null when encryption fails
        String selfiePayload;
        try {
            // Base64.DEFAULT wraps its output into 76-character lines, so this data URL contains
            // newlines.
            String byteStr =  "data:image/jpeg;base64," + Base64.encodeToString(buffer1, Base64.DEFAULT);
            // The same data URL is sent as it is and is also encrypted with ckycUniqueId. An
            // exception from either step leaves the payload null.
            selfiePayload = byteStr + "~" + EncryptedSelfieValidationImage.encryptSelfieData(byteStr, ckycUniqueId);
        } catch (Exception exception) {
            exception.toString();
            selfiePayload = null;
        }

        PLKYCResponse responseObj = new PLKYCResponse();

        if(selfiePayload != null) {
            KycService kycService = new KycService(selfieValidationView.baseUrl, selfieValidationView.username,selfieValidationView.timeout);
            String uniqueId = selfieValidationView.ckycUniqueId;
            String serviceBaseUrl = kycService.baseUrl;
            // The service supplies only its environment, base URL and authToken to this call.
            KycApi kycApi = RetrofitAPI.getClient(kycService.environment, serviceBaseUrl).create(KycApi.class);
            SelfieUploadRequest uploadRequest = new SelfieUploadRequest(uniqueId, selfiePayload);
            retrofit2.Call<SelfieValidationResponseModel> call = kycApi.validateSelfie(kycService.authToken, uploadRequest);
            PLKYCResponse callbackResponse = new PLKYCResponse();
            // enqueue returns at once, and Retrofit runs the request in the background. The
            // callback receives the service, a fresh PLKYCResponse and this activity.
            call.enqueue(new SelfieValidationCallback(kycService, callbackResponse, selfieValidationView));
        } else {
            // A null payload means the encoding or encryption failed, and the activity ends with
            // ENCRYPTION_ERROR without an upload.
            responseObj.setResponseCode(ResponseCodes.ENCRYPTION_ERROR.getValue());
            responseObj.setResponseMessage(ResponseMessage.ENCRYPTION_ERROR.toString());
            selfieValidationView.finishWithResult(responseObj);
        }
    }
}
