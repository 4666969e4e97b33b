/*
 * Saves a photo's caption and friend tags when the save control in ZPhotoTagging is tapped. Tagged
 * caption names, held as StyleSpans mapped to user ids, are rewritten as "{uid:N}" placeholders in
 * a copy. Friend tag ids are joined with commas, and both are sent with the photo and restaurant
 * ids to EditPhotoAsyncTask on the thread pool. It then hides the keyboard, sets RESULT_OK and
 * scales the screen out toward the tag button. If that animation throws, it finishes directly.
 */
package com.application.zomato.gallery;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.application.zomato.R;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async.EditPhotoAsyncTask;

import java.util.HashMap;
import java.util.Iterator;

public final class SaveTagsClickListener implements View.OnClickListener {
    public final ZPhotoTagging tagging;

    public SaveTagsClickListener(ZPhotoTagging zPhotoTagging) {
        this.tagging = zPhotoTagging;
    }

    @Override
    public final void onClick(View view) {
        UploadManager instance = UploadManager.getInstance();
        ZPhotoTagging zPhotoTagging = this.tagging;
        String photoId = zPhotoTagging.photoId;
        SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) this.tagging.captionTextBox.getText();
        HashMap<StyleSpan, Integer> tagMapping = this.tagging.captionTextBox.getTagMapping();
        // Working on a copy leaves the caption box's visible text unchanged.
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(spannableStringBuilder);
        StyleSpan[] styleSpanArr = (StyleSpan[]) spannableStringBuilder2.getSpans(0, spannableStringBuilder2.length(), StyleSpan.class);
        HashMap hashMap = new HashMap();
        // Replace each tagged user name in the caption with its {uid:...} placeholder
        for (int i = 0; i < styleSpanArr.length; i++) {
            StyleSpan styleSpan = styleSpanArr[i];
            if (tagMapping.containsKey(styleSpan)) {
                int intValue = tagMapping.get(styleSpan).intValue();
                String taggedName = spannableStringBuilder2.subSequence(spannableStringBuilder2.getSpanStart(styleSpan), spannableStringBuilder2.getSpanEnd(styleSpan)).toString();
                // Bounds are read from the builder again for each span, because each replacement
                // shifts the later text.
                spannableStringBuilder2.replace(spannableStringBuilder2.getSpanStart(styleSpan), spannableStringBuilder2.getSpanEnd(styleSpan), "{uid:" + intValue + '}');
                hashMap.put(Integer.valueOf(intValue), taggedName);
            }
        }
        String encodedCaption = spannableStringBuilder2.toString();
        ZPhotoTagging zPhotoTagging2 = this.tagging;
        int restaurantId = zPhotoTagging2.restaurantId;
        zPhotoTagging2.friendTagTextBox.getWithUserString();
        Iterator<Integer> it = zPhotoTagging2.friendTagTextBox.getTagMapping().values().iterator();
        String friendIds = "";
        // Comma-separated ids of the tagged friends
        while (it.hasNext()) {
            // Ids 7, 12 and 30 give "7,12,30". A comma is added only when another id follows, so
            // there is no trailing comma, and no tags give "". The order follows HashMap value
            // iteration.
            friendIds = friendIds + it.next().intValue();
            if (it.hasNext()) {
                friendIds = friendIds + ",";
            }
        }
        instance.getClass();
        // Arguments in order: photo id, encoded caption, restaurant id, and the comma-joined
        // friend ids.
        new EditPhotoAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{photoId, encodedCaption, String.valueOf(restaurantId), friendIds});
        // getCurrentFocus may return null; the resulting exception is logged and the save goes on.
        try {
            ((InputMethodManager) this.tagging.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.tagging.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }
        // The result is set before either path below that closes the screen.
        this.tagging.setResult(Activity.RESULT_OK);
        try {
            View findViewById = this.tagging.findViewById(R.id.gallery_tag_root_view);
            int tagButtonX = this.tagging.tagButtonX;
            int screenWidth = this.tagging.screenWidth;
            // Scales out toward the tag button. With width 1080, height 1920 and tagButtonX 500,
            // the point is (527, 1812).
            this.tagging.animateScaleOut(findViewById, tagButtonX + (screenWidth / 40), this.tagging.screenHeight - (screenWidth / 10));
        } catch (Exception e2) {
            ExceptionLogger.logException(e2);
            // If the animation throws, the screen is still closed right away.
            this.tagging.finish();
        }
    }
}
