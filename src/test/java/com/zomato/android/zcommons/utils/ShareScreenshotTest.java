/*
 * A Robolectric test resolves a "screenshot" action item whose ScreenshotActionData holds a weak
 * reference to a laid-out red view. It checks that a chooser starts, wrapping a share intent that
 * carries the text and a content URI from the app's FileProvider. The image is then read back
 * through the content resolver to confirm the PNG's width and colour.
 */
package com.zomato.android.zcommons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.zomato.android.zcommons.clickAction.FLOW_TYPE;
import com.zomato.ui.atomiclib.data.ScreenshotActionData;
import com.zomato.ui.atomiclib.data.action.ActionItemData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class ShareScreenshotTest {

    @Test
    public void screenshotShareIsServedBackThroughTheFileProvider() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A 40 by 30 red view, so the saved PNG's width and pixel colour can be checked exactly.
        View card = new View(activity);
        card.setBackgroundColor(Color.RED);
        FrameLayout root = new FrameLayout(activity);
        root.addView(card, new FrameLayout.LayoutParams(40, 30));
        // Attaching the view as the activity's content gives it the 40 by 30 layout size that the
        // capture draws.
        activity.setContentView(root);

        // A "screenshot" click action, as the story page's share button builds it.
        ScreenshotActionData data = new ScreenshotActionData("Look at this", null, new WeakReference<>(card), true);
        // The data holds the view only weakly; the local card variable keeps it reachable while
        // the action runs.
        ActionItemsResolverKt.resolveActionItemOnClick("commons", new ActionItemData("screenshot", data, 0, null, null, 1),
                activity, null, null, activity, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER);
        // Idling runs the main-thread tasks the share posts; only after them has the chooser been
        // started.
        shadowOf(Looper.getMainLooper()).idle();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in EXTRA_INTENT, so text and stream are read
        // from that inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Look at this", share.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.application.zomato.fileprovider", uri.getAuthority());
        // The provider reports the shared file as a PNG image.
        assertEquals("image/png", activity.getContentResolver().getType(uri));
        // Left open: closing a provider's descriptor needs java.io opened to Robolectric on JDK 17.
        InputStream in = activity.getContentResolver().openInputStream(uri);
        Bitmap png = BitmapFactory.decodeStream(in);
        assertNotNull(png);
        assertEquals(40, png.getWidth());
        // Pixel (5, 5) lies inside the 40 by 30 view, so it must be the view's red background.
        assertEquals(Color.RED, png.getPixel(5, 5));
    }
}
