/*
 * Tests the credit line sign-up screen. The signup-data answer supplies a credit limit of 5000,
 * and the test waits until the limit view shows it. A click on the sign-up button then posts the
 * wallet type to /add_wallet. The screen finishes with RESULT_OK and a linked_wallet extra whose
 * wallet_id, 9, comes from the add_wallet answer.
 */
package payments.zomato.paymentkit.creditlinewallet.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.zomato.library.paymentskit.PaymentKit;
import com.zomato.library.paymentskit.models.PaymentKitConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import payments.zomato.paymentkit.wallets.ZWallet;

@RunWith(RobolectricTestRunner.class)
public class CreditLineWalletSignUpActivityTest {

    @Test
    public void showsTheCreditLimitAndSignsUp() {
        // credit_limit is a string in the answer. The check below only needs the view's text to
        // contain it, so formatting around the number is allowed.
        StandInServer.answer("/get_credit_line_signup_data",
                "{\"response\": {\"status\": \"success\", \"credit_limit\": \"5000\", \"grace_period_message\": \"Pay within 15 days\"}}");
        StandInServer.answer("/add_wallet",
                "{\"response\": {\"status\": \"success\", \"wallet\": {\"wallet_id\": 9, \"wallet_type\": \"credit_line\", \"display_text\": \"Pay Later\"}}}");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        new PaymentKit(page, new PaymentKitConfig("ORDER", "1"), false);
        // As the payment options page opens it for "credit_line_create_wallet" (ResultDispatcher).
        CreditLineWalletSignUpActivity activity = Robolectric.buildActivity(CreditLineWalletSignUpActivity.class,
                new Intent(page, CreditLineWalletSignUpActivity.class)).setup().get();
        TextView limit = activity.findViewById(R.id.credit_limit_amount);
        // Clicking only after the limit shows makes sure the signup data has loaded before
        // sign-up.
        assertTrue(StandInServer.await(() -> limit.getText().toString().contains("5000")));

        activity.findViewById(R.id.sign_up_button).performClick();
        assertTrue(StandInServer.await(activity::isFinishing));
        // The body holds only the wallet type field, nothing taken from the signup data.
        assertEquals("type=zomato_credit_line", StandInServer.request("/add_wallet").getBody().readUtf8());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The cast to ZWallet holds because the linked_wallet extra is the wallet parsed from the
        // add_wallet answer.
        assertEquals(9, ((ZWallet) shadowOf(activity).getResultIntent().getSerializableExtra("linked_wallet")).wallet_id);
    }
}
