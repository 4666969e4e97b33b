/*
 * Exposes the map and delivery-background streams and the map callbacks of the page's top part. In
 * CrystalFragmentV2VMImpl the drag, click and marker callbacks do nothing, and onMapLoaded
 * republishes the current map data with the kept padding so that a map which loads late catches
 * up.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.viewmodel

import androidx.lifecycle.LiveData
import com.calvizo.calvizoCommonsKit.base.data.DeliveryBgData
import com.calvizo.calvizoCommonsKit.base.data.MapData
import com.zomato.commons.ZLatLng
import com.zomato.commons.common.Event
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The crystal page's view model as its top part (map and delivery background) sees it.
 */
interface CrystalTopViewModel {
    val deliveryBgLiveData: LiveData<DeliveryBgData?>
    val openGoogleMapsEvent: LiveData<Event<ZLatLng?>>
    val resetMapLiveData: LiveData<Boolean>
    val mapDataAndPaddingLiveData: LiveData<Pair<MapData?, ArrayList<Int>>?>
    val shouldShowMap: LiveData<Boolean?>
    val animateMapScale2xTo1x: LiveData<Boolean>

    fun onMapDragged()

    fun onMapLoaded()

    fun onMapClicked()

    fun onMarkerClicked()

    fun handleClickActionUsingInteractionHandler(data: ActionItemData)
}
