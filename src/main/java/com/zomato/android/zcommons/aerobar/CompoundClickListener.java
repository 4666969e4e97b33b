/*
 * Click handler for the aerobar's compound button. It passes the tap to the shared listener's
 * compound callback, then records tap and dismiss events.
 */
package com.zomato.android.zcommons.aerobar;

import android.view.View;

public final class CompoundClickListener implements View.OnClickListener {
    public final AeroBarClickListener clickListener;
    public final AeroBarData data;

    public CompoundClickListener(AeroBarClickListener aeroBarClickListener, AeroBarData aeroBarData) {
        this.clickListener = aeroBarClickListener;
        this.data = aeroBarData;
    }

    @Override
    public final void onClick(View view) {
        AeroBarClickListener aeroBarClickListener = clickListener;
        // With no listener nothing happens, including tracking. The tap is recorded under the
        // rightContainer label.
        if (aeroBarClickListener != null) {
            aeroBarClickListener.onCompoundClick(data);
            AeroBarTrackingHelper.trackTap(data, "rightContainer");
            AeroBarTrackingHelper.trackDismiss(data);
        }
    }
}
