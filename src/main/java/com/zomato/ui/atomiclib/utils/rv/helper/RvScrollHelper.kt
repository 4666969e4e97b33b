package com.zomato.ui.atomiclib.utils.rv.helper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR

object RvScrollHelper {
    /**
     * Brings the RecyclerView back to its top level.
     *
     * Logic:
     * - 1st tap: if the first visible position (or the last visible one, when there is no first)
     *   is past the top, scroll to position 0, run [firstTapExtraAction] and return true.
     * - 2nd tap: mark every [ScrollDataProvider] item to reset its horizontal scroll, notify the
     *   adapter with a reset payload and return the result of [secondTapExtraAction].
     */
    @JvmStatic
    fun handleScrollTap(
        rv: RecyclerView?,
        adapter: UniversalAdapter?,
        firstTapExtraAction: () -> Unit,
        secondTapExtraAction: () -> Boolean
    ): Boolean {
        if (rv == null) return false
        val lm = rv.layoutManager as? LinearLayoutManager
        // Falls back to the last visible position only when the first is NO_POSITION; a null
        // layout manager or non-linear one yields null, treated as 0.
        val topLevelPos = lm?.findFirstVisibleItemPosition().takeIf { it != RecyclerView.NO_POSITION } ?: lm?.findLastVisibleItemPosition()

        // Position 0 or unknown goes to the second-tap branch, so a list already at top skips
        // straight to the reset.
        if ((topLevelPos ?: 0) > 0) {
            // FIRST TAP: position != 0 → scroll to top first
            // (user doesn't see top of feed)
            ViewUtils2.resetScroll(0, rv)
            // Run extra action only on first tap
            firstTapExtraAction()
            return true
        } else {
            // SECOND TAP: position == 0 → reset nested rails & refresh if needed
            adapter?.items
                ?.mapIndexed { pos, vrItem -> pos to vrItem }
                ?.mapNotNull { (pos, vrItem) ->
                    (vrItem as? ScrollDataProvider)?.scrollData?.apply {
                        // The flag is set on the shared scroll data before the payload is sent, so
                        // the bind that handles ResetScroll can read it.
                        shouldResetScroll = true
                    }
                    // Only ScrollDataProvider items are rebound; others keep their state.
                    if (vrItem is ScrollDataProvider) pos to HorizontalListVR.HorizontalVRPayload.ResetScrollPayload else null
                }
                ?.forEach { (pos, payload) -> adapter.notifyItemChanged(pos, payload) }
            return secondTapExtraAction()
        }
    }

    @JvmStatic
    fun handleGoToTopLevel(
        rv: RecyclerView?,
        adapter: UniversalAdapter?
    ): Boolean
    {
        // No first-tap action and a second tap that always reports false.
        return handleScrollTap(rv,adapter,{},{ false })
    }


}
