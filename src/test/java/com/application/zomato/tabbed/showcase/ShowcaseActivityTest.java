/*
 * A Robolectric test that opens ShowcaseActivity with the same extras used to start it elsewhere.
 * It checks that the pager shows every item, opens on the item whose id was passed, and that back
 * finishes the activity. The snippet data is parsed with Gson through a hand-built
 * ParameterizedType.
 */
package com.application.zomato.tabbed.showcase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.application.zomato.R;
import com.google.gson.Gson;
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data;
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse;
import com.zomato.ui.lib.snippets.SnippetResponseData;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShowcaseActivityTest {

    // SnippetItemListResponse<ZV2ImageTextSnippetType70Data>, the showcase's items (Gson's TypeToken
    // refuses it: the class bounds T by ListItemMarker as well).
    private static final Type SHOWCASE_LIST = new ParameterizedType() {
        // Supplies the element type Gson uses to build the items of the parsed list.
        public Type[] getActualTypeArguments() { return new Type[] {ZV2ImageTextSnippetType70Data.class}; }
        public Type getRawType() { return SnippetItemListResponse.class; }
        // A null owner type means the type is top-level rather than nested.
        public Type getOwnerType() { return null; }
    };

    @Test
    public void showcaseOpensOnTheChosenItemAndBackClosesIt() {
        SnippetResponseData snippet = new SnippetResponseData();
        // Two items with ids "a" and "b" give the pager two pages.
        snippet.setSnippetData(new Gson().fromJson("{\"items\":[{\"id\":\"a\"},{\"id\":\"b\"}]}",
                SHOWCASE_LIST));
        // OrderingNavigatorImpl.restoreCartState starts the showcase with these extras.
        Bundle extras = new Bundle();
        extras.putSerializable("SNIPPET_RESPONSE_DATA", snippet);
        // ENTITY_ID "b" matches the second item, so the pager should open at index 1.
        extras.putString("ENTITY_ID", "b");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowcaseActivity.class).putExtras(extras);
        ShowcaseActivity showcase = Robolectric.buildActivity(ShowcaseActivity.class, intent).setup().get();
        // Idling runs the work the activity posted during setup, which includes moving the pager
        // to the chosen item.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager2 pager = showcase.findViewById(R.id.showcase_viewpager);
        assertEquals(2, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());

        showcase.onBackPressed();
        // Idling lets any posted back handling run before checking that the activity is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(showcase.isFinishing());
    }
}
