/*
 * Follows a UPI payment that make_payment reports as pending with a direct_polling flow. The
 * completion's intent opens the VPA verification activity, which polls verify_payment_status until
 * the answer is success, then finishes with a comm_model result. startPaymentFlow reports back
 * only through the listener's onNavigate, so the test stores the completion in an AtomicReference
 * and waits for it before building the next activity.
 */
package payments.zomato.paymentkit.upicollect.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.application.zomato.app.StandInServer;
import com.zomato.library.paymentskit.PaymentKit;
import com.zomato.library.paymentskit.models.PaymentKitConfig;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import payments.zomato.commons.paymentkitutils.PaymentCompleteStatus;
import payments.zomato.commons.paymentkitutils.PaymentCompletion;
import payments.zomato.commons.paymentkitutils.PaymentInstrument;
import payments.zomato.commons.paymentkitutils.PaymentNavigationListener;
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest;
import payments.zomato.paymentkit.verification.data.PaymentVerificationCommModel;
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest;
import payments.zomato.paymentkit.wallets.ZWallet;

@RunWith(RobolectricTestRunner.class)
public class VPAVerificationActivityTest {

    /**
     * flow_type direct_polling sends the completion to the VPA polling page, and
     * poll_page_data.header is the header it shows. trk-1 links this answer to the poll.
     */
    private static final String PENDING = """
            {"response": {"status": "pending", "transaction": {"flow_type": "direct_polling", "track_id": "trk-1",
              "message": "Approve the request in your UPI app",
              "poll_page_data": {"title": "Waiting for payment", "header": "Open your UPI app", "polling_interval": 60}}}}
            """;

    @Test
    public void aPendingPaymentPollsUntilTheServerSaysPaid() {
        StandInServer.answer("/make_payment", PENDING);
        StandInServer.answer("/verify_payment_status", "{\"response\": {\"status\": \"success\", \"track_id\": \"trk-1\"}}");
        Activity cart = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentKit kit = new PaymentKit(cart, new PaymentKitConfig("ORDER", "1"), false);
        // Only wallet_id is set, and it is 4.
        ZWallet wallet = new ZWallet();
        wallet.wallet_id = 4;
        PaymentInstrument instrument = new PaymentInstrument("Paytm", null, "wallet", "4", null, null, null, null,
                "1", wallet, "wallet", "Paytm", null, null, null, null, null, null);
        // The anonymous listener can only write to an effectively final variable, so the
        // completion is held in this reference.
        AtomicReference<PaymentCompletion> completion = new AtomicReference<>();
        // As the cart pays for a placed order: the order's id and payments hash after make_order.
        kit.startPaymentFlow(cart, instrument, new PreOrderPaymentRequest("250.0", "9999999999", "1",
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null),
                new PostOrderPaymentRequest("order-9", "hash-9", null), new PaymentNavigationListener() {
                    // onNavigate carries the completion, and onStart is ignored.
                    @Override public void onNavigate(PaymentCompletion c) { completion.set(c); }
                    @Override public void onStart() { }
                }, null, null);
        assertTrue(StandInServer.await(() -> completion.get() != null));
        // The status is pending because make_payment answered "pending".
        assertEquals(PaymentCompleteStatus.pending, completion.get().getStatus());
        // order_id comes from the first PostOrderPaymentRequest argument.
        assertTrue(StandInServer.request("/make_payment").getBody().readUtf8().contains("order_id=order-9"));

        // The completion's intent targets the verification page. Robolectric does not start it, so
        // the test builds it.
        Intent next = completion.get().getIntent();
        VPAVerificationActivity activity = Robolectric.buildActivity(VPAVerificationActivity.class, next).setup().get();
        // The header is poll_page_data.header from the pending answer.
        assertEquals("Open your UPI app", ((android.widget.TextView) activity.findViewById(com.application.zomato.R.id.VPAHeader)).getText().toString());
        assertTrue(StandInServer.await(activity::isFinishing));
        // track_id is carried over from make_payment, and retry_count=0 marks the first poll.
        assertEquals("track_id=trk-1&retry_count=0", StandInServer.request("/verify_payment_status").getBody().readUtf8());
        // The activity returns its outcome as a Serializable under "comm_model".
        PaymentVerificationCommModel result = (PaymentVerificationCommModel) shadowOf(activity).getResultIntent().getSerializableExtra("comm_model");
        // getStatus is true because the poll answered "success".
        assertTrue(result.getStatus());
        assertEquals("trk-1", result.getTrackId());
    }
}
