package com.application.zomato.brandreferral.viewmodel

import androidx.lifecycle.LiveData
import com.application.zomato.brandreferral.repo.BrandReferralResponse
import com.application.zomato.brandreferral.repo.BrandReferralTopContainerData
import com.application.zomato.brandreferral.view.UpdateButtonActionModel
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The referral page's view model as its activity and fragment use it. Each LiveData feeds one of the
 * shared observers: the overlay, the toolbar title, the top container, the list (with whether it
 * animates in), a button's loader state, toasts, the clip-top flag, the verify reply (activity) and
 * the collect reply (fragment).
 */
interface BrandReferralViewModel {
    val overlayLD: LiveData<NitroOverlayData>
    val titleLD: LiveData<TextData?>
    val topContainerLD: LiveData<BrandReferralTopContainerData?>
    val rvItemsLD: LiveData<Pair<Boolean, List<UniversalRvData>?>>
    val buttonStateLD: LiveData<UpdateButtonActionModel>
    val toastLD: LiveData<String?>
    val clipTopLD: LiveData<Boolean?>
    val verifyResponseLD: LiveData<BrandReferralResponse?>
    val collectResponseLD: LiveData<BrandReferralResponse>

    fun fetchData()

    fun setPageContent(response: BrandReferralResponse)

    fun resolveAction(position: Int, actionItemData: ActionItemData?)
}
