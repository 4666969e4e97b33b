/*
 * Hosts a dining offer wall page that asks its view model for the page once the view is inflated
 * and shows the returned items in a grid RecyclerView. Building the view model first builds a
 * Retrofit service, then a fetcher, then a repository. LiveData from the view model sets the
 * toolbar, background colour, shimmer, overlay, banner rows and promo search bar. A
 * CommonPromoHelper takes promo card actions, and its events update card states, show messages,
 * start screens for result and send a selected promo back to the host activity. Promo breakup
 * results come back through onActivityResult to the same helper, and accordion actions arrive over
 * the view model's actionChannel, read by a coroutine that onDestroyView cancels.
 */
package com.zomato.dining.diningOfferWall.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.AppBarOffsetListener
import com.library.zomato.ordering.searchv14.LambdaObserver
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.CallbackObserver
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.LiveDataCallbackAdapter
import com.zomato.android.zcommons.baseClasses.ActivityResultData
import com.zomato.android.zcommons.dialogs.ClickActionListener
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.genericformbottomsheet.DispatchingObserver
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.search.data.AccordionSnippetViewActionData
import com.zomato.android.zcommons.utils.CommonsHomeSpacingConfigurationProvider
import com.zomato.android.zcommons.webview.ui.DispatchingClickListener
import com.zomato.android.zcommons.zStories.StoryLiveDataObserver
import com.zomato.cartkit.genericcartV2.MultiSourceObserver
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.crystal.view.LiveDataCallbackWrapper
import com.zomato.dining.commons.SnippetListFactory
import com.zomato.dining.commons.ui.DiningSnippetInteractionProvider
import com.zomato.dining.commons.ui.PollingObserverAdapter
import com.zomato.dining.databinding.OfferWallBinding
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.CommonSelectedPromoModel
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.DiningPromoInitModel
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.PaymentDetails
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.TriggerPaymentHandshakeFlowRequest
import com.zomato.dining.diningOfferWall.commonPromoHelpers.helper.CommonPromoHelper
import com.zomato.dining.diningOfferWall.data.DiningOfferWallHeaderData
import com.zomato.dining.diningOfferWall.data.PageUIConfig
import com.zomato.dining.diningOfferWall.network.DiningOfferWallFetcher
import com.zomato.dining.diningOfferWall.network.DiningOfferWallFetcherImpl
import com.zomato.dining.diningOfferWall.network.DiningOfferWallService
import com.zomato.dining.diningOfferWall.repo.DiningOfferWallRepo
import com.zomato.dining.diningOfferWall.repo.DiningOfferWallRepoImpl
import com.zomato.dining.diningOfferWall.viewmodel.DiningOfferWallViewModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindMarkdownTextWithDefaults
import com.zomato.ui.atomiclib.utils.resolveColorWithTransparency
import com.zomato.ui.atomiclib.utils.setBackgroundWithStrokeDefaults
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData2
import com.zomato.ui.lib.organisms.snippets.promo.cards.promoview3.PromoAccordionState
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * The fragment is its own CoroutineScope, so the launch at the end of onViewInflated runs on the
 * main dispatcher under a job this fragment owns.
 */
class DiningOfferWallFragment : LazyStubFragment(), CoroutineScope {

    /**
     * With a SupervisorJob, a failing child does not cancel the scope or its siblings. The job is
     * made once per fragment instance, and onDestroyView cancels only its children, so the scope
     * can still launch when the view is inflated again.
     */
    override val coroutineContext: CoroutineContext =
        SupervisorJob() +
        Dispatchers.Main

    companion object {
        const val REQUEST_CODE_PROMO_BREAKUP = 980
    }

    /**
     * Fetcher (Network Layer).
     * Responsibilities: Direct communication with the server.
     */
    private val fetcher: DiningOfferWallFetcher by lazy {
        // Nothing here runs until fetcher is first read, which happens when the view model factory
        // is built and reads repo.
        val apiService = RetrofitHelper.createRetrofitService(
            DiningOfferWallService::class.java,
            "DiningSdk"
        )

        DiningOfferWallFetcherImpl(apiService)
    }

    /**
     * Repository (Data Layer).
     * Delegates to Fetcher.
     */
    private val repo: DiningOfferWallRepo by lazy {
        DiningOfferWallRepoImpl(fetcher)
    }

    /**
     * ViewModel (Presentation Layer).
     * Responsibilities: Holding UI state and providing data to the UI.
     */
    val viewModel: DiningOfferWallViewModel by lazy {
        val factory = DiningOfferWallViewModel.Factory(repo)
        // The provider is scoped to this fragment, so a view model kept across a configuration
        // change is returned as it is. The factory, and the repo it was given, are still built
        // first but go unused in that case.
        ViewModelProvider(this, factory).get(DiningOfferWallViewModel::class.java)
    }

    /**
     * The helper belongs to the fragment instance, not the view model, so it is made again
     * whenever the fragment is recreated.
     */
    val commonPromoHelper: CommonPromoHelper by lazy {
        CommonPromoHelper()
    }

    /**
     * Read from arguments in onViewInflated and handed to the helper. It stays null when the
     * argument is missing or is not a DiningPromoInitModel, and then the page request is sent with
     * an empty map.
     */
    private var promoInitModel: DiningPromoInitModel? = null

    /**
     * View binding of the offer wall layout.
     */
    lateinit var binding: OfferWallBinding

    /**
     * RecyclerView Adapter.
     * Responsibilities: Mapping data items to UI snippets.
     */
    val universalAdapter: UniversalAdapter by lazy {
        // The adapter is built on first read, which is in onViewInflated when it is set on the
        // RecyclerView. requireActivity runs at that point, so the fragment must already be
        // attached.
        OfferWallUniversalAdapter(
            SnippetListFactory.createSnippets(
                object : DiningSnippetInteractionProvider(
                    requireActivity(),
                    "key_interaction_source_dining_offer_wall_flow",
                ) {
                    // Receives the view model's scope and actionChannel. The loop launched at the
                    // end of onViewInflated reads the same channel and applies each item it gets
                    // to this adapter.
                    override fun handleAccordionSnippetType7Tap(promoCardData: AccordionSnippetDataType7?) {
                        AccordionSnippetViewActionData.handleTap(
                            promoCardData,
                            viewModel.viewModelScope,
                            viewModel.actionChannel,
                        )
                    }

                    override fun onApplyPromoClicked(promoCardData: PromoCardData2?) {
                        // A null card or a card without a voucher passes a null code to the
                        // helper.
                        commonPromoHelper.selectPromoCode(promoCardData?.voucher?.voucherCode)
                    }

                    override fun onKnowMoreClicked(promoCardData: PromoCardData2?, rvData: UniversalRvData?) {
                        if (rvData != null) {
                            // Posting the tapped row makes the banner observer refresh that row. A
                            // null row is dropped.
                            viewModel.bannerLiveData.postValue(rvData)
                        }
                    }

                    override fun resolveClickAction(promoCardData: PromoCardData2?, actionItemData: ActionItemData?) {
                        // canApplyPromo is read at tap time, so it holds the latest
                        // shouldFetchPromoLiveData value, and null counts as true. The context can
                        // be null if the fragment is detached.
                        commonPromoHelper.triggerPromoAction(
                            this@DiningOfferWallFragment.context,
                            actionItemData,
                            "",
                            canApplyPromo ?: true,
                            false,
                        )
                    }
                },
            )
        )
    }

    /**
     * Layout inflated for this fragment.
     */
    override fun getLayoutResourceId(): Int = R.layout.fragment_dining_offer_wall_sdk

    /**
     * Listener for AppBar offset changes.
     */
    private val toolbarListener = AppBarOffsetListener(this, 4)

    /**
     * Starts as true and is overwritten by shouldFetchPromoLiveData, which stores null as true.
     */
    var canApplyPromo: Boolean? = true

    /**
     * Sets the loading UI state.
     */
    fun setLoading(isLoading: Boolean) {
        // Called with true just before the first fetch and later driven by loadingLiveData. It
        // reads binding, so it must not run before onViewInflated has set it.
        if (isLoading) {
            binding.rvDiningOffer.visibility = View.GONE
            binding.shimmerView.visibility = View.VISIBLE
            binding.shimmerView.startShimmer()
        } else {
            binding.rvDiningOffer.visibility = View.VISIBLE
            binding.shimmerView.stopShimmer()
            binding.shimmerView.visibility = View.GONE
        }
    }

    /**
     * Results for the promo request code go to the promo helper.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only this request code goes to the helper, wrapped with the result code and intent, and
        // super is skipped for it. Every other code goes to the default handling.
        if (requestCode == REQUEST_CODE_PROMO_BREAKUP) {
            commonPromoHelper.handleActivityResult(
                ActivityResultData(requestCode, resultCode, data),
            )
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Callback interface to notify the parent Activity/Fragment.
     */
    interface OfferWallCallback {
        fun onDismiss()
    }

    private var callback: OfferWallCallback? = null

    /**
     * The host screen that closes the page; without one the close button acts as a back press.
     */
    interface Listener {
        fun onCloseClicked()
    }

    /**
     * Set in onAttach when the host activity implements Listener, and null otherwise.
     */
    var interaction: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        interaction = context as? Listener
        // The parent fragment is checked first. If there is a parent that does not implement
        // OfferWallCallback, the activity is not checked and callback stays null.
        callback =
            (parentFragment ?: context) as? OfferWallCallback
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        // If viewBinding is not an OfferWallBinding, the method returns before anything is wired,
        // and binding is left uninitialised.
        binding = viewBinding as? OfferWallBinding ?: return

        promoInitModel = arguments?.getSerializable("dining_promo_init_model") as? DiningPromoInitModel
        // The helper gets the same model before any promo tap or typed code can reach it.
        commonPromoHelper.promoInitModel = promoInitModel

        binding.appBar.addOnOffsetChangedListener(toolbarListener)
        binding.promoEditText.apply {
            setLeftIconVisibilty(false)
            setSubtextViewVisibility(false)
            setRightButtonSize(2)
            setRightButtonColor(false)
            setPadding(
                resources.getDimensionPixelOffset(R.dimen.dimen_0),
                resources.getDimensionPixelOffset(R.dimen.dimen_0),
                resources.getDimensionPixelOffset(R.dimen.dimen_0),
                resources.getDimensionPixelOffset(R.dimen.dimen_0),
            )
            // Right action clicks, editor actions and text changes on the promo field all go to
            // listener objects that hold this fragment.
            setOnRightActionClickListener(DispatchingClickListener(this@DiningOfferWallFragment, 11))
            setOnEditorActionListener(PromoCodeEditorActionListener(this@DiningOfferWallFragment))
            setTextWatcher(OfferWallSearchTextWatcher(this@DiningOfferWallFragment))
        }

        // Span sizes for each position come from DiningOfferWallItemProvider, which reads this
        // fragment.
        val layoutManager = SpanLayoutConfigGridLayoutManager(
            binding.rvDiningOffer.context,
            spanLayoutConfigProvider = DiningOfferWallItemProvider(this)
        )

        val rv = binding.rvDiningOffer.apply {
            adapter = universalAdapter
            this.layoutManager = layoutManager
            itemAnimator = OfferWallItemAnimator().apply {
                // With change animations off, rows refreshed by notifyItemChanged are rebound in
                // place. This includes the PromoAccordionState payload updates.
                supportsChangeAnimations = false
            }
        }

        val config = DiningOfferWallSpacingConfiguration(
            CommonsHomeSpacingConfigurationProvider (
                adapter = universalAdapter,
            ),
            universalAdapter,
        )

        // Spacing offsets are added first. Backgrounds are then drawn by OfferWallSnippetHelper,
        // built around this same RecyclerView.
        rv.addItemDecoration(SpacingItemDecoration(config))
        val backgroundHelper = OfferWallSnippetHelper(this, rv)
        rv.addItemDecoration(
            BackgroundDecoration(
                backgroundHelper,
                context = rv.context,
            )
        )

        // Example: a model whose paymentDetails is null still produces payment_details =
        // PaymentDetails(null, null), plus service_type and post_body as stored, which can be
        // null. Without a model the map stays empty and the fetch still runs.
        val requestModel = HashMap<Any, Any?>()
        promoInitModel?.let {
            val temp = HashMap<String, Any?>().apply {
                this["payment_details"] = PaymentDetails(
                    it.paymentDetails?.paymentMethodType,
                    it.paymentDetails?.paymentMethodTypeForPromo
                )
                this["service_type"] = it.serviceType
                this["post_body"] = it.postBody
            }
            requestModel.putAll(temp)
        }

        setLoading(isLoading = true)
        // The fetch starts before the observers below are registered. LiveData gives each new
        // observer its latest value, so a result posted in between still reaches the screen.
        viewModel.fetchDiningOfferWallPage(requestModel)

        /**
         * Observes the list of items to display in the wall.
         */
        viewModel.itemsLiveData.observe(viewLifecycleOwner, PollingObserverAdapter({ items: List<UniversalRvData> ->
            universalAdapter.setData(items)
        }, 1))

        /**
         * Observes the header data shown in the toolbar.
         */
        viewModel.headerLiveData.observe(viewLifecycleOwner, DispatchingObserver({ data: DiningOfferWallHeaderData? ->
            if (data != null) {
                binding.toolbar.visibility = View.VISIBLE

                ZTextData.create(25, data.titleData).let { binding.toolbarTitle.bindMarkdownTextWithDefaults(it) }

                ZTextData.create(22, data.subtitleData).let {
                    binding.toolbarSubTitle.bindMarkdownTextWithDefaults(it)
                }

                binding.toolbarArrowBack.setOnClickListener(ClickActionListener(this, 20))

            } else {
                binding.toolbar.visibility = View.GONE
            }
        }, 19))

        /**
         * Observes the UI configuration for the page, like background color.
         */
        viewModel.pageConfigLiveData.observe(viewLifecycleOwner, MultiSourceObserver({ config: PageUIConfig? ->
            if (config != null) {
                // The indigo resource colour is used when the fragment has no context or the
                // resolver returns null. A null config leaves the background unchanged.
                val bgColor = context?.resolveColorWithTransparency(config.bgColor) ?: ResourceUtils.getColor(R.color.sushi_indigo_050)
                binding.rootContainer.setBackgroundColor(bgColor)
            }
        }, 15))

        viewModel.loadingLiveData.observe(viewLifecycleOwner, LambdaObserver({ isLoading: Boolean ->
            setLoading(isLoading = isLoading)
        }, 25))

        viewModel.shouldFetchPromoLiveData.observe(viewLifecycleOwner, PollingObserverAdapter({ canApply: Boolean? ->
            canApplyPromo = canApply ?: true
        }, 2))

        viewModel.overlayLiveData.observe(viewLifecycleOwner, CallbackObserver({ overlayData: NitroOverlayData ->
            binding.nitroOverlay.setItem(overlayData)
            if (overlayData.overlayType == 1) {
                universalAdapter.resetState()
            }
        }, 25))

        viewModel.bannerLiveData.observe(viewLifecycleOwner, StoryLiveDataObserver({ promoCardData2: UniversalRvData? ->
            promoCardData2?.let {
                val position = universalAdapter.items.indexOf(promoCardData2)
                universalAdapter.notifyItemChanged(position)
            }
        }, 11))

        viewModel.searchBarLiveData.observe(viewLifecycleOwner, LiveDataCallbackAdapter({ searchBarData: Pair<String?, ButtonData?>? ->
            val (hint, actionButton) = searchBarData ?: Pair(null, null)

            // A null pair, or a pair with both parts null, hides the whole search area. Otherwise
            // the container is shown with a stroked background, but the field appears only when
            // there is a hint. A button with no hint leaves the container visible and the field
            // hidden.
            if (hint == null && actionButton == null) {
                binding.collapsingToolbar.visibility = View.GONE
                binding.editTextContainer.visibility = View.GONE
                return@LiveDataCallbackAdapter
            }

            binding.collapsingToolbar.visibility = View.VISIBLE
            binding.editTextContainer.visibility = View.VISIBLE
            binding.editTextContainer.setBackgroundWithStrokeDefaults(
                resources.getColor(R.color.sushi_indigo_050),
                resources.getDimension(R.dimen.sushi_spacing_base),
                resources.getColor(R.color.sushi_indigo_100),
                resources.getDimensionPixelOffset(R.dimen.dimen_point_five)
            )

            if (hint != null) {
                binding.promoEditText.visibility = View.VISIBLE
                binding.promoEditText.setEditTextHint(hint)
            } else {
                binding.promoEditText.visibility = View.GONE
            }

            // Set whether or not the field is visible. When there is no button, null text is
            // passed.
            binding.promoEditText.setRightActionText(actionButton?.text)
        }, 21))

        commonPromoHelper.paymentHandshakeRequest.observe(
            viewLifecycleOwner,
            LiveDataCallbackWrapper({ triggerPaymentHandshakeFlowRequest: TriggerPaymentHandshakeFlowRequest ->
                if(!TextUtils.isEmpty(triggerPaymentHandshakeFlowRequest.paymentSdkData)){
                    context?.let {
                        commonPromoHelper.triggerAutoPaymentMethodSelectionFlow(
                            it,
                            triggerPaymentHandshakeFlowRequest
                        )
                    }
                }
            }, 2)
        )

        commonPromoHelper.messageEvent.observe(viewLifecycleOwner, DispatchingObserver({ message: String? ->
            if (!TextUtils.isEmpty(message)) {
                // Empty and null messages are filtered out above, so this branch shows the
                // subtitle with the text. They leave the subtitle as it was.
                if(message?.isNotEmpty() == true){
                    binding.promoSubtitle.visibility = View.VISIBLE
                    binding.promoSubtitle.text = message
                } else {
                    hideErrorText()
                }
            }
        }, 20))

        commonPromoHelper.promoStatusEvent.observe(viewLifecycleOwner, CallbackObserver({ promoStatus: Pair<Boolean, String?> ->
            val (isApplied, appliedCode) = promoStatus

            val items = universalAdapter.items

            var targetIndex = -1

            // The scan does not stop at the first match, so the last matching index wins. With a
            // null appliedCode, any item that is not a PromoCardData2 or has no voucher code
            // compares equal.
            items.forEachIndexed { index, item ->
                if ((item as? PromoCardData2)?.voucher?.voucherCode == appliedCode) {
                    targetIndex = index
                }
            }

            // Example: items [header, card X, card Y] and status (true, "Y") give targetIndex 2,
            // so row 2 is refreshed with PromoAccordionState(true) as a payload. When nothing
            // matches, the index stays -1 and nothing is refreshed.
            if (targetIndex != -1) universalAdapter.notifyItemChanged(
                targetIndex,
                PromoAccordionState(isApplied),
            )
        }, 24))

        commonPromoHelper.loadingEvent.observe(viewLifecycleOwner, StoryLiveDataObserver({ isLoading: Boolean? ->
            if (isLoading == true) {
                // The right action is hidden while the loader shows. On false or null the loader
                // is hidden and the action is shown again.
                binding.promoEditText.binding.rightActionView.visibility = View.GONE
                binding.promoEditText.showLoader()
            } else {
                binding.promoEditText.hideLoader()
                binding.promoEditText.showRightAction()
            }
        }, 10))

        commonPromoHelper.selectedPromoData.observe(viewLifecycleOwner, LiveDataCallbackAdapter({ selectedPromo: CommonSelectedPromoModel? ->
            selectedPromo?.let { model ->
                KeyboardUtils.hideKeyboard(activity)
                // The selection goes back to the host activity as RESULT_OK under
                // "selected_promo_init_model", and the activity finishes, closing this page with
                // it. A null selection does nothing.
                activity?.setResult(
                    Activity.RESULT_OK,
                    Intent().apply {
                        putExtra("selected_promo_init_model", model)
                    },
                )
                activity?.finish()
            }
        }, 20))

        commonPromoHelper.activityLaunchRequest.observe(viewLifecycleOwner,
            LiveDataCallbackWrapper({ launchRequest: Pair<Intent, Int> ->
                (isAdded && activity != null && activity?.isFinishing == false && activity?.isDestroyed == false).let { isActive ->
                    if (isActive) startActivityForResult(launchRequest.first, launchRequest.second)
                }
            }, 1)
        )

        // The for loop suspends on the channel and applies each received item to universalAdapter
        // on the main thread. It ends when the channel closes or when onDestroyView cancels this
        // child.
        launch(DiningOfferWallExceptionHandler(CoroutineExceptionHandler.Key)) {
            for (intent in viewModel.actionChannel) AccordionSnippetViewActionData.applyToAdapter(intent, universalAdapter)
        }
    }

    fun hideErrorText() {
        binding.promoSubtitle.visibility = View.GONE
    }

    override fun onDestroyView() {
        // The channel loop is cancelled before the view is torn down, so it stops touching the
        // adapter. The parent SupervisorJob stays active, so a later onViewInflated can launch the
        // loop again.
        coroutineContext.cancelChildren()
        super.onDestroyView()
    }
}
