/*
 * Drives the netbanking bank list under Robolectric. Each test first sets the answer for
 * /get_banks, then open() builds a bare host activity and a PaymentKit on it, and starts
 * BankOptionsActivity with the NETBANKING bank_type extra. The first test waits for the list to
 * fill and checks that the request names the netbanking method type. It then clicks the row
 * showing the second bank and reads bank id 2 from the result intent. The second test gives a 500
 * answer and checks that the screen shows its retry text and stays open.
 */
package payments.zomato.paymentkit.banksv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.zomato.library.paymentskit.PaymentKit;
import com.zomato.library.paymentskit.models.PaymentKitConfig;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import payments.zomato.paymentkit.banks.ZBank;

@RunWith(RobolectricTestRunner.class)
public class BankOptionsActivityTest {

    /**
     * Two banks with bank_id 1 and 2. The click test expects id 2 back when the row carrying the
     * second bank's name is clicked.
     */
    private static final String BANKS = """
            {"response": {"banks": [
              {"bank_code": "HDFC", "bank_id": 1, "bank_name": "HDFC Bank", "status": 1, "featured": 1},
              {"bank_code": "ICIC", "bank_id": 2, "bank_name": "ICICI Bank", "status": 1, "featured": 1}]}}
            """;

    /** As the payment options page opens it for a netbanking option (ResultDispatcher SHOW_BANKS). */
    private BankOptionsActivity open() {
        // The PaymentKit is built on a bare host activity before BankOptionsActivity is set up, so
        // it already exists when the screen starts.
        Activity cart = Robolectric.buildActivity(Activity.class).setup().get();
        new PaymentKit(cart, new PaymentKitConfig("ORDER", "1"), false);
        Intent intent = new Intent(cart, BankOptionsActivity.class).putExtra("bank_type", BankTypes.NETBANKING);
        return Robolectric.buildActivity(BankOptionsActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheBanksAndTheChosenOneGoesBack() {
        StandInServer.answer("/get_banks", BANKS);
        BankOptionsActivity activity = open();
        RecyclerView list = activity.binding.banksList;
        // Two banks give at least three child rows, so the count includes one row beyond the
        // banks. Waiting for it means the answer has been bound to the list.
        assertTrue(StandInServer.await(() -> list.getChildCount() >= 3));
        assertTrue(StandInServer.request("/get_banks").getBody().readUtf8().contains("payment_method_type=netbanking"));
        // Finds the row by its visible text rather than by index, because the extra row makes
        // positions less direct. If no row matches, icici stays null and the click below throws a
        // NullPointerException.
        View icici = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, "ICICI Bank", View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) icici = list.getChildAt(i);
        }
        icici.findViewById(R.id.image_with_description_container).performClick();
        // Idles the main looper so the work posted by the click runs before the result code is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The saved_bank extra holds the chosen ZBank. Its id, 2, is the second entry in BANKS.
        assertEquals(2, ((ZBank) shadowOf(activity).getResultIntent().getSerializableExtra("saved_bank")).id);
    }

    @Test
    public void anErrorAnswerShowsTheRetryView() {
        StandInServer.answer("/get_banks", 500, "{}");
        BankOptionsActivity activity = open();
        // the view shows its loader while loading too: wait for the error's retry button
        assertTrue(StandInServer.await(() -> com.application.zomato.app.ShownText.find(activity.binding.noContentView,
                activity.getString(R.string.payments_try_again)) != null));
        // An error answer leaves the screen open instead of finishing with a result.
        assertFalse(activity.isFinishing());
    }
}
