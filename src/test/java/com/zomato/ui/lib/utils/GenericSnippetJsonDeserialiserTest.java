/*
 * JVM test that parses a listing response with the app's shared Gson and checks three cases. A
 * snippet keyed by layout_config.snippet_type becomes its typed data class with a parsed deeplink
 * click action. A snippet given as type plus data with an items array becomes a list response
 * whose entries are that type's item class. An unknown type yields null snippet data instead of an
 * exception.
 */
package com.zomato.ui.lib.utils;

import static org.junit.Assert.assertEquals;

import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.android.zcommons.genericHeaderFragmentComponents.data.HomeListGenericResponse;
import com.zomato.ui.lib.data.action.DeeplinkActionData;
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionSnippetType6Data;
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33;
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A listing page's snippets and click actions, parsed by the app's Gson through the type tables. */
@RunWith(RobolectricTestRunner.class)
public class GenericSnippetJsonDeserialiserTest {

    @Test
    public void snippetsAndActionsParseToTheirTypesDataClasses() {
        // Three results in order: index 0 in the layout_config form, index 1 in the type and data
        // form, index 2 with a type name that no table knows.
        String json = """
                {"results": [
                  {"layout_config": {"snippet_type": "accordion_snippet_type_6"},
                   "accordion_snippet_type_6": {"title": {"text": "Paneer Tikka"},
                      "click_action": {"type": "deeplink", "deeplink": {"url": "zomato://menu/1"}}}},
                  {"type": "image_text_snippet_type_33",
                   "data": {"items": [{"title": {"text": "Veg"}}, {"title": {"text": "Spicy"}}]}},
                  {"type": "no_such_snippet_type_1", "data": {"title": {"text": "x"}}}
                ]}""";
        // Only the app's configured Gson is used, so the result's shape depends on the adapters it
        // registers.
        HomeListGenericResponse response = CommonsKitHelper.getGson().fromJson(json, HomeListGenericResponse.class);

        AccordionSnippetType6Data dish = (AccordionSnippetType6Data) response.getResults().get(0).getSnippetData();
        assertEquals("Paneer Tikka", dish.getTitle().getText());
        // The click action's "type" string becomes the action type, and its "deeplink" object
        // becomes the DeeplinkActionData cast below.
        assertEquals("deeplink", dish.getClickAction().getActionType());
        assertEquals("zomato://menu/1", ((DeeplinkActionData) dish.getClickAction().getActionData()).getUrl());

        // A rail: its items under "items", each of the type's class.
        SnippetItemListResponse<?> rail = (SnippetItemListResponse<?>) response.getResults().get(1).getSnippetData();
        // Both items must be parsed; checking the second one makes a list holding only the first
        // item fail.
        assertEquals(2, rail.getItemList().size());
        Object spicy = rail.getItemList().get(1);
        assertEquals("Spicy", ((ImageTextSnippetDataType33) spicy).getTitleData().getText());

        // The unknown snippet type parses without throwing and leaves its data null.
        assertEquals(null, response.getResults().get(2).getSnippetData());
    }
}
