/*
 * Covers linking a wallet with an OTP. The screen is opened with the extras a link-wallet option
 * carries, including a PaymentMethodRequest and a phone number. On start it posts /add_wallet with
 * that phone, and the returned auth_reference_id, ref-1, is stored on the CreateWalletFragment in
 * the container. Proceeding with an empty OTP shows a toast and keeps the screen open. Proceeding
 * with 123456 posts the reference and code to /link_wallet and finishes with the linked wallet and
 * the section title handed back.
 */
package payments.zomato.paymentkit.linkpaytm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.zomato.library.paymentskit.PaymentKit;
import com.zomato.library.paymentskit.models.PaymentKitConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest;
import payments.zomato.paymentkit.wallets.CreateWalletFragment;
import payments.zomato.paymentkit.wallets.ZWallet;

@RunWith(RobolectricTestRunner.class)
public class LinkWalletActivityTest {

    @Test
    public void theOtpSentByTheServerLinksTheWallet() {
        StandInServer.answer("/add_wallet", "{\"response\": {\"status\": \"success\", \"auth_reference_id\": \"ref-1\"}}");
        StandInServer.answer("/link_wallet",
                "{\"response\": {\"status\": \"success\", \"wallet\": {\"wallet_id\": 4, \"wallet_type\": \"paytm\", \"display_text\": \"Paytm\"}}}");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        new PaymentKit(page, new PaymentKitConfig("ORDER", "1"), false);
        // The extras ResultDispatcher's LINK_WALLET puts for an unlinked wallet on the options page.
        Bundle extras = new Bundle();
        extras.putString("WALLET_NAME", "Paytm");
        extras.putString("wallet_type", "paytm");
        extras.putString("PAYMENT_CATEGORY", "wallet");
        // Only the first three arguments are set here: amount, a "1" value and the phone. All the
        // others are null.
        extras.putSerializable("payment_method_request", new PaymentMethodRequest("250.0", "1", "9999999999",
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null));
        extras.putString("WALLET_PHONE_NO", "9999999999");
        extras.putString("section_title", "Wallets");
        LinkWalletActivity activity = Robolectric.buildActivity(LinkWalletActivity.class,
                new Intent(page, LinkWalletActivity.class).putExtras(extras)).setup().get();
        // Waits until the request is recorded before reading its body, because request() is read
        // on the next line.
        assertTrue(StandInServer.await(() -> StandInServer.requests().stream()
                .anyMatch(r -> r.getPath().equals("/add_wallet"))));
        assertTrue(StandInServer.request("/add_wallet").getBody().readUtf8().contains("phone=9999999999"));
        CreateWalletFragment otp = (CreateWalletFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.renamedfragment_container);
        // The fragment holds ref-1 only once the add_wallet answer is handled. Proceeding earlier
        // would have no reference to send.
        assertTrue(StandInServer.await(() -> "ref-1".equals(otp.authReferenceId))); // the add-wallet answer is handled

        otp.proceedButton.performClick();
        // Idles the looper so the empty-OTP toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.renamedpayment_enter_otp_to_proceed), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        otp.otpField.getInputEditText().setText("123456");
        otp.proceedButton.performClick();
        assertTrue(StandInServer.await(activity::isFinishing));
        // The form body sends the reference from the add_wallet answer first, then the typed code.
        assertEquals("auth_reference_id=ref-1&auth_code=123456", StandInServer.request("/link_wallet").getBody().readUtf8());
        assertEquals(4, ((ZWallet) shadowOf(activity).getResultIntent().getSerializableExtra("linked_wallet")).wallet_id);
        // The section_title passed in the extras comes back unchanged in the result intent.
        assertEquals("Wallets", shadowOf(activity).getResultIntent().getStringExtra("section_title"));
    }
}
