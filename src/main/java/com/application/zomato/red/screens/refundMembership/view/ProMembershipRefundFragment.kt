package com.application.zomato.red.screens.refundMembership.view

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import com.application.zomato.red.screens.cancelmembership.snippets.GoldRefundInfoSnippet
import com.application.zomato.red.screens.cancelmembership.snippets.GoldRefundInfoSnippetVR
import com.application.zomato.red.screens.cancelmembership.snippets.MemberRefundHeaderVR
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.viewrenderer.SavingsViewRendererType1
import com.zomato.ui.lib.utils.rv.viewrenderer.ZTextViewItemVR

/**
 * Refund page of a membership, before the cancellation is confirmed. Its observers (the
 * brandreferral and bookmarks dispatchers, androidx.camera.view.f kind 6) fill the list through
 * [getAdapter], the overlay, the disclaimer and the bottom action button; the button's tap goes
 * to [mInteraction] and then to [handleClickAction] (MultiTypeClickListener kind 3). Click actions
 * and the page text go to the host: the parent fragment, else the activity.
 */
class ProMembershipRefundFragment : Fragment(), GoldRefundInfoSnippet.GoldRefundInteraction {

    /** Host that hears the bottom button taps and handles the page's click actions. */
    interface Interaction {
        fun onButtonClicked(buttonData: ButtonData)
        fun handleActionItem(actionItemData: ActionItemData)
    }

    /** Host that shows the page text the view model publishes. */
    interface Listener {
        fun onTextDataUpdated(textData: ZTextData)
    }

    var mInteraction: Interaction? = null
    var listener: Listener? = null

    var disclaimerText: ZTextView? = null
    var actionButton: ZButton? = null
    var nitroOverlay: NitroOverlay<NitroOverlayData>? = null
    var placeholder: View? = null

    @get:JvmName("getAdapterLazy")
    private val adapter: UniversalAdapter by lazy {
        UniversalAdapter(listOf(MemberRefundHeaderVR(), GoldRefundInfoSnippetVR(this), ZTextViewItemVR(),
            SavingsViewRendererType1()))
    }

    fun getAdapter(): UniversalAdapter = adapter

    /** Failure state of the page: while the error overlay shows, the bottom disclaimer and button hide. */
    inner class RefundHelper {
        fun handleError() {
            disclaimerText?.visibility = View.GONE
            actionButton?.visibility = View.GONE
        }
    }

    private val refundHelper = RefundHelper()

    fun getRefundHelper(): RefundHelper = refundHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val host = parentFragment ?: context
        mInteraction = host as? Interaction
        listener = host as? Listener
    }

    /** Runs the action of a cancel response; the caller finishes the activity afterwards. */
    fun handleAction(actionItemData: ActionItemData) {
        handleClickAction(actionItemData)
    }

    fun handleClickAction(actionItemData: ActionItemData) {
        mInteraction?.handleActionItem(actionItemData)
    }

    override fun onActionClicked(actionItemData: ActionItemData) {
        handleClickAction(actionItemData)
    }
}
