package com.application.zomato.zpl

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * What the landing page reads from its view model: the page data, the bottom button and the
 * item the user picked.
 */
interface ZPLViewModel {

    /** The bottom container's button of the latest page. */
    val buttonData: ButtonData?

    /** Sent as "team_id" with the button's action. */
    val selectedItemId: String?

    /** The info rail whose button shows the loading state of a running action. */
    val retainedPositionItemId: String?

    val landingPageApiDataLD: LiveData<ZPLApiData>
    val deselectItemIdLD: LiveData<String?>
    val enableButtonLD: LiveData<Boolean?>
    val overlayLD: LiveData<NitroOverlayData>
    val loadingStateLD: MutableLiveData<Boolean?>
    val updateButtonState: LiveData<Boolean?>
    val predictTeamLD: LiveData<ApiCallActionData>
    val onV2Type71ButtonClick: LiveData<ActionItemData?>

    fun fetchLandingPageApiData()
}
