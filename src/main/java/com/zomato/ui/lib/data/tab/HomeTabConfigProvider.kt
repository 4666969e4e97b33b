/*
 * Defines what a home tab must expose: its page type, search bar setup, image, request parameters,
 * API action and the tracking lists it passes up to the base tab snippet item. Mutable properties
 * such as queryParams, subTabParams, extraData and curatedChildRvItems can be reassigned after the
 * object is created.
 */
package com.zomato.ui.lib.data.tab

import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem

interface HomeTabConfigProvider: BaseTabSnippetItem {
    val pageTypeEnum: PageTypeEnum
    val searchBarData: SearchBarData?
    val pageImage: ImageData?
    val shouldShowShimmerOnSearch: Boolean
    /**
     * Overridden here as a settable var.
     */
    override var curatedChildRvItems: MutableList<UniversalRvData>?
    var extraData: ExtraData?
    var queryParams: HashMap<String, String>?
    var subTabParams: HashMap<String, String>?
    var apiData: ApiCallActionData?

    var shouldHideSearch: Boolean?
    var pageType: String?

    val searchPostBodyParams: String?

    override val firestoreTrackingList: List<TrackingData>?
    override val appsEventMetaDataList: List<TrackingData>?
    override val appsFlyerTrackingDataList: List<TrackingData>?
    override val cleverTapTrackingDataList: List<TrackingData>?
}
