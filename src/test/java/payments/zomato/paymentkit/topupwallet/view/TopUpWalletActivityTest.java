/*
 * Checks that the top-up wallet screen, opened with the extras a recharge action supplies, shows
 * the user's default payment method and starts a recharge order. The order uses the typed amount
 * and the wallet's id. The default method comes from get_user_default_payment when the activity
 * starts, and the recharge request is looked for among all recorded requests because it is sent
 * after the click. amountField finds the amount input by walking the view tree.
 */
package payments.zomato.paymentkit.topupwallet.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;
import com.zomato.library.paymentskit.PaymentKit;
import com.zomato.library.paymentskit.models.PaymentKitConfig;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import payments.zomato.paymentkit.wallets.ZWallet;

@RunWith(RobolectricTestRunner.class)
public class TopUpWalletActivityTest {

    @Test
    public void theRechargeActionAddsTheEnteredAmountWithTheDefaultMethod() {
        // The screen shows display_text and subtitle from user_preferred_payment.
        StandInServer.answer("/get_user_default_payment", """
                {"response": {"user_preferred_payment": {"status": 1, "payment_method_id": 12, "payment_method_type": "card",
                  "display_text": "ICICI Master 2222", "subtitle": "Credit card", "payment_category": "card",
                  "default_payment_object": {"card": {"card_id": 12, "card_name": "ICICI Master", "last_four_digits": "2222"}}}}}""");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new PaymentKit(home, new PaymentKitConfig("DELIVERY", "1"), false).initSdk();
        // Gson fills the ZWallet from JSON, giving wallet_id 4 and a balance of 20.
        ZWallet wallet = new com.google.gson.Gson().fromJson(
                "{\"wallet_id\": 4, \"wallet_type\": \"paytm\", \"display_text\": \"Paytm\", \"balance\": 20}", ZWallet.class);
        // The extras PaymentActionHandler's "recharge_topup_wallet" puts.
        Bundle extras = new Bundle();
        // The boolean extra keyed "ExternalWalletRechargeFragment" is set to true, and the wallet
        // is passed as a Serializable.
        extras.putBoolean("ExternalWalletRechargeFragment", true);
        extras.putSerializable("wallet", wallet);
        TopUpWalletActivity activity = Robolectric.buildActivity(TopUpWalletActivity.class,
                new Intent(home, TopUpWalletActivity.class).putExtras(extras)).setup().get();
        View root = activity.getWindow().getDecorView();
        // Awaiting the card text means the default-method request has returned and been rendered.
        assertNotNull(ShownText.await(root, "ICICI Master 2222"));
        assertNotNull(ShownText.find(root, "Credit card"));

        amountField(root).getEditText().setText("100");
        // Idling lets the input's listeners process "100" before the button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // The clickable view is the one showing "Payment proceed to add money".
        ShownText.find(root, "Payment proceed to add money").performClick();
        // The recharge request is sent asynchronously, so the test waits until its path appears
        // among the recorded requests.
        assertTrue(StandInServer.await(() -> StandInServer.requests().stream()
                .anyMatch(r -> r.getPath().equals("/initiate_recharge_order"))));
        // "100" comes from the typed text and wallet_id=4 from the wallet extra. The default
        // card's id does not appear in the body.
        assertEquals("amount=100&wallet_id=4", StandInServer.request("/initiate_recharge_order").getBody().readUtf8());
    }

    /**
     * Depth-first, pre-order search that returns the first ZTextInputField, trying children in
     * index order. It returns null when the subtree holds none, and a null result at the setText
     * call would throw.
     */
    private static ZTextInputField amountField(View view) {
        if (view instanceof ZTextInputField) {
            return (ZTextInputField) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ZTextInputField found = amountField(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
