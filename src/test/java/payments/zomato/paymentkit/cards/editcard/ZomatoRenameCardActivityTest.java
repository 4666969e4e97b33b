/*
 * Checks the rename-card screen. It is opened with a RenameCardRequest serialised to JSON by
 * BaseGsonParser, and its nickname field starts filled from that request. Submitting an empty name
 * shows a toast and keeps the screen open. Submitting a new name posts the card id and name to
 * /edit_card and finishes with RESULT_OK.
 */
package payments.zomato.paymentkit.cards.editcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.zomato.commons.network.BaseGsonParser;
import com.zomato.library.paymentskit.PaymentKit;
import com.zomato.library.paymentskit.models.PaymentKitConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import payments.zomato.paymentkit.cards.editcard.model.RenameCardRequest;

@RunWith(RobolectricTestRunner.class)
public class ZomatoRenameCardActivityTest {

    @Test
    public void renamesTheCardOnTheServerAndAnEmptyNameIsRefused() {
        StandInServer.answer("/edit_card", "{\"response\": {\"status\": \"success\", \"message\": \"Card renamed\"}}");
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        new PaymentKit(page, new PaymentKitConfig("ORDER", "1"), false);
        // As PaymentActionHandler opens it for a "rename_card" action.
        Intent intent = new Intent(page, ZomatoRenameCardActivity.class).putExtra("edit_card_request",
                BaseGsonParser.INSTANCE.toJson(new RenameCardRequest(11, "1111", "HDFC"), "payments_network"));
        // The activity reads the edit_card_request extra as the JSON string built just above.
        ZomatoRenameCardActivity activity = Robolectric.buildActivity(ZomatoRenameCardActivity.class, intent).setup().get();
        com.zomato.ui.atomiclib.molecules.ZTextInputField input = activity.findViewById(R.id.renamededit_text_nickname);
        // The prefilled text is the request's last constructor argument.
        assertEquals("HDFC", input.getEditText().getText().toString());

        input.getEditText().setText("");
        activity.findViewById(R.id.renamedbutton_submit).performClick();
        // Idles the looper so the toast from the refused submit is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.renamedcard_name_empty_error), ShadowToast.getTextOfLatestToast());
        // The empty name is rejected on the screen itself; it does not finish.
        assertFalse(activity.isFinishing());

        input.getEditText().setText("Travel card");
        activity.findViewById(R.id.renamedbutton_submit).performClick();
        // Waits for the screen to finish after the second submit, which is when the /edit_card
        // exchange is done.
        assertTrue(StandInServer.await(activity::isFinishing));
        // The body is form-encoded, with the space in the name written as %20 and card_id before
        // card_name.
        assertEquals("card_id=11&card_name=Travel%20card", StandInServer.request("/edit_card").getBody().readUtf8());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
