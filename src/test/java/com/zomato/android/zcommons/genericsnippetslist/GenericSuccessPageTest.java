package com.zomato.android.zcommons.genericsnippetslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.google.gson.Gson;
import com.zomato.android.zcommons.utils.ActionItemsResolverKt;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.lib.data.action.OpenGenericSuccessPageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The success page as the commons resolver opens it for an OpenGenericSuccessPageData action (no action
 * type maps to that data in the tree, so the test hands the resolver the action as the JSON's fields give it).
 */
@RunWith(RobolectricTestRunner.class)
public class GenericSuccessPageTest {

    @Test
    public void theAnimationShowsThePagesTextsAndBackRunsTheSuccessAction() {
        StandInServer.answer("/success.json", """
                {"v": "5.5.2", "fr": 30, "ip": 0, "op": 30, "w": 100, "h": 100, "layers": []}""");
        OpenGenericSuccessPageData data = new Gson().fromJson("""
                {"start_ui_config": {"animation": {"url": "%ssuccess.json"},
                   "title": {"text": "Order placed"}, "subtitle": {"text": "Your food is on its way"}},
                 "success_action": {"type": "deeplink", "deeplink": {"url": "zomato://rewards"}}}"""
                .formatted(StandInServer.url()), OpenGenericSuccessPageData.class);
        ActionItemsResolverKt.resolveActionItemOnClick("Zomato", new ActionItemData(null, data, 0, null, null, 1),
                null, null, null, RuntimeEnvironment.getApplication(), null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GenericSuccessPage.class.getName(), intent.getComponent().getClassName());

        GenericSuccessPage page = Robolectric.buildActivity(GenericSuccessPage.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        assertNotNull(ShownText.await(root, "Order placed"));
        assertNotNull(ShownText.find(root, "Your food is on its way"));
        assertNotNull(StandInServer.request("/success.json"));

        // Back runs the success action, as the animation's end does, and closes the page.
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals("zomato://rewards", shadowOf(page).getNextStartedActivity().getData().toString());
    }
}
