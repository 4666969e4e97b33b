/*
 * Adjusts the login root's padding for a display cutout each time window insets are dispatched to
 * it. It reads the cutout's safe top inset, which is zero below API 28, and the terms text's
 * bottom margin when its layout params are ConstraintLayout or LinearLayout ones. From these and
 * the padding captured on the first dispatch it sets the root's top and bottom padding. The insets
 * are returned as received.
 */
package com.application.zomato.login;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.application.zomato.R;

public final class WindowInsetsListener implements OnApplyWindowInsetsListener {

    public final ZomatoActivity activity;

    /**
     * Set on the first dispatch that has a cutout, after which basePaddingTop and
     * basePaddingBottom are not read again.
     */
    private boolean basePaddingCaptured;
    private int basePaddingTop;
    private int basePaddingBottom;

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        AppCompatActivity appCompatActivity = this.activity;
        appCompatActivity.getClass();
        DisplayCutoutCompat cutout = windowInsetsCompat.getDisplayCutout();
        // Without a cutout, the padding is left as it is.
        if (cutout != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            int termsBottomMargin = 0;
            int cutoutTop = sdkInt >= 28 ? cutout.getSafeInsetTop() : 0;
            // Example: a cutout value of 80 and a terms margin of 24 add 80 to top padding and 56
            // to bottom. Values add to the root's original padding, so repeated dispatches do not accumulate.
            View findViewById = appCompatActivity.findViewById(R.id.main_root);
            View findViewById2 = appCompatActivity.findViewById(R.id.text_main_terms_container);
            // Any other layout params type leaves the margin at 0, so the bottom padding gains the
            // full top inset.
            if (findViewById2.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                termsBottomMargin = ((ConstraintLayout.LayoutParams) findViewById2.getLayoutParams()).bottomMargin;
            } else if (findViewById2.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                termsBottomMargin = ((LinearLayout.LayoutParams) findViewById2.getLayoutParams()).bottomMargin;
            }
            // Shift the root by the cutout inset, less the terms text's own bottom margin at the bottom
            if (!basePaddingCaptured) {
                basePaddingTop = findViewById.getPaddingTop();
                basePaddingBottom = findViewById.getPaddingBottom();
                basePaddingCaptured = true;
            }
            // Left and right padding are kept from the root's current values.
            findViewById.setPadding(findViewById.getPaddingLeft(), basePaddingTop + cutoutTop, findViewById.getPaddingRight(), basePaddingBottom + (cutoutTop - termsBottomMargin));
        }
        return windowInsetsCompat;
    }

    public WindowInsetsListener(ZomatoActivity zomatoActivity) {
        this.activity = zomatoActivity;
    }
}
