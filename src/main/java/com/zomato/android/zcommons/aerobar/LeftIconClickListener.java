/*
 * Click handler for the icon form of the aerobar's left action. It gives the same left callback
 * and click tracking as the text form.
 */
package com.zomato.android.zcommons.aerobar;

import android.view.View;

public final class LeftIconClickListener implements View.OnClickListener {
    public final AeroBarView aeroBarView;
    public final AeroBarClickListener clickListener;
    public final AeroBarData data;

    public LeftIconClickListener(AeroBarClickListener aeroBarClickListener, AeroBarData aeroBarData, AeroBarView aeroBarView2) {
        this.aeroBarView = aeroBarView2;
        this.clickListener = aeroBarClickListener;
        this.data = aeroBarData;
    }

    @Override
    public final void onClick(View view) {
        aeroBarView.getClass();
        AeroBarClickListener aeroBarClickListener = clickListener;
        AeroBarData aeroBarData = data;
        // A null listener makes the tap a no-op, tracking included.
        if (aeroBarClickListener != null) {
            aeroBarClickListener.onLeftClick(aeroBarData);
            AeroBarTrackingHelper.trackClick(aeroBarData);
        }
    }
}
