/*
 * Shows a bottom sheet built from an ActionInputBottomSheetType1Data passed under the "DATA"
 * argument. onCreate reads that data and onViewCreated fills the sheet from it: the title and
 * message, one ZButton per actionable button, an optional single-column radio list and a primary
 * button. Clicks and the dismissal are forwarded to the host context, but only when that context
 * implements SheetListener. Every view field stays null until onViewCreated looks it up, so each
 * use goes through a null-safe call.
 */
package com.zomato.chatsdk.activities

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.chatsdk.activities.helpers.BottomSheetType1SpacingProvider
import com.zomato.chatsdk.baseClasses.BaseBottomSheetProviderChatSDKFragment
import com.zomato.chatsdk.baseClasses.BottomSheetDismissListener
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.helpers.ActionCallback
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.chatsdk.chatuikit.data.ActionableButton
import com.zomato.chatsdk.utils.helpers.themedInflater
import com.zomato.commons.helpers.ListUtils2
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.RadioButton3VR

class ActionInputBottomSheetFragmentType1 : BaseBottomSheetProviderChatSDKFragment(), BottomSheetDismissListener {
    private var buttonsLayout: LinearLayout? = null
    private var closeButton: ZIconFontTextView? = null
    private var innerLayout: LinearLayout? = null
    private var messageView: ZTextView? = null
    private var titleView: ZTextView? = null
    private var recyclerView: RecyclerView? = null
    private var primaryButton: ZButton? = null

    /**
     * Null when the "DATA" argument is missing or holds another type; the sheet then renders with
     * null texts and no extra buttons.
     */
    internal var sheetData: ActionInputBottomSheetType1Data? = null
    var listener: SheetListener? = null

    /**
     * Assigned only when listData has items, so it stays null for a sheet without a list.
     */
    internal var adapter: UniversalAdapter? = null

    interface SheetListener : ActionCallback {
        fun onSheetDismissed(data: Any?)

        fun onActionableButtonClicked(button: ActionableButton)

        fun onPrimaryActionClicked(primaryAction: ButtonData)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement SheetListener leaves this null, and every click and
        // dismissal callback is then silently skipped.
        listener = context as? SheetListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetEditTextDialogTheme)
        // A null argument bundle and a mismatched type both end in a null sheetData.
        sheetData = arguments?.getSerializable("DATA") as? ActionInputBottomSheetType1Data
        // onCreate runs again when the fragment is recreated, so the event can be tracked more
        // than once for the same sheet.
        AnalyticsTracker.trackEvent("ACTIONABLE_BOTTOM_SHEET_OPENED")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val sheetInflater = themedInflater(this, inflater)
        return sheetInflater.inflate(R.layout.fragment_action_input_bottom_sheet_type_1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        buttonsLayout = view.findViewById(R.id.buttonsLayout)
        closeButton = view.findViewById(R.id.closeButton)
        innerLayout = view.findViewById(R.id.innerLayout)
        messageView = view.findViewById(R.id.messageView)
        titleView = view.findViewById(R.id.titleView)
        recyclerView = view.findViewById(R.id.recyclerView)
        primaryButton = view.findViewById(R.id.primary_button)

        innerLayout?.let {
            ViewUtils2.setHorizontalSpacing(ChatSdk.getApplication().resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base), 0, it)
        }

        closeButton?.let {
            ViewUtils2.applyTextColor(it, ContextCompat.getColor(requireContext(), R.color.sushi_grey_400), null, null)
        }
        closeButton?.setOnClickListener {
            dismiss()
        }

        titleView?.let {
            ViewUtils2.setTextData(
                it,
                ZTextData.Companion.create(
                    typeFromRender = 25,
                    text = sheetData?.title
                )
            )
        }

        messageView?.let {
            ViewUtils2.setTextData(
                it,
                ZTextData.Companion.create(
                    typeFromRender = 22,
                    text = sheetData?.message,
                    colorFromRes = R.color.sushi_grey_700
                )
            )
        }

        // Each actionable button becomes its own ZButton, appended to buttonsLayout in list order;
        // with no context or no buttons, nothing is added.
        context?.let { ctx ->
            sheetData?.actionableButtons?.forEach { button ->
                ZButton(ctx).apply {
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Every dynamic button gets the base spacing above it, which also separates
                    // the first one from the content before it.
                    params.topMargin = ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_base, ctx)
                    layoutParams = params

                    setButtonData(button.buttonData, R.dimen.dimen_0)
                    setOnClickListener {
                        // Passes the whole ActionableButton, not only its ButtonData, so the
                        // listener can read any other field it carries.
                        listener?.onActionableButtonClicked(button)
                    }

                    buttonsLayout?.addView(this)
                }
            }
        }

        recyclerView?.let { rv ->
            if (!ListUtils2.isEmpty(sheetData?.listData)) {
                rv.visibility = View.VISIBLE
                // Span count 1 lays the radio items out as a single column.
                rv.layoutManager = SpanLayoutConfigGridLayoutManager(rv.context, 1, 1)
                val uCallBack = ActionInputBottomSheetInteractionProvider(this)
                adapter = UniversalAdapter(
                    arrayListOf(
                        RadioButton3VR(uCallBack)
                    )
                )
                // The adapter was assigned just above, so the non-null assertion holds here; the
                // spacing provider is handed the same adapter that is attached next.
                recyclerView?.addItemDecoration(SpacingItemDecoration(BottomSheetType1SpacingProvider(adapter!!)))
                rv.adapter = adapter
                sheetData?.listData?.let {
                    adapter?.replaceItems(it)
                }
            } else {
                rv.visibility = View.GONE
            }
        }

        // Button data is applied even when primaryAction is null, while the click listener below
        // is attached only for a non-null action.
        primaryButton?.run {
            setButtonData(sheetData?.primaryAction, R.dimen.dimen_0)
        }

        sheetData?.primaryAction?.let { primaryAction ->
            primaryButton?.setOnClickListener {
                listener?.onPrimaryActionClicked(primaryAction)
            }
        }
    }

    /**
     * Dismissal carries no selection data, so the listener always receives null here.
     */
    override fun onDismissed() {
        listener?.onSheetDismissed(null)
    }

    companion object
}
