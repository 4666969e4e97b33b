/*
 * Runs a wallet payment whose make_payment answer is a redirection and follows it into
 * PaymentWebviewActivity. The navigation listener captures the PaymentCompletion, whose intent
 * opens the web view. The web view must load the checkout URL, and a load of the response URL with
 * status=success must finish the activity with result code 999. Both URLs are built on
 * StandInServer.url().
 */
package payments.zomato.paymentkit.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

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
public class PaymentWebviewActivityTest {

    @Test
    public void theBankPageOpensAndItsReturnWithSuccessEndsPaid() {
        String checkout = StandInServer.url() + "bank/acs";
        String back = StandInServer.url() + "pay/return";
        // A pending status with flow_type redirection plus checkout and response URLs; the
        // completion's intent that follows opens the web view.
        StandInServer.answer("/make_payment", "{\"response\": {\"status\": \"pending\", \"transaction\": {\"flow_type\": \"redirection\", "
                + "\"track_id\": \"trk-5\", \"checkout_url\": \"" + checkout + "\", \"response_url\": \"" + back + "\"}}}");
        Activity cart = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentKit kit = new PaymentKit(cart, new PaymentKitConfig("ORDER", "1"), false);
        ZWallet wallet = new ZWallet();
        wallet.wallet_id = 4;
        // The instrument is of type wallet with id 4 and carries the ZWallet built above.
        PaymentInstrument instrument = new PaymentInstrument("Paytm", null, "wallet", "4", null, null, null, null,
                "1", wallet, "wallet", "Paytm", null, null, null, null, null, null);
        AtomicReference<PaymentCompletion> completion = new AtomicReference<>();
        // startPaymentFlow answers later through onNavigate, so the completion is kept in an
        // AtomicReference that the test thread polls.
        kit.startPaymentFlow(cart, instrument, new PreOrderPaymentRequest("250.0", "9999999999", "1",
                        null, null, null, null, null, null, null, null, null, null, null, null, null, null, null),
                new PostOrderPaymentRequest("order-12", "hash-12", null), new PaymentNavigationListener() {
                    @Override public void onNavigate(PaymentCompletion c) { completion.set(c); }
                    @Override public void onStart() { }
                }, null, null);
        // Waits for onNavigate, which fires only after make_payment has answered.
        assertTrue(StandInServer.await(() -> completion.get() != null));

        PaymentWebviewActivity activity = Robolectric.buildActivity(PaymentWebviewActivity.class, completion.get().getIntent()).setup().get();
        WebView page = activity.findViewById(R.id.renamedwebView);
        // The checkout URL is loaded after setup, so the test waits until the shadow WebView's
        // last loaded URL equals it.
        assertTrue(StandInServer.await(() -> checkout.equals(shadowOf(page).getLastLoadedUrl())));

        // The bank's page returns to the response URL with the payment's status.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, back + "?status=success");
        assertTrue(activity.isFinishing());
        // 999 is the result code the activity sets on this success path.
        assertEquals(999, shadowOf(activity).getResultCode());
    }
}
