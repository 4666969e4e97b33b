package payments.zomato.paymentkit.wallets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.amazon.apay.hardened.activity.APayUnavailableActivity;
import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.google.gson.Gson;
import com.zomato.library.paymentskit.PaymentKit;
import com.zomato.library.paymentskit.models.PaymentKitConfig;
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

    @After
    public void forgetTheMerchant() {
        PaymentsSdk.returnUrl = null;
    }

    @Test
    public void anAmazonPayTopUpEndsInTheUnavailableStandInsMessage() {
        StandInServer.answer("/init", "{\"response\": {\"amazon_pay_merchant_id\": \"merchant-1\"}}");
        StandInServer.answer("/add_money", "{\"response\": {\"status\": \"pending\", \"pay_url\": \"charge-7\","
                + " \"wallet_invoke_flow_data\": {\"wallet_type\": \"amazon_pay\", \"pay_url\": \"charge-7\"}}}");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        new PaymentKit(page, new PaymentKitConfig("ORDER", "1"), false);
        assertTrue(StandInServer.await(() -> PaymentsSdk.returnUrl != null));

        // The wallet's "add money" action, as the payments page resolves it.
        ZWallet wallet = new Gson().fromJson(
                "{\"wallet_id\": 4, \"wallet_type\": \"amazon_pay\", \"type\": \"amazon_pay\", \"display_text\": \"Amazon Pay\", \"max_recharge_amount\": \"10000\"}", ZWallet.class);
        PaymentActionHandler.resolveActionByData(page, new ActionItemData("add_money", wallet, Integer.MIN_VALUE, null, null, Integer.MAX_VALUE), null, null);
        Intent addMoney = shadowOf(page).getNextStartedActivity();
        PaymentsFragmentContainerActivity activity = Robolectric.buildActivity(PaymentsFragmentContainerActivity.class, addMoney).setup().get();
        ExternalWalletRechargeFragment fragment = (ExternalWalletRechargeFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ExternalWalletRechargeFragment");
        EditText amount = ((com.zomato.ui.atomiclib.molecules.ZTextInputField) fragment.requireView()
                .findViewById(R.id.renamedwallet_recharge_amount)).getEditText();
        amount.setText("500");
        fragment.payButton.performClick();
        assertEquals("wallet_id=4&wallet_type=amazon_pay&amount=500.0",
                StandInServer.request("/add_money").getBody().readUtf8());

        assertTrue(StandInServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent charge = shadowOf(activity).getNextStartedActivity();
        assertEquals(APayUnavailableActivity.class.getName(), charge.getComponent().getClassName());
        APayUnavailableActivity amazon = Robolectric.buildActivity(APayUnavailableActivity.class, charge).setup().get();
        assertTrue(amazon.isFinishing());
        shadowOf(activity).receiveResult(charge, shadowOf(amazon).getResultCode(), shadowOf(amazon).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StandInServer.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(
                activity.getString(R.string.payments_transaction_failed_due_to_techincal_issue_at_amazon)));
    }
}
