/*
 * Click handler for the icon form of the aerobar's right action. It gives the same right callback
 * and right-action tracking as the text form.
 */
package com.zomato.android.zcommons.aerobar;

import android.view.View;

public final class RightIconClickListener implements View.OnClickListener {
    public final AeroBarView aeroBarView;
    public final AeroBarClickListener clickListener;
    public final AeroBarData data;

    public RightIconClickListener(AeroBarClickListener aeroBarClickListener, AeroBarData aeroBarData, AeroBarView aeroBarView2) {
        this.aeroBarView = aeroBarView2;
        this.clickListener = aeroBarClickListener;
        this.data = aeroBarData;
    }

    @Override
    public final void onClick(View view) {
        aeroBarView.getClass();
        AeroBarClickListener aeroBarClickListener = clickListener;
        AeroBarData aeroBarData = data;
        // With a null listener the tap does nothing and is not tracked.
        if (aeroBarClickListener != null) {
            aeroBarClickListener.onRightClick(aeroBarData);
            AeroBarTrackingHelper.trackRightAction(aeroBarData);
        }
    }
}
