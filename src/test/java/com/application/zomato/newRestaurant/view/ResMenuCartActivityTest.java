package com.application.zomato.newRestaurant.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.LiveData;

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
    public void menuFlowOpensForTheRestaurantWithoutNetwork() {
        // As MenuRouter.openMenu does: the init bundle with the res id, the MENU flow.
        Bundle init = new Bundle();
        init.putString("Source", "Router");
        init.putInt("res_id", 42);
        Intent intent = ResMenuCartActivity.Companion.buildIntent(
                RuntimeEnvironment.getApplication(), init, 42, ResMenuInitModel.Flow.MENU, null);
        ResMenuCartActivity activity = Robolectric.buildActivity(ResMenuCartActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("42", activity.getResId());
        assertNotNull(activity.getBinding());

        // The menu's retry asks the page to refresh; with no network the master fetch ends in error.
        activity.refreshMenu(false, false);
        LiveData<Resource<MasterApiResponseData>> master =
                ((ResMenuViewModelImpl) activity.getResMenuViewModel()).getRepo().getMasterLiveData();
        for (int i = 0; i < 100 && (master.getValue() == null || master.getValue().status != Resource.Status.ERROR); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        assertEquals(Resource.Status.ERROR, master.getValue().status);
        assertFalse(activity.isFinishing());
    }
}
