/*
 * Turns RecyclerView's layout callbacks into queued removals, moves, changes and additions, then
 * plays them in phases when runPendingAnimations is called. Removals start at once; when removals
 * are queued, moves and changes wait removeDuration, and additions wait for all earlier phases.
 * Pending lists fill during layout, runPendingAnimations copies each into a batch posted on the
 * view's animation clock, and the running sets hold holders whose animation is live. endAnimation
 * and endAnimations pull holders out of every list and batch, put their views at rest and report
 * them. dispatchFinishedWhenDone signals overall completion only when every list, batch and set is
 * empty.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.animation.Animator
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the item animators: it records adds, removes, moves and changes as RecyclerView lays
 * out, then runs removals first, moves and changes after the removals, and additions last, as the
 * platform's default animator does. Subclasses draw the add, remove and change animations; each of
 * them must report the holder finished (dispatchAnimationFinished), drop it from the running set
 * and call dispatchFinishedWhenDone when its animation ends.
 */
abstract class ZBaseItemAnimator : RecyclerView.ItemAnimator() {

    /**
     * One change pair with its pre-layout (from) and post-layout (to) positions; endChange and
     * processChange report the new holder separately only when it is a different object.
     */
    open class ItemChange(
        var oldHolder: RecyclerView.ViewHolder,
        var newHolder: RecyclerView.ViewHolder,
        var fromX: Int = 0,
        var fromY: Int = 0,
        var toX: Int = 0,
        var toY: Int = 0,
    )

    /**
     * The type animateChange(ItemHolderInfo) queues; processChange picks the ChangeInfo overload
     * for it.
     */
    class ChangeInfo(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        fromX: Int = 0,
        fromY: Int = 0,
        toX: Int = 0,
        toY: Int = 0,
    ) : ItemChange(oldHolder, newHolder, fromX, fromY, toX, toY)

    /**
     * fromX and fromY are where the view was drawn when recorded, translation included, so the
     * delta in runMoves matches the offset recordMove applied.
     */
    class MoveInfo(
        val holder: RecyclerView.ViewHolder,
        val fromX: Int,
        val fromY: Int,
        val toX: Int,
        val toY: Int,
    )

    open class AnimatorListenerAdapter : android.animation.AnimatorListenerAdapter()

    /**
     * No-op ViewPropertyAnimatorListener, so runMoves overrides only the callbacks it uses.
     */
    open class VpaListenerAdapter : ViewPropertyAnimatorListener {
        override fun onAnimationStart(view: View) {}

        override fun onAnimationEnd(view: View) {}

        override fun onAnimationCancel(view: View) {}
    }

    /**
     * Filled by the layout callbacks and drained by runPendingAnimations; a holder here has not
     * started animating.
     */
    val pendingRemovals = ArrayList<RecyclerView.ViewHolder>()
    val pendingAdditions = ArrayList<RecyclerView.ViewHolder>()
    val pendingMoveInfos = ArrayList<MoveInfo>()
    val pendingChangeInfos = ArrayList<ItemChange>()

    // Batches posted to run after the removals; a batch leaves its list when it starts.
    val additionsList = ArrayList<ArrayList<RecyclerView.ViewHolder>>()
    /**
     * While any move or change batch is listed, even one already emptied, isRunning stays true.
     */
    val pendingMoves = ArrayList<ArrayList<MoveInfo>>()
    val pendingChangeLists = ArrayList<ArrayList<ItemChange>>()

    // Holders whose animation is running. Sets, so a subclass that also records its holder does
    // not count it twice.
    val addAnimations: MutableSet<RecyclerView.ViewHolder> = LinkedHashSet()
    val moveAnimations: MutableSet<RecyclerView.ViewHolder> = LinkedHashSet()
    val removeAnimations: MutableSet<RecyclerView.ViewHolder> = LinkedHashSet()
    val changeAnimations: MutableSet<RecyclerView.ViewHolder> = LinkedHashSet()

    open fun animateAdd(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate().alpha(1f).setDuration(getAddDuration(holder)).setListener(AddListener(holder)).start()
    }

    open fun animateRemove(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate().alpha(0f).setDuration(removeDuration).setListener(RemoveListener(holder)).start()
    }

    /**
     * Forwards to the ItemChange overload, so a subclass may override either one.
     */
    open fun animateChange(changeInfo: ChangeInfo) = animateChange(changeInfo as ItemChange)

    /** By default a change is not drawn; processChange then reports its holders finished. */
    open fun animateChange(changeInfo: ItemChange) {}

    /** Sets the start state of a view about to be added, e.g. alpha 0 for a fade-in. */
    open fun prepareForAdd(holder: RecyclerView.ViewHolder) {}

    open fun preAnimateAdd(holder: RecyclerView.ViewHolder) = prepareForAdd(holder)

    /** Restores a view whose add animation is ended before it ran. */
    open fun resetAfterAdd(holder: RecyclerView.ViewHolder) {
        holder.itemView.alpha = 1f
    }

    /**
     * Used by endAnimation and AddListener's cancel, so a subclass override of resetAfterAdd also
     * undoes its own start state, such as a slide offset.
     */
    open fun resetAlpha(holder: RecyclerView.ViewHolder) = resetAfterAdd(holder)

    open fun getAddDuration(holder: RecyclerView.ViewHolder): Long = addDuration

    open fun getMoveDuration(holder: RecyclerView.ViewHolder): Long = moveDuration

    fun getMoveDurationFor(holder: RecyclerView.ViewHolder): Long = getMoveDuration(holder)

    fun startAddAnimation(holder: RecyclerView.ViewHolder) = animateAdd(holder)

    /**
     * Draws one change; holders whose animation the subclass did not start are put back at rest
     * and reported finished at once.
     */
    fun processChange(change: ItemChange) {
        // Smart cast picks the ChangeInfo overload when it applies.
        if (change is ChangeInfo) animateChange(change) else animateChange(change)
        // A subclass that starts a change animation must add its holders to changeAnimations
        // first; otherwise they are reset and reported here at once, as with the empty default.
        if (change.oldHolder !in changeAnimations) {
            clear(change.oldHolder.itemView)
            dispatchAnimationFinished(change.oldHolder)
        }
        if (change.newHolder !== change.oldHolder && change.newHolder !in changeAnimations) {
            clear(change.newHolder.itemView)
            dispatchAnimationFinished(change.newHolder)
        }
        dispatchFinishedWhenDone()
    }

    override fun animateDisappearance(
        viewHolder: RecyclerView.ViewHolder,
        preLayoutInfo: ItemHolderInfo,
        postLayoutInfo: ItemHolderInfo?,
    ): Boolean {
        val oldLeft = preLayoutInfo.left
        val oldTop = preLayoutInfo.top
        // A null postLayoutInfo means no new position, so the view counts as staying put.
        val newLeft = postLayoutInfo?.left ?: oldLeft
        val newTop = postLayoutInfo?.top ?: oldTop
        // Only adapter removals fade out; a view that left the screen by moving slides to its new
        // place instead.
        val removed = (preLayoutInfo.changeFlags and FLAG_REMOVED) != 0
        return if (!removed && (oldLeft != newLeft || oldTop != newTop)) {
            val view = viewHolder.itemView
            // Laying the view out at its new place first lets recordMove's negative translation
            // show it where it was before it slides.
            view.layout(newLeft, newTop, newLeft + view.width, newTop + view.height)
            recordMove(viewHolder, oldLeft, oldTop, newLeft, newTop)
        } else {
            // Settles any earlier animation of this holder so it is not queued twice.
            endAnimation(viewHolder)
            pendingRemovals.add(viewHolder)
            true
        }
    }

    override fun animateAppearance(
        viewHolder: RecyclerView.ViewHolder,
        preLayoutInfo: ItemHolderInfo?,
        postLayoutInfo: ItemHolderInfo,
    ): Boolean {
        // A view that existed before at another spot slides; a new view, or one at the same spot,
        // is added.
        return if (preLayoutInfo != null &&
            (preLayoutInfo.left != postLayoutInfo.left || preLayoutInfo.top != postLayoutInfo.top)
        ) {
            recordMove(viewHolder, preLayoutInfo.left, preLayoutInfo.top, postLayoutInfo.left, postLayoutInfo.top)
        } else {
            endAnimation(viewHolder)
            // The start state is set now because the add may be posted after removals and moves,
            // and the view would otherwise show fully meanwhile.
            preAnimateAdd(viewHolder)
            pendingAdditions.add(viewHolder)
            true
        }
    }

    override fun animatePersistence(
        viewHolder: RecyclerView.ViewHolder,
        preLayoutInfo: ItemHolderInfo,
        postLayoutInfo: ItemHolderInfo,
    ): Boolean {
        if (preLayoutInfo.left != postLayoutInfo.left || preLayoutInfo.top != postLayoutInfo.top) {
            return recordMove(viewHolder, preLayoutInfo.left, preLayoutInfo.top, postLayoutInfo.left, postLayoutInfo.top)
        }
        // Nothing to draw: reported at once, and false asks for no runPendingAnimations call.
        dispatchAnimationFinished(viewHolder)
        return false
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preLayoutInfo: ItemHolderInfo,
        postLayoutInfo: ItemHolderInfo,
    ): Boolean {
        val fromX = preLayoutInfo.left
        val fromY = preLayoutInfo.top
        val toX = postLayoutInfo.left
        val toY = postLayoutInfo.top
        // The same holder rebound in place is drawn as a move only.
        if (oldHolder === newHolder) {
            return recordMove(oldHolder, fromX, fromY, toX, toY)
        }
        // Both holders may carry leftover work from an earlier pass.
        endAnimation(oldHolder)
        endAnimation(newHolder)
        // The new view starts where the old one was, faded out, and the change brings it home.
        newHolder.itemView.translationX = (fromX - toX).toFloat()
        newHolder.itemView.translationY = (fromY - toY).toFloat()
        newHolder.itemView.alpha = 0f
        pendingChangeInfos.add(ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY))
        return true
    }

    private fun recordMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        val view = holder.itemView
        // Translation is read before endAnimation may reset it, so a view caught mid-move starts
        // where it is drawn: fromX 100 with translationX -20 starts at 80, and toX 150 gives
        // deltaX 70 and translationX -70.
        val startX = fromX + view.translationX.toInt()
        val startY = fromY + view.translationY.toInt()
        endAnimation(holder)
        val deltaX = toX - startX
        val deltaY = toY - startY
        // No distance: reported at once, and false asks for no runPendingAnimations call.
        if (deltaX == 0 && deltaY == 0) {
            dispatchAnimationFinished(holder)
            return false
        }
        // The view is put back where it was and then animated to its new place.
        if (deltaX != 0) view.translationX = -deltaX.toFloat()
        if (deltaY != 0) view.translationY = -deltaY.toFloat()
        pendingMoveInfos.add(MoveInfo(holder, startX, startY, toX, toY))
        return true
    }

    override fun runPendingAnimations() {
        // The flags are taken before the lists are cleared, because later phases use them to pick
        // their delays.
        val removalsPending = pendingRemovals.isNotEmpty()
        val movesPending = pendingMoveInfos.isNotEmpty()
        val changesPending = pendingChangeInfos.isNotEmpty()
        val additionsPending = pendingAdditions.isNotEmpty()
        if (!removalsPending && !movesPending && !changesPending && !additionsPending) return

        // Each holder joins the running set before its animation starts, so isRunning holds until
        // RemoveListener drops it.
        for (holder in pendingRemovals) {
            removeAnimations.add(holder)
            animateRemove(holder)
        }
        pendingRemovals.clear()

        if (movesPending) {
            // A copy, so the pending list can refill from the next layout while this batch waits.
            val moves = ArrayList(pendingMoveInfos)
            pendingMoves.add(moves)
            pendingMoveInfos.clear()
            val mover = Runnable { runMoves(moves) }
            // Posted on the first holder's view, so moves start as removals end.
            if (removalsPending) ViewCompat.postOnAnimationDelayed(moves[0].holder.itemView, mover, removeDuration)
            else mover.run()
        }

        if (changesPending) {
            val changes = ArrayList(pendingChangeInfos)
            pendingChangeLists.add(changes)
            pendingChangeInfos.clear()
            val changer = Runnable {
                // remove returns false when endAnimations already cleared the batch list, so a
                // dropped batch is not drawn.
                if (pendingChangeLists.remove(changes)) {
                    for (change in changes) processChange(change)
                    changes.clear()
                }
            }
            if (removalsPending) ViewCompat.postOnAnimationDelayed(changes[0].oldHolder.itemView, changer, removeDuration)
            else changer.run()
        }

        if (additionsPending) {
            val additions = ArrayList(pendingAdditions)
            additionsList.add(additions)
            pendingAdditions.clear()
            val adder = Runnable {
                if (additionsList.remove(additions)) {
                    for (holder in additions) {
                        addAnimations.add(holder)
                        startAddAnimation(holder)
                    }
                    additions.clear()
                }
            }
            if (removalsPending || movesPending || changesPending) {
                val removeTime = if (removalsPending) removeDuration else 0L
                val moveTime = if (movesPending) moveDuration else 0L
                val changeTime = if (changesPending) changeDuration else 0L
                // Removals of 120 ms, moves of 250 ms and no changes give 120 + 250 = 370 ms.
                val totalDelay = removeTime + maxOf(moveTime, changeTime)
                ViewCompat.postOnAnimationDelayed(additions[0].itemView, adder, totalDelay)
            } else {
                adder.run()
            }
        }
    }

    private fun runMoves(moves: ArrayList<MoveInfo>) {
        // Skips a batch that endAnimations cleared before this ran.
        if (!pendingMoves.remove(moves)) return
        for (move in moves) {
            val view = move.holder.itemView
            val deltaX = move.toX - move.fromX
            val deltaY = move.toY - move.fromY
            // Animates translation back to 0 on each axis that moved, undoing recordMove's offset.
            if (deltaX != 0) ViewCompat.animate(view).translationX(0f)
            if (deltaY != 0) ViewCompat.animate(view).translationY(0f)
            // Marked running before start so isRunning holds until onAnimationEnd.
            moveAnimations.add(move.holder)
            val animation = ViewCompat.animate(view)
            animation.setDuration(getMoveDurationFor(move.holder))
            animation.setListener(object : VpaListenerAdapter() {
                override fun onAnimationStart(view: View) {
                    dispatchAnimationStarted(move.holder)
                }

                override fun onAnimationCancel(view: View) {
                    // A cancel leaves the view at rest; onAnimationEnd then reports it.
                    if (deltaX != 0) view.translationX = 0f
                    if (deltaY != 0) view.translationY = 0f
                }

                override fun onAnimationEnd(view: View) {
                    // Detaches this listener so a later animation of the same view does not report
                    // this holder again.
                    animation.setListener(null)
                    dispatchAnimationFinished(move.holder)
                    moveAnimations.remove(move.holder)
                    dispatchFinishedWhenDone()
                }
            })
            animation.start()
        }
        // Emptied once all moves have started; each listener keeps its own MoveInfo.
        moves.clear()
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        val view = item.itemView
        // Cancelling a running animation runs its listeners, which reset and report the holder.
        view.animate().cancel()
        // Each pending move of this holder has its offset undone and its holder reported as it is
        // dropped.
        pendingMoveInfos.removeAll { move ->
            (move.holder === item).also {
                if (it) {
                    view.translationX = 0f
                    view.translationY = 0f
                    dispatchAnimationFinished(item)
                }
            }
        }
        pendingChangeInfos.removeAll { change ->
            (change.oldHolder === item || change.newHolder === item).also {
                if (it) {
                    endChange(change)
                }
            }
        }
        // A queued removal that never started is left opaque and at rest.
        if (pendingRemovals.remove(item)) {
            clear(view)
            dispatchAnimationFinished(item)
        }
        if (pendingAdditions.remove(item)) {
            resetAlpha(item)
            dispatchAnimationFinished(item)
        }
        // Holders waiting in posted addition batches are taken out too; the emptied batch stays
        // listed until its runnable removes it.
        for (additions in additionsList) {
            if (additions.remove(item)) {
                resetAlpha(item)
                dispatchAnimationFinished(item)
            }
        }
        for (moves in pendingMoves) {
            if (moves.removeAll { it.holder === item }) {
                view.translationX = 0f
                view.translationY = 0f
                dispatchAnimationFinished(item)
            }
        }
        for (changes in pendingChangeLists) {
            changes.removeAll { change ->
                (change.oldHolder === item || change.newHolder === item).also {
                    if (it) endChange(change)
                }
            }
        }
        // Emptied batches that are still listed keep isRunning true, so completion may come only
        // when their runnables fire.
        dispatchFinishedWhenDone()
    }

    /** Puts both holders of a change that never ran back at rest and reports them finished. */
    private fun endChange(change: ItemChange) {
        clear(change.oldHolder.itemView)
        dispatchAnimationFinished(change.oldHolder)
        if (change.newHolder !== change.oldHolder) {
            clear(change.newHolder.itemView)
            dispatchAnimationFinished(change.newHolder)
        }
    }

    override fun endAnimations() {
        // A set, so a holder found in several lists is ended once.
        val holders = LinkedHashSet<RecyclerView.ViewHolder>()
        holders += pendingRemovals
        holders += pendingAdditions
        pendingMoveInfos.forEach { holders += it.holder }
        pendingChangeInfos.forEach { holders += it.oldHolder; holders += it.newHolder }
        additionsList.forEach { holders += it }
        pendingMoves.forEach { batch -> batch.forEach { holders += it.holder } }
        pendingChangeLists.forEach { batch -> batch.forEach { holders += it.oldHolder; holders += it.newHolder } }
        holders.forEach { endAnimation(it) }
        // Cancelling a running animation runs its end listener, which reports the holder.
        (addAnimations + removeAnimations + moveAnimations + changeAnimations).forEach { it.itemView.animate().cancel() }
        // Clearing the batch lists makes each posted runnable find its batch gone and skip it.
        additionsList.clear()
        pendingMoves.clear()
        pendingChangeLists.clear()
        // Signalled here without checking isRunning.
        dispatchAnimationsFinished()
    }

    /**
     * Pending lists, posted batches and running sets all count; a listed batch counts even when
     * empty.
     */
    override fun isRunning(): Boolean =
        pendingAdditions.isNotEmpty() || pendingChangeInfos.isNotEmpty() || pendingMoveInfos.isNotEmpty() ||
            pendingRemovals.isNotEmpty() || moveAnimations.isNotEmpty() || removeAnimations.isNotEmpty() ||
            addAnimations.isNotEmpty() || changeAnimations.isNotEmpty() || pendingMoves.isNotEmpty() ||
            additionsList.isNotEmpty() || pendingChangeLists.isNotEmpty()

    /** Tells RecyclerView that all animations are over once nothing is pending or running. */
    fun dispatchFinishedWhenDone() {
        if (!isRunning()) dispatchAnimationsFinished()
    }

    fun dispatchFinished(holder: RecyclerView.ViewHolder) = dispatchAnimationFinished(holder)

    fun dispatchAddStarting(holder: RecyclerView.ViewHolder) = dispatchAnimationStarted(holder)

    fun dispatchAddFinished(holder: RecyclerView.ViewHolder) = dispatchAnimationFinished(holder)

    fun dispatchRemoveStarting(holder: RecyclerView.ViewHolder) = dispatchAnimationStarted(holder)

    fun dispatchRemoveFinished(holder: RecyclerView.ViewHolder) = dispatchAnimationFinished(holder)

    /**
     * oldItem is not read; old and new holders report through the same callback, and a null holder
     * is ignored.
     */
    fun dispatchChangeStarting(holder: RecyclerView.ViewHolder?, oldItem: Boolean) {
        holder?.let { dispatchAnimationStarted(it) }
    }

    fun dispatchChangeFinished(holder: RecyclerView.ViewHolder?, oldItem: Boolean) {
        holder?.let { dispatchAnimationFinished(it) }
    }

    /** Puts a view back to its resting state: opaque, unscaled and untranslated. */
    fun clear(view: View) {
        // Alpha, scale and translation are reset together, so a view taken out of an interrupted
        // add, move or change is left at rest.
        view.alpha = 1f
        view.scaleX = 1f
        view.scaleY = 1f
        view.translationX = 0f
        view.translationY = 0f
    }

    fun clearView(view: View) = clear(view)

    /** Ends an add started with this listener: the holder is reported and dropped from the running set. */
    inner class AddListener(private val holder: RecyclerView.ViewHolder) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            dispatchAnimationStarted(holder)
        }

        override fun onAnimationCancel(animation: Animator) {
            // Puts the view in its end state; onAnimationEnd then runs and reports the holder.
            resetAlpha(holder)
        }

        override fun onAnimationEnd(animation: Animator) {
            // ViewPropertyAnimator keeps its listener across animations, so this listener is
            // cleared to keep a later animation of the view from reporting this holder again.
            holder.itemView.animate().setListener(null)
            dispatchAnimationFinished(holder)
            addAnimations.remove(holder)
            dispatchFinishedWhenDone()
        }
    }

    /** Ends a removal started with this listener; the view is made opaque again for reuse. */
    inner class RemoveListener(private val holder: RecyclerView.ViewHolder) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            dispatchAnimationStarted(holder)
        }

        override fun onAnimationEnd(animation: Animator) {
            holder.itemView.animate().setListener(null)
            // The fade ends at alpha 0; a reused holder would otherwise come back invisible.
            holder.itemView.alpha = 1f
            dispatchAnimationFinished(holder)
            removeAnimations.remove(holder)
            dispatchFinishedWhenDone()
        }
    }
}
