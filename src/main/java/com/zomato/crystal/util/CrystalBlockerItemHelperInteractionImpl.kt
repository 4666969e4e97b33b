/*
 * Connects the scratch-card blocker callbacks to a Crystal bottom sheet. It updates the sheet's
 * adapter and RecyclerView, sends click actions to the SDK's client handler, and reads the intro
 * view and other values from the sheet listener. Several methods cast this to
 * BottomSheetInteractionHandler, so a subclass must also implement that type or those calls throw.
 * After a snippet response it waits for the RecyclerView to lay out, then asks the subclass's
 * queue manager for the next blocker, which ties inserting snippets to advancing the queue.
 */
package com.zomato.crystal.util

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.view.BottomSheetInteractionHandler
import com.zomato.crystal.view.CrystalBottomSheetFragmentV2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.V2ImageTextSnippetDataType44
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardIntroAnimView
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererV2Type44
import java.lang.ref.WeakReference

abstract class CrystalBlockerItemHelperInteractionImpl(val sheetListener: CrystalBottomSheetFragmentV2.CrystalBottomSheetListener?, val activityRef: WeakReference<Activity>) : BlockerItemQueueManager.BlockerQueueInteraction {
    final override fun onSnippetUpdated(type: V2ImageTextSnippetDataType44?) {
        val handler = (this as BottomSheetInteractionHandler)
        val adapter = handler.fragment.adapter
        val activityWrapper = activityRef.get()
        // A cleared reference, or an activity that is finishing or destroyed, counts as absent.
        // Comparing to true handles the nullable Booleans. In that case nothing is updated or
        // clicked.
        val activity = if (true == activityWrapper?.isFinishing || true == activityWrapper?.isDestroyed) null else activityWrapper

        if (activity != null) {
            type?.imageAlpha = 1f
            // Only position 0 is refreshed, which is where snippet responses are inserted. The
            // payload asks for a partial rebind of the image alpha.
            adapter?.notifyItemChanged(0,ImageTextViewRendererV2Type44.Payload.ImageAlphaUpdate)
            OrderTrackingSDK.getClientHandler().handleClickAction(activity, type?.clickAction)
        }
    }

    final override fun getIntroAnimView(): ScratchCardIntroAnimView? {
        return sheetListener?.getScratchCardView()
    }

    final override fun getBlockerPosition(): Int? {
        return sheetListener?.bottomSheetColor
    }

    final override fun onSnippetResponse(data: SnippetResponseData?, snippetId: String?, addToTop: Boolean) {
        val handler = (this as BottomSheetInteractionHandler)
        val recyclerView = handler.fragment.recyclerView
        val adapter = handler.fragment.adapter
        // The snippet is inserted only if no type-44 item with the same id is already in the
        // adapter, so a repeated response adds nothing. With a null adapter the check is false and
        // nothing is inserted.
        if (adapter?.items?.none { it is V2ImageTextSnippetDataType44 && it.id == snippetId } == true) {
            val itemList = sheetListener?.getRvDataList(data)
            itemList?.let {
                adapter?.insertItems(0, it)
                if (addToTop) {
                    recyclerView?.scrollToPosition(0)
                }
            }
        }
        // This runs even when nothing was inserted, so the queue advances either way.
        recyclerView?.let {
            sendSnippetAddedCallback(it)
        }
    }

    final override fun onSnippetRemoved(type: V2ImageTextSnippetDataType44?) {
        val handler = (this as BottomSheetInteractionHandler)
        val adapter = handler.fragment.adapter
        type?.imageAlpha = 1f
        // Three separate payloads are sent to position 0, one each for alpha, state reset and a
        // full view refresh.
        adapter?.notifyItemChanged(0,ImageTextViewRendererV2Type44.Payload.ImageAlphaUpdate)
        adapter?.notifyItemChanged(0,ImageTextViewRendererV2Type44.Payload.ResetState)
        adapter?.notifyItemChanged(0,ImageTextViewRendererV2Type44.Payload.RefreshView)
    }

    private fun sendSnippetAddedCallback(recyclerView: RecyclerView) {
        // Waiting for layout means the next blocker is shown only after the inserted items are
        // laid out.
        ViewUtils2.runAfterLayout(recyclerView) {
            getBlockerManager().showNextBlocker()
        }
    }

    abstract fun getBlockerManager(): BlockerItemQueueManager
}
