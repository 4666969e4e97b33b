/*
 * Shows a saved cart's contents in a bottom sheet with two action buttons, and reports button taps
 * or dismissal to a SheetListener. onCreateView reads a ClearCartBottomSheetData from the
 * "init_model" argument, and onViewCreated builds all views and list rows from it. The list gets a
 * message row, or, for source "menu_cart_abandonment", a padding row plus an image-text snippet,
 * and then a previous-order rail. Analytics events are sent for every source except
 * "menu_cart_abandonment". The two button handlers clear callbackEnabled before dismissing, so
 * onDismiss neither records a "-1" tap nor calls listener.onDismiss for them.
 */
package com.library.zomato.ordering.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.application.zomato.R
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderRailData
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderRailRVData
import com.library.zomato.ordering.menucart.rv.data.cart.CartPaddingData
import com.library.zomato.ordering.menucart.rv.renderers.cart.CartPaddingVR
import com.library.zomato.ordering.menucart.rv.renderers.PreviousOrderRailRenderer
import com.library.zomato.ordering.menucart.rv.viewholders.PreviousOrderRailViewHolder
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetInteraction

/**
 * Acts as the callback target for the rail renderer and the image-text snippet, but only the
 * snippet's action click does anything; the other callbacks are empty.
 */
class ClearCartBottomSheet : BaseBottomSheetProviderFragment(),
    PreviousOrderRailViewHolder.PreviousOrderListener,
    V2ImageTextSnippetInteraction {

    /**
     * Assigned by the host; while null, taps and dismissals are still tracked but nobody is
     * notified.
     */
    var listener: SheetListener? = null

    lateinit var headerLayout: LinearLayout
    lateinit var buttonLayout: LinearLayout
    private lateinit var topButton: ZButton
    private lateinit var bottomButton: ZButton
    private lateinit var recyclerView: ZTouchInterceptRecyclerView
    private lateinit var bottomsheetHeaderLayout: View
    private lateinit var closeButton: ZIconFontTextView
    private lateinit var title: ZTextView

    var adapter: UniversalAdapter? = null
    var model: ClearCartBottomSheetData? = null

    /**
     * onButtonClicked receives the tapped button's clickAction, which may be null. onDismiss is
     * only called when the sheet closes with callbackEnabled still true.
     */
    interface SheetListener {
        fun onDismiss()
        fun onButtonClicked(action: ActionItemData?)
    }

    /**
     * Set to false by the top and bottom button handlers just before dismiss(), so the dismissal
     * caused by a button tap is not also reported as a plain dismiss.
     */
    var callbackEnabled = true

    /**
     * Records a tap event unless the source is "menu_cart_abandonment". var4 is the sum of
     * total_cost over orderItems, and var5 is their count. For items costing 120.0 and 80.5, var4
     * is "200.5" and var5 is "2". A null model or null orderItems turns these values into the text
     * "null".
     */
    fun trackCartAbandonTap(tapType: String) {
        if (model?.source != "menu_cart_abandonment") {
            EventRecord.EventRecordBuilder()
                .setEventName("O2CartAbandonTapped")
                .setVar1(model?.flow)
                .setVar2(model?.source)
                .setVar3(model?.savedCartResId.toString())
                .setVar4(model?.orderItems?.sumByDouble { it.total_cost }.toString())
                .setVar5(model?.orderItems?.size.toString())
                .setVar6(tapType)
                .setVar7(model?.resId)
                .setVar8(model?.addItemValue?.toString())
                .track()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val ctw = ContextThemeWrapper(activity, R.style.AppTheme)

        // The model is read here, before onViewCreated uses it. If the argument is missing or of
        // another type, model stays null, the sheet stays cancellable and every later model access
        // yields null.
        model = arguments?.getSerializable("init_model") as? ClearCartBottomSheetData
        isCancelable = model?.isCancellable ?: true

        val view = View.inflate(ctw, R.layout.layout_clear_cart_bottomsheet, container)
        ViewUtils2.setRoundedCorners(ResourceUtils.getDimension(R.dimen.sushi_spacing_base), 0, view)

        return view
    }

    /**
     * Runs for every close path: back press, outside tap, close button and button taps. Only
     * closes that leave callbackEnabled true are tracked with tap type "-1" and forwarded.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (callbackEnabled) {
            trackCartAbandonTap("-1")
            listener?.onDismiss()
        }
    }

    /**
     * Forwards the right button's action, dispatches its "tap" tracking, then dismisses.
     * callbackEnabled is not touched here, so onDismiss also tracks "-1" and calls
     * listener.onDismiss afterwards.
     */
    override fun onImageTextType7V10ActionClick(type: V2ImageTextSnippetDataType10?) {
        listener?.onButtonClicked(model?.rightButton?.clickAction)
        UIKitTrackingDispatcher.dispatchAllTrackingData(model?.rightButton as? ClickTrackable, "tap", null, null, null)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        headerLayout = view.findViewById(R.id.header_layout)
        buttonLayout = view.findViewById(R.id.button_layout)
        topButton = view.findViewById(R.id.top_button)
        bottomButton = view.findViewById(R.id.bottom_button)
        recyclerView = view.findViewById(R.id.recycler_view)
        bottomsheetHeaderLayout = view.findViewById(R.id.bottomsheet_header_layout)
        closeButton = bottomsheetHeaderLayout.findViewById(R.id.closeButton)
        title = bottomsheetHeaderLayout.findViewById(R.id.title)

        // The adapter is created only while attached to an activity. Otherwise adapter stays null
        // and the later setItems call is skipped through the safe call.
        activity?.let {
            adapter = UniversalAdapter(
                HomeSnippetBuilder.buildSnippetList(
                    SetupRecyclerViewListener(it),
                    arrayListOf<Any>(
                        PreviousOrderRailRenderer(this),
                        CartPaddingVR()
                    )
                )
            )
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(RecyclerScrollListener(this))
        }

        ViewUtils2.setTextData(title, ZTextData.create(26, null, model?.header))

        // Fills in missing style fields on the model's own button objects before binding. Both
        // buttons default to "large". The bottom button defaults to "solid" and the top button to
        // "outline", so explicit values from the model win.
        model?.bottomButton?.run {
            if (size == null) {
                size = "large"
            }
            if (type == null) {
                type = "solid"
            }
        }

        model?.topButton?.run {
            if (size == null) {
                size = "large"
            }
            if (type == null) {
                type = "outline"
            }
        }

        // Setup the buttons
        topButton.setButtonData(model?.topButton, R.dimen.dimen_0)
        bottomButton.setButtonData(model?.bottomButton, R.dimen.dimen_0)

        // For the abandonment source the close button is hidden. Whether the sheet can still be
        // closed then depends only on isCancellable.
        if (model?.source != "menu_cart_abandonment") {
            closeButton.setOnClickListener { dismiss() }
        } else {
            closeButton.visibility = View.GONE
        }
        // callbackEnabled must be cleared before dismiss(), because onDismiss checks it during the
        // dismissal.
        topButton.setOnClickListener {
            callbackEnabled = false
            listener?.onButtonClicked(model?.topButton?.clickAction)
            dismiss()
        }
        bottomButton.setOnClickListener {
            callbackEnabled = false
            listener?.onButtonClicked(model?.bottomButton?.clickAction)
            dismiss()
        }

        val dataList = mutableListOf<Any>()
        val message = ViewUtils2.formatText(context, model?.message)

        // The abandonment source replaces the formatted message row with a padding row and a
        // snippet built from titleTextData and rightButton. Taps on that snippet's right button
        // arrive in onImageTextType7V10ActionClick.
        if (model?.source == "menu_cart_abandonment") {
            dataList.add(CartPaddingData())
            dataList.add(V2ImageTextSnippetDataType10(
                titleData = model?.titleTextData,
                rightButton = model?.rightButton
            ))
        } else {
            dataList.add(
                ZTextViewItemRendererData(
                    ZTextViewItemData(
                        titleTextData = ZTextData.create(13, null, null, null, null, null, message),
                        layoutConfigData = LayoutConfigData(
                            R.dimen.sushi_spacing_base,
                            0,
                            R.dimen.sushi_spacing_base,
                            R.dimen.sushi_spacing_base
                        )
                    )
                )
            )
        }

        // The rail always follows the first rows. It shows validOrderItems, or an empty list when
        // they are null, under a header built from the model's title and subtitle. The rail's
        // integer id falls back to 0 only when resId is null.
        dataList.add(
            PreviousOrderRailRVData(
                model?.validOrderItems ?: ArrayList<OrderItem>(),
                PreviousOrderRailData.Header(
                    titleData = TextData(
                        model?.title,
                        ColorData("black", "500"),
                        TextSizeData("medium", "400")
                    ),
                    subtitleData = TextData(
                        model?.subtitle,
                        ColorData("grey", "600"),
                        TextSizeData("regular", "200")
                    )
                ),
                false,
                null,
                null,
                model?.resId?.toInt() ?: 0,
                true,
                3,
                null,
                null,
                "",
                false
            )
        )
        // dataList is typed as Any, so this cast is unchecked. Every element added above must be a
        // UniversalRvData for the adapter to accept it.
        adapter?.setItems(dataList as List<UniversalRvData>)

        // Keeps the sheet within the window height once laid out
        view.post {
            val window = activity?.window ?: return@post
            if (context == null) {
                return@post
            }
            val maxHeight = window.decorView.height
            if (view.measuredHeight > maxHeight) {
                view.layoutParams.height = maxHeight
            }
        }

        // The impression event carries the same fields as the tap event except var6, the tap type.
        if (model?.source != "menu_cart_abandonment") {
            EventRecord.EventRecordBuilder()
                .setEventName("O2CartAbandonImpression")
                .setVar1(model?.flow)
                .setVar2(model?.source)
                .setVar3(model?.savedCartResId.toString())
                .setVar4(model?.orderItems?.sumByDouble { it.total_cost }.toString())
                .setVar5(model?.orderItems?.size.toString())
                .setVar7(model?.resId)
                .setVar8(model?.addItemValue?.toString())
                .track()
        }
    }

    /**
     * The rail's add and remove callbacks do nothing, so rail items cannot change the cart from
     * this sheet.
     */
    override fun onPreviousOrderItemAddClicked(
        porItems: MenuItemData,
        orderItem: OrderItem,
        position: Int
    ) {

    }

    override fun onPreviousOrderItemRemoveClicked(
        porItems: MenuItemData,
        position: Int
    ) {

    }

    override fun onPreviousOrderRemoveClicked(porZMenuItems: List<OrderItem>, note: String?) {
    }

    override fun onPreviousOrderAddClicked(porItems: List<OrderItem>, note: String?) {
    }

    /**
     * These snippet callbacks are no-ops. Only the action click above is handled.
     */
    override fun onV2ImageTextType10RightAction2Click(type: V2ImageTextSnippetDataType10?) {

    }

    override fun onV2ImageTextSnippetType10TopButtonClicked(type: V2ImageTextSnippetDataType10?) {

    }

    override fun onV2ImageTextSnippetType10StepperIncrement(type: V2ImageTextSnippetDataType10?) {

    }

    override fun onBottomButtonClicked(type: V2ImageTextSnippetDataType10?) {

    }

    companion object {
    }
}
