/*
 * Robolectric tests for the autopay bottom sheet. A helper starts a host activity, initialises the
 * payments kit, opens the sheet's activity with no extras, idles the main looper and returns the
 * sheet fragment by its tag. One test answers with a header and one section of two saved cards and
 * checks the list and header. It taps the first card's right icon and reads the finished
 * activity's result: the card id and a status of retry. The other test answers with a 500, swaps
 * in the good answer, taps Try again, and checks that the list fills and the error view hides.
 */
package payments.zomato.paymentkit.autopay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.zomato.library.paymentskit.PaymentKit;
import com.zomato.library.paymentskit.models.PaymentKitConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import payments.zomato.paymentkit.cards.ZCard;

@RunWith(RobolectricTestRunner.class)
public class AutoPayBottomSheetActivityTest {

    /**
     * The tests expect this answer to become three adapter items, with the first card at position
     * 1.
     */
    private static final String METHODS = """
                {"response": {"header": {"title": "Set up autopay", "subtitle": "Pick a method"},
                  "sections": [{"section_title": "Saved cards", "data": [
                    {"card": {"card_id": 11, "card_name": "HDFC Visa 1111", "status": 1}, "action": "select"},
                    {"card": {"card_id": 12, "card_name": "ICICI Master 2222", "status": 1}, "action": "select"}]}]}}""";

    private static AutoPayBottomSheetFragment open() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new PaymentKit(home, new PaymentKitConfig("ORDER", "1"), false).initSdk();
        // Nothing in the tree opens it; without "init_data" its sheet loads the autopay methods itself.
        AutoPayBottomSheetActivity activity = Robolectric.buildActivity(AutoPayBottomSheetActivity.class,
                new Intent(home, AutoPayBottomSheetActivity.class)).setup().get();
        // Idling lets the pending fragment transaction run, so findFragmentByTag can see the
        // sheet.
        shadowOf(Looper.getMainLooper()).idle();
        return (AutoPayBottomSheetFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AutoPayBottomSheetActivity.TAG_FRAGMENT);
    }

    @Test
    public void theSheetListsTheAutoPayMethodsAndTheChosenCardGoesBack() {
        StandInServer.answer("/autopay_payment_methods", METHODS);
        AutoPayBottomSheetFragment sheet = open();
        Activity activity = sheet.requireActivity();
        RecyclerView list = sheet.recyclerView;
        // Both the adapter count and at least two laid-out children are awaited, because
        // getChildAt(1) below needs a bound row, not just an adapter item.
        assertTrue(StandInServer.await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() >= 2));
        assertEquals("Set up autopay", sheet.headerTitle.getText().toString());
        assertEquals("HDFC Visa 1111", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());

        // The tap goes to the row's right_icon view, not to the row itself.
        list.getChildAt(1).findViewById(R.id.right_icon).performClick();
        // Idling lets the click's queued work run before the activity's finish and result are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(11, ((ZCard) result.getSerializableExtra("saved_card")).cardId);
        // The result carries the chosen card under saved_card, with a status string of "retry".
        assertEquals("retry", result.getStringExtra("status"));
    }

    @Test
    public void anErrorAnswerShowsTheRetryViewAndTryAgainListsTheMethods() {
        StandInServer.answer("/autopay_payment_methods", 500, "{}");
        AutoPayBottomSheetFragment sheet = open();
        // The search is confined to the sheet's error view, so the match is that view's own retry
        // text.
        TextView tryAgain = ShownText.await(sheet.paymentsNcv, "Try again");
        assertEquals(View.VISIBLE, sheet.paymentsNcv.getVisibility());

        // The answer is replaced before the tap so the retry request gets the method list.
        StandInServer.answer("/autopay_payment_methods", METHODS);
        tryAgain.performClick();
        assertTrue(StandInServer.await(() -> sheet.recyclerView.getAdapter().getItemCount() == 3));
        assertEquals(View.GONE, sheet.paymentsNcv.getVisibility());
        // Neither the error nor the retry closes the sheet's activity.
        assertFalse(sheet.requireActivity().isFinishing());
    }
}
