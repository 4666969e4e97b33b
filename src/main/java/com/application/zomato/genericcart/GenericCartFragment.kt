/*
 * Shows a cart as a list in a fragment that is either a full page or, when the init model's page
 * type is "bottomSheet", a 95%-height bottom sheet. onCreateView reads the init model from the
 * arguments, builds the adapter and list, attaches view model observers and starts the first
 * fetch. The view model, repository, fetcher and payment helper are created lazily in a chain, and
 * the first of them to be touched captures the current initModel. Snippet taps, stepper changes
 * and action events from the view model all pass through handleClickAction, which routes them by
 * action type or data class. CART_UPDATED events, location picks and API tap actions each trigger
 * a forced refetch.
 */
package com.application.zomato.genericcart

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.databinding.FragmentGenericCartBinding
import com.zomato.ui.lib.utils.ViewRendererUtils
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.orderForSomeOne.data.VerifyPrimaryNumberActionData
import com.library.zomato.ordering.personaldetails.PersonalDetailsActivity
import com.library.zomato.ordering.uikit.UiKitTracker
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.library.zomato.ordering.utils.RefreshPagesHelper
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.zcommons.anim.DineActionAnimationHelper
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.baseClasses.FullPageProvider
import com.zomato.android.zcommons.bottomsheets.BottomSheetUtils
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.location.CartLocationViewHolder
import com.zomato.android.zcommons.location.LocationPickerHelper
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.android.zcommons.utils.CommonEvents
import com.zomato.cartkit.genericcartV2.GenericCartInitModel
import com.zomato.chatsdk.chatuikit.helpers.FragmentUtils
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventObserver
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.IdProvider
import com.zomato.ui.atomiclib.utils.HasStepperSnippetData
import com.zomato.ui.atomiclib.utils.StepperUpdatePayload
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingConfigItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.atom.ZUnlockButton
import com.zomato.ui.lib.data.action.UpdatePriceActionData
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3
import com.zomato.ui.lib.utils.LayoutAnimationHelper
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ProgressButtonVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ZV2ResCardViewRendererType12
import com.zomato.ui.lib.organisms.snippets.rescards.v2type12.ZV2ResCardType12
import com.zomato.ui.lib.utils.NudgeInfoData
import java.lang.ref.WeakReference

class GenericCartFragment :
    BaseBottomSheetProviderFragment(),
    FullPageProvider {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Null until onCreateView inflates it, so every view access goes through safe calls and is a
     * no-op before that.
     */
    var binding: FragmentGenericCartBinding? = null
    private var locationPicker: LocationPickerHelper? = null
    var initModel: GenericCartInitModel? = null
    /**
     * Sticky header state written by updateStickyHeader and read by scrollListener; -1 means no
     * header position.
     */
    private var isStickyHeaderEnabled: Boolean = false
    private var stickyHeaderPosition: Int = -1
    var cartAdapter: UniversalAdapter? = null
    val adapter: UniversalAdapter?
        get() = cartAdapter
    val genericCartViewModel: GenericCartViewModel
        get() = viewModel
    /**
     * Resolved through ResourceUtils when the fragment object is built, before any view exists;
     * scrollToPosition adds spacingBase, spacingFemto and itemSize to get its scroll offset.
     */
    val spacingBase = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    private val spacingFemto = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
    val itemSize = ResourceUtils.getDimensionPixelOffset(R.dimen.size_100)
    var snackbar: SnackbarSnippetType3? = null
    /**
     * Set by handleToggleAction and consumed, then cleared, by the next handleDataStable call.
     */
    private var hasPendingRefresh = false
    var scrollOffset = 0
    var lastScrollPosition = 0
    var unlockButton: ZUnlockButton? = null
    var handler: Handler? = null
    private var defaultBackground: GradientDrawable? = null
    var layoutAnimationScheduled = false
    var scrolledStateTitleShown = false
    var headerHeight = 0
    /** Extra room under the list for the bottom container's unlock button (0 without one). */
    var extraBottomPadding = 0
    val paddingHorizontal = spacingBase
    val paddingTop = spacingBase
    val paddingBottom = spacingBase
    var headerGradient: GradientDrawable? = null
    var cartLocationViewHolder: CartLocationViewHolder? = null

    /**
     * True for any page type other than "bottomSheet", including when initModel is null.
     */
    override fun isFullPage(): Boolean = initModel?.pageType != "bottomSheet"

    /**
     * Only onDismissed is called here, from onDismiss, and only when the host activity implements
     * this interface.
     */
    interface DismissListener {
        fun onDismissed()
        fun onRetry()
    }

    /**
     * The host activity is told that an action item was clicked; the item itself is not passed.
     */
    interface ActionListener {
        fun onActionClicked()
    }

    /**
     * Built on first access, so initModel must already be read from the arguments by then.
     * ViewModelProvider is scoped to this fragment and reuses an existing instance, so the
     * factory's arguments count only when the view model is first created.
     */
    val viewModel: GenericCartViewModel by lazy {
        ViewModelProvider(
            this,
            GenericCartViewModel.GenericCartViewModelFactory(repository, paymentHelper, initModel)
        ).get(GenericCartViewModel::class.java)
    }

    /**
     * The fetcher, repository and payment helper are created on first access; the fetcher takes
     * whatever initModel holds at that moment.
     */
    private val fetcher by lazy { GenericCartDataFetcher(initModel) }
    private val repository by lazy { GenericCartRepository(fetcher) }
    private val paymentHelper by lazy {
        // The context is wrapped when the helper is first needed; if the fragment is not attached
        // then, the reference holds null.
        GenericCartPaymentHelperImpl(WeakReference(context), repository)
    }

    /**
     * Each CART_UPDATED event forces a fresh cart fetch; it is subscribed in onCreateView and
     * unsubscribed in onDestroy.
     */
    private val eventListener = EventObserver { viewModel.fetchCart(true) }

    /**
     * The views are looked up on first use, so it must first be used after binding is inflated;
     * before that every reference would hold null.
     */
    private val dineActionAnimationHelper by lazy {
        DineActionAnimationHelper(
            WeakReference(binding?.dineActionProgressContainer?.findViewById<ZTextView>(R.id.dineActionProgressTitle)),
            WeakReference(binding?.dineActionProgressContainer?.findViewById<ZProgressBar>(R.id.dineActionProgressBar)),
            WeakReference(binding?.dineActionProgressContainer?.findViewById<ZButton>(R.id.dineActionProgressCancel)),
            WeakReference(binding?.genericCartButton),
            WeakReference(binding?.dineActionProgressContainer)
        )
    }

    val progressHelper: DineActionAnimationHelper
        get() = dineActionAnimationHelper

    /**
     * Run when the checkout confirmation countdown completes: the payment helper's checkout starts.
     */
    fun placeOrderProgressData(): () -> Unit = { viewModel.paymentHelper.onCheckoutClicked() }

    /**
     * Run when the countdown is undone: nothing is placed and checkout can be tapped again.
     */
    fun undoOrderProgressData(): () -> Unit = {}

    /**
     * A location result replaces the repository location and forces a refetch. If the extra is not
     * a ZomatoLocation, the result is dropped. Any other result is handed to the payment helper.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles the location picker result
        if (requestCode == 17011 && resultCode == Activity.RESULT_OK &&
            data?.hasExtra("extra_zomato_location") == true) {
            (data.extras?.getSerializable("extra_zomato_location") as? ZomatoLocation)?.let {
                repository.location = it
                viewModel.fetchCart(true)
            }
        } else {
            viewModel.paymentHelper.handleActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The order matters: the binding is inflated first, then initModel is read before anything
     * touches the lazy view model, then the adapter is built before it is set on the list, and
     * observers are attached before the first fetch.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with an inflater built from the context, not the one passed in, and not
        // attached to the container; the fragment framework attaches the returned root.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_generic_cart,
            container,
            false,
            null
        )

        // A missing or wrongly typed argument leaves initModel null, which makes the page full
        // page.
        initModel = arguments?.getSerializable("init_model") as?
            GenericCartInitModel
        EventBus.subscribe(CommonEvents.CART_UPDATED, eventListener)

        setupAdapter()
        binding?.recyclerView?.run {
            // The grid layout manager asks for items by adapter position; getOrNull returns null
            // for an index outside the current list instead of throwing.
            layoutManager = SpanLayoutConfigGridLayoutManager(
                context,
                itemAtPositionProvider = { position: Int -> cartAdapter?.items?.getOrNull(position) }
            )
            adapter = cartAdapter
            LayoutAnimationHelper.setLayoutAnimation(R.anim.layout_animation_slide_from_bottom, binding?.recyclerView)
            // Decorations are added only when the adapter exists: spacing first, then snippet
            // backgrounds with the loose spacing and grey colour.
            cartAdapter?.let { universalAdapter ->
                addItemDecoration(
                    SpacingConfigItemDecoration(
                        GenericCartSpacingConfig(ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side), universalAdapter)
                    )
                )
                addItemDecoration(
                    BackgroundDecoration(
                        GenericCartSnippetStyleProvider(universalAdapter, this),
                        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_loose),
                        ResourceUtils.getColor(R.color.sushi_grey_100),
                        context
                    )
                )
            }
        }

        // Only built when the layout has a bottom sticky snippet; location taps are passed to a
        // LocationActionListener for this fragment.
        cartLocationViewHolder = binding?.bottomStickySnippet?.let { CartLocationViewHolder(it, LocationActionListener(this)) }
        binding?.locationContainer?.let {
            // A picked location goes straight to the view model.
            locationPicker = LocationPickerHelper(it) { location ->
                viewModel.handleZLocation(location)
            }
        }

        binding?.toolbarArrowBack?.setOnClickListener { viewModel.onCloseClicked() }
        setupObservers()
        viewModel.fetchCart(true)
        return binding?.root
    }

    /**
     * Needs an attached activity, because requireActivity throws otherwise.
     */
    private fun setupAdapter() {
        val activity = requireActivity()
        // Only stepper changes and click actions are overridden; everything else keeps the no-op
        // behaviour of NoOpUniversalAdapterInteraction.
        val interaction = object : NoOpUniversalAdapterInteraction(activity) {
            override fun onStepperIncrement(data: Any?) = onStepperClicked(data, true)

            override fun onStepperDecrement(data: Any?) = onStepperClicked(data, false)

            override fun onClickAction(actionItemData: ActionItemData?) = handleClickAction(actionItemData)
        }
        // The extra renderers are passed alongside the shared interaction: the progress button and
        // type 12 restaurant card send their taps to handleClickAction.
        val renderers = ViewRendererUtils.getRenderers(
            interaction,
            listOf(
                ProgressButtonVR { actionItemData -> handleClickAction(actionItemData) },
                EmptySnippetVR(),
                ZV2ResCardViewRendererType12(object : ZV2ResCardType12.Interaction {
                    // All five card tap areas are routed the same way; a visible nudge is ignored.
                    override fun onZV2ResType12RightButtonClicked(actionItemData: ActionItemData?) = handleClickAction(actionItemData)
                    override fun onZV2ResType12SubtitleClicked(actionItemData: ActionItemData?) = handleClickAction(actionItemData)
                    override fun onZV2ResType12BottomContainerClicked(actionItemData: ActionItemData?) = handleClickAction(actionItemData)
                    override fun onZV2ResType12AdditionalInfoClicked(actionItemData: ActionItemData?) = handleClickAction(actionItemData)
                    override fun onZV2ResType12TopContainerClicked(actionItemData: ActionItemData?) = handleClickAction(actionItemData)
                    override fun onNudgeVisible(view: View, nudgeInfoData: NudgeInfoData) {}
                })
            )
        )
        cartAdapter = UniversalAdapter(renderers)
    }

    /**
     * Several view model events carry action items and are safe-cast before going to
     * handleClickAction. A value of any other type becomes null and is dropped there.
     */
    private fun setupObservers() = viewModel.run {
        itemsLiveDataPublic.observe(viewLifecycleOwner) { updateCartAdapter(it) }
        loadingStateEventPublic.observe(viewLifecycleOwner) {
            // Only a LoadingState with isLoading true shows progress; any other state, including
            // null, hides it.
            if ((it as? GenericCartViewModel.PageState.LoadingState)?.isLoading == true) {
                showProgress()
            } else {
                hideProgress()
            }
        }
        scrollToPositionEvent.observe(viewLifecycleOwner) { scrollToPosition(it) }
        stickyHeaderData.observe(viewLifecycleOwner) { updateStickyHeader(it) }
        actionItemEvent.observe(viewLifecycleOwner) { handleClickAction(it as? ActionItemData) }
        dataStableState.observe(viewLifecycleOwner) { handleDataStable(it) }
        goBackEvent.observe(viewLifecycleOwner) { goBack(it) }
        removeSnackbarEvent.observe(viewLifecycleOwner) { removeSnackbar() }
        successAction.observe(viewLifecycleOwner) { handleClickAction(it as? ActionItemData) }
        // Null or false hides the cart button. updateBottomButton writes the same visibility, so
        // the latest of the two writes wins.
        bottomBarState.observe(viewLifecycleOwner) {
            binding?.genericCartButton?.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        emptyCartData.observe(viewLifecycleOwner) { updateEmptyCartView(it) }
        bottomButtonData.observe(viewLifecycleOwner) { updateBottomButton(it, this) }
        toastEvent.observe(viewLifecycleOwner) { showToast(it) }
        // Toggle actions go through handleToggleAction so that the next data-stable event
        // refetches the cart.
        toggleActionData.observe(viewLifecycleOwner) { handleToggleAction(it as? ActionItemData) }
        primaryNumberAction.observe(viewLifecycleOwner) { handleClickAction(it as? ActionItemData) }
        rootVisibility.observe(viewLifecycleOwner) {
            binding?.bottomSheetRoot?.visibility = if (it == true) View.VISIBLE else View.GONE
        }
        snackbarEvent.observe(viewLifecycleOwner) { showSnackbar(it) }
        goToTopEvent.observe(viewLifecycleOwner) { scrollToPosition(0) }
        verifyPrimaryNumberAction.observe(viewLifecycleOwner) { handleClickAction(it as? ActionItemData) }
        postLoginData.observe(viewLifecycleOwner) { fetchCart(true) }
        orderForSomeoneAction.observe(viewLifecycleOwner) { handleClickAction(it as? ActionItemData) }
        noContactAction.observe(viewLifecycleOwner) { handleClickAction(it as? ActionItemData) }
        headerDataPublic.observe(viewLifecycleOwner) {
            binding?.stickyHeader?.visibility = if (it == null) View.GONE else View.VISIBLE
        }
    }

    /**
     * Runs only when the scroll state changes, not on every scrolled pixel. If the layout manager
     * is not a LinearLayoutManager, the position is -1 and the header keeps its default
     * background.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
            var positionToTrack = (binding?.recyclerView?.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1

            if (isStickyHeaderEnabled) {
                // For example, with the header at position 2, a first visible item of 3 gives a
                // white header with a shadow, while 2 or less restores the stored background and
                // hides the shadow.
                if (positionToTrack > stickyHeaderPosition &&
                    stickyHeaderPosition != -1 &&
                    positionToTrack != -1) {
                    binding?.stickyHeader?.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_white))
                    binding?.headerShadow?.visibility = View.VISIBLE
                } else {
                    binding?.stickyHeader?.background = defaultBackground
                    binding?.headerShadow?.visibility = View.GONE
                }
            } else {
                // Without a sticky header, the shadow is always shown.
                binding?.headerShadow?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Updates the price and count of a stepper snippet and runs its click actions when the price
     * is not computed locally.
     */
    fun onStepperClicked(data: Any?, isIncrement: Boolean) {
        // The item must both carry stepper data and have an id; anything else is ignored.
        if (data !is HasStepperSnippetData || data !is IdProvider) return
        val stepperData = data.snippetStepperData
        val actionData = stepperData?.clickAction?.actionData
        // A missing count starts from 0, so decrementing it gives -1.
        var count = stepperData?.count ?: 0
        if (isIncrement) count++ else count--
        val unitPrice: Double
        val priceText: String
        val shouldExecuteAction: Boolean
        // A local price is computed only when the action is an UpdatePriceActionData and the new
        // count is above 0. For example, count 2 incremented to 3 with unit price 50.0 gives the
        // prefix followed by formatPrice(150.0), and the action is not run. Dropping to 0 takes
        // the other branch and runs the action.
        if (actionData is UpdatePriceActionData && count > 0) {
            unitPrice = actionData.unitPrice ?: 0.0
            priceText = "${actionData.prefixText}${MenuCartUIHelper.formatPrice(count * unitPrice)}"
            shouldExecuteAction = false
        } else {
            priceText = " "
            shouldExecuteAction = true
            unitPrice = 0.0
        }
        // The snippet is found by id in the current adapter list; if it is not there, no payload
        // is sent and no actions run.
        val position = cartAdapter?.items?.indexOfFirst {
            it is IdProvider && it.id == data.id
        } ?: -1
        if (position > -1) {
            // A unit price of zero or less, including a missing one, sends the count with a null
            // price text.
            if (unitPrice <= 0.0) {
                cartAdapter?.notifyItemChanged(position, StepperUpdatePayload(null, count))
            } else {
                cartAdapter?.notifyItemChanged(position, StepperUpdatePayload(priceText, count))
            }
            // The main click action runs only when the price was not computed locally, and it is
            // tracked as a tap first. The new count and snippet id are passed along so a refresh
            // can forward them.
            if (shouldExecuteAction && stepperData != null) {
                val clickAction = stepperData.clickAction
                if (clickAction != null) {
                    val id = data.id
                    if (id != null) {
                        UiKitTracker.track(stepperData, "tap", null, null, null)
                        handleClickAction(clickAction, count = count, snippetId = id)
                    }
                }
            }
            // Secondary actions run whenever the snippet was found, whether or not the price was
            // computed locally.
            val secondaryClickActions = stepperData?.secondaryClickActions
            if (secondaryClickActions != null) {
                for (action in secondaryClickActions) {
                    val id = data.id
                    if (id != null) {
                        handleClickAction(action, count = count, snippetId = id)
                    }
                }
            }
        }
    }

    /**
     * The checks run in order: action type "refresh_pages" wins over the data class check, which
     * wins over the other action types. Any remaining action goes to the generic click action
     * dispatcher. The defaultFormValue, count and snippetId values are used only by the refresh
     * callback.
     */
    fun handleClickAction(
        actionItemData: ActionItemData?,
        defaultFormValue: String = "",
        count: Int = 0,
        snippetId: String = ""
    ) {
        if (actionItemData == null) return
        val actionData = actionItemData.actionData
        if (actionItemData.actionType == "refresh_pages") {
            // The helper is given a callback that passes the form value, count and snippet id to
            // the view model.
            RefreshPagesHelper.handleRefreshPages(actionItemData) {
                viewModel.onRefreshPages(defaultFormValue, count, snippetId)
            }
        } else if (actionData is VerifyPrimaryNumberActionData) {
            // Builds the personal details screen's extras from the action's user. The verified
            // flag starts as true and is replaced by the user's own flag when a user is present.
            val bundle = Bundle()
            val user = actionData.user
            bundle.putInt("country_id", user?.phoneCountryId ?: 0)
            bundle.putString("delivery_alias", actionData.user?._name)
            bundle.putString("phone", actionData.user?.phone)
            bundle.putBoolean("is_phone_verified", true)
            // A non-blank country code is parsed with toInt, so it is expected to hold only an
            // integer.
            actionData.user?.phoneCountryCode?.takeIf { it.isNotBlank() }?.let {
                bundle.putInt("country_isd_code", it.toInt())
            }
            actionData.user?.let {
                bundle.putBoolean("is_phone_verified", it.isPhoneVerified)
            }
            val intent = Intent(activity, PersonalDetailsActivity::class.java)
            bundle.putInt("requestcode", 300)
            intent.putExtras(bundle)
            startActivityForResult(intent, 23436)
        } else if (actionItemData.actionType == "place_order") {
            viewModel.onPlaceOrderButtonClicked()
        } else if (actionItemData.actionType == "dismiss_page") {
            // After dismissing, an action item nested as this action's data is handled as a
            // follow-up action.
            FragmentUtils.dismissFragment(this)
            (actionData as? ActionItemData)?.let { handleClickAction(it) }
        } else if (actionItemData.actionType == "api_call_on_tap") {
            // Fails if the communicator has not been initialised yet
            com.library.zomato.commonskit.communicator
            // The cart is refetched both when the call succeeds and when it fails, so the list
            // reflects the server either way.
            val apiCallActionData = actionData as? ApiCallActionData
            ClickActionApiOnTapExecutionHelper.triggerNetworkCall(
                "Zomato",
                apiCallActionData,
                activityContext = WeakReference(activity),
                context = requireContext(),
                callback = object : com.zomato.commons.network.ResourceCallback<Any> {
                    override fun onSuccess(data: Any) { viewModel.fetchCart(true) }
                    override fun onFailure(throwable: Throwable?) { viewModel.fetchCart(true) }
                }
            )
        } else {
            ZomatoClickActionHandler.dispatchClickAction(
                actionItemData,
                context = requireContext(),
                flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
            )
        }
    }

    /**
     * A null position turns the sticky header off. The header's current background is stored so
     * scrollListener can restore it; a background that is not a GradientDrawable is stored as
     * null.
     */
    private fun updateStickyHeader(position: Int?) {
        isStickyHeaderEnabled = position != null
        stickyHeaderPosition = position ?: -1
        defaultBackground = binding?.stickyHeader?.background as? GradientDrawable
    }

    /**
     * Only the presence of the button data is checked; its contents are not read. A tap always
     * goes to the view model's place order handler.
     */
    private fun updateBottomButton(buttonData: Any?, model: GenericCartViewModel) {
        val ctaButton = binding?.genericCartButton
        ctaButton ?: return

        if (buttonData == null) {
            ctaButton.visibility = View.GONE
            return
        }
        ctaButton.setOnClickListener { model.onPlaceOrderButtonClicked() }
        ctaButton.visibility = View.VISIBLE
    }

    private fun showProgress() {
        dineActionAnimationHelper.startProgress()
    }

    private fun hideProgress() {
        dineActionAnimationHelper.stopProgress()
    }

    /**
     * The host activity is notified after the base class finishes its dismiss handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? DismissListener)?.onDismissed()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unsubscribe(CommonEvents.CART_UPDATED, eventListener)
    }

    /**
     * Pending callbacks are cleared before the view goes away, so none of them run against a
     * destroyed view.
     */
    override fun onDestroyView() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onDestroyView()
    }

    /**
     * Page style and the scroll listener need the inflated view, so they are set up here rather
     * than in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handlePageStyle()
        binding?.recyclerView?.addOnScrollListener(scrollListener)
    }

    private fun handlePageStyle() {
        if (initModel?.pageType == "bottomSheet") {
            binding?.bottomSheetRoot?.let { root ->
                val layoutParams = root.layoutParams
                // For example, a device height of 2000 px gives a sheet root of 1900 px.
                layoutParams.height = (ViewUtils.getDeviceHeight() * 0.95f).toInt()
                root.layoutParams = layoutParams
            }
            // The header's close button dismisses the sheet, and the container's top corners are
            // rounded.
            BottomSheetUtils.setupBottomSheetHeader(
                dialog,
                binding?.bottomSheetContainer,
                binding?.bottomSheetHeader,
                binding?.bottomSheetHeader?.findViewById<ZIconFontTextView>(R.id.closeButton),
                clickAction = { dismiss() }
            )
            ViewUtils2.setCornerRadius(
                ResourceUtils.getDimension(R.dimen.sushi_spacing_base),
                ViewUtils2.CORNERS_TOP,
                binding?.container
            )
        } else {
            // On a full page the dialog window, if there is one, no longer dims what is behind it.
            dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    /**
     * The snackbar is created and added to the container once; later calls only show it for
     * non-null data or hide it for null.
     */
    private fun showSnackbar(data: Any?) {
        if (snackbar == null) {
            snackbar = SnackbarSnippetType3(requireContext()).also {
                binding?.container?.addView(it)
            }
        }
        snackbar?.visibility = if (data == null) View.GONE else View.VISIBLE
    }

    /**
     * Clearing the reference makes the next showSnackbar create and add a new view.
     */
    private fun removeSnackbar() {
        snackbar?.let { binding?.container?.removeView(it) }
        snackbar = null
    }

    /**
     * Both null and false go back; only true stays on the page.
     */
    private fun goBack(isReorder: Boolean?) {
        if (isReorder != true) {
            requireActivity().onBackPressed()
        }
    }

    /**
     * Posted so it runs after any pending layout. The target item lands spacingBase plus
     * spacingFemto plus itemSize pixels below the top. lastScrollPosition then becomes the last
     * index, 0 without an adapter, or -1 for an empty one.
     */
    private fun scrollToPosition(position: Int?) {
        position ?: return
        binding?.recyclerView?.post {
            (binding?.recyclerView?.layoutManager as? LinearLayoutManager)
                ?.scrollToPositionWithOffset(position, spacingBase + spacingFemto + itemSize)
            lastScrollPosition = binding?.recyclerView?.adapter?.itemCount?.minus(1) ?: 0
        }
    }

    /**
     * Null or empty messages show nothing.
     */
    private fun showToast(message: String?) {
        if (!message.isNullOrEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Does nothing unless a toggle action left a refresh pending. The fetch is forced only when
     * the data is stable; for example, a pending refresh with stability false calls
     * fetchCart(false). The flag is then cleared either way.
     */
    private fun handleDataStable(isDataStable: Boolean?) {
        if (hasPendingRefresh) {
            viewModel.fetchCart(isDataStable == true && hasPendingRefresh)
            hasPendingRefresh = false
        }
    }

    /**
     * The flag is set before the action is handled, so a stability event caused by the action
     * already sees it.
     */
    private fun handleToggleAction(actionItemData: ActionItemData?) {
        actionItemData ?: return
        hasPendingRefresh = true
        handleClickAction(actionItemData)
    }

    /**
     * Once the cart message is laid out, the list's bottom padding makes room for it while it is
     * visible, like the padding set when there is no cart button.
     */
    fun updateCartMessage(textView: ZTextView) {
        // For example, with itemSize at 300 px, a visible 48 px message and a scrollOffset of 0,
        // the bottom padding becomes 348 px; a hidden message gives 300 px.
        binding?.recyclerView?.let { recyclerView ->
            val bottom = if (textView.visibility == View.VISIBLE) itemSize + textView.height else itemSize
            recyclerView.setPadding(recyclerView.paddingStart, recyclerView.paddingTop, recyclerView.paddingEnd, bottom + scrollOffset)
        }
    }

    /**
     * Replaces the adapter's whole list with the view model's items.
     */
    private fun updateCartAdapter(items: List<Any>?) {
        cartAdapter?.setData(items as List<UniversalRvData>)
    }

    /**
     * The progress container is always hidden here. The cart container is hidden only when the
     * cart is empty, so null shows it.
     */
    private fun updateEmptyCartView(isCartEmpty: Boolean?) {
        binding?.dineActionProgressContainer?.visibility = View.GONE
        binding?.container?.visibility = if (isCartEmpty == true) View.GONE else View.VISIBLE
    }
}
