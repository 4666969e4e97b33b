package com.application.zomato.newRestaurant.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.application.zomato.app.StandInServer;
import com.application.zomato.newRestaurant.viewmodel.ResMenuViewModelImpl;
import com.library.zomato.ordering.data.MasterApiResponseData;
import com.library.zomato.ordering.menucart.models.ResMenuInitModel;
import com.zomato.commons.network.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResMenuCartActivityTest {

    @Test
    public void menuRefreshPostsToTheMenuPathAndAnErrorAnswerLeavesThePageOpen() {
        StandInServer.answer("/gw/menu/42", 500, "{}");
        // As MenuRouter.openMenu does: the init bundle with the res id, the MENU flow.
        Bundle init = new Bundle();
        init.putString("Source", "Router");
        init.putInt("res_id", 42);
        Intent intent = ResMenuCartActivity.Companion.buildIntent(
                RuntimeEnvironment.getApplication(), init, 42, ResMenuInitModel.Flow.MENU, null);
        ResMenuCartActivity activity = Robolectric.buildActivity(ResMenuCartActivity.class, intent).setup().get();
        assertEquals("42", activity.getResId());

        // The menu's retry asks the page to refresh; the stand-in's error answer ends the master fetch in error.
        activity.refreshMenu(false, false);
        LiveData<Resource<MasterApiResponseData>> master =
                ((ResMenuViewModelImpl) activity.getResMenuViewModel()).getRepo().getMasterLiveData();
        assertTrue(StandInServer.await(() -> master.getValue() != null && master.getValue().status == Resource.Status.ERROR));
        String body = StandInServer.request("/gw/menu/42").getBody().readUtf8();
        assertTrue(body, body.contains("tabId="));
        assertFalse(activity.isFinishing());
    }
}
