package com.application.zomato.pro.membership.domain

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.pro.membership.data.ProMembershipPageModel
import com.application.zomato.pro.membership.data.ProMembershipRepoImpl
import com.application.zomato.pro.planPage.v1.data.ProHomePageData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Membership page: shows the host's page data (or fetches it), applies activation codes typed in the
 * form snippet and sends the outcome to the thank-you page or the cart. The page state itself lives
 * in the repo, which the interactor feeds.
 */
class ProMembershipViewModelImpl(
    private val initModel: ProHomePageData?,
    private val fetcher: MembershipDataSource,
    private val curator: ProMembershipCuratorImpl,
    private val proRepo: ProMembershipRepoImpl
) : ViewModel(), ProMembershipView {

    override val pageModel: LiveData<ProMembershipPageModel> = proRepo.getStateLiveData()

    override val messageEvents = SingleLiveEvent<ProMembershipPricing>()

    override val dismissEvents = SingleLiveEvent<Unit>()

    override val activationEvents = SingleLiveEvent<ProMembershipThankYouData>()

    /** Hands user actions, results and failures to the repo, which turns them into page states. */
    val interactor: ProMembershipViewModel = object : ProMembershipViewModel {
        override val stateLiveData = MutableLiveData<ProMembershipState>()

        override fun onAction(event: ProMembershipEvent) = proRepo.handleActionRequest(event)

        override fun getScreenName(): String = proRepo.pageId

        override fun getQueryParams(): Map<String, String> = proRepo.getQueryParams()

        override fun onEvent(result: ProMembershipResult) = proRepo.handleActionError(result)

        override fun handleState(state: ProMembershipState) {
            stateLiveData.postValue(state)
            proRepo.handleActionResult(state)
        }
    }

    /**
     * Loads the page; with isLoading the loader is shown first and the page is fetched again
     * instead of using the host's data.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) interactor.onAction(ProMembershipEvent.CancelEvent)
        loadPage(isLoading)
    }

    fun onMembershipStatusChanged(forceUpdate: Boolean) {
        if (forceUpdate) setLoading(true)
    }

    private fun loadPage(forceFetch: Boolean) {
        val source = interactor.getScreenName()
        viewModelScope.launch(CoroutineExceptionHandler { _, e ->
            PageLoadFailureAction(source).invoke()
            interactor.onEvent(ProMembershipResult.RetryableFailure(Exception(e)) { setLoading(true) })
        }) {
            val data = initModel.takeUnless { forceFetch } ?: fetcher.getPageData(interactor.getQueryParams())
            // The curator curates the raw snippet list itself.
            @Suppress("UNCHECKED_CAST")
            val items = curator.transformItems(data.snippets as List<UniversalRvData>?)
            interactor.handleState(ProMembershipState.ItemsLoaded(items))
            PageLoadSuccessAction(data, source, data.viewType.orEmpty()).invoke()
        }
    }

    /**
     * The form's button applies the typed activation code; with a valid code the plan is bought and
     * the thank-you page follows.
     */
    override fun showFormMessage(form: ZFormSnippetDataType1?, message: CharSequence) {
        val code = message.toString()
        dismissEvents.postValue(Unit)
        interactor.onAction(ProMembershipEvent.FormUpdate(form))
        viewModelScope.launch(ProMembershipExceptionHandler(CoroutineExceptionHandler, this, form)) {
            val response = fetcher.fetchActivationResponse(code)
            val activation = response.response
            val success = activation?.status == "success"
            interactor.handleState(ProMembershipState.ActivationSuccess(response, form))
            ActivationCodeAppliedAction(code, if (success) "" else activation?.message.orEmpty(), success, initModel?.viewType.orEmpty()).invoke()
            if (!success || activation == null) return@launch
            val order = fetcher.createPurchaseOrder(activation)
            order.thankYouPage?.let {
                activationEvents.postValue(ProMembershipThankYouData(it, Bundle().apply { putString("source", interactor.getScreenName()) }))
            }
        }
    }

    override fun showShareSheet(data: ZShareSnippetDataType1?) {
        data?.let { ShareSnippetShareTapAction(it).invoke() }
    }

    override fun launchShare(data: ZShareSnippetDataType1?) {
        data?.let { ShareSnippetCopyTapAction(it).invoke() }
    }
}
