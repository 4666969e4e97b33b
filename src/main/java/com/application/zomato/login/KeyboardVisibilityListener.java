/*
 * Infers whether the soft keyboard is open from each global layout pass on the root view. On the
 * login screen it slides content with an animated offset so the send-OTP button stays above the
 * keyboard. The activity's isKeyboardShown flag makes each open or close act only once. The
 * ValueAnimator is stored on the activity, and the closing branch reverses it. Each animated value
 * goes to an IndicatorAnimatorListener.
 */
package com.application.zomato.login;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final View rootView;
    public final ZomatoActivity activity;

    public KeyboardVisibilityListener(ZomatoActivity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        // r will be populated with the coordinates of the area of the view that is still visible.
        rootView.getWindowVisibleDisplayFrame(r);

        // Full display height in pixels. The part missing from the visible frame is taken as the
        // keyboard. Example: with a 2000px screen the threshold is 300px, so a visible height of
        // 1200px gives 800px and counts as open.
        int screenHeight = rootView.getContext().getResources().getDisplayMetrics().heightPixels;

        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        int keypadHeight = screenHeight - r.height();

        // 0.15 ratio is perhaps enough to determine keypad height.
        if (keypadHeight > screenHeight * 0.15) {
            // keyboard is opened
            if (!activity.isKeyboardShown) {
                // submit button position
                //noinspection ConstantConditions
                if (activity.currentViewHolder instanceof LoginViewHolder) {
                    int[] location = new int[2];
                    View sendOTPButton = ((LoginViewHolder) activity.currentViewHolder).sendOtpButton;
                    //noinspection ConstantConditions
                    sendOTPButton.getLocationOnScreen(location);
                    // Screen y of the send-OTP button's bottom edge.
                    int pos = location[1] + sendOTPButton.getHeight();

                    // term text position
                    View termView = activity.currentViewHolder.termsText;
                    View socialLoginLayout = activity.currentViewHolder.loginOptionsContainer;

                    int[] pos2 = new int[2];
                    int[] pos3 = new int[2];
                    termView.getLocationOnScreen(pos2);
                    socialLoginLayout.getLocationOnScreen(pos3);

                    // Gap between the bottom of the login options container and the top of the
                    // terms text, less the terms text's top margin, floored at 0. The layout
                    // params must be MarginLayoutParams.
                    int distanceFromTerm = Math.max(0,
                            pos2[1] - (pos3[1] + socialLoginLayout.getHeight())
                                    - ((ViewGroup.MarginLayoutParams)
                                    termView.getLayoutParams()).topMargin);
                    int distanceOfSubmitFromTerm = pos + distanceFromTerm;

                    // How far the target point (button bottom plus gap plus the 16 dimension) lies
                    // below the visible frame's bottom, floored at 0. Example: 1500 + 40 + 48 −
                    // 1200 gives 388.
                    int change = Math.max(0, distanceOfSubmitFromTerm
                            + ResourceUtils.getDimensionPixelSize(R.dimen.dimen_16) - r.bottom);

                    // Kept on the activity so the closing branch can reverse this same animator.
                    activity.keyboardAnimator = ValueAnimator.ofInt(0, change);
                    activity.keyboardAnimator.setDuration(150);
                    activity.keyboardAnimator.addUpdateListener(
                            new IndicatorAnimatorListener(activity, 0));
                    activity.keyboardAnimator.start();
                }

                // Set even when no animation started, so later layout passes with the keyboard
                // still open do nothing.
                activity.isKeyboardShown = true;
            }
        } else {
            // keyboard is closed
            if (activity.isKeyboardShown) {
                activity.keyboardAnimator.addUpdateListener(
                        new IndicatorAnimatorListener(activity, 0));
                // Runs the offset from its current value back toward 0.
                activity.keyboardAnimator.reverse();
                activity.isKeyboardShown = false;
            }
        }
    }
}
