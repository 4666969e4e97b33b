/*
 * Robolectric test of the selfie validation screen from launch to result. The page is started the
 * way KYCManager starts it: startSelfieValidation fires its intent from a host activity, and the
 * activity is built from the intent that host recorded. A fake front camera and the CAMERA
 * permission let CameraX bind. The saved photo is then handed straight to SelfieValidationHolder's
 * callback, and the upload request and the activity's result are checked. dropCameraX runs before
 * and after each test, so the process-wide camera provider and KYCManager.INSTANCE do not carry
 * over between tests.
 */
package com.pelnenix.pineperks.screens.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Looper;
import android.util.Size;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.camera.core.ImageCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;

import com.application.zomato.app.StandInServer;
import com.pelnenix.KYCManager;
import com.pelnenix.KYCManagerBuilder;
import com.pelnenix.pineperks.model.PLKYCResponse;

import java.io.File;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

@RunWith(RobolectricTestRunner.class)
public class SelfieValidationViewTest {

    /** CameraX keeps one provider for the process: it is dropped before and after, so it sees this test's camera only. */
    @Before
    @After
    public void dropCameraX() {
        // shutdown returns a future, and the test waits until it is done, so the next start of
        // CameraX comes after the old provider is gone.
        ListenableFuture<Void> done = ProcessCameraProvider.shutdown();
        assertTrue(StandInServer.await(done::isDone));
        // Cleared together with the provider, so no manager set in one test stays set for the
        // next.
        KYCManager.INSTANCE = null;
    }

    /** A front camera for Robolectric's camera manager, so CameraX binds the page's preview and capture. */
    private static void addFrontCamera(ComponentActivity host) {
        CameraCharacteristics front = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics chars = Shadow.extract(front);
        // The camera is registered as front-facing, the lens a selfie capture uses.
        chars.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        chars.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        chars.set(CameraCharacteristics.SENSOR_ORIENTATION, 270);
        StreamConfigurationMapBuilder sizes = StreamConfigurationMapBuilder.newBuilder();
        for (int format : new int[] {0x21, 0x22, 0x23}) { // the HAL's JPEG, private and YUV formats
            // Each of the three formats gets the same three sizes, nine output entries in all,
            // from 1280x960 down to 320x240.
            for (Size size : new Size[] {new Size(1280, 960), new Size(640, 480), new Size(320, 240)}) {
                sizes.addOutputSize(format, size);
            }
        }
        chars.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
        ShadowCameraManager cameras = Shadow.extract(host.getSystemService(CameraManager.class));
        // Registered under id "0" before the page is built, so the camera already exists when
        // CameraX looks for cameras.
        cameras.addCamera("0", front);
    }

    @Test
    public void theCapturedSelfieGoesToTheServerAndItsAnswerGoesBack() {
        StandInServer.answer("/customer/profile/V1/validate/selfie/image", "{}");
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        addFrontCamera(host);
        // CameraX cannot open a camera without this permission, so it is granted before the page
        // starts.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The launcher's callback does nothing; it only gives startSelfieValidation a registered
        // launcher, and the test reads the fired intent from the host's shadow instead.
        ActivityResultLauncher<Intent> launcher = host.getActivityResultRegistry().register("kyc",
                new ActivityResultContracts.StartActivityForResult(), r -> { });
        new KYCManagerBuilder(StandInServer.url()).build(host).startSelfieValidation(launcher, "zomato", "CKYC-20261214");
        // getNextStartedActivity returns the intent the launcher fired, so the page gets exactly
        // the extras the manager set, including the user name and the CKYC id.
        SelfieValidationView page = Robolectric.buildActivity(SelfieValidationView.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Binding finishes asynchronously; a set provider and a capture button with a listener
        // show the page is ready to capture.
        assertTrue(StandInServer.await(() -> page.cameraProvider != null && page.captureButton.hasOnClickListeners()));

        // Robolectric's camera gives no frames, so the capture button's takePicture never ends: the test hands
        // the saved photo to the page's callback as CameraX would, served through the content resolver.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A real 48x64 JPEG is built in memory, so the bytes the page reads for the photo are a
        // valid image.
        Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, jpeg);
        Uri photo = Uri.fromFile(new File(page.getExternalFilesDir(null), "selfie.jpeg"));
        // The ContentResolver shadow serves those bytes for the file URI, so nothing has to be
        // written to disk.
        shadowOf(page.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(jpeg.toByteArray()));
        // A new holder around the page stands in the place of CameraX's callback; onImageSaved
        // receives output results that carry the photo's URI.
        new SelfieValidationHolder(page).onImageSaved(new ImageCapture.OutputFileResults(photo));
        // Idling the main looper runs the work that onImageSaved posted, after which the captured
        // image has replaced the preview.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.capturedImageView.getVisibility());
        assertEquals(View.GONE, page.previewView.getVisibility());

        // The code joins the photo's upload to this button (its other one returns to the preview).
        page.retakeImage.performClick();
        // The upload ends with the page finishing, so waiting on isFinishing also waits until the
        // request is recorded.
        assertTrue(StandInServer.await(page::isFinishing));
        RecordedRequest upload = StandInServer.request("/customer/profile/V1/validate/selfie/image");
        assertEquals("zomato", upload.getHeader("X-PinePerks-UserName"));
        String body = upload.getBody().readUtf8();
        // The body is JSON that starts with the CKYC id from the intent, followed by the photo as
        // a JPEG data URI.
        assertTrue(body, body.startsWith("{\"ckycUniqueId\":\"CKYC-20261214\",\"photo\":\"data:image/jpeg;base64,"));
        assertTrue(body.contains("~")); // the photo, then its key encrypted with the CKYC id
        PLKYCResponse result = (PLKYCResponse) shadowOf(page).getResultIntent().getSerializableExtra("PLKYCResponse");
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // A zero response code is the success case, produced by the server's empty JSON answer.
        assertEquals(0, result.getResponseCode());
        assertNotNull(result.getEvent());
    }
}
