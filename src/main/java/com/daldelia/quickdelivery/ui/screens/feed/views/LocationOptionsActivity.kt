package com.daldelia.quickdelivery.ui.screens.feed.views

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calvizo.calvizoCommonsKit.utils.address.constants.AddressSelectionType
import com.daldelia.quickdelivery.QuickDeliveryLib

/**
 * Opened from the feed's location header to change the delivery location. The host app owns the
 * address picker, so this screen hands over to it with the feed as source and closes; the feed
 * re-reads the address when AppRefreshHelper emits.
 */
class LocationOptionsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the first creation opens the picker; a recreated instance just closes.
        if (savedInstanceState == null && QuickDeliveryLib.isSdkInitialized) {
            QuickDeliveryLib.quickDeliverySDKCallback.openAddressSelection(this, AddressSelectionType.SOURCE_FEED)
        }
        finish()
    }
}
