/*
 * Click handler for the map's end button. It runs the button's click action, if one is present,
 * through the given view context. It then always logs the tap with the fragment's init config and
 * current coordinates.
 */
package com.library.zomato.ordering.location.newuser.ui.fragments

import android.view.View
import com.library.zomato.ordering.location.newuser.repo.newuserlocation.models.GetPageDataResponse
import com.zomato.ui.atomiclib.utils.ViewContext

class MapDataClickListener(
    val mapData: GetPageDataResponse.Success.MapData,
    val fragment: NewUserLocationFragment,
    val actionView: ViewContext
) : View.OnClickListener {

    override fun onClick(v: View?) {
        mapData.endButton?.clickAction?.let {
            actionView.handleClickAction(it)
        }

        fragment.tracker.trackButtonTap(
            mapData.endButton,
            fragment.initConfig,
            fragment.viewModel.viewModelState.currentLatLng
        )
    }
}
