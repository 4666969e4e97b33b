/*
 * Shows a tip-selection cart inside a bottom sheet dialog and routes the user's tip choices to a
 * presenter. In onViewCreated it binds the layout views, reads a TipsCartInitModel from saved
 * state or the arguments, obtains the presenter from ViewModelProvider, subscribes to its LiveData
 * streams and only then calls loadCart. Tip events from list items return to the presenter through
 * the interaction provider built with the adapter. Presenter output drives the list, overlay, cart
 * button and footer. Keyboard state is tracked through a visible-frame height check and a listener
 * registered on the host activity, which onDestroy removes.
 */
package com.library.zomato.ordering.crystal.tips

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ObserverDispatch
import com.application.zomato.brandreferral.view.ViewClickDispatcher
import com.application.zomato.bookmarks.views.actionsheets.DispatchingObserver
import com.application.zomato.feedingindia.cartPage.domain.CartEventObserver
import com.application.zomato.feedingindia.cartPage.domain.CartSheetEventObserver
import com.application.zomato.npsreview.view.NoTouchListener
import com.daldelia.quickdelivery.ui.screens.productListing.views.FragmentObserver
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartTipRenderer
import com.zomato.android.zcommons.anim.DineActionProgressAnimator
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity
import com.zomato.android.zcommons.bottomsheets.BottomSheetUtils
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.animation.DuplicateViewAnimatorImpl
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorVR
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderItemDecoration
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetType3
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator
import java.lang.ref.WeakReference

/**
 * Views are bound in onViewCreated before any observer or the adapter is set up, so the lateinit
 * view fields must not be read before that call.
 */
class TipsCartBottomSheet : BaseBottomSheetProviderFragment() {
    /**
     * Filled in onViewCreated from the "extra_data" entry; stays null when that entry is missing
     * or holds another type.
     */
    var initModel: TipsCartInitModel? = null
    /**
     * Assigned in onViewCreated; callbacks that reach it earlier find null and do nothing, because
     * every call goes through the safe-call operator.
     */
    var viewModel: TipsCartPresenter? = null
    /**
     * onDismissed is sent to this listener when the dialog closes, unless dismissHandled is set.
     */
    var listener: CartActionListener? = null
    private var isShown = false
    /**
     * Builds the list adapter on first use. With an activity, the tip renderer and a separator
     * renderer go through HomeSnippetBuilder together with an interaction provider. Without one,
     * the adapter holds only the tip renderer and has no interaction provider. The viewModel value
     * is captured when the lambda runs, so the first access must come after viewModel is assigned.
     */
    private val adapterLazy =
        lazy {
            activity?.let {
                val interactionProvider =
                    object : SnippetInteractionProvider(it, "key_interaction_source_rider_rating"), TipsSnippetType3.Interaction {
                        override fun onTipsSnippetType3CustomCardTipClicked(
                            item: ZTipPillViewData?,
                            isNotANumberCard: Boolean,
                        ) {
                            // Passes the custom card item to the presenter unchanged; the
                            // isNotANumberCard flag is not used.
                            viewModel?.onCustomTipSelected(item)
                        }

                        override fun onTipsSnippetType3CustomCardAmountEntered(item: ZTipPillViewData?) {
                            viewModel?.onTipsSnippetType3CustomCardAmountEntered(item)
                        }

                        override fun onTipsSnippetType3TipClicked(
                            item: ZTipPillViewData?,
                            isNotANumberCard: Boolean,
                        ) {
                            // Focus and keyboard are only touched while the fragment is attached
                            // and the activity is neither finishing nor destroyed.
                            if (isAdded && activity?.let { !it.isFinishing && !it.isDestroyed } == true) {
                                activity?.currentFocus?.clearFocus()
                                KeyboardUtils.hideKeyboard(context, footerContainer)
                            }
                            // The footer is hidden on every tip tap, even when the guard above
                            // skipped the keyboard step, and the presenter hears of the tap
                            // afterwards.
                            setFooterVisible(false)
                            viewModel?.onTipSelected(item)
                        }

                        override fun saveButtonState(
                            enabled: Boolean,
                            leftButtonData: ZTipPillViewData?,
                            showTipDialog: Boolean,
                            showPGLoginScreen: Boolean,
                        ) {
                            // Only the enabled flag is used; it turns the right footer button on
                            // or off, and the pill data and dialog or login flags are ignored.
                            footerRightButton.setEnabled(enabled)
                        }

                        override fun onTipsSnippetType3ToggleKeyboard(
                            isShowKeyboard: Boolean,
                            view: View,
                            type: TipsSnippetDataType3?,
                        ) {
                            // Only show requests are handled; a hide request does nothing here.
                            if (isShowKeyboard && isAdded && activity?.let { !it.isFinishing && !it.isDestroyed } == true) {
                                // Show requests closer than 300 ms apart are dropped. A request at
                                // 1000 ms is accepted, one at 1200 ms is ignored and one at 1300
                                // ms is accepted, because the timestamp is only updated when a
                                // request goes through.
                                if (System.currentTimeMillis() - lastKeyboardToggleTime >= 300) {
                                    lastKeyboardToggleTime = System.currentTimeMillis()
                                    UiViewUtils.showKeyboard(view.context, view)
                                }
                            }
                        }
                    }
                UniversalAdapter(
                    HomeSnippetBuilder.buildSnippetList(
                        interactionProvider,
                        arrayListOf<Any>(
                            CartTipRenderer(viewModel),
                            SeparatorVR(),
                        ),
                    ),
                )
            } ?: UniversalAdapter(listOf(CartTipRenderer(viewModel)))
        }
    /**
     * The first read happens when onViewCreated sets tipsCartRv.adapter. viewModel has been
     * assigned by then, so the tip renderer receives the live presenter.
     */
    val adapter: UniversalAdapter by adapterLazy

    /**
     * Used by the error observer to run duplicate-view animations.
     */
    private val duplicateViewAnimator = DuplicateViewAnimatorImpl()

    // base CL views
    private lateinit var crossButtonContainer: FrameLayout
    /**
     * Passed with the cross button views to BottomSheetUtils.setupBottomSheetHeader.
     */
    private lateinit var dataContainer: FrameLayout

    // no cvv views
    var noCvvFlowContainer: FrameLayout? = null
    var hasPendingAction = false

    /**
     * Its visibility moves between GONE and INVISIBLE in step with the footer, through
     * setFooterVisible.
     */
    lateinit var cartButtonContainer: LinearLayout
    private lateinit var payBillAnimContainer: LinearLayout
    /**
     * Also used as the view argument when the keyboard is hidden after a tip tap.
     */
    lateinit var footerContainer: LinearLayout
    private lateinit var refreshProgressContainer: LinearLayout
    private lateinit var processingPaymentText: ZTextView

    // Title views
    private lateinit var crossButton: ZIconFontTextView
    lateinit var titleText: ZTextView
    lateinit var bottomSeparator: NitroZSeparator
    lateinit var overlay: NitroOverlay<NitroOverlayData>
    lateinit var tipsCartRv: ZTouchInterceptRecyclerView
    /**
     * Created once, when the first non-null footer data arrives, and registered with a
     * BaseCommonsActivity host. onDestroy sets the activity's keyboard listener back to null.
     */
    protected var activityListener: TipsCartKeyboardListener? = null

    // Generic Cart Payment
    lateinit var genericCartButton: GenericCartButton

    // Payment failure states
    lateinit var paymentFailureContainer: FrameLayout

    // footer button views
    private lateinit var footerLeftButton: ZButton
    private lateinit var footerRightButton: ZButton

    /**
     * Side padding given to the list when the keyboard opens.
     */
    val horizontalPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
    /**
     * Latch so that the keyboard padding and scroll run once for each keyboard opening, not on
     * every layout check.
     */
    private var paddingApplied = false
    /**
     * Height gap, in pixels, between screen and visible frame above which the keyboard counts as
     * open.
     */
    private val keyboardThreshold = 100

    /**
     * Pending callbacks and messages are cleared and the reference is dropped in onDestroyView.
     */
    var handler: Handler? = null
    var isAnimationShown: Boolean = false
    /**
     * Time of the last accepted keyboard show request, compared against the 300 ms gap.
     */
    private var lastKeyboardToggleTime: Long = 0

    /**
     * When true, onDismiss skips listener.onDismissed but still calls the superclass.
     */
    var dismissHandled = false

    /**
     * Reads payBillAnimContainer and genericCartButton when first used, so it must not be read
     * before onViewCreated has bound them; otherwise the lateinit access throws. The views are
     * held through weak references.
     */
    val cartActionAnimationHelperLazy = lazy {
        DineActionProgressAnimator(
            WeakReference(payBillAnimContainer.findViewById(R.id.dineActionProgressTitle)),
            WeakReference(payBillAnimContainer.findViewById(R.id.dineActionProgressBar)),
            WeakReference(payBillAnimContainer.findViewById(R.id.dineActionProgressCancel)),
            WeakReference(genericCartButton),
            WeakReference(payBillAnimContainer),
        )
    }

    /**
     * onPaymentResult has an empty default body, so implementers only need to override it when
     * they care about payment results.
     */
    interface CartActionListener {
        fun onActionSelected(actionItemData: ActionItemData?)

        fun onDismissed()

        fun onSecondaryAction()

        fun onPaymentResult() {}
    }

    /**
     * Events of the sheet as the order tracking screen hears them.
     */
    interface ActionListener {
        fun onActionItemClicked(actionItemData: ActionItemData?)

        fun hideLoader()

        fun onDismissed()
    }

    // Treats the keyboard as open when the visible frame is shorter than the screen by more than the threshold.
    fun handleKeyboardVisibilityChange() {
        // With a screen height of 2400 and a visible frame bottom of 1500 the gap is 900, which is
        // above 100, so the keyboard counts as open.
        val rect = Rect()
        view?.getWindowVisibleDisplayFrame(rect)
        if (ViewUtils2.getScreenHeight() - rect.bottom > keyboardThreshold) {
            // Padding and scroll are applied once and then held until a closed-keyboard check
            // clears the flag.
            if (!paddingApplied) {
                paddingApplied = true
                tipsCartRv.setPadding(
                    horizontalPadding,
                    0,
                    horizontalPadding,
                    ResourceUtils.getDimensionPixelSize(R.dimen.size_75),
                )
                // Scrolls the list up so that content near the bottom is not hidden by the
                // keyboard.
                tipsCartRv.smoothScrollBy(0, ResourceUtils.getDimensionPixelSize(R.dimen.size_100))
            }
        } else if (paddingApplied) {
            // Clearing the flag lets the next keyboard opening apply the padding and scroll again.
            paddingApplied = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is created, for it to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.EditTextBottomSheet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The dialog already exists at this point in a DialogFragment, so the show listener can be
        // attached here.
        dialog?.setOnShowListener(TipsCartShowListener(0))
        // Inflated with attachToRoot false, because the dialog fragment adds the returned view
        // itself.
        return LayoutInflater
            .from(activity)
            .inflate(R.layout.bottom_sheet_tips_cart, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        (activity as? BaseCommonsActivity)?.setKeyboardListener(null)
    }

    /**
     * Clearing the handler before super.onDestroyView stops queued work from running against views
     * that are being destroyed.
     */
    override fun onDestroyView() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!dismissHandled) {
            listener?.onDismissed()
        }
        super.onDismiss(dialog)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Activity results are not handled here; they are all passed to the presenter.
        viewModel?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize common views
        overlay = view.findViewById(R.id.overlay)
        cartButtonContainer = view.findViewById(R.id.cartButtonContainer)
        refreshProgressContainer = view.findViewById(R.id.refreshProgressContainer)
        processingPaymentText = view.findViewById(R.id.processingPaymentText)
        dataContainer = view.findViewById(R.id.dataContainer)
        crossButtonContainer = view.findViewById(R.id.crossButtonContainer)
        crossButton = view.findViewById(R.id.crossButton)
        titleText = view.findViewById(R.id.title)
        bottomSeparator = view.findViewById(R.id.bottom_separator)
        paymentFailureContainer = view.findViewById(R.id.pg_failure)
        genericCartButton = view.findViewById(R.id.genericCartButton)
        tipsCartRv = view.findViewById(R.id.tipsCartRv)
        payBillAnimContainer = view.findViewById(R.id.payBillAnimContainer)
        noCvvFlowContainer = view.findViewById(R.id.no_cvv_flow_container)
        footerContainer = view.findViewById(R.id.footer_container)
        footerLeftButton = view.findViewById(R.id.footer_left_button)
        footerRightButton = view.findViewById(R.id.footer_right_button)
        // Saved state takes priority over the fragment arguments when it holds the key. initModel
        // stays null if the key is absent or holds another type.
        val arguments = savedInstanceState?.takeIf { it.containsKey("extra_data") } ?: arguments
        initModel = arguments?.getSerializable("extra_data") as? TipsCartInitModel
        // The factory gets this fragment, and the presenter is scoped to it. Each observer is tied
        // to viewLifecycleOwner, so it is removed when the view is destroyed and registered again
        // on the next onViewCreated, rather than being added twice.
        viewModel =
            ViewModelProvider(this, TipsCartViewModelFactory(this))
                .get(TipsCartVMImpl::class.java)
                .apply {
                    getRvItemsLD().observe(viewLifecycleOwner, TipsCartObserver(this@TipsCartBottomSheet, 0))
                    getNitroOverlayLD().observe(viewLifecycleOwner, TipsCartOverlayObserver(this@TipsCartBottomSheet, 0))
                    getCartButtonDataLD().observe(viewLifecycleOwner, ObserverDispatch(this@TipsCartBottomSheet, 17))
                    getPaymentSuccessfulLD().observe(
                        viewLifecycleOwner,
                        androidx.camera.view.f(this@TipsCartBottomSheet, 16),
                    )
                    getPaymentFailureLD().observe(viewLifecycleOwner, TipsCartObserver(this@TipsCartBottomSheet, 1))
                    getStartActivityForResult().observe(viewLifecycleOwner, TipsCartResultObserver(this@TipsCartBottomSheet, 1))
                    getPaymentInProgressLD().observe(viewLifecycleOwner) {
                        // A null value ends the payment progress on the cart button.
                        genericCartButton.setCheckoutLoading(it != null)
                    }
                    getOpenCardNoCvvFlow().observe(viewLifecycleOwner, DispatchingObserver(this@TipsCartBottomSheet, 18))
                    getCloseCardNoCvvFlow().observe(
                        viewLifecycleOwner,
                        com.application.zomato.bookmarks.views.actionsheets.ObserverDispatcher(this@TipsCartBottomSheet, 22),
                    )
                    getShowToastLD().observe(viewLifecycleOwner, TipsCartOverlayObserver(this@TipsCartBottomSheet, 1))
                    getStartPlaceOrderProgress().observe(viewLifecycleOwner, TipsCartResultObserver(this@TipsCartBottomSheet, 0))
                    getErrorLD().observe(
                        viewLifecycleOwner,
                        FragmentObserver({
                            // The duplicate animation runs only when the error asks for it and a
                            // payment is still pending; the overlay is then dismissed. Null errors
                            // are ignored.
                            if (it != null && it.shouldShowAnimation == true && viewModel?.hasPendingPayment() == true) {
                                duplicateViewAnimator.animateDuplicates(it)
                                viewModel?.dismissOverlay()
                            }
                        }, 3),
                    )
                    getPlaceOrderLD().observe(
                        viewLifecycleOwner,
                        CartEventObserver({ footerData ->
                            footerData?.let {
                                footerLeftButton.applyData(it.leftFooterData)
                                footerRightButton.applyData(it.rightFooterData)
                                // The null check keeps later footer updates from creating and
                                // registering a second keyboard listener.
                                if (activityListener == null) {
                                    activityListener = TipsCartKeyboardListener(this@TipsCartBottomSheet)
                                    (activity as? BaseCommonsActivity)?.setKeyboardListener(activityListener)
                                }
                            }
                        }, 29),
                    )
                    getLoadingLD().observe(viewLifecycleOwner, CartSheetEventObserver({
                        // Loading true shows the footer and false hides it, through
                        // setFooterVisible.
                        if (it) {
                            setFooterVisible(true)
                        } else {
                            setFooterVisible(false)
                        }
                    }, 24))
                }
        // Tapping outside the sheet cancels it, which ends in onDismiss.
        dialog?.setCanceledOnTouchOutside(true)
        BottomSheetUtils.setupBottomSheetHeader(
            dialog,
            dataContainer,
            crossButtonContainer,
            crossButton,
        ) {
            // The header close action dismisses only while the fragment is attached and its
            // activity is alive.
            if (isAdded && activity?.let { !it.isFinishing && !it.isDestroyed } == true) {
                dismiss()
            }
        }

        // Enlarges the cart payment view by 5% and gives it a wider left padding; nothing happens
        // if the button has no view with that id.
        genericCartButton.findViewById<View?>(R.id.cl_cart_payment)?.apply {
            scaleX = 1.05f
            scaleY = 1.05f
            val femtoSpacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
            setPadding(
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro),
                femtoSpacing,
                femtoSpacing,
                femtoSpacing,
            )
        }

        // The item animator, adapter and layout manager are set before the decorations, which are
        // then applied in the order they are added.
        tipsCartRv.itemAnimator = TipsCartItemAnimator()
        tipsCartRv.adapter = adapter
        tipsCartRv.layoutManager =
            SpanLayoutConfigGridLayoutManager(context, spanLayoutConfigProvider = TipsCartItemProvider(this))
        tipsCartRv.addItemDecoration(SpacingItemDecoration(TipsCartSpacingProvider(this)))
        tipsCartRv.addItemDecoration(SpacingItemDecoration(TipsSpacingProvider(adapter)))
        tipsCartRv.addItemDecoration(
            BackgroundDecoration(
                TipsCartSnippetStyleProvider(this),
                backgroundColor = context?.resources?.getColor(R.color.sushi_white),
                context = context,
            ),
        )
        tipsCartRv.addItemDecoration(BorderItemDecoration(TipsBorderProvider(this)))

        tipsCartRv.layoutAnimation =
            AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)

        // The list, the cart button container and the footer share one background colour, resolved
        // from initModel.bgColor. It falls back to white when there is no context or no colour is
        // resolved.
        tipsCartRv.setBackgroundColor(
            context?.let { ViewUtils2.resolveColorWithTransparency(it, initModel?.bgColor) }
                ?: ResourceUtils.getColor(R.color.sushi_white),
        )
        cartButtonContainer.setBackgroundColor(
            context?.let { ViewUtils2.resolveColorWithTransparency(it, initModel?.bgColor) }
                ?: ResourceUtils.getColor(R.color.sushi_white),
        )

        genericCartButton.setActionListener(TipsCartButtonListener(this))

        payBillAnimContainer.findViewById<ZProgressBar?>(R.id.dineActionProgressBar)?.apply {
            ViewUtils2.setBackgroundWithStrokeDefaults(
                this,
                resources.getColor(R.color.sushi_grey_200),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_alone),
                resources.getColor(R.color.sushi_grey_200),
                resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
            )
        }

        footerContainer.setBackgroundColor(
            context?.let { ViewUtils2.resolveColorWithTransparency(it, initModel?.bgColor) }
                ?: ResourceUtils.getColor(R.color.sushi_white),
        )

        // The same offset is used on all four sides of the footer.
        val dimensionPixelOffset =
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)
        footerContainer.setPadding(
            dimensionPixelOffset,
            dimensionPixelOffset,
            dimensionPixelOffset,
            dimensionPixelOffset,
        )

        refreshProgressContainer.setOnTouchListener(NoTouchListener(1))

        // Called only after every observer above is registered, so the first results of loading
        // reach the views.
        viewModel?.loadCart()
        footerRightButton.setOnClickListener(ViewClickDispatcher(this, 22))
        footerLeftButton.setOnClickListener(TipsClickHandler(this, 0))
    }

    /**
     * The footer uses INVISIBLE rather than GONE, so it keeps its space. Showing it turns a GONE
     * cart button container into INVISIBLE, and hiding it turns an INVISIBLE container into GONE.
     * A VISIBLE container is left as it is in both cases.
     */
    fun setFooterVisible(isVisible: Boolean) {
        footerContainer.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        if (isVisible && cartButtonContainer.visibility == View.GONE) {
            cartButtonContainer.visibility = View.INVISIBLE
        } else if (!isVisible && cartButtonContainer.visibility == View.INVISIBLE) {
            cartButtonContainer.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
