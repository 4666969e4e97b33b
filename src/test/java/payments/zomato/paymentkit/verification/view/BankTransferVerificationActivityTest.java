/*
 * Follows a payment that make_payment reports as pending with a bank_transfer flow. The
 * completion's intent opens the bank transfer verification activity, which shows the virtual
 * account to pay into. After verify_payment_status answers success, the activity finishes with a
 * comm_model result marked paid. The listener stores the completion in an AtomicReference, and the
 * test waits for it before building the activity.
 */
package payments.zomato.paymentkit.verification.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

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
public class BankTransferVerificationActivityTest {

    @Test
    public void showsTheAccountToPayIntoAndEndsPaid() {
        // bank_transfer_details holds the merchant, amount text, time_remaining and the virtual
        // account, and only the account number is checked below.
        StandInServer.answer("/make_payment", """
                {"response": {"status": "pending", "transaction": {"flow_type": "bank_transfer", "track_id": "trk-3",
                  "message": "Transfer the amount to this account", "bank_transfer_details": {"merchant_name": "Zomato",
                  "amount_text": "250", "time_remaining": 150, "virtual_account_details": {"account_number": "ZOMA000123", "account_name": "Zomato Ltd"}}}}}
                """);
        // A success answer carrying the same track_id ends the verification as paid.
        StandInServer.answer("/verify_payment_status",
                "{\"response\": {\"status\": \"success\", \"track_id\": \"trk-3\"}}");
        Activity cart = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentKit kit = new PaymentKit(cart, new PaymentKitConfig("ORDER", "1"), false);
        ZWallet wallet = new ZWallet();
        wallet.wallet_id = 4;
        // The wallet instrument is the same one used by the other verification tests; the flow
        // type comes from make_payment, not from the instrument.
        PaymentInstrument instrument = new PaymentInstrument("Paytm", null, "wallet", "4", null, null, null, null,
                "1", wallet, "wallet", "Paytm", null, null, null, null, null, null);
        AtomicReference<PaymentCompletion> completion = new AtomicReference<>();
        // order-11 and hash-11 identify the placed order that make_payment is sent for.
        kit.startPaymentFlow(cart, instrument, new PreOrderPaymentRequest("250.0", "9999999999", "1",
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null),
                new PostOrderPaymentRequest("order-11", "hash-11", null), new PaymentNavigationListener() {
                    @Override public void onNavigate(PaymentCompletion c) { completion.set(c); }
                    @Override public void onStart() { }
                }, null, null);
        // The flow reports back asynchronously through onNavigate, so the test waits until the
        // reference is set.
        assertTrue(StandInServer.await(() -> completion.get() != null));

        BankTransferVerificationActivity activity = Robolectric.buildActivity(BankTransferVerificationActivity.class,
                completion.get().getIntent()).setup().get();
        // findViewsWithText gathers the views whose text contains the given string into this list.
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, "ZOMA000123", android.view.View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view shows the account number.
        assertEquals(1, found.size());
        // The activity finishes once the status answer arrives.
        assertTrue(StandInServer.await(activity::isFinishing));
        PaymentVerificationCommModel result = (PaymentVerificationCommModel) shadowOf(activity).getResultIntent().getSerializableExtra("comm_model");
        // getStatus is true because the status answer was "success".
        assertTrue(result.getStatus());
        assertEquals("trk-3", result.getTrackId());
    }
}
