/*
 * Turns any click, whatever the view, into a call to the activity view model's fetchPageData.
 */
package com.application.zomato.location.address.activity

import android.view.View
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler

class AddressFormClickListener(
    val activity: AddressFormActivity,
) : ClickActionHandler {
    override fun onClick(v: View) {
        activity.viewModel.fetchPageData()
    }
}
