/*
 * Tests the dish customization screen with an item built in code. find locates a TextView by
 * trimmed text, and tap climbs to the nearest ancestor with a click listener. item and group
 * assemble the ZMenuItem and ZMenuGroup tree. The first test checks each group's rule text and
 * prices, that adding with too few toppings shows the group's rule and stays, and that picking
 * options updates the Add total and returns it. The second test checks that auto_select returns at
 * once with the default total.
 */
package com.library.zomato.ordering.order.menucustomization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.application.zomato.app.StandInServer;
import com.library.zomato.ordering.data.ZMenuGroup;
import com.library.zomato.ordering.data.ZMenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuCustomizationActivityTest {

    /**
     * Depth-first search for the first TextView whose trimmed text equals text, or null; the loop
     * condition also stops at views that are not ViewGroups.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Climbs from view to the first ancestor with a click listener and clicks it, so a tap on a
     * label reaches whichever parent handles clicks; some ancestor must have a listener.
     */
    private static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /**
     * Builds a menu item with the given groups; the groups are copied into an ArrayList, so the
     * list is mutable, unlike List.of.
     */
    private static ZMenuItem item(String id, String name, double price, ZMenuGroup... groups) {
        ZMenuItem item = new ZMenuItem();
        item.setId(id);
        item.setName(name);
        item.setPrice(price);
        item.setGroups(new ArrayList<>(List.of(groups)));
        return item;
    }

    /**
     * min and max are how many options the group requires and allows: 1 and 1 shows as Single
     * mandatory choice, 2 and 3 as Choose 2 to 3.
     */
    private static ZMenuGroup group(String id, String label, int min, int max, ZMenuItem... items) {
        ZMenuGroup group = new ZMenuGroup();
        group.setId(id);
        group.setLabel(label);
        group.setMin(min);
        group.setMax(max);
        group.setItems(new ArrayList<>(List.of(items)));
        return group;
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void theDishsGroupsAreShownAndItIsAddedWithThePickedOptions() {
        // Nothing in the app opens it: an explicit intent with the extras its onCreate reads.
        ZMenuItem dosa = item("i3", "Butter Dosa", 100,
                group("g1", "Pick a size", 1, 1, item("s1", "Regular", 20), item("s2", "Large", 40)),
                group("g2", "Pick two toppings", 2, 3, item("e1", "Cheese", 20), item("e2", "Ghee", 15), item("e3", "Onion", 10)));
        // The dish travels as selectedItem, with the currency symbol shown before every price and
        // the restaurant id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuCustomizationActivity.class)
                .putExtra("selectedItem", dosa).putExtra("currency", "₹").putExtra("resId", 42);
        MenuCustomizationActivity screen = Robolectric.buildActivity(MenuCustomizationActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        // The dish, each group with its rule and options; the one-of group starts on its first option.
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).containsAll(List.of("Butter Dosa", "Pick a size",
                "Single mandatory choice", "Regular", "Large", "₹40", "Pick two toppings", "Choose 2 to 3",
                "Cheese", "₹20", "Ghee", "₹15", "Onion", "₹10", "Add item ₹120"))));
        // Add with no topping: the group's rule as a toast, the screen stays.
        tap(find(root, "Add item ₹120"));
        // No topping is picked, fewer than the group's minimum of 2, so the toast is the rule text
        // followed by the group label.
        assertEquals("Choose 2 to 3 Pick two toppings", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // Large (for Regular), Cheese and Onion: 100 + 40 + 20 + 10, and Add returns RESULT_OK with that total on the dish.
        tap(find(root, "Large"));
        // Cheese and Onion make two toppings, which meets the minimum of 2 and stays within the
        // maximum of 3.
        tap(find(root, "Cheese"));
        tap(find(root, "Onion"));
        // The total moves from 120 to 170: Large replaces Regular, 40 instead of 20, and the two
        // toppings add 20 and 10.
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).contains("Add item ₹170")));
        tap(find(root, "Add item ₹170"));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // selectedItem is read from the activity after it finishes; its total includes the picked
        // options, 170 within 0.001.
        assertEquals(170, screen.selectedItem.getTotalPrice(), 0.001);
    }

    @Test
    public void withAutoSelectItReturnsAtOnceWithTheDefaultsTotalOnTheDish() {
        ZMenuItem dosa = item("i3", "Butter Dosa", 100,
                group("g1", "Pick a size", 1, 1, item("s1", "Regular", 20), item("s2", "Large", 40)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuCustomizationActivity.class)
                .putExtra("selectedItem", dosa).putExtra("currency", "₹").putExtra("resId", 42).putExtra("auto_select", true);
        // With auto_select the screen finishes during setup itself, with no tap.
        MenuCustomizationActivity screen = Robolectric.buildActivity(MenuCustomizationActivity.class, intent).setup().get();
        // Regular is picked by default: 100 + 20, returned without pressing Add.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Regular at 20 on the base price of 100 gives 120.
        assertEquals(120, screen.selectedItem.getTotalPrice(), 0.001);
    }
}
