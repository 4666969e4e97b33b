package com.application.zomato.feedingindia.cartPage.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.application.zomato.routers.DeepLinkRouter;
import com.zomato.commons.helpers.BasePreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class FeedingIndiaCartActivityTest {

    private static final String CART = "{\"response\":{\"sections\":[\"donation_options\",\"donation_details\"],"
            + "\"donation_options\":{\"items\":[{\"post_key\":\"amount\",\"amount\":100,\"checkbox\":{\"title\":{\"text\":\"Feed 2 people\"},\"is_checked\":true}},"
            + "{\"post_key\":\"amount\",\"amount\":500,\"checkbox\":{\"title\":{\"text\":\"Feed 10 people\"},\"is_checked\":false}}]},"
            + "\"donation_details\":{\"title\":{\"text\":\"Your details\"},\"empty_fields_error_text\":\"Fill in your name\","
            + "\"items\":[{\"post_key\":\"name\",\"text_field\":{\"placeholder\":{\"text\":\"Name\"}}}]}}}";

    private static FeedingIndiaCartFragment fragment(FeedingIndiaCartActivity activity) {
        return (FeedingIndiaCartFragment) activity.getSupportFragmentManager().findFragmentByTag("FeedingIndiaCartFragment");
    }

    /** As the feeding-india link opens it for a signed-in user: the donation options show, a row selects its option, and an empty name is refused. */
    @Test
    public void cartLinkShowsTheDonationOptionsAndAnEmptyNameIsRefused() {
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("cached_zomato_location_v2",
                "{\"city_id\":1,\"entity_id\":10,\"entity_type\":\"subzone\",\"lat\":28.6,\"lon\":77.2}");
        StandInServer.answer("/feedingindia/get_cart", CART);

        Robolectric.buildActivity(DeepLinkRouter.class, new Intent(Intent.ACTION_VIEW, Uri.parse("zomato://feeding_india/cart?source=home"))).create();
        Intent[] next = new Intent[1];
        StandInServer.await(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(FeedingIndiaCartActivity.class.getName())) next[0] = i;
            }
            return next[0] != null;
        });
        assertNotNull("not opened; requests: " + StandInServer.requests(), next[0]);

        FeedingIndiaCartActivity activity = Robolectric.buildActivity(FeedingIndiaCartActivity.class, next[0]).setup().get();
        StandInServer.await(() -> activity.getSupportFragmentManager().findFragmentByTag("FeedingIndiaCartFragment") != null);
        View root = fragment(activity).requireView();
        boolean shown = StandInServer.await(() -> StandInServer.texts(root).containsAll(Arrays.asList("Feed 2 people", "Feed 10 people")));
        assertTrue(StandInServer.texts(root) + " " + StandInServer.requests(), shown);

        // a tap on an option's row selects it, written through to the server's option
        ZDonationOptionsData second = (ZDonationOptionsData) fragment(activity).getAdapter().getItemOrNull(1);
        assertFalse(second.isSelected());
        ((View) ShownText.find(root, "Feed 10 people").getParent()).performClick();
        assertTrue(second.isSelected());

        // the name is still empty: the pay part of the button toasts the page's own text
        fragment(activity).getViewModel().onDisabledStateClicked();
        assertTrue(StandInServer.await(() -> "Fill in your name".equals(ShadowToast.getTextOfLatestToast())));
    }
}
