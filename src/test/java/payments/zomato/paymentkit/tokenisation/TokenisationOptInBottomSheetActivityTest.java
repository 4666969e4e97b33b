/*
 * Opens the tokenisation opt-in sheet activity from a hand-built intent and checks two paths. In
 * the first, the opt-in page renders and its primary button shows a one-time success dialog. In
 * the second, a server error shows a retry view, and "Try again" then loads the page. Both tests
 * share the open helper, which initialises the SDK, builds the activity and idles the looper, and
 * the sheetOf helper, which finds the sheet by tag.
 */
package payments.zomato.paymentkit.tokenisation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.application.zomato.R;
import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.zomato.library.paymentskit.PaymentKit;
import com.zomato.library.paymentskit.models.PaymentKitConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TokenisationOptInBottomSheetActivityTest {

    /**
     * bottom_button_1 has an alert_box action whose data feeds the success dialog, and
     * bottom_button_2 closes the sheet.
     */
    private static final String OPT_IN = """
                {"response": {"status": "success", "title": "Secure your cards", "subtitle": "As the RBI asks",
                  "content_list": [{"message": "The bank keeps your card number"}, {"message": "Only a token is saved"}],
                  "bottom_button_1": {"title": "Secure my cards", "click_action": {"type": "alert_box"},
                    "data": {"title": "Cards secured", "message": "Your 2 cards are tokenised"}},
                  "bottom_button_2": {"title": "Skip for now", "click_action": {"type": "close"}}}}""";

    /**
     * The intent extra key is "init_model", and its third argument "ord-7" becomes the order_id
     * sent to the server.
     */
    private static TokenisationOptInBottomSheetActivity open() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new PaymentKit(home, new PaymentKitConfig("DELIVERY", "1"), false).initSdk();
        // Nothing in the tree opens it: the extra its own onCreate and sheet read ("init_model").
        Intent intent = new Intent(home, TokenisationOptInBottomSheetActivity.class)
                .putExtra("init_model", new TokenisationInitData("DELIVERY", "1", "ord-7", "cart"));
        TokenisationOptInBottomSheetActivity activity =
                Robolectric.buildActivity(TokenisationOptInBottomSheetActivity.class, intent).setup().get();
        // Idling after setup lets the sheet fragment's transaction commit so sheetOf can find it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The sheet is a DialogFragment tagged "FullPageOptInBottomSheetFragment", and requireView
     * throws if it has no view yet.
     */
    private static View sheetOf(TokenisationOptInBottomSheetActivity activity) {
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FullPageOptInBottomSheetFragment")).requireView();
    }

    @Test
    public void theOptInSheetShowsItsPageAndItsButtonOpensTheSuccessBox() {
        // The answer is registered before open(), because building the activity sends the request.
        StandInServer.answer("/tokenization_bottomsheet_opt_in", OPT_IN);
        TokenisationOptInBottomSheetActivity activity = open();
        View root = sheetOf(activity);
        assertNotNull(ShownText.await(root, "Secure your cards"));
        assertNotNull(ShownText.find(root, "As the RBI asks"));
        assertNotNull(ShownText.find(root, "Only a token is saved"));
        assertNotNull(ShownText.find(root, "Skip for now"));
        // The body carries only order_id, with neither service type nor country.
        assertEquals("order_id=ord-7", StandInServer.request("/tokenization_bottomsheet_opt_in").getBody().readUtf8());

        root.findViewById(R.id.bottomButton1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is added as a fragment under OneTimeUseSuccessDialog.TAG.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(OneTimeUseSuccessDialog.TAG) != null);
        // The message comes from bottom_button_1.data and is shown in the dialog's own window, not
        // in the sheet's view.
        assertNotNull(ShownText.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Your 2 cards are tokenised"));
    }

    @Test
    public void anErrorAnswerShowsTheRetryViewAndTryAgainLoadsThePage() {
        // A 500 status with an empty object drives the sheet into its error view.
        StandInServer.answer("/tokenization_bottomsheet_opt_in", 500, "{}");
        TokenisationOptInBottomSheetActivity activity = open();
        View root = sheetOf(activity);
        TextView tryAgain = ShownText.await(root, "Try again");
        // The error text is the generic payments error string resource.
        assertNotNull(ShownText.find(root, activity.getString(R.string.payments_generic_error_message)));

        // The success page is registered before the tap so the retry request gets it.
        StandInServer.answer("/tokenization_bottomsheet_opt_in", OPT_IN);
        tryAgain.performClick();
        assertNotNull(ShownText.await(root, "Secure your cards"));
        // Neither the failure nor the retry finishes the activity.
        assertFalse(activity.isFinishing());
    }
}
