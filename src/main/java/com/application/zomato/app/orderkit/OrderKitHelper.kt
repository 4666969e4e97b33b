package com.application.zomato.app.orderkit

import com.zomato.android.zcommons.aerobar.AeroBarWrapperCallback

class OrderKitHelper {

    /**
     * Called back by MultiCardAeroBarView.removeItem once a card of the multi-card aerobar is
     * removed.
     */
    interface MultiCardAeroBarRemovalInteraction : AeroBarWrapperCallback
}
