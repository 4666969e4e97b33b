/*
 * Places the fragment's next button according to a Boolean signal. True lifts the button above the
 * pip and any tray from the parent PipTrayContainer. False or null hands the margin back to the
 * fragment's adjustBottomMargin.
 */
package com.zomato.android.book.checkavailability.fragments;

import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.lib.utils.PipTrayContainer;

public final class ButtonVisibilityObserver implements Observer {

    public final CheckAvailabilityFragment fragment;

    public ButtonVisibilityObserver(CheckAvailabilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        Boolean data = (Boolean) o;
        if (data == null) {
            fragment.adjustBottomMargin();
        } else if (data) {
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) fragment.nextButton.getLayoutParams();
            int pipHeight = ResourceUtils.getDimensionPixelSize(R.dimen.new_zbutton_small_width);
            PipTrayContainer pipTrayContainer = (PipTrayContainer) fragment.getFromParent(PipTrayContainer.class);
            int trayHeight = 0;
            if (pipTrayContainer != null) {
                trayHeight = pipTrayContainer.getTrayHeight();
            }
            // For example, a 40 px pip dimension plus a 100 px tray gives a 140 px bottom margin,
            // and with no tray container the margin is just 40 px.
            layoutParams.bottomMargin = pipHeight + trayHeight;
            fragment.nextButton.setLayoutParams(layoutParams);
        } else {
            fragment.adjustBottomMargin();
        }
    }
}
