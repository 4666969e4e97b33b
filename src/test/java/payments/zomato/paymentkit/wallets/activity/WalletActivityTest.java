/*
 * Opens WalletActivity as the payment options page does, after a PaymentKit is built, and checks
 * how it renders the /get_all_wallets answer. HISTORY's transactions fill historyView, while an
 * HTTP 500 answer shows noContentView and leaves the activity open.
 */
package payments.zomato.paymentkit.wallets.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.application.zomato.app.StandInServer;
import com.zomato.library.paymentskit.PaymentKit;
import com.zomato.library.paymentskit.models.PaymentKitConfig;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    /**
     * One wallet and two transactions with has_more 0, so one page holds every row; the history
     * test looks for the second transaction's text.
     */
    private static final String HISTORY = """
            {"response": {"has_more": 0, "page": "1",
              "wallets": [{"wallet": {"wallet_id": 5, "wallet_type": "zomato_wallet", "balance": 120.0, "display_text": "Zomato Credits"}}],
              "transactions": [
                {"transaction": {"transaction_id": 1, "added_on": "1765000000", "display_text": "Refund for order 77", "display_amount": "+ 80"}},
                {"transaction": {"transaction_id": 2, "added_on": "1765100000", "display_text": "Paid for order 78", "display_amount": "- 40"}}]}}
            """;

    /** As the payment options page opens the credits ledger (ResultDispatcher SHOW_CREDITS_LEDGER). */
    private WalletActivity open() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        new PaymentKit(page, new PaymentKitConfig("ORDER", "1"), false);
        // The city_id extra, 7, is expected in the request body as city_id=7.
        Intent intent = new Intent(page, WalletActivity.class).putExtra("city_id", "7");
        return Robolectric.buildActivity(WalletActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCreditsHistory() {
        StandInServer.answer("/get_all_wallets", HISTORY);
        WalletActivity activity = open();
        assertTrue(StandInServer.await(() -> activity.historyView.getVisibility() == View.VISIBLE
                && activity.historyView.getChildCount() > 0));
        String body = StandInServer.request("/get_all_wallets").getBody().readUtf8();
        // The body is the assertion message, so a failure shows what was sent; the request must
        // also carry type=history.
        assertTrue(body, body.contains("city_id=7") && body.contains("type=history"));
        ArrayList<View> found = new ArrayList<>();
        activity.historyView.findViewsWithText(found, "Paid for order 78", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view bears the text, so the row appears once.
        assertEquals(1, found.size());
    }

    @Test
    public void anErrorAnswerShowsTheNoContentView() {
        // Status 500 with an empty JSON object as the body.
        StandInServer.answer("/get_all_wallets", 500, "{}");
        WalletActivity activity = open();
        assertTrue(StandInServer.await(() -> activity.noContentView.getVisibility() == View.VISIBLE));
        // An error answer shows the empty state but does not close the screen.
        assertFalse(activity.isFinishing());
    }
}
