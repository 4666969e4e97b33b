package com.zomato.crystal.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.application.zomato.app.StandInServer;
import com.zomato.commons.helpers.BasePreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrystalActivityV2Test {

    /** Opened as the ordering navigator opens an order: the page asks for that order's tab, and marks nothing delivered. */
    @Test
    public void theOrderPageAsksForItsTab() {
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        StandInServer.answer("/order/crystal_v2", "{\"status\":\"success\"}");
        Intent intent = CrystalActivityV2.Navigator.createIntent(RuntimeEnvironment.getApplication(), "9001", null, false, null);
        Robolectric.buildActivity(CrystalActivityV2.class, intent).setup();
        assertTrue(StandInServer.await(() -> StandInServer.requests().toString().contains("/order/crystal_v2")));
        assertTrue(StandInServer.request("/order/crystal_v2").getPath().contains("tab_id=9001"));
        assertFalse(StandInServer.requests().toString().contains("mark_order_delivered"));
    }
}
