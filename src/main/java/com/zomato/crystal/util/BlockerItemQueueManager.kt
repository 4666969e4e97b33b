/*
 * Keeps a queue of blocker items and shows them one at a time through a scratch-card helper, which
 * calls onDismiss when the current one closes. The item on screen stays at the head of the queue
 * until it is dismissed. onDismiss then removes it, writes its state under its preferences key and
 * calls showNextBlocker, so the queue advances in a loop. When the queue is empty, the showing
 * flag is cleared and the interaction is told. Items that have no config, or whose stored state is
 * already 2, are skipped at once by going straight back into onDismiss.
 */
package com.zomato.crystal.util

import android.os.Handler
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.BlockerItemData
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class BlockerItemQueueManager(
    val interaction: BlockerQueueInteraction,
    val blockerItemHandler: Handler
): DismissCallback {

    /**
     * The helper shares this manager's interaction, so its snippet and intro callbacks reach the
     * same sheet.
     */
    val blockerItemHelper = ScratchCardBlockerItemHelperImpl(
        interaction = interaction
    )
    val blockerItemQueue = LinkedList<BlockerItemData>()
    val isBlockerShowing = AtomicBoolean(false)
    val actionHandler = ResultHandler()

    /**
     * This must run after the helper's initializer above, because property initializers and init
     * blocks run in declaration order.
     */
    init {
        blockerItemHelper.dismissCallback = this
    }

    override fun onDismiss() {
        // On an empty queue nothing is written, and showNextBlocker still runs and reports the
        // queue as empty.
        blockerItemQueue.pollFirst()?.let {
            it.blockerConfig?.let { blockerConfig ->
                ScratchCardBlockerItemHelperImpl.getBlockerStateKey(blockerConfig.id).takeIf { it.isNotEmpty() }?.let {
                    // Marks this blocker as already shown
                    BasePreferencesManager.putInt(
                        2,
                        it
                    )
                }
            }
        }
        showNextBlocker()
    }

    fun showNextBlocker() {
        // The head is only peeked, so it stays queued while shown and is removed only by
        // onDismiss.
        val blockerItem = blockerItemQueue.peekFirst()
        if (blockerItem == null) {
            isBlockerShowing.set(false)
            interaction.onBlockersEmpty()
            return
        }
        val blockerConfig = blockerItem.blockerConfig

        // Skipping recurses through onDismiss once per skipped item, so a long run of skipped
        // items deepens the stack.
        if (blockerConfig != null && ScratchCardBlockerItemHelperImpl.getBlockerState(blockerConfig.id) != 2) {
            // The delay is in seconds, so a delay of 3 posts the show 3000 ms later. A null delay
            // still posts the show, with zero delay.
            val delay = blockerConfig.delay?.toLong() ?: 0L
            blockerItemHandler.postDelayed({
                blockerItemHelper.showScratchCardBlocker(
                    blockerData = blockerConfig,
                    bottomSheetFragment = interaction)
            }, TimeUnit.SECONDS.toMillis(delay))

        } else {
            onDismiss()
        }
    }

    inner class ResultHandler {
        // The scratch card screen has returned, so the intro shown over it is dismissed
        fun onResultReceived() = blockerItemHelper.dismissIntro()
    }

    interface BlockerQueueInteraction: ScratchCardBlockerItemHelperImpl.Interaction {
        fun onBlockersEmpty()
        fun handleClickAction(actionItemData: ActionItemData?)
    }
}
