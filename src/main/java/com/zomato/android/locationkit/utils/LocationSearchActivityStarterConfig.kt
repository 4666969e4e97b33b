package com.zomato.android.locationkit.utils

import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.data.OpenLocationPageData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * How the location search screen is opened: where it was opened from, which restaurant or map
 * point it starts at, what it shows and what happens to the location picked there.
 */
class LocationSearchActivityStarterConfig @JvmOverloads constructor(
    var resId: Int? = null,
    var source: LocationSearchSource? = null,
    var searchType: SearchType = SearchType.DEFAULT,
    var resultType: ResultType = ResultType.INTERNAL,
    var mapConfig: MapConfig? = null,
    var sessionId: String? = null,
    var title: TextData? = null,
    var searchTitle: TextData? = null,
    var searchHint: String? = null,
    var postbackParams: String? = null,
    var sharingParams: String? = null,
    var extraTrackingData: HashMap<String, Any>? = null,
    var locationContext: String? = null,
    var serviceType: String? = null,
    var filterByCityId: Int? = null,
    var locationFlowType: String? = null,
    var openLocationPageData: OpenLocationPageData? = null,
    var addressUpdateSuccessAction: ActionItemData? = null,
    var changeLocationAppWide: Boolean = false,
    var shouldNotifyObserversOnChangeAddress: Boolean = false,
    var forceEntityName: String? = null,
    var isAddressFlow: Boolean = false,
    var isAddressBeforeMapFlow: Boolean = false,
    var isNewAddAddressFlowEnabled: Boolean = false,
    var isNewUserFlow: Boolean = false,
    var isSkipMapOnConfirmLocationEnabled: Boolean = false,
    var isLocationFullScreen: Boolean = false,
    var confirmUserDismissOnAddAddress: Boolean = false,
    var needAddressModel: Boolean = false,
    var hideLocationSubtitle: Boolean = false,
    var shouldShowGoogleLogo: Boolean = false,
    var shouldShowGPSPrompt: Boolean = false,
    var showAddAddress: Boolean = true,
    var showUserAddresses: Boolean = true,
    var showDetectCurrentLocation: Boolean = true,
    var startKeyboardSearchOnLoad: Boolean = false,
    var fetchData: Boolean = true,
    var currentAddressId: Int? = null,
    // The request code the search screen is started with, for the opener's result callback.
    var requestCode: Int? = null,
    // Whether the screen may ask to raise the GPS accuracy (set when the GPS tag is shown).
    var shouldAlterGPSAccuracy: Boolean = false,
    // Whether the current location is fetched as soon as the screen opens.
    var fetchLocationOnInit: Boolean = false,
    // The address form's models, handed back when the map's location is confirmed.
    var addAddressModel: Map<String, Any?>? = null,
    // The opener asks to start on the map; the screen already does so whenever mapConfig is set.
    var openMapDirectly: Boolean = false,
    // Whether the screen closes once a location is picked.
    var shouldDismissOnSelection: Boolean = false,
    // Whether the search screen may be left with back before a location is picked.
    var allowBack: Boolean = true
) : Serializable {
    // Editing a saved location: the map opens on that location.
    constructor(zomatoLocation: ZomatoLocation, sessionId: String?, source: LocationSearchSource?) :
        this(source = source, mapConfig = MapConfig(zomatoLocation = zomatoLocation), sessionId = sessionId)

    // Editing a saved address: the map opens on that address.
    constructor(userAddress: UserAddress, resId: Int?, source: LocationSearchSource?, sessionId: String?) :
        this(resId = resId, source = source, mapConfig = MapConfig(userAddress = userAddress), sessionId = sessionId)

    // The same, with whether the picked location also becomes the app-wide location.
    constructor(userAddress: UserAddress, resId: Int?, source: LocationSearchSource?, sessionId: String?, changeLocationAppWide: Boolean) :
        this(resId = resId, source = source, mapConfig = MapConfig(userAddress = userAddress), sessionId = sessionId, changeLocationAppWide = changeLocationAppWide)

    // Whether tapping a saved address selects it (else saved addresses are only listed).
    var shouldPerformAddressSelection: Boolean = true

    // Whether the address list shows its "show more" row.
    var shouldShowShowMore: Boolean? = null

    // The address of the order on the crystal page; that address gets its tag in the list.
    var crystalAddressId: Int? = null

    // Shows the "delivers to" state on addresses even without a restaurant.
    var forceShowDeliversTo: Boolean = false
}
