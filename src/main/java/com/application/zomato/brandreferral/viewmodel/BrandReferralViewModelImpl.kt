package com.application.zomato.brandreferral.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.brandreferral.repo.BrandReferralRepo
import com.application.zomato.brandreferral.repo.BrandReferralResponse
import com.application.zomato.brandreferral.repo.BrandReferralTopContainerData
import com.application.zomato.brandreferral.view.UpdateButtonActionModel
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.CollectCouponData

/**
 * The referral page's view model. Replies of the verify and collect calls come in through
 * [processReferralVerifyResponse] and [processReferralCollectResponse] (the collectors and error
 * handlers of this package). The calls themselves are not made: their endpoints are not known,
 * so [fetchData] and [triggerCouponCollect] do not fetch.
 */
class BrandReferralViewModelImpl(val repo: BrandReferralRepo) : ViewModel(), BrandReferralViewModel {

    override val overlayLD = MutableLiveData<NitroOverlayData>()
    override val titleLD = MutableLiveData<TextData?>()
    override val topContainerLD = MutableLiveData<BrandReferralTopContainerData?>()
    override val rvItemsLD = MutableLiveData<Pair<Boolean, List<UniversalRvData>?>>()
    override val buttonStateLD = MutableLiveData<UpdateButtonActionModel>()
    override val toastLD = MutableLiveData<String?>()
    override val clipTopLD = MutableLiveData<Boolean?>()
    override val verifyResponseLD = MutableLiveData<BrandReferralResponse?>()
    override val collectResponseLD = MutableLiveData<BrandReferralResponse>()

    // The verify endpoint is not known; the fetch is left out.
    override fun fetchData() {
    }

    override fun setPageContent(response: BrandReferralResponse) {
        val content = response.pageContentData
        topContainerLD.value = content?.topContainer
        clipTopLD.value = content?.bottomContainer?.shouldClipTop
        rvItemsLD.value = Pair(content?.bottomContainer?.shouldAnimateViewOnLoad == true, CurationHelper.curateSnippets(content?.bottomContainer?.items))
    }

    override fun resolveAction(position: Int, actionItemData: ActionItemData?) {
    }

    fun processReferralVerifyResponse(response: BrandReferralResponse?) {
        verifyResponseLD.postValue(response)
    }

    /**
     * The button's loader stops whatever the reply; a null reply (a failed call) shows nothing else.
     */
    fun processReferralCollectResponse(position: Int, buttonData: ButtonData, response: BrandReferralResponse?) {
        buttonStateLD.postValue(UpdateButtonActionModel(position, buttonData, false))
        response?.let { collectResponseLD.postValue(it) }
    }

    // The collect endpoint is not known; the call is left out.
    suspend fun triggerCouponCollect(position: Int, buttonData: ButtonData, collectCouponData: CollectCouponData) {
    }
}
