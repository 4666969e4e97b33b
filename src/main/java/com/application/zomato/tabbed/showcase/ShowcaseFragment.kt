/*
 * Shows one showcase page. The snippet given to newInstance is read back in onCreate and, if it is
 * a ZV2ImageTextSnippetType70Data, rendered in a V2ImageTextSnippetType70View added to the
 * container in onViewCreated. The fragment is that view's interaction: stepper taps change the
 * snippet's quantity and post the matching OrderItem on EventBus. A cart max-out message or a
 * stepper limit becomes a click action instead.
 */
package com.application.zomato.tabbed.showcase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.application.zomato.R
import com.application.zomato.tabbed.home.InstantCartManagerImpl
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.library.zomato.ordering.utils.LaunchEventKey
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.ToastActionData
import com.zomato.ui.lib.data.action.ToastDuration
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.V2ImageTextSnippetType70View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.V2ImageTextSnippetType70View.V2ImageTextSnippetType70Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data

class ShowcaseFragment : BaseFragment(), V2ImageTextSnippetType70Interaction {
    lateinit var container: FrameLayout
    private var snippetData: UniversalRvData? = null
    private var snippetView: V2ImageTextSnippetType70View? = null

    /**
     * Acts only when metadata is a JSON string whose type is order_item and whose order_item value
     * turns back into non-blank JSON. It then changes the snippet's quantity by one, refreshes the
     * view, and posts an OrderItem parsed from that JSON carrying the new quantity under
     * LaunchEventKey; quantity 2 with an increment posts 3.
     */
    private fun updateOrderItemQuantity(
        data: ZV2ImageTextSnippetType70Data?,
        isIncrement: Boolean
    ) {
        val map = CommonsKitHelper.fromJson(HashMap<String, Any>().javaClass, data?.metadata as? String)
        if (map?.get("type") == "order_item") {
            // The nested order_item value is serialised again so it can be parsed as an OrderItem
            // below.
            val json = CommonsKitHelper.toJson(map["order_item"])
            if (!json.isBlank()) {
                if (data != null) {
                    data.quantity = if (isIncrement) data.quantity.inc() else data.quantity.dec()
                }
                snippetView?.updateQuantity()
                val orderItem = CommonsKitHelper.fromJson(OrderItem::class.java, json)
                // The posted item carries the snippet's updated quantity, or 0 without data.
                orderItem?.quantity = data?.quantity ?: 0
                EventBus.post(EventMessage(LaunchEventKey, orderItem))

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            snippetData = it.getSerializable("snippet_data") as? UniversalRvData
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_showcase, container, false)
    }

    /**
     * Runs the limit config's click action when the stepper reaches its maximum; nothing happens
     * without that action or while no context is attached.
     */
    override fun onMaxQuantityAdded(data: ZV2ImageTextSnippetType70Data?) {
        val clickAction = data?.stepperData?.limitConfigData?.clickAction ?: return
        context?.let {
            ZomatoClickActionHandler.dispatchClickAction(
                clickAction,
                null,
                null,
                null,
                it,
                FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
            )
        }
    }

    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) = Unit

    override fun onV2ImageTextSnippetType70Clicked(data: ZV2ImageTextSnippetType70Data?) = Unit

    override fun onV2ImageTextSnippetType70ItemViewed(data: ZV2ImageTextSnippetType70Data?) = Unit

    override fun onV2ImageTextSnippetType70StepperDecrementClicked(data: ZV2ImageTextSnippetType70Data?): Boolean {
        updateOrderItemQuantity(data, false)
        return true
    }

    override fun onV2ImageTextSnippetType70StepperIncrementClicked(data: ZV2ImageTextSnippetType70Data?): Boolean {
        // A non-blank max-out message from the cart manager blocks the increment: it is shown as a
        // long centred toast when a context exists, the quantity stays unchanged and false is
        // returned.
        InstantCartManagerImpl.getMaxOutCartMessage().takeIf { !it.isNullOrBlank() }?.let { toast ->
            context?.let {
                ZomatoClickActionHandler.dispatchClickAction(
                    ActionItemData(
                        actionType = "show_toast",
                        actionData = ToastActionData(
                            message = toast,
                            isCentered = true,
                            durationType = ToastDuration.LONG
                        )
                    ),
                    null,
                    null,
                    null,
                    it,
                    FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                )
            }
            return false
        }
        updateOrderItemQuantity(data,true)
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        container = view.findViewById<FrameLayout>(R.id.container)
        // Only this snippet type gets a view; for other data the container stays empty.
        if (snippetData is ZV2ImageTextSnippetType70Data) {
            val contextLocal = context
            val snippetCopy = snippetData as? ZV2ImageTextSnippetType70Data
            snippetView = if (contextLocal != null) {
                V2ImageTextSnippetType70View(
                    contextLocal,
                    interaction = this
                ).apply {
                    // showcase is set on the data before setData, so the view binds with it
                    // already on.
                    snippetCopy?.showcase = true
                    setData(snippetCopy)
                }
            } else {
                null
            }
            container.addView(snippetView)
        }
    }

    companion object {
        /**
         * Stores the data in arguments under snippet_data, the key onCreate reads, so it comes
         * back when the fragment is recreated.
         */
        fun newInstance(rvData: UniversalRvData): ShowcaseFragment {
            val fragment = ShowcaseFragment()
            val bundle = Bundle()
            bundle.putSerializable("snippet_data", rvData)
            fragment.arguments = bundle
            return fragment
        }
    }
}
