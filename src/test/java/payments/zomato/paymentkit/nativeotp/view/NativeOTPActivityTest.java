/*
 * Follows a wallet payment into native OTP entry. startPaymentFlow posts /make_payment, and its
 * pending answer with flow_type native_otp makes the kit call onNavigate with a PaymentCompletion.
 * The test opens that completion's intent as NativeOTPActivity and checks the message from
 * native_otp_details. It then types four digits and waits for the screen to finish. The
 * /complete_payment body must carry the flow type, the track id and the OTP, and the
 * success_message comes back as the message extra.
 */
package payments.zomato.paymentkit.nativeotp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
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
import payments.zomato.paymentkit.wallets.ZWallet;

@RunWith(RobolectricTestRunner.class)
public class NativeOTPActivityTest {

    @Test
    public void theTypedOtpCompletesThePaymentAndHandsBackItsMessage() {
        // native_otp_length is 4, matching the four digits typed later. track_id trk-5 is expected
        // back in the complete_payment body.
        StandInServer.answer("/make_payment", """
                {"response": {"status": "pending", "transaction": {"flow_type": "native_otp", "track_id": "trk-5",
                  "native_otp_details": {"native_otp_message": "Enter the OTP sent by ICICI", "native_otp_length": 4}}}}
                """);
        StandInServer.answer("/complete_payment",
                "{\"response\": {\"status\": \"success\", \"success_message\": \"Payment successful\"}}");
        Activity cart = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentKit kit = new PaymentKit(cart, new PaymentKitConfig("ORDER", "1"), false);
        // wallet_id 4 matches the "4" id given to the instrument.
        ZWallet wallet = new ZWallet();
        wallet.wallet_id = 4;
        PaymentInstrument instrument = new PaymentInstrument("Paytm", null, "wallet", "4", null, null, null, null,
                "1", wallet, "wallet", "Paytm", null, null, null, null, null, null);
        // The anonymous listener cannot assign to a captured local variable, so the completion is
        // passed out through this holder.
        AtomicReference<PaymentCompletion> completion = new AtomicReference<>();
        kit.startPaymentFlow(cart, instrument, new PreOrderPaymentRequest("250.0", "9999999999", "1",
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null),
                new PostOrderPaymentRequest("order-10", "hash-10", null), new PaymentNavigationListener() {
                    @Override public void onNavigate(PaymentCompletion c) { completion.set(c); }
                    @Override public void onStart() { }
                }, null, null);
        // Only onNavigate sets completion, so a non-null value means the kit chose to navigate
        // after the make_payment answer.
        assertTrue(StandInServer.await(() -> completion.get() != null));

        NativeOTPActivity activity = Robolectric.buildActivity(NativeOTPActivity.class,
                completion.get().getIntent()).setup().get();
        assertEquals("Enter the OTP sent by ICICI",
                ((TextView) activity.findViewById(R.id.renamedNativeOTPMessage)).getText().toString());
        // The fourth digit submits by itself.
        ((EditText) activity.findViewById(R.id.nativeOTPEditBox)).setText("1234");
        assertTrue(StandInServer.await(activity::isFinishing));
        // The body sends flow_type and track_id from the make_payment answer. data carries the
        // typed digits as form-encoded JSON.
        assertEquals("flow_type=native_otp&track_id=trk-5&data=%7B%22otp%22%3A%221234%22%7D",
                StandInServer.request("/complete_payment").getBody().readUtf8());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Payment successful", shadowOf(activity).getResultIntent().getStringExtra("message"));
    }
}
