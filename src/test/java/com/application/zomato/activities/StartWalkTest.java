/*
 * The test answers each server call first, then builds Splash, the login activity from Splash's
 * next intent, and home from login's. It drives these screens with tap and checks each one with
 * check. tap takes the view's visible rectangle from onScreen and sends a down and an up at its
 * centre through the window's root, so the framework's own touch routing decides which view
 * receives it. check walks every view via all, keeps the shown controls and worded texts that are
 * not on an unshown pager page, and reports any with zero size, no visible part, or a centre touch
 * that hit places outside the control. onScreen scrolls a view into place while measuring it, so
 * both tap and check move scrolling parents. idle advances the main looper so posted and delayed
 * work runs between steps.
 */
package com.application.zomato.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.application.zomato.login.ZomatoActivity;
import com.application.zomato.tabbed.home.HomeActivity;
import com.application.zomato.tabbed.home.HomeRepoProvider;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2ResCardType8View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A new user's way in by touch on a phone of 360 by 740 dp: the login page, its email page, the phone's OTP page,
 * and home with each of its bottom tabs. On each screen every shown control (a view with a click listener, a field,
 * a text with words) has a size, lies on the screen or can be scrolled onto it, and a touch at its middle reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class StartWalkTest {

    @Test
    public void aNewUserReachesEveryControlOfTheLoginPagesAndHomesTabsByTouch() {
        // Both login answers are set before any activity starts, so the send-OTP and verify taps
        // below get responses.
        StandInServer.answer("/user_login/initiate", "{\"status\":\"success\",\"message_uuid\":\"m-1\"}");
        StandInServer.answer("/user_login/verify_otp", "{\"status\":true,\"access_token\":\"tok-42\",\"user_id\":42}");
        // Clears static state so home builds its repository and location afresh from the cached
        // location and the tabbed-home answer.
        HomeRepoProvider.Companion.setRepo(null);
        com.library.zomato.ordering.location.LocationManager2.INSTANCE.currentLocation = null;
        StandInServer.answer("/geto2appconfig.json", "{\"status\":\"success\"}");
        StandInServer.answer("/menu/search_config", "{\"status\":\"success\"}");
        StandInServer.answer("/gw/user/info", "{\"status\":\"success\"}");
        BasePreferencesManager.putString("cached_zomato_location_v2", "{\"entity_id\":7,\"entity_type\":\"subzone\","
                + "\"entity_title\":\"Park Street\",\"entity_latitude\":22.55,\"entity_longitude\":88.35,\"city_id\":2}");
        // Two tabs, which is why the wait below expects exactly 2 children in the bottom bar.
        StandInServer.answer("/gw/tabbed-home", "{\"status\":\"success\",\"location\":{\"entity_id\":7,\"entity_type\":\"subzone\","
                + "\"entity_title\":\"Park Street\",\"entity_latitude\":22.55,\"entity_longitude\":88.35},\"tabs\":["
                + "{\"id\":\"TAB_TYPE_HOME\",\"track_id\":\"home\",\"subtabs\":[{\"page_type\":\"PAGE_ORDER\"}]},"
                + "{\"id\":\"TAB_TYPE_DINEOUT\",\"track_id\":\"dineout\",\"subtabs\":[{\"page_type\":\"PAGE_DINE_OUT\"}]}]}");
        // One search result of snippet type v2_res_snippet_type_8; the waits below detect it as a
        // shown V2ResCardType8View.
        StandInServer.answer("/gateway/search/v1/get_search_results", "{\"results\":[{\"id\":\"res-101\","
                + "\"layout_config\":{\"snippet_type\":\"v2_res_snippet_type_8\"},\"v2_res_snippet_type_8\":{"
                + "\"title\":{\"text\":\"Pizza Place\"},\"click_action\":{\"type\":\"deeplink\","
                + "\"deeplink\":{\"url\":\"zomato://restaurant/101\"}}}}]}");

        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        ZomatoActivity login = Robolectric.buildActivity(ZomatoActivity.class, shadowOf(splash).getNextStartedActivity())
                .setup().get();
        // Checks from the root of the send button, which covers the whole login window.
        check(login, login.phoneBinding.sendOtpButton.getRootView(), "login");
        tap(login, login.findViewById(R.id.login_button_email));
        assertEquals(View.VISIBLE, login.viewHolder.loginPage.rootView.getVisibility());
        check(login, login.viewHolder.loginPage.rootView, "email page");
        tap(login, login.viewHolder.loginPage.closeIcon);
        assertEquals(View.GONE, login.viewHolder.loginPage.rootView.getVisibility());
        // The number is set directly rather than typed, so only the send tap goes through touch.
        login.phoneBinding.mobileEditText.setText("9876543210");
        tap(login, login.phoneBinding.sendOtpButton);
        assertTrue(StandInServer.await(() -> login.otpPage != null));
        // The OTP page exists once the await passes; idling lets its layout and posted work settle
        // before it is checked.
        idle();
        check(login, login.otpPage.rootView, "OTP page");
        login.otpPage.otpInput.hiddenEditText.setText("123456");
        tap(login, login.otpPage.verifyButton);
        assertTrue(StandInServer.await(login::isFinishing));

        // Home is built from the intent that login started as it finished.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(login).getNextStartedActivity())
                .setup().get();
        ViewGroup bar = home.findViewById(R.id.bottom_navigation_bar);
        // Checks home only after both tabs are in the bar and a result card is shown.
        assertTrue(StandInServer.await(() -> bar.getChildCount() == 2 && all(home.getWindow().getDecorView()).stream()
                .anyMatch(v -> v instanceof V2ResCardType8View && v.isShown())));
        // The search bar's hint flipper has no hints here; Robolectric's ViewFlipper divides by its child count on
        // each flip, where a phone's empty flipper shows nothing.
        for (View v : all(home.getWindow().getDecorView())) if (v instanceof android.widget.ViewFlipper) ((android.widget.ViewFlipper) v).stopFlipping();
        check(home, home.getWindow().getDecorView(), "home");
        // Taps the bar's second child, which stands for the second tab.
        tap(home, bar.getChildAt(1));
        // The second tab's fragment, its view and a shown card may appear at different times, so
        // all of them are awaited together.
        assertTrue(StandInServer.await(() -> home.getTabIndex() == 1 && home.getPagerAdapter().getFragmentAt(1) != null
                && home.getPagerAdapter().getFragmentAt(1).getView() != null
                && all(home.getPagerAdapter().getFragmentAt(1).getView()).stream().anyMatch(v -> v instanceof V2ResCardType8View && v.isShown())));
        idle();
        check(home, home.getWindow().getDecorView(), "second tab");
    }

    private static void idle() {
        idle(500);
    }

    private static void idle(int ms) {
        // idleFor runs every main-looper task due within that span, including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    /** A touch at the middle of the view's part on the screen, as a finger gives it. */
    private static void tap(Activity activity, View view) {
        // onScreen also scrolls the view into view, so the tap lands where the view now is.
        Rect r = onScreen(view);
        assertTrue(name(view) + " has no place on the screen", r != null);
        View root = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // The down and the up share one time and one point with no move in between, so the event
        // reads as a tap. Dispatching from the decor view means a covering view receives it
        // instead of the target.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, r.exactCenterX(), r.exactCenterY(), 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
        // Lets click handlers and the work they post run before the next step.
        idle();
    }

    /** The faults of the page's own controls; a page under it is not this screen's. */
    private static void check(Activity activity, View page, String screen) {
        idle();
        List<String> faults = new ArrayList<>();
        View root = activity.getWindow().getDecorView();
        for (View v : all(page)) {
            boolean text = v instanceof TextView && ((TextView) v).getText().length() > 0;
            // && binds tighter than ||: a control is a clicked view that shows something, or any
            // EditText.
            boolean control = v.hasOnClickListeners() && shows(v) || v instanceof EditText;
            // Skips hidden views, views that are neither controls nor worded text, and views on
            // another pager page.
            if (!v.isShown() || !(control || text) || swipedAway(v)) continue;
            Rect r = onScreen(v);
            View top = r == null ? null : hit(root, r.centerX(), r.centerY());
            // Only the first fault per view is reported, tested in this order. For example, a
            // 0-height view is reported as 0 px even though onScreen also returned null. The
            // covered test applies only to controls, so plain text is checked just for size and
            // visibility.
            if (v.getWidth() == 0 || v.getHeight() == 0) faults.add(name(v) + " is 0 px");
            else if (r == null) faults.add(name(v) + " is off the screen");
            else if (control && !within(v, top)) faults.add(name(v) + " is covered by " + name(top));
        }
        // The message names the screen and lists every fault, so one failure shows them all.
        assertEquals(screen + ": " + faults, 0, faults.size());
    }

    /** The view's part on the screen, after any scrolling parent has brought it in; null if none of it is there. */
    private static Rect onScreen(View v) {
        // A zero-size view has nothing to scroll to or touch.
        if (v.getWidth() == 0 || v.getHeight() == 0) return null;
        // Asks each scrolling parent to bring the whole view in, immediately rather than animated.
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        // A short idle lets the scroll apply before the position is read.
        idle(20);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        Rect r = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
        View root = v.getRootView();
        // Rect.intersect trims r in place and returns false when there is no overlap. For example,
        // a view spanning x 300 to 420 in a 360-pixel-wide root becomes 300 to 360.
        boolean in = r.intersect(0, 0, root.getWidth(), root.getHeight());
        // Each clipping ancestor trims r further, and the walk stops once nothing is left.
        // Ancestors with clipChildren off let children draw outside themselves, so they do not
        // trim.
        for (View p = v; in && p.getParent() instanceof View; p = (View) p.getParent()) {
            View parent = (View) p.getParent();
            int[] pa = new int[2];
            parent.getLocationInWindow(pa);
            if (parent instanceof ViewGroup && ((ViewGroup) parent).getClipChildren())
                in = r.intersect(pa[0], pa[1], pa[0] + parent.getWidth(), pa[1] + parent.getHeight());
        }
        return in ? r : null;
    }

    /** Whether the view shows something: words, a picture, or a child that does. */
    private static boolean shows(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        // A TextView counts with words or with a background alone, as an icon button has.
        if (v instanceof TextView) return ((TextView) v).getText().length() > 0 || v.getBackground() != null;
        if (v instanceof android.widget.ImageView) return ((android.widget.ImageView) v).getDrawable() != null;
        // Any other leaf view counts only with a background.
        if (!(v instanceof ViewGroup)) return v.getBackground() != null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    /** A page of a pager that is not the one shown now: it is reached by a swipe, not on this screen. */
    private static boolean swipedAway(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // A view with any horizontal part inside the root's width is on this screen. For example,
        // with a 1080-pixel root, a view at x 1080 is outside and goes on to the ancestor test.
        if (at[0] < v.getRootView().getWidth() && at[0] + v.getWidth() > 0) return false;
        // Off-screen counts as swiped away only under a horizontally scrollable ancestor.
        // Otherwise the view stays in the check and is reported as off the screen.
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent())
            if (((View) p.getParent()).canScrollHorizontally(1) || ((View) p.getParent()).canScrollHorizontally(-1)) return true;
        return false;
    }

    /** The view that a touch at x, y goes to: the topmost that takes touches. */
    private static View hit(View v, int x, int y) {
        // A view that is not VISIBLE takes no touch, and neither do its children.
        if (v.getVisibility() != View.VISIBLE) return null;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The bounds are half-open: a touch exactly at the right or bottom edge misses.
        if (x < at[0] || y < at[1] || x >= at[0] + v.getWidth() || y >= at[1] + v.getHeight()) return null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are tried from last to first, since later children draw on top.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View h = hit(g.getChildAt(i), x, y);
                if (h != null) return h;
            }
        }
        // When no child takes the touch, this view takes it only if clickable; otherwise null lets
        // an ancestor take it.
        return v.isClickable() || v.isLongClickable() ? v : null;
    }

    private static boolean within(View v, View hit) {
        // True when the hit view is v or inside v, so a touch caught by an inner clickable child
        // still counts as reaching the control. A null hit is false.
        for (View p = hit; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p == v) return true;
        return false;
    }

    private static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        // Breadth-first walk starting at the root. The list grows while being read, so an index
        // loop is used instead of an iterator.
        for (int i = 0; i < out.size(); i++)
            if (out.get(i) instanceof ViewGroup)
                for (int c = 0; c < ((ViewGroup) out.get(i)).getChildCount(); c++) out.add(((ViewGroup) out.get(i)).getChildAt(c));
        return out;
    }

    private static String name(View v) {
        if (v == null) return "nothing";
        // Views without an id show no id part. For example, an id-less TextView with text "Hi" is
        // named TextView "Hi" at 40,600 200x48.
        String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return v.getClass().getSimpleName() + (id.isEmpty() ? "" : "#" + id) + text + " at " + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight();
    }
}
