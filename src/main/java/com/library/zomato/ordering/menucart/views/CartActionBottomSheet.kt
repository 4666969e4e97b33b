/*
 * Shows a cart action bottom sheet whose snippet list is driven by CartActionBottomSheetViewModel,
 * while the user's actions are sent on to the host cart's CartFragmentViewModel. The host must set
 * dataProvider before the fragment attaches: onAttach takes the cart view model from it, and
 * onViewCreated takes the first adapter items from it. The sheet data comes in under the
 * "init_model" key and is used to build the view model. Its items and bottom-button LiveData are
 * observed before loadContent runs. Taps and footer keyboard buttons go through resolveAction or
 * onActionItemSelected, and each call to dismiss() sends a "dismiss" tracking event, following the
 * "impression" event sent when the view is created.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.utils.ViewUtils2
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.action.OpenCartActionBottomSheetData
import com.library.zomato.ordering.leaderboard.ObserverAdapter
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.viewmodels.CartActionBottomSheetViewModel
import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel
import com.library.zomato.ordering.menucart.viewmodels.ViewActionRunnable
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.bottomsheets.BottomSheetUtils
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.genericbottomsheet.GenericBottomSheetListener
import com.zomato.android.zcommons.genericsnippetslist.ActionItemListener
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.DuplicateViewAnimatorImpl
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.KeyboardFooterPayload
import com.zomato.ui.atomiclib.snippets.KeyboardFooterView
import com.zomato.ui.atomiclib.utils.AccessibilityUtils
import com.zomato.ui.atomiclib.utils.runAfterLayout
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.setCornerRadius
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.action.DismissActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.utils.RecyclerViewAnimationUtil
import com.zomato.ui.lib.utils.rv.viewrenderer.TipsSnippetViewRendererType3
import com.zomato.zdatakit.utils.Utils

class CartActionBottomSheet :
    BaseBottomSheetProviderFragment(),
    ActionItemListener,
    GenericBottomSheetListener {
    companion object {
        var heightRatio = 0.8

        val sheetCornerRadius = 90.toFloat()
        val fullScale = 1.0F
        /**
         * Worked out once, when the companion is first used, with integer arithmetic, so it gives
         * 30 percent of the screen height rounded down. For example, 2340 * 30 / 100 = 702 pixels.
         */
        private val minRecyclerHeight = ViewUtils.getScreenHeight() * 30 / 100

        const val KEYBOARD_EMPTY_SNIPPET_ID = "DUMMY_EMPTY_SNIPPET_ID"
    }

    init {
        DuplicateViewAnimatorImpl()
    }

    private lateinit var adapter: UniversalAdapter
    private lateinit var pageTitle: ZTextView
    private lateinit var pageSubTitle: ZTextView
    lateinit var closeButtonContainer: FrameLayout
    private lateinit var closeZButton: ZIconFontTextView
    private lateinit var recyclerView: RecyclerView
    private lateinit var cartConstraintLayout: LinearLayout
    lateinit var bottomButton: ZButton
    private lateinit var overlayView: ProgressBar
    private lateinit var overlayViewContainer: FrameLayout
    lateinit var smoothScroller: BottomSheetSmoothScroller
    var sheetData: OpenCartActionBottomSheetData? = null
    /**
     * Starts true, so the items observer only reschedules the layout animation after this flag has
     * been set to false.
     */
    private var layoutAnimationScheduled: Boolean = true
    /**
     * Must be set before onAttach. Otherwise cartFragmentViewModel stays null, and every
     * cartFragmentViewModel?. call in this class does nothing.
     */
    var dataProvider: CartDataProvider? = null
    var cartFragmentViewModel: CartFragmentViewModel? = null
    var viewModel: CartActionBottomSheetViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dataProvider?.let {
            cartFragmentViewModel = it.getCartFragmentViewModel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state takes priority over the arguments. If neither holds an
        // OpenCartActionBottomSheetData, sheetData stays null and the sheetData!! in onViewCreated
        // throws.
        sheetData = savedInstanceState?.getSerializable("init_model") as? OpenCartActionBottomSheetData
            ?: arguments?.getSerializable("init_model") as? OpenCartActionBottomSheetData
        // Called in onCreate so that the style is in place before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.CartActionBottomSheetTheme);
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = View.inflate(ContextThemeWrapper(activity, R.style.AppTheme), R.layout.layout_cart_action_bottomsheet, container)
        setCornerRadius(ResourceUtils.getDimension(R.dimen.sushi_spacing_base), 0, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bottomButton = view.findViewById(R.id.bottom_button)
        pageTitle = view.findViewById(R.id.pageTitle)
        recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)

        cartConstraintLayout = view.findViewById<LinearLayout>(R.id.cart_constraint_layout)
        closeButtonContainer = view.findViewById<FrameLayout>(R.id.crossButtonContainer)
        closeZButton = view.findViewById<ZIconFontTextView>(R.id.crossButton)
        pageSubTitle = view.findViewById(R.id.pageSubTitle)
        overlayView = view.findViewById(R.id.overlay)
        overlayViewContainer = view.findViewById(R.id.overlay_container)

        // With ADJUST_RESIZE the dialog window shrinks when the soft keyboard opens, which keeps
        // the list and the keyboard footer above the keyboard.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val factory =
            CartActionBottomSheetViewModel.BottomSheetViewModelFactory(sheetData!!)
        viewModel =
            ViewModelProvider(this, factory)[CartActionBottomSheetViewModel::class.java]
        // The adapter and smoothScroller are only assigned inside this block. If dataProvider is
        // null, the items observer's later use of the lateinit adapter throws.
        dataProvider?.let { cartDataProvider ->
            recyclerView.apply {
                // Created before the layout manager because the overridden smoothScrollToPosition
                // below reuses this single scroller instance.
                smoothScroller = BottomSheetSmoothScroller(context)
                // The field is filled before the decorations are built, because the spacing
                // provider reads it back through getAdapter().
                this@CartActionBottomSheet.adapter = UniversalAdapter(
                    cartDataProvider.getInitialItems()
                )
                val snippetsInteraction = SnippetScrollListener(this@CartActionBottomSheet, this)
                addItemDecoration(BackgroundDecoration(snippetsInteraction))
                val sidePadding: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                addItemDecoration(
                    SpacingItemDecoration(
                        CartActionSheetSpacingConfigurationProvider(
                            sidePadding,
                            this@CartActionBottomSheet.getAdapter()
                        )
                    )
                )

                layoutManager =
                    object :
                        SpanLayoutConfigGridLayoutManager(
                            this@CartActionBottomSheet.context,
                            itemAtPositionProvider = CartSheetSpanProvider(
                                this@CartActionBottomSheet
                            )
                        ) {
                        override fun smoothScrollToPosition(
                            recyclerView: RecyclerView,
                            state: RecyclerView.State,
                            position: Int
                        ) {
                            // The same scroller is reused and pointed at the new target on each
                            // call, instead of a new scroller being made for every scroll.
                            this@CartActionBottomSheet.smoothScroller.targetPosition = position
                            startSmoothScroll(this@CartActionBottomSheet.smoothScroller)
                        }
                    }.apply {
                        isUsingSpansToEstimateScrollbarDimensions = true
                    }
                RecyclerViewAnimationUtil.runLayoutAnimation(
                    RecyclerViewAnimationUtil.DIRECTION_BOTTOM,
                    R.anim.layout_animation_slide_from_bottom,
                    this
                )
                // The layout animation is set up before the adapter is attached, so the first
                // batch of items can animate in.
                adapter = this@CartActionBottomSheet.getAdapter()
                minimumHeight = minRecyclerHeight
                setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_indigo_050))
                addOnScrollListener(ScrollStateListener(this@CartActionBottomSheet))
            }
        }
        // Runs on every view creation, so a recreated view sends another "impression" event.
        dispatchTrackingData("impression")

        // The progress overlay starts hidden, and only the header close control is shown.
        overlayView.visibility = View.GONE
        overlayViewContainer.visibility = View.GONE
        closeButtonContainer.visibility = View.VISIBLE
        closeButtonContainer.setOnClickListener(
            ActionClickListener(
                this,
                1
            )
        )

        AtomicViewUtils.setIconColor(closeZButton, ResourceUtils.getColor(R.color.sushi_black), null, null)
        closeZButton.setOnClickListener(
            ViewClickDispatcher(
                this,
                2
            )
        )
        AccessibilityUtils.setButtonRole(closeZButton)
        pageTitle.setTextData(
            ZTextData.create(
                46,
                sheetData?.data?.header?.title, colorResId = R.color.sushi_grey_900
            )
        )
        pageSubTitle.setTextData(
            ZTextData.create(
                24,
                sheetData?.data?.header?.subtitle, colorResId = R.color.sushi_grey_700
            )
        )
        BottomSheetUtils.setupBottomSheetHeader(
            dialog, cartConstraintLayout, closeButtonContainer, closeZButton
        ) {
            // The dismiss goes ahead only while the fragment is added and its host activity is
            // neither finishing nor destroyed, and dismissIfDetached then checks the activity once
            // more.
            val hostActivity = this@CartActionBottomSheet.takeIf { it.isAdded }?.activity
            if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                this@CartActionBottomSheet.dismissIfDetached()
            }
        }

        cartConstraintLayout.setBackgroundResource(R.color.sushi_indigo_050)
        viewModel?.itemsLiveData?.observe(
            viewLifecycleOwner,
            ObserverAdapter(
                { rvData: Any? ->
                    recyclerView.visibility = View.VISIBLE
                    // The LiveData value is cast without a check, so the view model must emit a
                    // List of UniversalRvData. Anything else fails here at runtime.
                    adapter.replaceItems(rvData as List<UniversalRvData>)
                    // Replays the layout animation only when the flag is false, then sets the flag
                    // back to true so later replacements do not replay it.
                    if (!layoutAnimationScheduled) {
                        recyclerView.scheduleLayoutAnimation()
                        layoutAnimationScheduled = true
                    }
                    // Waits for the new items to be laid out, then posts the runnable with a delay
                    // of 100 ms. If the fragment's view is already gone, view?. posts nothing.
                    ViewUtils2.runAfterLayout(recyclerView) {
                        this@CartActionBottomSheet.view?.postDelayed(
                            ViewActionRunnable(
                                this@CartActionBottomSheet,
                                2
                            ),
                            100L
                        )
                    }
                },
                14
            )
        )
        viewModel?.bottomButtonLiveData?.observe(
            viewLifecycleOwner,
            androidx.camera.view.f(this, 24)
        )
        // Called after both observers are registered, so the content the view model produces
        // reaches this view.
        viewModel?.loadContent()
    }

    fun getRecyclerView(): RecyclerView = recyclerView

    fun getAdapter(): UniversalAdapter {
        return adapter
    }

    fun dismissIfDetached() {
        // Dismisses only when Utils.isActivityInvalid reports that the host activity is not
        // invalid. Otherwise the sheet stays and no dismiss tracking is sent.
        if (!Utils.isActivityInvalid(activity)) dismiss()
    }

    fun resolveAction(actionItemData: ActionItemData) {
        when (actionItemData.actionType) {
            "dismiss" -> {
                // The sheet is dismissed first, and then the optional successAction from the
                // DismissActionData is handed to ZomatoClickActionHandler with the fragment's
                // context.
                dismissIfDetached()
                (actionItemData.actionData as? DismissActionData)?.successAction?.let {
                    ZomatoClickActionHandler.handleClickAction(
                        it,
                        context = requireContext(),
                        flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                    )
                }
            }
            "dismiss_page" -> {
                dismissIfDetached()
                // The page action is nested inside actionData. For example, a "dismiss_page"
                // wrapping a "dismiss" item calls dismissIfDetached here and again in the
                // recursive resolveAction, which then runs the success action.
                val pageAction = actionItemData.actionData as? ActionItemData
                if (pageAction != null && pageAction.actionType == "mask_call") {
                    // A masked call needs a running activity to start from
                    val hostActivity = takeIf { it.isAdded }?.activity ?: return
                    // A finishing or destroyed activity cannot take the masked call, so the action
                    // is dropped and the recursive branch below is skipped.
                    if (hostActivity.isFinishing || hostActivity.isDestroyed) return
                    ZomatoClickActionHandler.handleClickAction(pageAction, hostActivity)
                    return
                }
                (actionItemData.actionData as? ActionItemData)?.let { resolveAction(it) }
            }
            "send_back_result" -> dismissIfDetached()
            else -> cartFragmentViewModel?.handleActionItem(actionItemData, null)
        }
    }

    override fun onActionItemSelected(actionItemData: ActionItemData?) {
        // Null items and "dismiss" items are ignored here. Every other type goes to the cart view
        // model, and nothing happens if that view model is null.
        if (actionItemData != null && actionItemData.actionType != "dismiss") {
            cartFragmentViewModel?.apply {
                handleActionItem(
                    actionItemData,
                    null
                )
            }
        }
    }

    override fun handleActionItem(actionItemData: ActionItemData?) {}

    override fun onBottomSheetDismissed(isExpanded: Boolean, genericBottomSheetData: GenericBottomSheetData?) {
    }

    override fun dismiss() {
        // Tracking is sent before super.dismiss(), so it goes out while sheetData is still held by
        // this fragment.
        dispatchTrackingData("dismiss")
        super.dismiss()
    }

    fun dispatchTrackingData(trackingType: String) {
        // If sheetData or its data is null, null is passed as the tracking payload.
        UIKitTrackingDispatcher.dispatchAllTrackingData(sheetData?.data, trackingType, null, null, null)
    }

    override fun onTrackingDataReceived(hashMap: java.util.LinkedHashMap<*, *>) {

    }

    /**
     * Built on first access, which needs an attached context. The lazy block reads footerListener
     * only at that point, after the property below has already been set up.
     */
    val keyboardFooterView by lazy {
        KeyboardFooterView(requireContext()).apply {
            id = R.id.footer_container
            setKeyboardViewInteraction(footerListener)
        }
    }

    private val footerListener = object : KeyboardFooterView.KeyboardViewInteraction {
        override fun onButton1Clicked(data: ButtonData?) {
            // Both footer buttons mark the order as scheduled and hide the keyboard before
            // anything else happens.
            cartFragmentViewModel?.isOrderScheduled = true
            KeyboardUtils.hideKeyboard(activity, view)
            // A button with a clickAction is routed through onActionItemSelected, so a "dismiss"
            // clickAction is ignored. Without a clickAction, the snippet whose id matches the
            // cart's paymentReference receives a CANCEL footer payload and a tips update.
            data?.clickAction?.let(this@CartActionBottomSheet::onActionItemSelected)
                ?: run {
                    MenuCartUIHelper.updateItemById(
                        adapter,
                        cartFragmentViewModel?.paymentReference,
                        KeyboardFooterPayload(
                            KeyboardFooterPayload.Action.CANCEL
                        )
                    )
                    MenuCartUIHelper.updateItemById(
                        adapter,
                        cartFragmentViewModel?.paymentReference,
                        TipsSnippetViewRendererType3.UpdatePayload(false, true)
                    )
                }
        }

        override fun onButton2Clicked(data: ButtonData?) {
            cartFragmentViewModel?.isOrderScheduled = true
            KeyboardUtils.hideKeyboard(activity, view)
            // This mirrors button 1, except that without a clickAction the matching snippet
            // receives a SAVE footer payload and the opposite pair of tips update flags.
            data?.clickAction?.let(this@CartActionBottomSheet::onActionItemSelected)
                ?: run {
                    MenuCartUIHelper.updateItemById(
                        adapter,
                        cartFragmentViewModel?.paymentReference,
                        KeyboardFooterPayload(
                            KeyboardFooterPayload.Action.SAVE
                        )
                    )
                    MenuCartUIHelper.updateItemById(
                        adapter,
                        cartFragmentViewModel?.paymentReference,
                        TipsSnippetViewRendererType3.UpdatePayload(true, false)
                    )
                }
        }
    }

}
