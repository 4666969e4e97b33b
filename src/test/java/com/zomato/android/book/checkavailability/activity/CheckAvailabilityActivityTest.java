/*
 * Robolectric tests of the table booking flow: the availability page, the details page that books,
 * the modify path and the dining preferences screen. Each test signs in through
 * BasePreferencesManager and scripts config and availability answers on StandInServer. It drives
 * the page's RecyclerViews through a click helper that creates and binds one row by hand. pickSlot
 * is the shared path: it starts the page, waits for slots and country code, picks a date, guest
 * count and time, presses Next and returns the intent Next started. It also leaves the page's
 * fragment in a static field, which the dining preferences test reads after calling it.
 */
package com.zomato.android.book.checkavailability.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.app.StandInServer;
import com.google.gson.Gson;
import com.zomato.android.book.activities.AddBookingDetails;
import com.zomato.android.book.activities.ZBaseBackActivity;
import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.android.book.checkavailability.diningpref.DiningPrefActivity;
import com.zomato.android.book.checkavailability.fragments.CheckAvailabilityFragment;
import com.zomato.android.book.databinding.DiningPrefRecyclerBinding;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;
import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.android.book.models.BookingDetails;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Check availability, as the restaurant page's booking opens it: its Medio fragment shows the stand-in's slots and goes on to the diner's details, which book the table. */
@RunWith(RobolectricTestRunner.class)
public class CheckAvailabilityActivityTest {

    /** The second date is picked: its own times show and Next sends that date. */
    /** Signed in as login leaves the user (uid and access token), with a stored location. */
    @Before
    public void signIn() {
        // Runs before each test, so every page is built with these values already stored.
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("access_token", "tok-42");
        BasePreferencesManager.putString("cached_zomato_location_v2",
                "{\"city_id\":5,\"city\":{\"id\":5,\"name\":\"Kolkata\"},\"entity_id\":10,\"entity_type\":\"subzone\",\"lat\":22.55,\"lon\":88.35}");
    }

    @Test
    public void showsTheSlotsAndGoesOnToBookingDetails() {
        // The second date's second time is picked, so Next must send 13:30:00; guest row 1 gives a
        // party size of 2.
        Intent next = pickSlot(true);
        assertEquals(AddBookingDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("13:30:00", next.getStringExtra("time"));
        assertEquals(2, next.getIntExtra("party_size", 0));
        // The date goes out in day/month/year form, not in the year-month-day form the
        // availability answer used.
        assertEquals("16/12/2026", next.getStringExtra("date"));
    }

    /** Slots that can't be had (the answer's status "failed"): the date row says so rather than leaving the page blank. */
    @Test
    public void failedSlotsSaySo() {
        // The config still succeeds; only the availability answer is failed, with a message.
        StandInServer.answer("/bookings/config", "{\"status\":\"success\",\"phone_iso_code\":\"91\",\"phone_country_id\":1}");
        StandInServer.answer("/bookings/availability", "{\"status\":\"failed\",\"message\":\"Bookings are closed\"}");
        BookingItemModelData res = new BookingItemModelData();
        res.setId(42);
        res.setName("Pasta Place");
        res.setMedioSupport(true);
        // The extras match the ones pickSlot uses, with the restaurant built inline.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CheckAvailabilityActivity.class)
                .putExtra("res", res).putExtra("source", "tr_change").putExtra("flowName", "")
                .putExtra("previous_search_id", "");
        CheckAvailabilityActivity activity = Robolectric.buildActivity(CheckAvailabilityActivity.class, intent).setup().get();
        // The expected text is read from the app's string resource, so the check follows its
        // wording.
        String none = activity.getString(com.application.zomato.R.string.book_slot_not_available);
        View root = activity.getWindow().getDecorView();
        // Both the fragment's flag and the text on screen must hold; if they do not, the shown
        // texts are printed in the failure message.
        boolean said = StandInServer.await(() -> activity.fragment.noContentShown && StandInServer.texts(root).contains(none));
        assertTrue(StandInServer.texts(root).toString(), said);
        // Next stays disabled when there is no slot to pick.
        assertFalse(activity.fragment.nextButton.isButtonEnabled());
    }

    /** The details screen shows the picked slot and the saved diner; a missing name is flagged, then the booking goes to the summary. */
    @Test
    public void bookingDetailsConfirmsTheBooking() {
        // An empty stored name, with a stored phone and email, opens the form with the name blank,
        // so the first press of book must flag it.
        BasePreferencesManager.putString("book_user_name", "");
        BasePreferencesManager.putString("book_user_phone", "9876543210");
        BasePreferencesManager.putString("book_user_email", "asha@mail.com");
        // pendingBookingRequest is static, so it is cleared here before the details page is built.
        ZBaseBackActivity.pendingBookingRequest = null;
        // pickSlot(false) picks the first date's second time, 8:00 PM for 2 guests, and its Next
        // intent starts the details page.
        AddBookingDetails details = Robolectric.buildActivity(AddBookingDetails.class, pickSlot(false)).setup().get();
        List<String> shown = StandInServer.texts(details.getWindow().getDecorView());
        // The summary line joins the date label, the guest count and the display time; "+91" comes
        // from the config's phone_iso_code.
        assertTrue(shown.toString(), shown.containsAll(List.of("Pasta Place", "Tue 15 Dec, 2 guests, 8:00 PM", "9876543210", "+91")));

        details.bookButton.performClick();
        assertTrue(StandInServer.texts(details.firstNameField).contains("Mandatory field"));
        // No add_booking request may go out while the name is missing.
        assertEquals(0, StandInServer.requests().stream().filter(r -> r.getPath().contains("add_booking")).count());

        // Scripted only after the failed attempt, so the answer is in place for the valid press.
        StandInServer.answer("/medio/add_booking", "{\"response\":{\"status\":\"success\",\"message\":\"Booked\"}}");
        details.firstNameField.setText("Asha");
        details.lastNameField.setText("Rao");
        details.bookButton.performClick();
        // The body is URL-encoded, so each slash in the date is sent as %2F.
        String body = StandInServer.request("/medio/add_booking").getBody().readUtf8();
        assertTrue(body, body.contains("slot_time=Asha") && body.contains("customer_name=15%2F12%2F2026") && body.contains("coupon_code=91"));
        StandInServer.await(details::isFinishing);
        // Booking finishes the details page, and the intent it started must open the booking
        // summary with "AddBooking" as its source.
        Intent summary = shadowOf(details).getNextStartedActivity();
        assertEquals(NitroBookingSummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals("AddBooking", summary.getStringExtra("source"));
    }

    /** Modifying a booking whose date the restaurant no longer offers: the offered dates show, with the first date's times to pick from. */
    @Test
    public void modifyingABookingOnADateNoLongerOfferedShowsTheOfferedDates() {
        // The same two dates of slots are served, and the booking being modified is on a date that
        // is not among them.
        answerSlots();
        BookingDetails booking = new Gson().fromJson("""
                {"order_id":"77","res_id":42,"party_size":2,"booking_time":{"raw_date_time":"2026-12-20 19:00:00"}}""", BookingDetails.class);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CheckAvailabilityActivity.class)
                .putExtra("res", restaurant()).putExtra("source", "modify").putExtra("booking_details", booking);
        CheckAvailabilityActivity activity = Robolectric.buildActivity(CheckAvailabilityActivity.class, intent).setup().get();
        CheckAvailabilityFragment page = activity.fragment;

        // The time list's adapter is set only once slots are bound, so the test waits for it.
        StandInServer.await(() -> page.timeRecycler.getAdapter() != null);
        assertEquals(2, page.dateRecycler.getAdapter().getItemCount());
        // Both lists hold two rows: the two offered dates, and the two times of the first date,
        // since the booked date is not offered.
        assertEquals(2, page.timeRecycler.getAdapter().getItemCount());
        // Time row 1 on the first date is 8:00 PM, and Next then sends that first offered date.
        assertTrue(StandInServer.texts(click(page.timeRecycler, 1)).contains("8:00 PM"));
        page.nextButton.getButtonView().performClick();
        assertEquals("15/12/2026", shadowOf(activity).getNextStartedActivity().getStringExtra("date"));
    }

    /** Dining preferences: nothing opens the screen, so it starts with the extra its code reads ("dining_pref"), holding what the slot's pick fetched. */
    @Test
    public void diningPreferencesFetchedForTheSlotReturnTheChosenOption() {
        // One question with two options, ids 5 and 6; preselected_options is empty, so nothing is
        // chosen at first and submit starts disabled.
        StandInServer.answer("/bookings/dining_preferences", """
                {"dining_preference":{"preselected_options":[],"questions":[{"question_id":1,"question_desc":"Where would you like to sit?",
                  "options":[{"option_id":5,"option_desc":"Indoors","exception_list":[]},{"option_id":6,"option_desc":"Outdoors","exception_list":[]}]}]}}""");
        // The returned intent is ignored; the call is used to pick a slot, which fetches dining
        // preferences, and to set the static fragment.
        pickSlot(false);
        // The fetched preference lands on the fragment's repository some time after the pick, so
        // the test waits for it.
        StandInServer.await(() -> fragment.diningPreferenceRepository.preference != null);
        assertTrue(StandInServer.request("/bookings/dining_preferences").getPath().contains("res_id=42"));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DiningPrefActivity.class)
                .putExtra("dining_pref", fragment.diningPreferenceRepository.preference);
        DiningPrefActivity screen = Robolectric.buildActivity(DiningPrefActivity.class, intent).setup().get();
        // The screen's binding field is cast to the recycler layout's binding type to reach its
        // list and submit button.
        DiningPrefRecyclerBinding binding = (DiningPrefRecyclerBinding) screen.binding;
        // The list is forced through measure and layout so it binds its question and option rows
        // before texts are read.
        binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        binding.recyclerView.layout(0, 0, 1080, 1920);
        List<String> shown = StandInServer.texts(screen.getWindow().getDecorView());
        // The option labels end with a space, so the exact-text searches must include it.
        assertTrue(shown.toString(), shown.containsAll(List.of("Seating preferences", "Where would you like to sit?", "Indoors ", "Outdoors ")));
        assertFalse(binding.submitButton.isEnabled());

        // label finds the TextView; the loop then climbs to the enclosing ZCheckLabel, the view
        // that takes the click.
        View outdoors = label(binding.recyclerView, "Outdoors ");
        while (!(outdoors instanceof ZCheckLabel)) outdoors = (View) outdoors.getParent();
        outdoors.performClick();
        StandInServer.await(() -> binding.submitButton.isEnabled());
        binding.submitButton.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result holds the chosen option id, 6 for Outdoors, as a list of strings.
        assertEquals(List.of("6"), shadowOf(screen).getResultIntent().getStringArrayListExtra("chosen_dining_option"));
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text exactly,
     * or null if none exists under root.
     */
    private static View label(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = label(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Static and set by each pickSlot call, so a test can reach the last built page's fragment
     * after pickSlot returns.
     */
    private static CheckAvailabilityFragment fragment;

    /** The config and two dates of slots: 15 Dec at 7 and 8 PM, 16 Dec at 12:30 and 1:30 PM. */
    private static void answerSlots() {
        // Each test that starts the page calls this first, so the answers are set before the
        // page's requests go out.
        StandInServer.answer("/bookings/config", "{\"status\":\"success\",\"phone_iso_code\":\"91\",\"phone_country_id\":1}");
        StandInServer.answer("/bookings/availability", """
                {"status":"success","min_party_size":1,"max_party_size":4,"date_slots":[
                 {"date":"2026-12-15","label":"Tue","available":1,"deal_slots":[
                  {"status":1,"time":"19:00:00","display_time":"7:00 PM","slot_status":"available"},
                  {"status":1,"time":"20:00:00","display_time":"8:00 PM","slot_status":"available"}]},
                 {"date":"2026-12-16","label":"Wed","available":1,"deal_slots":[
                  {"status":1,"time":"12:30:00","display_time":"12:30 PM","slot_status":"available"},
                  {"status":1,"time":"13:30:00","display_time":"1:30 PM","slot_status":"available"}]}]}""");
    }

    private static BookingItemModelData restaurant() {
        BookingItemModelData res = new BookingItemModelData();
        res.setId(42);
        res.setName("Pasta Place");
        res.setMedioSupport(true);
        return res;
    }

    /**
     * When secondDate is true, date row 1 is picked before the time; either way guest row 1 and
     * time row 1 are picked.
     */
    private static Intent pickSlot(boolean secondDate) {
        answerSlots();
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CheckAvailabilityActivity.class)
                .putExtra("res", restaurant()).putExtra("source", "tr_change").putExtra("flowName", "")
                .putExtra("previous_search_id", "");
        CheckAvailabilityActivity activity = Robolectric.buildActivity(CheckAvailabilityActivity.class, intent).setup().get();
        fragment = activity.fragment;

        // Both calls must be answered before picking, and a set time adapter together with a set
        // countryCode marks that.
        StandInServer.await(() -> fragment.timeRecycler.getAdapter() != null && fragment.countryCode != null);
        // The config call carries res_id in its path, while availability carries it in its request
        // body.
        assertTrue(StandInServer.request("/bookings/config").getPath().contains("res_id=42"));
        assertTrue(StandInServer.request("/bookings/availability").getBody().readUtf8().contains("res_id=42"));
        assertEquals(2, fragment.dateRecycler.getAdapter().getItemCount());
        assertEquals(2, fragment.timeRecycler.getAdapter().getItemCount());
        // The date is picked before the time, so the time row bound next belongs to the chosen
        // date.
        if (secondDate) click(fragment.dateRecycler, 1);
        click(fragment.guestRecycler, 1);
        // Row 1 is the chosen date's second time: 1:30 PM on the second date, 8:00 PM on the
        // first.
        assertTrue(StandInServer.texts(click(fragment.timeRecycler, 1)).contains(secondDate ? "1:30 PM" : "8:00 PM"));
        assertTrue(fragment.nextButton.isButtonEnabled());
        fragment.nextButton.getButtonView().performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Instead of relying on laid-out children, it creates and binds a holder for the position by
     * hand and clicks its item view. It returns that view so the row's texts can be checked.
     */
    private static android.view.View click(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
        StandInServer.await(() -> true);
        return holder.itemView;
    }
}
