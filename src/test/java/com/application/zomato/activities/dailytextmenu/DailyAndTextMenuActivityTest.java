/*
 * Robolectric tests of the text-menu screen opened for restaurant 501. Each test answers
 * "/restaurant/501/info" with a text_menus list, opens the screen with the text-menu flag and
 * waits until the ViewPager has one page per list entry. texts() flattens visible, non-empty
 * TextViews into one "|"-joined string, so a menu's category, dishes and prices can be matched in
 * screen order. The second test shows that a null text_menu entry still gets a page and a tab,
 * with an empty title, while the real menu's dishes still show.
 */
package com.application.zomato.activities.dailytextmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.application.zomato.app.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DailyAndTextMenuActivityTest {

    /**
     * Hidden subtrees and empty texts add nothing, so expected strings hold only what shows. Each
     * text ends with "|"; for example, a category and two dishes read
     * "Mains|Thali|250|Biryani|300|".
     */
    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText().length() == 0 ? "" : ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /**
     * setup() runs the screen through resume, so the info request has gone out by the time this
     * returns.
     */
    private static DailyAndTextMenuActivity open() {
        // The restaurant page's menu extras: the restaurant id and whether its text menus are wanted.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyAndTextMenuActivity.class)
                .putExtra("RESTAURANT_ID_EXTRA", 501).putExtra("IS_TEXT_MENU_EXTRA", true);
        return Robolectric.buildActivity(DailyAndTextMenuActivity.class, intent).setup().get();
    }

    @Test
    public void textMenusShowOneTabPerMenuWithItsDishes() {
        // The answered path carries the id 501 that open() passes. A screen asking about another
        // id would get a 404.
        StandInServer.answer("/restaurant/501/info", """
                {"text_menus":[
                  {"text_menu":{"name":"Lunch","categories":[{"name":"Mains","dishes":[{"name":"Thali","price":"250"},{"name":"Biryani","price":"300"}]}]}},
                  {"text_menu":{"name":"Dinner","categories":[{"name":"Starters","dishes":[{"name":"Kebab","price":"200"}]}]}}]}""");
        DailyAndTextMenuActivity activity = open();

        assertTrue(StandInServer.await(() -> activity.binding.viewPager.getAdapter() != null
                && activity.binding.viewPager.getAdapter().getCount() == 2));
        // Idles until the first page's views are laid out, with dishes and prices in the order of
        // the answer.
        assertTrue(StandInServer.await(() -> texts(activity.getWindow().getDecorView()).contains("Mains|Thali|250|Biryani|300|")));
        // Each tab reads its menu's name.
        assertEquals("Lunch|Dinner|", texts(activity.binding.tabLayout));
    }

    @Test
    public void aNullTextMenuInTheListStillShowsTheRealMenu() {
        // The first entry's text_menu is null, so the list has two entries but only one real menu.
        StandInServer.answer("/restaurant/501/info", """
                {"text_menus":[{"text_menu":null},
                  {"text_menu":{"name":"Brunch","categories":[{"name":"Eggs","dishes":[{"name":"Omelette","price":"120"}]}]}}]}""");
        DailyAndTextMenuActivity activity = open();

        // The count is still 2, because the null entry keeps its page.
        assertTrue(StandInServer.await(() -> activity.binding.viewPager.getAdapter() != null
                && activity.binding.viewPager.getAdapter().getCount() == 2));
        // The tab layout titles each tab from the pager's tab data; the empty menu keeps an empty tab.
        DailyTextMenuPagerAdapter adapter = (DailyTextMenuPagerAdapter) activity.binding.viewPager.getAdapter();
        // The tab data is read straight from the adapter: index 1 is the real menu and index 0 is
        // the null entry, whose title is empty.
        assertEquals("Brunch", adapter.createTabData(1).getTitle());
        assertEquals("", adapter.createTabData(0).getTitle());
        // The real menu's content must render even though the null entry comes before it.
        assertTrue(StandInServer.await(() -> texts(activity.getWindow().getDecorView()).contains("Eggs|Omelette|120|")));
    }
}
