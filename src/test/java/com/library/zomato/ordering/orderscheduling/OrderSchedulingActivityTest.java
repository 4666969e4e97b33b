/*
 * Tests the order-scheduling sheet hosted by OrderSchedulingActivity. The activity is started
 * directly with an InitModel in its "init_model" extra, and the sheet fetches slots from the api
 * path that model names, with the server's JSON deciding the tabs, the slots and the button. The
 * picked slot's id comes back through the static OrderSchedulingConstants.sharedTag, so it is
 * reset before and after use. A second test recreates the activity and checks that the sheet shows
 * its slots again, looking the fragment up afresh each time.
 */
package com.library.zomato.ordering.orderscheduling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.application.zomato.app.StandInServer;
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment.Companion.EntryPoint;
import com.zomato.ui.atomiclib.data.action.ApiCallActionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OrderSchedulingActivityTest {

    /**
     * Depth-first search that returns the first TextView whose characters equal the text, or null.
     * contentEquals compares against the CharSequence, so styled text still matches. Children are
     * visited in index order, so with duplicates the earliest in tree order wins.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void showsTheServersSlotsAndSchedulingStoresThePickedSlot() {
        // Two day tabs: Today holds slots s1 and s2, Tomorrow holds s3. default_selected_title 0
        // selects the first tab.
        StandInServer.answer("/order/scheduling/times", """
                {"status": "success", "response": {"header": {"title": {"text": "Schedule your order"}},
                  "positive_button": {"text": "Schedule order", "click_action": {"type": "change_scheduling_slot"}},
                  "config": {"header_config": {"default_selected_title": 0}},
                  "items": [
                    {"title": {"text": "Today"}, "items": [
                       {"title": {"text": "7:00 PM - 7:30 PM"}, "order_scheduling_slot_id": "s1"},
                       {"title": {"text": "7:30 PM - 8:00 PM"}, "order_scheduling_slot_id": "s2"}]},
                    {"title": {"text": "Tomorrow"}, "items": [
                       {"title": {"text": "12:00 PM - 12:30 PM"}, "order_scheduling_slot_id": "s3"}]}]}}""");
        // sharedTag is static and outlives a test, so it is cleared first and a value left behind
        // cannot satisfy the later assertion.
        OrderSchedulingConstants.sharedTag = null;
        // Nothing in the app opens it: started with the init model its "init_model" extra takes (from the cart).
        OrderScheduleSelectorFragment.InitModel model = new OrderScheduleSelectorFragment.InitModel(
                EntryPoint.TYPE_CART, new ApiCallActionData("order/scheduling/times"), null);
        // putExtra with an object needs InitModel to be Serializable or Parcelable, so the model
        // travels through the intent like any other extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSchedulingActivity.class).putExtra("init_model", model);
        OrderSchedulingActivity activity = Robolectric.buildActivity(OrderSchedulingActivity.class, intent).setup().get();
        OrderScheduleSelectorFragment sheet = (OrderScheduleSelectorFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("OrderScheduleSelectorFragment");
        // The sheet is shown in a dialog, so its content is searched from the dialog window's
        // decor view.
        View root = sheet.getDialog().getWindow().getDecorView();
        // The slots arrive asynchronously; the wait ends only once a Today slot, the Tomorrow tab
        // title and the button text are all shown.
        assertTrue(StandInServer.await(() -> find(root, "7:30 PM - 8:00 PM") != null && find(root, "Tomorrow") != null
                && find(root, "Schedule order") != null));

        // The server's config opens the first tab (Today); its first slot is the one picked until the wheel moves.
        sheet.primaryButton.performClick();
        // Worked: tab 0 is Today and its first slot is s1, so clicking without moving the wheel
        // stores s1.
        assertEquals("s1", OrderSchedulingConstants.sharedTag);
        assertTrue(activity.isFinishing());
        // Cleared again so the static value does not leak into other tests.
        OrderSchedulingConstants.sharedTag = null;
    }

    @Test
    public void theSheetShowsTheSlotsAgainAfterARotation() {
        // A smaller answer with no header or positive button; after the rotation only the slot
        // text is checked.
        StandInServer.answer("/order/scheduling/times", """
                {"status": "success", "response": {"config": {"header_config": {"default_selected_title": 0}},
                  "items": [{"title": {"text": "Today"}, "items": [{"title": {"text": "7:00 PM - 7:30 PM"}, "order_scheduling_slot_id": "s1"}]},
                            {"title": {"text": "Tomorrow"}, "items": [{"title": {"text": "12:00 PM - 12:30 PM"}, "order_scheduling_slot_id": "s3"}]}]}}""");
        OrderScheduleSelectorFragment.InitModel model = new OrderScheduleSelectorFragment.InitModel(
                EntryPoint.TYPE_CART, new ApiCallActionData("order/scheduling/times"), null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSchedulingActivity.class).putExtra("init_model", model);
        ActivityController<OrderSchedulingActivity> controller = Robolectric.buildActivity(OrderSchedulingActivity.class, intent).setup();
        // sheet(controller) is called inside the lambda each time, so after recreate it finds the
        // fragment of the new activity, not a stale one.
        assertTrue(StandInServer.await(() -> find(sheet(controller).getDialog().getWindow().getDecorView(), "7:00 PM - 7:30 PM") != null));

        // recreate destroys and rebuilds the activity, and the fragment manager restores the sheet
        // from saved state.
        controller.recreate();
        // Right after restoring, the dialog can still be null, so it is checked before its window
        // is read.
        assertTrue(StandInServer.await(() -> sheet(controller).getDialog() != null
                && find(sheet(controller).getDialog().getWindow().getDecorView(), "7:00 PM - 7:30 PM") != null));
    }

    /**
     * Looks the sheet up by tag on the controller's current activity, so it returns the restored
     * instance after a recreate.
     */
    private static OrderScheduleSelectorFragment sheet(ActivityController<OrderSchedulingActivity> controller) {
        return (OrderScheduleSelectorFragment) controller.get().getSupportFragmentManager().findFragmentByTag("OrderScheduleSelectorFragment");
    }
}
