/*
 * Drives the wallet top-up screen under Robolectric. openTopUp parses wallet JSON into a ZWallet,
 * resolves an add_money action on a plain host activity and builds the
 * PaymentsFragmentContainerActivity named by the intent that action starts. Each test then types
 * into the amount field and checks the hint, the pay button or the server exchange. The first test
 * also builds a PaymentKit and waits for PaymentsSdk.returnUrl, a static field that the @After
 * method resets.
 */
package payments.zomato.paymentkit.wallets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.amazon.apay.hardened.activity.APayUnavailableActivity;
import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.google.gson.Gson;
import com.zomato.library.paymentskit.PaymentKit;
import com.zomato.library.paymentskit.models.PaymentKitConfig;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.data.action.ActionItemData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import payments.zomato.paymentkit.clickActions.PaymentActionHandler;
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity;
import payments.zomato.paymentkit.common.PaymentsSdk;

@RunWith(RobolectricTestRunner.class)
public class ExternalWalletRechargeFragmentTest {

    /**
     * PaymentsSdk.returnUrl is static and outlives each test, so it is cleared here; a value left
     * over would let the next test's await on it pass before its own init has answered.
     */
    @After
    public void forgetTheMerchant() {
        PaymentsSdk.returnUrl = null;
    }

    @Test
    public void anAmazonPayTopUpEndsInTheUnavailableStandInsMessage() {
        // The /init answer is registered before PaymentKit is built, so the start-up request
        // already finds it.
        StandInServer.answer("/init", "{\"response\": {\"amazon_pay_merchant_id\": \"merchant-1\"}}");
        // A pending add_money answer whose invoke data names amazon_pay and pay_url charge-7; the
        // test later expects the fragment to start APayUnavailableActivity from it.
        StandInServer.answer("/add_money", "{\"response\": {\"status\": \"pending\", \"pay_url\": \"charge-7\","
                + " \"wallet_invoke_flow_data\": {\"wallet_type\": \"amazon_pay\", \"pay_url\": \"charge-7\"}}}");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        new PaymentKit(page, new PaymentKitConfig("ORDER", "1"), false);
        // Waits until PaymentKit's start-up has set PaymentsSdk.returnUrl before the top-up screen
        // is opened.
        assertTrue(StandInServer.await(() -> PaymentsSdk.returnUrl != null));

        ExternalWalletRechargeFragment fragment = openTopUp(page,
                "{\"wallet_id\": 4, \"wallet_type\": \"amazon_pay\", \"type\": \"amazon_pay\", \"display_text\": \"Amazon Pay\", \"max_recharge_amount\": \"10000\"}");
        PaymentsFragmentContainerActivity activity = (PaymentsFragmentContainerActivity) fragment.requireActivity();
        amountField(fragment).setText("500");
        fragment.payButton.performClick();
        // The form body shows the amount sent as a double: the typed 500 becomes 500.0, after
        // wallet_id 4 and wallet_type from the wallet JSON.
        assertEquals("wallet_id=4&wallet_type=amazon_pay&amount=500.0",
                StandInServer.request("/add_money").getBody().readUtf8());

        // The charge screen starts only once the add_money answer arrives, so the test waits for
        // it.
        assertTrue(StandInServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent charge = shadowOf(activity).getNextStartedActivity();
        assertEquals(APayUnavailableActivity.class.getName(), charge.getComponent().getClassName());
        // APayUnavailableActivity sets its result and finishes inside onCreate, so building it
        // yields its answer at once.
        APayUnavailableActivity amazon = Robolectric.buildActivity(APayUnavailableActivity.class, charge).setup().get();
        assertTrue(amazon.isFinishing());
        // Hands that result code and intent back to the container as the answer to the charge
        // intent; the looper is then idled so the resulting dialog is shown.
        shadowOf(activity).receiveResult(charge, shadowOf(amazon).getResultCode(), shadowOf(amazon).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog must contain the technical-issue failure text, the outcome of the
        // error answer from the charge screen.
        assertTrue(StandInServer.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(
                activity.getString(R.string.payments_transaction_failed_due_to_techincal_issue_at_amazon)));
    }

    @Test
    public void aWalletWithoutAMaxRechargeAmountTakesATypedAmountAsAMaximumOfZero() {
        // This wallet JSON has a currency but no max_recharge_amount.
        ExternalWalletRechargeFragment fragment = openTopUp(Robolectric.buildActivity(Activity.class).setup().get(),
                "{\"wallet_id\": 4, \"wallet_type\": \"amazon_pay\", \"type\": \"amazon_pay\", \"display_text\": \"Amazon Pay\", \"currency\": \"\u20b9\"}");
        EditText amount = amountField(fragment);
        amount.setText("500");

        // No max_recharge_amount reads as 0, so the amount is capped to 0 and the field emptied.
        assertEquals("", amount.getText().toString());
        ZTextView hint = fragment.requireView().findViewById(R.id.renamedwallet_recharge_page_desc);
        assertEquals(View.VISIBLE, hint.getVisibility());
        // The cap is formatted as the currency symbol followed by 0, with no decimals.
        assertEquals(fragment.getString(R.string.renamedpayment_max_recharge_amount, "\u20b90"), hint.getText().toString());
        // With the field emptied there is no amount, so the pay button stays disabled.
        assertFalse(fragment.payButton.isEnabled());
    }

    @Test
    public void typingAValidAmountAfterClearingTheFieldHidesTheMinimumAmountHint() {
        ExternalWalletRechargeFragment fragment = openTopUp(Robolectric.buildActivity(Activity.class).setup().get(),
                "{\"wallet_id\": 4, \"wallet_type\": \"amazon_pay\", \"type\": \"amazon_pay\", \"display_text\": \"Amazon Pay\", \"currency\": \"\u20b9\", \"max_recharge_amount\": \"10000\"}");
        EditText amount = amountField(fragment);
        ZTextView hint = fragment.requireView().findViewById(R.id.renamedwallet_recharge_page_desc);
        // Clearing the field shows the minimum hint, whose amount is formatted with two decimals,
        // 0.00, unlike the maximum hint's plain 0.
        amount.setText("");
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(fragment.getString(R.string.renamedpayment_min_recharge_amount, "\u20b90.00"), hint.getText().toString());

        // The add_money action passes no recharge method, so a valid amount needs no hint.
        amount.setText("500");
        assertEquals(View.GONE, hint.getVisibility());
        assertEquals("500", amount.getText().toString());
        // 500 lies under the 10000 cap, so the amount is kept and payment is allowed.
        assertTrue(fragment.payButton.isEnabled());
    }

    /** Resolves the wallet's "add money" action, as the payments page does, and starts the top-up screen. */
    private static ExternalWalletRechargeFragment openTopUp(Activity page, String walletJson) {
        ZWallet wallet = new Gson().fromJson(walletJson, ZWallet.class);
        // resolveActionByData starts an activity on the page, so the intent is read back from the
        // shadow's list of started activities.
        PaymentActionHandler.resolveActionByData(page, new ActionItemData("add_money", wallet, Integer.MIN_VALUE, null, null, Integer.MAX_VALUE), null, null);
        Intent addMoney = shadowOf(page).getNextStartedActivity();
        // setup() runs the container through its lifecycle, after which the fragment is found
        // under the tag ExternalWalletRechargeFragment.
        PaymentsFragmentContainerActivity activity = Robolectric.buildActivity(PaymentsFragmentContainerActivity.class, addMoney).setup().get();
        return (ExternalWalletRechargeFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ExternalWalletRechargeFragment");
    }

    /**
     * The amount view is a ZTextInputField; tests type into its inner EditText, and the fragment
     * reacts to that text as the assertions show.
     */
    private static EditText amountField(ExternalWalletRechargeFragment fragment) {
        return ((com.zomato.ui.atomiclib.molecules.ZTextInputField) fragment.requireView()
                .findViewById(R.id.renamedwallet_recharge_amount)).getEditText();
    }
}
