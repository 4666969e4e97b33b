package com.zomato.crystal.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.commons.common.Event2
import com.zomato.crystal.data.DeliveryBgData
import com.zomato.crystal.data.MapData
import com.zomato.crystal.data.TimelineDataV2
import com.zomato.crystal.data.CrystalOffersData
import com.zomato.crystal.data.UpdateExplorerTimelineStatesActionData
import com.zomato.crystal.init.InitializationException
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.MapActionData
import kotlin.Pair
import kotlin.Triple

/**
 * Map-side contract; LiveData values are nullable, so observers must accept null map data.
 */
interface MapCrystalVM {

    fun getCrystalMapLiveData(): LiveData<MapData?>

    fun getZoomLiveData(): MutableLiveData<*>

    fun getPolylineLiveData(): MutableLiveData<*>

    fun getMapStatusLiveData(): MutableLiveData<*>

    /**
     * Both the Event2 wrapper and its payload may be null, so observers check each level.
     */
    val resetMapLiveData: LiveData<Event2<Boolean?>?>

    fun getAnimateMapScale2xTo1x(): LiveData<Event2<Boolean?>?>

    val mapPaddingLiveData: MutableLiveData<*>

    fun getOpenGoogleMapsEvent(): LiveData<Event2<MapActionData?>?>

    fun getMapEventLiveData(): MutableLiveData<*>

    // MAP DATA................
    fun getShouldShowMap(): LiveData<Boolean?>

    /**
     * Triple of status, background data and duration, matching the argument order of
     * updateDeliveryBg.
     */
    fun getDeliveryBgLiveData(): LiveData<Triple<Int?, DeliveryBgData?, Int?>?>

    fun updateDeliveryBg(
        status: Int?,
        bgData: DeliveryBgData?,
        duration: Int?
    )

    val deliveryBgDataBottomPadding: Int

    /**
     * Pair of map data and a padding list whose entries may be null.
     */
    fun getMapDataAndPaddingLiveData(): LiveData<Pair<MapData?, java.util.ArrayList<Int?>?>?>

    fun getBannerLiveData(): MutableLiveData<*>

    // MAP DATA END ...............

    fun trackMapEvent(event: String, interactionString: String)

    fun updateExplorerTimeline(actionData: UpdateExplorerTimelineStatesActionData)

    fun clearMap()

    fun resetMapPadding()

    fun refreshMap()

    /**
     * Declared to throw InitializationException, so Java callers must handle it.
     */
    @Throws(InitializationException::class)
    fun onMapLoadedCallBackReceived(isMapLoadedCallBackReceived: Boolean)

    fun handleMapAction(actionData: ActionItemData?, type5Data: UniversalRvData? = null, callback: ActionCallback?)

    fun getResId(): String


    fun getMapTitle(): String

    /** Timeline of the latest response; the map draws its states. */
    fun getTimelineLiveData(): LiveData<TimelineDataV2>

    /** Offers shown over the map, from the latest map data. */
    val offerSnippetsLiveData: LiveData<CrystalOffersData?>

    /** Offers to animate onto the map once it is ready. */
    val offerAnimationLiveData: LiveData<CrystalOffersData?>

    /** Pickup mode of the map, set when the offers are cleared. */
    val offerClearLiveData: LiveData<Boolean>

    /** Puts the offers' initial rider marker on the map. */
    fun setInitialRidersAndResturants(data: CrystalOffersData)

    fun getOrderId(): String

    fun getTabId(): String

    /** Name of the order's current status, for tracking. */
    fun getOrderState(): String?

    /** Size of the radar drawn around the map marker under the offers. */
    fun getRadarSizeLiveData(): LiveData<Int>

    /** Vertical offset the offer snippets are moved by from the marker point. */
    fun getOffsetLiveData(): LiveData<Float>

    /** Called once the offer snippets are put on the map. */
    fun onOffersShown()
}
