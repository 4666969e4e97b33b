/*
 * Hosts a cart page, shown full screen or as a bottom sheet depending on initModel.pageType, as a
 * RecyclerView of snippet renderers. On first use, lazy properties build a chain in order: data
 * fetcher, then repository, then payment helper, then view model, so initModel has to be read from
 * arguments before anything touches viewModel. onCreateView inflates the layout, registers the
 * event listener, builds the adapter, subscribes small observer helpers to each view-model
 * LiveData against viewLifecycleOwner, and only then starts fetchCart(true). The companion routes
 * action items by actionType and applies stepper count changes to adapter rows, updating the price
 * locally or firing the click action.
 */
package com.zomato.cartkit.genericcartV2

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.views.LifecycleObserverDispatcher
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.zcommons.anim.DineActionProgressAnimator
import com.zomato.android.zcommons.baseClasses.CommonsKitBottomSheetProviderFragment
import com.zomato.android.zcommons.baseClasses.PageTypeAware
import com.zomato.android.zcommons.baseinterface.BaseCommonsInterface
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.location.CartLocationViewHolder
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.android.zcommons.utils.CommonsEventKey
import com.zomato.android.zcommons.utils.PriceUtils
import com.zomato.cartkit.databinding.FragmentGenericCartBinding
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.HasStepperSnippetData
import com.zomato.ui.atomiclib.utils.StepperUpdatePayload
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.atom.ZUnlockButton
import com.zomato.ui.lib.data.action.UpdatePriceActionData
import com.zomato.ui.lib.organisms.separator.resseparator.SeperatorItemVR
import com.zomato.ui.lib.organisms.snippets.crystal.generic.RiderTipRenderer
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3
import com.zomato.ui.lib.utils.BottomSheetStyleUtils
import com.zomato.ui.lib.utils.LayoutAnimationHelper
import com.zomato.ui.lib.utils.SnippetRendererUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.CheckBoxType3ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.GenericSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ZV2ResCardViewRendererType12
import java.lang.ref.WeakReference

class GenericCartFragment : CommonsKitBottomSheetProviderFragment(), PageTypeAware {
    /**
     * Set in onCreateView and read null-safely everywhere else, so calls made before the view
     * exists become no-ops.
     */
    var binding: FragmentGenericCartBinding? = null

    /**
     * The fragment's commonsKitTag is reused as the page key handed to the fetcher, repository,
     * payment helper, snippet interaction and tap-triggered API calls.
     */
    val pageId: String get() = commonsKitTag

    var adapter: UniversalAdapter? = null

    var locationHelper: CartLocationViewHolder? = null

    var initModel: GenericCartInitModel? = null

    /**
     * Any callbacks still queued on this handler are removed, and the handler dropped, in
     * onDestroyView.
     */
    var handler: Handler? = null

    var pendingScrollOffset = 0

    /**
     * Read by scrollListener: only while this is true does the toolbar switch between white and
     * defaultBackground as the list scrolls.
     */
    var isHeaderPinned = false

    /**
     * Row index the first visible row must pass before a pinned header turns white; -1 means no
     * such row, which keeps the default background.
     */
    var lastFocusedIndex = -1

    var lastScrollPosition = 0

    var isSelectionPending = false

    /**
     * Background put back on the toolbar whenever a pinned header has not scrolled past
     * lastFocusedIndex.
     */
    var defaultBackground: GradientDrawable? = null

    var unlockButton: ZUnlockButton? = null

    var snackbar: SnackbarSnippetType3? = null

    /**
     * These pixel sizes are resolved once, when the fragment instance is constructed.
     */
    val baseSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)

    val femtoSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)

    val itemSize = ResourceUtils.getDimensionPixelSize(R.dimen.size_100)

    private val scrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int,
            ) {
                // Runs on each scroll-state change; if the layout manager is not a
                // LinearLayoutManager, the position falls back to -1 and a pinned header keeps its
                // default look.
                val gridLayoutManager =
                    binding?.recyclerView?.layoutManager as? LinearLayoutManager
                val firstVisibleItem = gridLayoutManager?.findFirstVisibleItemPosition() ?: -1
                if (isHeaderPinned) {
                    // Example: with lastFocusedIndex 2, a first visible row of 3 turns the toolbar
                    // white with a shadow, while a first visible row of 2 or -1 restores
                    // defaultBackground and hides the shadow.
                    if (firstVisibleItem > lastFocusedIndex && lastFocusedIndex != -1 && firstVisibleItem != -1) {
                        binding?.toolbar?.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_white))
                        binding?.bgShadow?.visibility = View.VISIBLE
                    } else {
                        binding?.toolbar?.background = defaultBackground
                        binding?.bgShadow?.visibility = View.GONE
                    }
                } else {
                    // Without a pinned header, the shadow under the toolbar stays visible at every
                    // scroll position.
                    binding?.bgShadow?.visibility = View.VISIBLE
                }
            }
        }

    /**
     * Registered on the EventBus in onCreateView and unregistered in onDestroy.
     */
    private val eventListener = LifecycleObserverDispatcher(this, 17)

    /**
     * The host activity may implement this; onDismiss calls onSheetDismissed only when the
     * activity is a SheetListener.
     */
    interface SheetListener {
        fun onActionClicked(actionItemData: ActionItemData?)

        fun onSheetDismissed()
    }

    /**
     * Captures pageId and whatever initModel holds at first access, which is why initModel is
     * assigned before the first view-model call in onCreateView.
     */
    private val dataFetcher by lazy { GenericCartDataFetcher(pageId, initModel) }

    private var dineActionAnimator: DineActionProgressAnimator? = null

    /**
     * Views are captured through weak references from the binding present at first use after each
     * view creation. The animator is first used from a view-lifecycle observer, after the binding
     * exists.
     */
    val dineActionAnimationHelper: DineActionProgressAnimator
        get() = dineActionAnimator ?: DineActionProgressAnimator(
            WeakReference(binding?.payBillAnimContainer?.findViewById<ZTextView>(R.id.dineActionProgressTitle)),
            WeakReference(binding?.payBillAnimContainer?.findViewById<ZProgressBar>(R.id.dineActionProgressBar)),
            WeakReference(binding?.payBillAnimContainer?.findViewById<ZButton>(R.id.dineActionProgressCancel)),
            WeakReference(binding?.genericCartButton),
            WeakReference(binding?.payBillAnimContainer),
        ).also { dineActionAnimator = it }

    /**
     * Shares the single dataFetcher instance; onActivityResult replaces its location before asking
     * for a refetch.
     */
    private val repository by lazy {
        GenericCartRepository(pageId, dataFetcher)
    }

    /**
     * Holds the context only weakly, so the helper does not keep a destroyed activity alive.
     */
    private val paymentHelper by lazy {
        GenericCartPaymentHelperImpl(pageId, WeakReference(context), repository)
    }

    /**
     * Scoped to this fragment through ViewModelProvider, so the factory runs only when no instance
     * exists yet, and the same view model outlives view recreation.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this,
            GenericCartViewModel.ViewModelFactory(repository, paymentHelper, initModel),
        ).get(GenericCartViewModel::class.java)
    }

    /**
     * Any pageType other than "bottomSheet", including a null initModel, is treated as a full
     * page.
     */
    override fun isNotBottomSheetPage(): Boolean = initModel?.pageType != "bottomSheet"

    /**
     * getBaseViewModel, getGenericCartViewModel and genericCartViewModel all return the same lazy
     * viewModel instance.
     */
    override fun getBaseViewModel(): BaseCommonsInterface = getGenericCartViewModel()

    fun getGenericCartViewModel() = viewModel

    val genericCartViewModel: GenericCartViewModel
        /**
         * The JVM getter name is changed because the default one, getGenericCartViewModel, would
         * clash with the function of that name above.
         */
        @JvmName("genericCartViewModelValue") get() = viewModel

    /** Runs actionItemData through the companion's dispatcher for this fragment. */
    fun handleAction(actionItemData: ActionItemData?, defaultFormValue: String = "", position: Int = 0, snippetId: String = "") =
        Companion.handleAction(this, actionItemData, defaultFormValue, position, snippetId)

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // A location-picker result (request 17011, RESULT_OK, location extra present) updates the
        // repository and forces a refetch; any other result, including a cancelled 17011, goes to
        // the payment helper.
        if (requestCode == 17011 && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("extra_zomato_location")) {
            val location = data.extras?.getSerializable("extra_zomato_location") as? ZomatoLocation
            // If the extra is not a ZomatoLocation the cast yields null, and the result is then
            // dropped without reaching the payment helper.
            location?.let {
                repository.location = it
                getGenericCartViewModel().fetchCart(true)
            }
        } else {
            getGenericCartViewModel().paymentHelper.handleActivityResult(
                requestCode,
                resultCode,
                data,
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(CommonsEventKey, eventListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflates through a LayoutInflater taken from the fragment's context rather than the
        // inflater parameter.
        val layoutInflater = LayoutInflater.from(context)
        val v2FragmentGenericCart =
            DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.v2_fragment_generic_cart, container, false, null)
        binding = v2FragmentGenericCart as FragmentGenericCartBinding

        // Must run before the first getGenericCartViewModel call below, since the lazy fetcher and
        // view-model factory read initModel when they are first built.
        initModel = arguments?.getSerializable("init_model") as? GenericCartInitModel
        EventBus.register(CommonsEventKey, eventListener)
        val snippetInteractionProvider = GenericCartInteraction(this, pageId, requireActivity())

        // Extra renderers whose listeners hold this fragment; they are passed to
        // SnippetRendererUtils together with the shared interaction provider.
        val snippetInteractions =
            arrayListOf(
                CheckBoxType3ViewRenderer(CartCheckBoxListener(this)),
                EmptySnippetVR(),
                ZV2ResCardViewRendererType12(CartResCardListener(this)),
            )

        val interactionProvider = snippetInteractionProvider

        val itemList = mutableListOf<Any>()
        val headerSnippets = mutableListOf<Any>()

        itemList.add(RiderTipRenderer(interactionProvider))
        itemList.add(
            GenericSnippetVR(interactionProvider),
        )

        itemList.add(SeperatorItemVR())

        itemList.addAll(
            SnippetRendererUtils.getSnippetViewRenderers(
                interactionProvider,
                snippetInteractions,
                headerSnippets,
                null,
                null,
                false,
                false,
                null,
            ),
        )

        // The adapter receives only renderers here; rows arrive later through the allItemsData
        // observer.
        adapter = UniversalAdapter(itemList)

        binding?.recyclerView?.apply {
            // The grid layout manager is given CartItemProvider so it can consult this fragment's
            // items by position.
            layoutManager =
                SpanLayoutConfigGridLayoutManager(
                    context,
                    itemAtPositionProvider = CartItemProvider(this@GenericCartFragment),
                )
            adapter = this@GenericCartFragment.adapter

            // The layout animation is attached before any data is set, so it plays on the first
            // batch of rows delivered by allItemsData.
            LayoutAnimationHelper.runLayoutAnimation(R.anim.layout_animation_slide_from_bottom, binding?.recyclerView)
            // The adapter was assigned just above, so both decorations are added; the background
            // decoration gets the adapter and this RecyclerView through GenericCartSnippetHelper.
            this@GenericCartFragment.adapter?.let {
                addItemDecoration(
                    SpacingItemDecoration(
                        GenericCartSpacingConfig(
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                            it,
                        ),
                    ),
                )
                addItemDecoration(
                    BackgroundDecoration(
                        dataProvider =
                            GenericCartSnippetHelper(
                                adapter = it,
                                recyclerView = this@apply,
                            ),
                        context = this.context,
                    ),
                )
            }
        }

        // A location view holder is created only if the layout contains the bottom sticky snippet
        // view.
        binding?.bottomStickySnippet?.let {
            locationHelper = CartLocationViewHolder(it, CartLocationListener(this))
        }

        binding?.toolbarArrowBack?.setOnClickListener(BackPressClickListener(this))

        // Every observer below is bound to viewLifecycleOwner, so it stops when the view is
        // destroyed and is added again on the next onCreateView.
        getGenericCartViewModel().allItemsData.observe(
            viewLifecycleOwner,
            Observer {
                // Each emission builds fresh helper instances: the adapter list is updated first,
                // then the list-size handling runs on the same data.
                HelperAdapterListUpdater(this)(it)
                ListSizeObserver(this)(it)
            },
        )
        getGenericCartViewModel().pageConfigData.observe(
            viewLifecycleOwner,
            Observer {
                PageUiConfigObserver(this)(it)
            },
        )
        getGenericCartViewModel().headerDataLiveData.observe(
            viewLifecycleOwner,
            Observer {
                GenericCartHeaderObserver(getGenericCartViewModel(), this)(it)
            },
        )
        getGenericCartViewModel().bottomStickySnippet.observe(
            viewLifecycleOwner,
            Observer {
                BottomStickyObserver(this)(it)
            },
        )
        getGenericCartViewModel().bottomInputContainer.observe(
            viewLifecycleOwner,
            Observer {
                BottomInputObserver(this)(it)
            },
        )

        getGenericCartViewModel().checkoutButton.observe(
            viewLifecycleOwner,
            Observer { data ->
                ButtonDataObserver(this)(data)
            },
        )

        getGenericCartViewModel().cartButtonData.observe(
            viewLifecycleOwner,
            Observer {
                CartButtonBinder(this)(it)
            },
        )
        getGenericCartViewModel().placeOrderLoading.observe(
            viewLifecycleOwner,
            Observer { value ->
                ButtonLoaderObserver(this)(value == true)
            },
        )
        getGenericCartViewModel().loadingStateEvent.observe(
            viewLifecycleOwner,
            Observer { state ->
                CartStateObserver(this)(state)
            },
        )
        // One observer per view, so it remembers the bottom offset it last applied.
        val bottomContainerObserver = BottomContainerObserver(this)
        getGenericCartViewModel().bottomContainerData.observe(
            viewLifecycleOwner,
            Observer {
                bottomContainerObserver(it)
            },
        )

        getGenericCartViewModel().nitroOverlay.observe(
            viewLifecycleOwner,
            Observer { data ->
                binding?.nitroOverlay?.setItem(data)
            },
        )
        getGenericCartViewModel().dineActionProgress.observe(
            viewLifecycleOwner,
            Observer {
                // The animator is built on first use from the current binding's views and reused
                // until onDestroyView clears it.
                dineActionAnimationHelper.animate(it)
            },
        )

        getGenericCartViewModel().paymentSuccessful.observe(
            viewLifecycleOwner,
            Observer {
                PaymentSuccessObserver(this)(it)
            },
        )
        getGenericCartViewModel().paymentFailure.observe(
            viewLifecycleOwner,
            Observer {
                PaymentFailureObserver(this)(it)
            },
        )
        getGenericCartViewModel().openCardNoCvvFlow.observe(
            viewLifecycleOwner,
            Observer {
                NoCvvDetailsObserver(this)(it)
            },
        )
        getGenericCartViewModel().closeCardNoCvvFlow.observe(
            viewLifecycleOwner,
            Observer { it: Void? ->
                DelayedScrollObserver(this)(it)
            },
        )
        getGenericCartViewModel().paymentSdkIntent.observe(
            viewLifecycleOwner,
            Observer {
                // Null emissions are skipped; only a present pair reaches the activity-start
                // helper.
                it?.let { pair -> StartActivityResultObserver(this)(pair) }
            },
        )

        getGenericCartViewModel().placeOrderResponse.observe(
            viewLifecycleOwner,
            Observer {
                PlaceOrderResponseObserver(this)(it)
            },
        )

        getGenericCartViewModel().paymentMapData.observe(
            viewLifecycleOwner,
            Observer {
                RefreshObserver(this)(it)
            },
        )

        getGenericCartViewModel().backClickAction.observe(
            viewLifecycleOwner,
            Observer {
                // Null back actions are ignored.
                it?.let { action -> ActionClickObserver(this)(action) }
            },
        )

        getGenericCartViewModel().successAction.observe(
            viewLifecycleOwner,
            Observer {
                ActionItemObserver(this)(it)
            },
        )

        getGenericCartViewModel().paymentAction.observe(
            viewLifecycleOwner,
            Observer {
                ActionObserver(this)(it)
            },
        )

        // The first cart fetch is started only after every observer above is attached.
        getGenericCartViewModel().fetchCart(true)
        return binding?.root
    }

    override fun onDestroyView() {
        // Drops any queued callbacks so none of them run against the destroyed view.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        // Forces the next view to build a new animator bound to the new binding's views instead of
        // the old weak references.
        dineActionAnimator = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val activity = activity

        // Dismiss is reported only when the host activity implements SheetListener; otherwise
        // nothing more happens.
        val listener = activity as? SheetListener
        listener?.onSheetDismissed()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Bottom-sheet pages get a fixed height and sheet styling; other pages only clear a window
        // flag on the dialog.
        if (initModel?.pageType == "bottomSheet") {
            (binding?.root)?.let { v ->
                v.layoutParams.height = (ViewUtils.getScreenHeight() * 0.95f).toInt()
                // Setting layoutParams again makes the view request a layout with the changed
                // height.
                v.layoutParams = v.layoutParams
            }

            BottomSheetStyleUtils.applyBottomSheetStyle(
                dialog,
                binding?.container,
                binding?.closeButtonContainer,
                binding?.closeButtonContainer?.findViewById<ZIconFontTextView>(R.id.closeButton),
                { dismiss() },
            )
            // Applies a base-spacing corner radius to the container.
            ViewUtils.setCornerRadius(ResourceUtils.getDimension(R.dimen.sushi_spacing_base), 0, binding?.container)
        } else {
            dialog?.window?.clearFlags(2)
        }
        // Added after the view exists, so scrollListener can read the binding's recyclerView and
        // toolbar.
        binding?.recyclerView?.addOnScrollListener(scrollListener)
    }

    companion object {
        /**
         * Does nothing for a null actionItemData; otherwise the branches are checked in order, and
         * the first matching actionType wins.
         */
        fun handleAction(
            fragment: GenericCartFragment,
            actionItemData: ActionItemData?,
            defaultFormValue: String = "",
            position: Int = 0,
            snippetId: String = "",
        ) {
            actionItemData?.let {
                val data = it.actionData
                when {
                    // The refresh listener carries defaultFormValue, position and snippetId so the
                    // refresh can be tied back to the originating snippet.
                    it.actionType == "refresh_pages" -> {
                        CommonsHolder.communicator.handleRefreshAction(
                            it,
                            GenericCartRefreshListener(fragment, defaultFormValue, position, snippetId),
                        )
                    }
                    // This branch applies only when actionData is an ActionData; otherwise this
                    // action type falls through to the generic performAction branch.
                    it.actionType == "verify_primary_number" && data is ActionData -> {
                        CommonsHolder.communicator.handleAction(data, fragment.activity)
                    }
                    it.actionType == "place_order" -> {
                        fragment.getGenericCartViewModel().onPlaceOrderButtonClicked()
                    }
                    // Backs out of the page first, then handles a nested ActionItemData
                    // recursively with default form value, position and snippet id.
                    it.actionType == "dismiss_page" -> {
                        (fragment.activity as? Activity)?.onBackPressed()
                        (data as? ActionItemData)?.let {
                            handleAction(fragment, it)
                        }
                    }
                    // A payload that is not ApiCallActionData is passed on as null; the result
                    // goes to UnlockButtonApiCallback bound to this fragment.
                    it.actionType == "api_call_on_tap" -> {
                        ClickActionApiOnTapExecutionHelper.triggerNetworkCall(
                            commonsKitTag = fragment.pageId,
                            actionData = data as? ApiCallActionData,
                            activityContext = WeakReference(fragment.activity),
                            context = fragment.requireContext(),
                            actionCallback = UnlockButtonApiCallback(fragment),
                        )
                    }
                    else -> {
                        CommonsHolder.communicator.performAction(
                            it,
                            fragment.activity,
                            context = fragment.context,
                            clickFlowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER,
                        )
                    }
                }
            }
        }

        /**
         * Acts only on data that is both a stepper snippet and Identifiable; any other data is
         * ignored.
         */
        fun updateStepperCount(
            fragment: GenericCartFragment,
            data: Any?,
            isIncrement: Boolean,
        ) {
            if (data is HasStepperSnippetData && data is Identifiable) {
                val stepperSnippetData = data.snippetStepperData
                val actionData = stepperSnippetData?.clickAction?.actionData
                // A missing stepper count counts as 0, so an increment yields 1 and a decrement
                // yields -1.
                var count = stepperSnippetData?.count ?: 0
                count = if (isIncrement) count.plus(1) else count.minus(1)
                val itemPosition: Int
                val updatedPriceData: Double
                val updatedPrice: String
                // The price is updated locally only for a positive count; otherwise the click action is fired
                val isPriceUpdatedLocally: Boolean
                if (actionData is UpdatePriceActionData && count > 0) {
                    updatedPriceData = actionData.unitPrice ?: 0.0
                    // Example: count 2 incremented to 3 with unitPrice 49.5 gives the prefix text
                    // followed by the formatted 148.5.
                    updatedPrice = "${actionData.prefixText}${PriceUtils.formatPrice(count * updatedPriceData)}"
                    isPriceUpdatedLocally = true
                } else {
                    // When the price is not updated locally, this placeholder text is never sent,
                    // because updatedPriceData is 0.0 and the null-price payload is used.
                    updatedPrice = " "
                    isPriceUpdatedLocally = false
                    updatedPriceData = 0.0
                }
                // The adapter row is located by matching id; if no row matches, nothing is
                // notified and no action runs.
                val foundItem =
                    fragment.adapter?.items?.indexOfFirst { it is Identifiable && it.id == data.id } ?: -1
                if (foundItem > -1) {
                    itemPosition = foundItem
                    // A zero or null unitPrice also sends a null price, so a local update with
                    // unitPrice 0 changes only the count and fires no click action.
                    if (updatedPriceData <= 0.0) {
                        fragment.adapter?.notifyItemChanged(itemPosition, StepperUpdatePayload(null, count))
                    } else {
                        fragment.adapter?.notifyItemChanged(itemPosition, StepperUpdatePayload(updatedPrice, count))
                    }
                    // The click action is tracked and then dispatched with the new count as
                    // position and the snippet id; it is skipped when the id is null.
                    if (!isPriceUpdatedLocally && stepperSnippetData != null) {
                        stepperSnippetData.clickAction?.let {
                            data.id?.let { id ->
                                AtomicLibGlobals.provider?.trackingProvider?.trackClick(stepperSnippetData)
                                handleAction(
                                    fragment = fragment,
                                    actionItemData = it,
                                    position = count,
                                    snippetId = id,
                                )
                            }
                        }
                    }
                    // Secondary actions run whenever the row is found, whether or not the price
                    // was updated locally, each with the same count and snippet id.
                    val secondaryClickActions = stepperSnippetData?.secondaryClickActions
                    if (secondaryClickActions != null) {
                        for (secondaryClickAction in secondaryClickActions) {
                            data.id?.let {
                                handleAction(
                                    fragment = fragment,
                                    actionItemData = secondaryClickAction,
                                    position = count,
                                    snippetId = it,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
