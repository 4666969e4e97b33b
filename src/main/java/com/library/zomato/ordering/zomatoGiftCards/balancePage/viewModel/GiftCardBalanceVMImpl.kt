/*
 * Turns the repository's gift card balance and claim resources into LiveData streams that the
 * balance and claim screens observe. fetchBalance, onPullToRefresh and claimGiftCard ask the
 * repository to load. Observers registered in init then map each Resource status onto the overlay,
 * snippet list, header, transactions, blocker and claim streams. Loading and error states from
 * both feeds are written to the one overlay stream, so whichever feed changed last sets the
 * overlay. The init models must be assigned before the fetch or claim calls, or those calls do
 * nothing.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.viewModel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.zomatoGiftCards.balancePage.repo.GiftCardRepository
import com.library.zomato.ordering.zomatoGiftCards.balancePage.data.HeaderData
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardBalanceFragment
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardClaimFragment
import com.library.zomato.ordering.zomatoGiftCards.giftCardClaimFragmentData.GiftCardClaimResponseData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.BlockerData
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2.MultilineTextSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.transactionsTabData.TransactionTabsData
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3ItemData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * The init models are mutable vars, so the owning fragment can assign them after construction. The
 * repository is fixed for the ViewModel's life.
 */
class GiftCardBalanceVMImpl(
    private val repo: GiftCardRepository,
    var balanceInitModel: GiftCardBalanceFragment.InitModel? = null,
    var claimInitModel: GiftCardClaimFragment.InitModel? = null
) : ViewModel(), GiftCardBalanceVM {
    /**
     * Written by both the balance and the claim observers, so a claim error can replace a balance
     * shimmer and the reverse.
     */
    private val overlayData: MutableLiveData<NitroOverlayData> = MutableLiveData()
    private val snippetData: MediatorLiveData<ArrayList<UniversalRvData>> = MediatorLiveData()
    private val claimResponseData: MediatorLiveData<GiftCardClaimResponseData> = MediatorLiveData()
    private val headerData = MediatorLiveData<HeaderData>()
    private val transactionsData=MediatorLiveData<TransactionTabsData>()
    private val blockerData= MediatorLiveData<BlockerData>()

    init {
        // As a MediatorLiveData source, this only runs while snippetLiveData has an active
        // observer. The overlay updates from the balance feed therefore also depend on that
        // observer.
        snippetData.addSource(repo.balanceLiveData, Observer {
            when(it.status) {
                Resource.Status.LOADING -> {
                    overlayData.value = NitroOverlayData().apply {
                        overlayType = 3
                        sizeType = 5
                        shimmerLayoutID = R.layout.shimmer_gift_card_balance_page
                    }
                }
                Resource.Status.SUCCESS -> {
                    // Keep only snippets whose layout id is enabled in preferences (enabled by default)
                    val snippetResponseData = ArrayList<SnippetResponseData>().apply {
                        it.data?.response?.results?.forEach { snippetsData ->
                            if(BasePreferencesManager.getBoolean(snippetsData.layoutData?.id, true)){
                                add(snippetsData)
                            }
                        }
                    }
                    // The curator turns the filtered raw responses into typed UniversalRvData
                    // items, which the loop below adjusts in place.
                    val curatedList= arrayListOf<UniversalRvData>().apply {
                        addAll(SearchResultCurator.curateSnippets(snippetResponseData))
                    }
                    // Items are mutated before the list is published, so observers never see the
                    // unadjusted versions. MultilineTextSnippetDataType2 items get extra spacing
                    // on one side, zero on the other, and a large top button.
                    // ImageTextSnippetDataType43 items get equal width and height from the same
                    // size_252 dimension, which gives a square image.
                    curatedList.forEach {
                        if (it is MultilineTextSnippetDataType2) {
                            it.cardUIData = CardUIData(
                                ResourceUtils.getDimension(R.dimen.sushi_spacing_extra),
                                ResourceUtils.getDimension(R.dimen.dimen_0)
                            )
                            it.topContainer?.apply {
                                button?.size = "large"
                            }
                        }
                        if (it is ImageTextSnippetDataType43) {
                            it.imageHeight=ResourceUtils.getDimensionPixelSize(R.dimen.size_252)
                            it.imageWidth=ResourceUtils.getDimensionPixelSize(R.dimen.size_252)
                        }
                    }
                    // The list is published before impression tracking, so the UI update does not
                    // wait on tracking. Tracking only runs when the response object is non-null.
                    snippetData.value = curatedList
                    it.data?.response?.let {
                            response ->
                        UIKitTrackingDispatcher.trackImpression(response, "impression")
                    }
                }
                Resource.Status.ERROR -> {
                    // The retry lambda calls fetchBalance again, which re-reads balanceInitModel
                    // at click time rather than when the error occurred.
                    overlayData.value=createErrorOverlay{
                        fetchBalance()
                    }
                }
                else -> {}
            }

        })


        // The claim feed mirrors the balance feed's loading and error handling, but its error
        // retry calls claimGiftCard instead.
        claimResponseData.addSource(repo.claimLiveData,
            Observer {
                when(it.status) {
                    Resource.Status.LOADING -> {
                        overlayData.value = NitroOverlayData().apply {
                            overlayType = 3
                            sizeType = 5
                            shimmerLayoutID = R.layout.shimmer_gift_card_balance_page
                        }
                    }
                    Resource.Status.SUCCESS -> {
                        // A success with no data or no response publishes null, so claim observers
                        // must handle a null value.
                        claimResponseData.value = it.data?.response
                    }

                    Resource.Status.ERROR -> {
                        overlayData.value=createErrorOverlay{
                            claimGiftCard()
                        }
                    }
                    else -> {}
                }
            }
        )

        val errorData = MediatorLiveData<ViewPagerSnippetType3ItemData>()
        errorData.addSource(repo.balanceLiveData,Observer{
            when(it.status){
                Resource.Status.SUCCESS->{
                    errorData.value=it.data?.errorSnippetData
                }
                else -> {}
            }
        })

        // The header, transactions and blocker streams each take one field from the same balance
        // success. Any other status leaves their previous value in place, so a failed refresh
        // keeps the stale header, transactions and blocker.
        headerData.addSource(repo.balanceLiveData,Observer{
            when(it.status){
                Resource.Status.SUCCESS->{
                    headerData.value=it.data?.response?.headerData
                }
                else -> {}
            }
        })

        transactionsData.addSource(repo.balanceLiveData,Observer {
            when(it.status){
                Resource.Status.SUCCESS->{
                    transactionsData.value=it.data?.response?.transactionsData

                }
                else -> {}
            }
        })

        blockerData.addSource(repo.balanceLiveData,Observer{

            when(it.status){
                Resource.Status.SUCCESS->{
                    blockerData.value=it.data?.response?.blockerData
                }
                else -> {}
            }
        })
    }
    override val snippetLiveData: MediatorLiveData<ArrayList<UniversalRvData>>
        get() = snippetData

    override val overlayLiveData: MutableLiveData<NitroOverlayData>
        get() = overlayData

    /**
     * This is a no-op while claimInitModel is null. Inside apply, deeplinkQueryParams is read from
     * the claim init model.
     */
    override fun claimGiftCard() {
        claimInitModel?.apply {
            repo.claimGiftCard(deeplinkQueryParams)
        }
    }



    override fun getHeaderLiveData(): MediatorLiveData<HeaderData> {
        return headerData
    }

    override fun getTransactionsLiveData():MediatorLiveData<TransactionTabsData>{
        return  transactionsData;
    }

    override val claimLiveData: MediatorLiveData<GiftCardClaimResponseData>
        get() = claimResponseData

    /**
     * Pull-to-refresh reuses the normal balance fetch, so it shows the same shimmer overlay and
     * error overlay as a first load.
     */
    override fun onPullToRefresh() {
        fetchBalance()
    }

    /**
     * Both branches attach the same retry callback and differ only in ncvType: 1 when the network
     * is available, 0 when it is not. overlayType 1 here sets it apart from the loading overlay,
     * which uses overlayType 3.
     */
    private fun createErrorOverlay(refreshClickCallback: () -> Unit): NitroOverlayData {
        return NitroOverlayData().apply {
            if (NetworkUtils.isNetworkAvailable()) {
                ncvType = 1
                setNcvRefreshClickListener { refreshClickCallback() }
            } else {
                ncvType = 0
                setNcvRefreshClickListener { refreshClickCallback() }
            }
            sizeType = 5
            overlayType = 1
        }
    }

    /**
     * This does nothing until balanceInitModel is set. When it is set, the repository receives
     * that model's deeplink query params.
     */
    override fun fetchBalance() {
        balanceInitModel?.apply {
            repo.fetchBalance(balanceInitModel?.deeplinkQueryParams)
        }

    }

    /**
     * This stream only gets a value after a successful balance load; until then observers receive
     * nothing.
     */
    override fun getBlockerLiveData(): MediatorLiveData<BlockerData>{
        return blockerData
    }
}
