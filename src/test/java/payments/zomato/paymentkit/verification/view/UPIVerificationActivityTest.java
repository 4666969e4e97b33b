/*
 * Follows a payment that make_payment reports as pending with an otp_verification flow. The
 * completion's intent opens the UPI verification activity, which shows otp_message as its loading
 * text. When verify_payment_status answers failed, the activity finishes with a comm_model result
 * whose status is false and which still carries the track id. The listener stores the completion
 * in an AtomicReference, and the test waits for it.
 */
package payments.zomato.paymentkit.verification.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.zomato.library.paymentskit.PaymentKit;
import com.zomato.library.paymentskit.models.PaymentKitConfig;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import payments.zomato.commons.paymentkitutils.PaymentCompletion;
import payments.zomato.commons.paymentkitutils.PaymentInstrument;
import payments.zomato.commons.paymentkitutils.PaymentNavigationListener;
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest;
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest;
import payments.zomato.paymentkit.verification.data.PaymentVerificationCommModel;
import payments.zomato.paymentkit.wallets.ZWallet;

@RunWith(RobolectricTestRunner.class)
public class UPIVerificationActivityTest {

    @Test
    public void aPaymentTheServerReportsFailedEndsUnpaid() {
        // flow_type otp_verification routes the completion to the UPI verification page, and
        // otp_message is the text it shows while waiting.
        StandInServer.answer("/make_payment", """
                {"response": {"status": "pending", "transaction": {"flow_type": "otp_verification", "track_id": "trk-2",
                  "otp_message": "Approve the payment request sent to your UPI app"}}}
                """);
        // The "failed" status drives the unpaid outcome. Its message is not asserted.
        StandInServer.answer("/verify_payment_status",
                "{\"response\": {\"status\": \"failed\", \"track_id\": \"trk-2\", \"message\": \"Payment declined\"}}");
        Activity cart = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentKit kit = new PaymentKit(cart, new PaymentKitConfig("ORDER", "1"), false);
        ZWallet wallet = new ZWallet();
        wallet.wallet_id = 4;
        PaymentInstrument instrument = new PaymentInstrument("Paytm", null, "wallet", "4", null, null, null, null,
                "1", wallet, "wallet", "Paytm", null, null, null, null, null, null);
        AtomicReference<PaymentCompletion> completion = new AtomicReference<>();
        // order-10 and hash-10 identify the placed order being paid.
        kit.startPaymentFlow(cart, instrument, new PreOrderPaymentRequest("250.0", "9999999999", "1",
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null),
                new PostOrderPaymentRequest("order-10", "hash-10", null), new PaymentNavigationListener() {
                    @Override public void onNavigate(PaymentCompletion c) { completion.set(c); }
                    @Override public void onStart() { }
                }, null, null);
        // The test waits for onNavigate, since the completion is delivered after the make_payment
        // answer.
        assertTrue(StandInServer.await(() -> completion.get() != null));

        UPIVerificationActivity activity = Robolectric.buildActivity(UPIVerificationActivity.class,
                completion.get().getIntent()).setup().get();
        // The loading message view shows otp_message from the pending answer.
        assertEquals("Approve the payment request sent to your UPI app",
                ((TextView) activity.findViewById(R.id.renamedverification_loading_msg)).getText().toString());
        // The activity also finishes on a failed status, not only on success.
        assertTrue(StandInServer.await(activity::isFinishing));
        PaymentVerificationCommModel result = (PaymentVerificationCommModel) shadowOf(activity).getResultIntent().getSerializableExtra("comm_model");
        // getStatus is false because the server answered "failed".
        assertFalse(result.getStatus());
        // The track id is still returned on failure.
        assertEquals("trk-2", result.getTrackId());
    }
}
