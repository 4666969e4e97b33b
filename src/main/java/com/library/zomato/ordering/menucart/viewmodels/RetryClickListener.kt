/*
 * Handles a tap on the no-content view's retry button. It first sends a
 * NO_CONTENT_VIEW_RETRY_CLICKED event tagged with the ORP screen-failure name, then asks the menu
 * view model to show its refresh page, so the event goes out before any refresh work.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.view.View
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler

class RetryClickListener (val viewModel: MenuFragmentViewModelImpl) : ClickActionHandler {

    override fun onClick(sender: View?) {
        Jumbo.sendEvent(
            EventRecord.EventRecordBuilder().apply {
                eventName = "NO_CONTENT_VIEW_RETRY_CLICKED"
                var1 = SCREEN_FAILURE_TYPE.ORP_SCREEN_FAILURE.name
            }.build()
        )
        viewModel.showRefreshPage(null)
    }
}
