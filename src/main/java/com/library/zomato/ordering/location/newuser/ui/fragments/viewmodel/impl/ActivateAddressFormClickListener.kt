/*
 * Turns a click into a page reload: each click calls loadPage on the held view model with the load
 * options fixed when the listener was built.
 */
package com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.impl

import android.view.View
import com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.NewUserLocationViewModel
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler

class ActivateAddressFormClickListener(
    val viewModel: NewUserLocationViewModelImpl,
    val pageLoadData: NewUserLocationViewModel.PageLoadData
) : ClickActionHandler {
    override fun onClick(view: View?) {
        viewModel.loadPage(pageLoadData)
    }
}
