/*
 * Implements a Kotlin Function0 callback that, once the login options container has children,
 * checks whether the Facebook button's label wraps onto more than one line. If it does, the
 * Facebook, email and Google buttons all drop to one shared smaller text size and the Facebook
 * icon padding is tightened. The views are read through the activity's view holder, and the
 * callback always returns null.
 */
package com.application.zomato.login;

import android.util.TypedValue;
import androidx.appcompat.widget.AppCompatButton;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.atom.ZButton;

import kotlin.jvm.functions.Function0;

public final class ButtonTextSizeAction implements Function0<Object> {
    public final ZomatoActivity activity;

    public ButtonTextSizeAction(ZomatoActivity zomatoActivity) {
        this.activity = zomatoActivity;
    }

    // Shrinks the login option buttons' text when the Facebook label wraps
    @Override
    public final Object invoke() {
        ZomatoActivity zomatoActivity = this.activity;
        // An empty container has no buttons to measure, so the action does nothing.
        if (zomatoActivity.viewHolder.loginOptionsContainer.getChildCount() > 0) {
            ZButton zButton = (ZButton) zomatoActivity.viewHolder.loginOptionsContainer.findViewById(R.id.login_button_facebook);
            // A line count above 1 means the label wrapped. A missing Facebook button or a
            // single-line label leaves every size unchanged.
            if (zButton == null || zButton.getLineCount() <= 1) {
                return null;
            }
            AppCompatButton emailButton = (ZButton) zomatoActivity.viewHolder.loginOptionsContainer.findViewById(R.id.login_button_email);
            AppCompatButton googleButton = (ZButton) zomatoActivity.viewHolder.loginOptionsContainer.findViewById(R.id.login_button_google);
            zButton.setIconPadding(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro));
            // The dimension is applied as raw pixels (COMPLEX_UNIT_PX), so the value given must
            // already be in pixels.
            zButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.sushi_textsize_300));
            // The email and Google buttons may be absent from the container, so each is resized
            // only when it is found.
            if (emailButton != null) {
                emailButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.sushi_textsize_300));
            }
            if (googleButton != null) {
                googleButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.sushi_textsize_300));
            }
            return null;
        }
        return null;
    }
}
