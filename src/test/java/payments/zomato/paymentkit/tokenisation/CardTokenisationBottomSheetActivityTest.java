/*
 * Checks that the banner in the saved-cards section of the payment options page opens the
 * tokenisation bottom-sheet activity. The sheet shows the header and info snippet taken from that
 * banner's bottom_sheet object, and its cross button finishes the hosting activity. The options
 * page is built from the intent that PaymentKit.createPaymentOptionsIntent returns, and it fetches
 * get_payment_methods_v3.
 */
package payments.zomato.paymentkit.tokenisation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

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

import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity;
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest;

@RunWith(RobolectricTestRunner.class)
public class CardTokenisationBottomSheetActivityTest {

    @Test
    public void theCardsSectionBannerOpensItsTokenisationSheet() {
        // The sheet's whole content rides inside banner.bottom_sheet of this one answer, and no
        // other endpoint is answered for the sheet.
        StandInServer.answer("/get_payment_methods_v3", """
                {"response": {"header": {"title": "Select a payment method"},
                  "sections": [{"section_title": "Saved cards",
                    "banner": {"title": "Your cards are now tokenised", "subtitle": "Know more",
                      "bottom_sheet": {"header": {"title": "Card tokenisation", "subtitle": "As the RBI asks"},
                        "info_snippet": {"title": "How it works", "subtitles": [
                          {"title": {"text": "The bank keeps your card number"}},
                          {"title": {"text": "Only a token is saved"}}]}}},
                    "data": [
                    {"card": {"card_id": 11, "card_name": "HDFC Visa 1111", "status": 1}, "action": "select"},
                    {"card": {"card_id": 12, "card_name": "ICICI Master 2222", "status": 1}, "action": "select"}]}]}}""");
        Activity cart = Robolectric.buildActivity(Activity.class).setup().get();
        // Apart from the amount "250.0", the phone number, "1" and the session id, every request
        // field is null.
        Intent options = new PaymentKit(cart, new PaymentKitConfig("ORDER", "1"), false).createPaymentOptionsIntent(cart,
                new PaymentMethodRequest("250.0", "1", "9999999999", null, null, null, "session-1", null, "1",
                        null, null, null, null, null, null, null, null, null));
        PaymentOptionsActivity page = Robolectric.buildActivity(PaymentOptionsActivity.class, options).setup().get();
        View pageRoot = page.getWindow().getDecorView();
        ((View) ShownText.await(pageRoot, "Your cards are now tokenised").getParent()).performClick();
        // Lets the banner click's startActivity run so it is recorded.
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric records the intent without launching it, so the sheet activity is built from
        // it below.
        Intent sheetIntent = shadowOf(page).getNextStartedActivity();
        assertEquals(CardTokenisationBottomSheetActivity.class.getName(), sheetIntent.getComponent().getClassName());
        CardTokenisationBottomSheetActivity sheetPage = Robolectric.buildActivity(CardTokenisationBottomSheetActivity.class, sheetIntent).setup().get();
        // Fragment transactions commit on the main looper, so idling lets the sheet be added
        // before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog fragment is registered under the tag "CardTokenisationFragment".
        DialogFragment sheet = (DialogFragment) sheetPage.getSupportFragmentManager().findFragmentByTag("CardTokenisationFragment");
        // requireView throws if the sheet's view does not exist yet, which the idle above
        // prevents.
        View root = sheet.requireView();
        assertNotNull(ShownText.await(root, "Card tokenisation"));
        assertNotNull(ShownText.find(root, "As the RBI asks"));
        assertNotNull(ShownText.find(root, "How it works"));
        // This text is the second entry of info_snippet.subtitles and shows that the list is
        // rendered beyond its first item.
        assertNotNull(ShownText.find(root, "Only a token is saved"));

        root.findViewById(R.id.cross_button_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cross finishes the hosting activity, not only the dialog.
        assertTrue(sheetPage.isFinishing());
    }
}
