/*
 * Click handler for a button built from ActionButtonState. It runs the button's click action, if
 * present, through the given view context. It then logs the tap with the fragment's init config
 * and current coordinates, even when the button data is null.
 */
package com.library.zomato.ordering.location.newuser.ui.fragments

import android.view.View
import com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.state.ActionButtonState
import com.zomato.ui.atomiclib.utils.ViewContext

class StateClickListener(
    val state: ActionButtonState,
    val fragment: NewUserLocationFragment,
    val actionView: ViewContext
) : View.OnClickListener {

    override fun onClick(v: View?) {
        state.buttonData?.clickAction?.let {
            actionView.handleClickAction(it)
        }

        fragment.tracker.trackButtonTap(
            state.buttonData,
            fragment.initConfig,
            fragment.viewModel.viewModelState.currentLatLng
        )
    }
}
