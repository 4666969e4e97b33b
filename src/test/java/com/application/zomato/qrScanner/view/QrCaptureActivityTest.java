/*
 * Drives QrCaptureActivity under Robolectric along three paths. In the first, a table link routed
 * through ShortlinkRouter opens the scanner, which posts the scanned link to "/zqr/fetch_qr_data"
 * and starts the deeplink the answer returns. In the second, the same post is answered with a
 * failure, and the server's message shows while the scanner stays open. In the third, a scanner
 * opened to scan asks for the camera, and after a soft denial it explains itself in a dialog
 * before asking again. Server bodies are set with StandInServer.answer before the activity opens,
 * and started activities are read off the application's shadow through app().
 */
package com.application.zomato.qrScanner.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.application.zomato.routers.ShortlinkRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** A table's QR link opens the scanner with the scanned link, which the server resolves to an action. */
@RunWith(RobolectricTestRunner.class)
public class QrCaptureActivityTest {

    /**
     * Runs the router only to its create step, then drains every intent it started and keeps the
     * last one aimed at QrCaptureActivity. Draining also empties the queue, so a later
     * getNextStartedActivity in a test sees only what the scanner itself starts. The scanner is
     * built with setup(), which takes it through create, start and resume, so its request goes out
     * as it opens.
     */
    private static QrCaptureActivity openFromTheQrLink() {
        Robolectric.buildActivity(ShortlinkRouter.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/qr/T12"))).create();
        Intent intent = null;
        for (Intent next; (next = app().getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && QrCaptureActivity.class.getName().equals(next.getComponent().getClassName())) intent = next;
        }
        // Fails here when the router started no scanner at all.
        assertNotNull(intent);
        return Robolectric.buildActivity(QrCaptureActivity.class, intent).setup().get();
    }

    @Test
    public void theScannedLinkIsResolvedAndItsActionOpensTheRestaurant() {
        // The answer is a success whose response_action is a deeplink, and that URL must come back
        // as the data of the next started activity. The body check traces the double encoding: ":"
        // in the scan becomes "%3A", then the form encodes that "%" as "%25", giving "%253A";
        // likewise "/" ends as "%252F".
        StandInServer.answer("/zqr/fetch_qr_data", """
                {"status": "success", "response": {"response_action": {"type": "deeplink",
                  "deeplink": {"url": "zomato://restaurant/12"}}}}""");
        openFromTheQrLink();
        // A one-slot array lets the lambda store the intent it polled, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        assertTrue(StandInServer.await(() -> (next[0] = app().getNextStartedActivity()) != null));
        assertEquals("zomato://restaurant/12", next[0].getDataString());
        // The view model URL-encodes the scan and the form encodes that value again.
        assertEquals("scanned_data=https%253A%252F%252Flink.example%252Fqr%252FT12",
                StandInServer.request("/zqr/fetch_qr_data").getBody().readUtf8());
    }

    @Test
    public void aCodeTheServerRejectsShowsItsMessageAndTheScannerStays() {
        // A "failed" status carries the message the scanner is expected to put on screen.
        StandInServer.answer("/zqr/fetch_qr_data", "{\"status\": \"failed\", \"message\": \"This QR code is not valid\"}");
        QrCaptureActivity activity = openFromTheQrLink();
        View root = activity.getWindow().getDecorView();
        assertNotNull(ShownText.await(root, "This QR code is not valid"));
        // The rejection must leave the activity running, not finishing.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aDeniedCameraAskedAgainExplainsWhyBeforeAskingOnceMore() {
        // The scanner opened to scan (no scanned link yet) asks for the camera.
        QrCaptureActivity activity = Robolectric.buildActivity(QrCaptureActivity.class,
                QrCaptureActivity.createIntent(RuntimeEnvironment.getApplication(), "qr_type=CONTACTLESS_DINING", null)).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Request code 4 is the code the result below is fed back under, and the dialog's second
        // request must reuse it.
        assertEquals(4, asked.requestCode);
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);

        // The user denies the camera once (not "don't ask again"): the system may still ask.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        // The result is delivered by calling the callback directly with one denied grant. The main
        // looper is then idled so anything the activity posts in response has run before the
        // checks.
        activity.onRequestPermissionsResult(4, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        // The explanation dialog shows, not the rationale snackbar; its positive button asks for the camera again.
        assertNull("the rationale snackbar shows instead of the explanation",
                ShownText.find(activity.getWindow().getDecorView(), "Permission camera rationale"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no explanation dialog", dialog != null && dialog.isShowing());
        TextView positive = ShownText.find(dialog.getWindow().getDecorView(), "Permission dialog positive");
        assertNotNull(positive);
        assertNotNull(ShownText.find(dialog.getWindow().getDecorView(), "Permission dialog negative"));
        positive.performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        // assertNotSame proves a second request was recorded, rather than the first one being read
        // back again.
        assertNotSame(asked, again);
        assertEquals(4, again.requestCode);
    }

    /**
     * The application's shadow, whose started-activity queue the tests drain and read.
     */
    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }
}
