/*
 * Animates RecyclerView item updates by queueing removals, moves and additions as the animate
 * callbacks arrive and starting them in batches from runPendingAnimations. Removals shrink and
 * fade each view at once; moves, changes and additions are copied into batch lists and handed to
 * runnables that either run at once or are posted on an item view after a delay. A change is
 * queued as a move of its old holder. The pending, batch and running lists together form the state
 * that isRunning checks, and endAnimation and endAnimations drain it while resetting alpha or
 * translation and reporting each holder finished.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.view.animation.LinearInterpolator
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.library.zomato.jumbo2.ActionRunnable
import com.library.zomato.ordering.menucart.views.AddAnimationsStarter
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil

/**
 * Only the remove duration comes from the constructor; move, change and add durations stay at the
 * base class values.
 */
class SqueezeItemAnimator @JvmOverloads constructor(duration: Long = 300) : SimpleItemAnimator() {
    /**
     * Filled by the animate callbacks and emptied by runPendingAnimations or the end methods.
     */
    val pendingRemovals = ArrayList<RecyclerView.ViewHolder>()
    val pendingAdditions = ArrayList<RecyclerView.ViewHolder>()
    val pendingMoves = ArrayList<MoveInfo>()
    val pendingChanges = ArrayList<ChangeInfo>()

    /**
     * Each entry is one batch started by a single runPendingAnimations call; endAnimation drops a
     * batch once its last holder is removed.
     */
    var additionsList = ArrayList<ArrayList<RecyclerView.ViewHolder>>()
    var movesList = ArrayList<ArrayList<MoveInfo>>()
    var changesList = ArrayList<ArrayList<ChangeInfo>>()

    /**
     * Holders whose view animation is in flight; endAnimations cancels each of them.
     */
    var addAnimations = ArrayList<RecyclerView.ViewHolder>()
    var moveAnimations = ArrayList<RecyclerView.ViewHolder>()
    var removeAnimations = ArrayList<RecyclerView.ViewHolder>()
    var changeAnimations = ArrayList<RecyclerView.ViewHolder>()

    init {
        removeDuration = duration
    }

    /**
     * Starts removals first, then moves and changes, then additions, so additions do not overlap
     * removals or moves.
     */
    override fun runPendingAnimations() {
        val removalsPending = pendingRemovals.isNotEmpty()
        val movesPending = pendingMoves.isNotEmpty()
        val changesPending = pendingChanges.isNotEmpty()
        val additionsPending = pendingAdditions.isNotEmpty()

        // Nothing was queued since the last call, so no animation or callback is started.
        if (!removalsPending && !movesPending && !additionsPending && !changesPending) {
            return
        }

        // Each removal scales both axes and alpha to 0 over removeDuration from the view's current
        // state.
        for (holder: RecyclerView.ViewHolder in pendingRemovals) {
            val itemView = holder.itemView
            val animation = itemView.animate()
            removeAnimations.add(holder)
            // Keeps the view from being recycled while it animates.
            itemView.setHasTransientState(true)
            animation.setDuration(removeDuration)
                .alpha(0f)
                .scaleY(0f)
                .scaleX(0f)
                .setListener(AddAnimatorListener(this, holder, itemView, animation))
                .start()
        }

        // Cleared only after every removal has started; the other pending lists are copied before
        // they are cleared.
        pendingRemovals.clear()

        if (movesPending) {
            val moves = ArrayList<MoveInfo>()
            moves.addAll(pendingMoves)
            movesList.add(moves)
            pendingMoves.clear()
            val mover = ActionRunnable(13, moves, this)
            // When removals ran, moves wait removeDuration, posted on the first move's view;
            // moves[0] exists because movesPending was true.
            if (removalsPending) {
                val moveInfo: MoveInfo = moves[0]
                val view = moveInfo.holder.itemView
                ViewCompat.postOnAnimationDelayed(view, mover, removeDuration)
            } else {
                mover.run()
            }
        }

        // The batch is copied so later callbacks can refill pendingChanges without touching this
        // batch.
        if (changesPending) {
            val changes = ArrayList<ChangeInfo>()
            changes.addAll(pendingChanges)
            changesList.add(changes)
            pendingChanges.clear()
            val changer = AnimationRunnable(0, changes, this)
            // Posting needs a view, so the old holder of the first change is used; if it is null,
            // the changer is neither posted nor run.
            if (removalsPending) {
                val holder = changes[0].oldHolder
                if (holder != null) {
                    val view = holder.itemView
                    if (view != null) {
                        ViewCompat.postOnAnimationDelayed(view, changer, removeDuration)
                    }
                }
            } else {
                changer.run()
            }
        }

        if (additionsPending) {
            val additions = ArrayList<RecyclerView.ViewHolder>()
            additions.addAll(pendingAdditions)
            additionsList.add(additions)
            pendingAdditions.clear()
            val adder = AddAnimationsStarter(12, additions, this)
            // Example: removeDuration 300, moveDuration 250, changeDuration 120 with all three
            // pending gives 300 + max(250, 120) = 550 ms; with only moves pending the delay is
            // just moveDuration.
            if (removalsPending || movesPending || changesPending) {
                // Additions start once removals are done and the longer of moves and changes has run
                val removalDuration = if (removalsPending) removeDuration else 0L
                val moveDuration = if (movesPending) this.moveDuration else 0L
                val changeDuration = if (changesPending) this.changeDuration else 0L
                val additionDelay = removalDuration.plus(
                    if (moveDuration < changeDuration)
                        changeDuration else moveDuration
                )
                // The delayed starter is posted on the first added view; additions[0] exists
                // because additionsPending was true.
                val holder: RecyclerView.ViewHolder = additions[0]
                ViewCompat.postOnAnimationDelayed(holder.itemView, adder, additionDelay)
            } else {
                adder.run()
            }
        }
    }

    /**
     * The view is hidden with alpha 0 right away so it does not flash before its batch starts.
     */
    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        prepareForAnimation(holder)
        holder.itemView.alpha = 0f
        pendingAdditions.add(holder)
        return true
    }

    /**
     * Returns false and reports the holder finished when there is no distance to travel; otherwise
     * the view is offset back to its old place and a MoveInfo is queued.
     */
    override fun animateMove(
        holder: RecyclerView.ViewHolder,
        fromX: Int,
        fromY: Int,
        toX: Int,
        toY: Int
    ): Boolean {
        var fromA = fromX
        var fromB = fromY
        val view = holder.itemView
        // Adds any translation left from an earlier move so the start point is where the view is
        // drawn now.
        fromA += holder.itemView.translationX.toInt()
        fromB += holder.itemView.translationY.toInt()
        prepareForAnimation(holder)
        val deltaX = toX - fromA
        val deltaY = toY - fromB
        // Example: fromX 0 with translationX 20 gives fromA 20; toX 100 gives deltaX 80, so
        // translationX becomes -80 and the view stays where it was.
        if (deltaX == 0 && deltaY == 0) {
            dispatchAnimationFinished(holder)
            return false
        }

        if (deltaX != 0) {
            view.translationX = -deltaX.toFloat()
        }
        if (deltaY != 0) {
            view.translationY = -deltaY.toFloat()
        }
        pendingMoves.add(MoveInfo(holder, fromA, fromB, toX, toY))
        return true
    }

    /**
     * The new holder and its position are ignored: only the old holder is moved, so pendingChanges
     * is never filled from here.
     */
    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder?,
        fromLeft: Int,
        fromTop: Int,
        toLeft: Int,
        toTop: Int
    ): Boolean {
        return animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop)
    }

    /**
     * Removals need no offset; the shrink starts from the view's current scale and alpha.
     */
    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        prepareForAnimation(holder)
        pendingRemovals.add(holder)
        return true
    }

    /**
     * Drops every record of the holder from all pending, batch and running lists and resets the
     * view, then reports overall completion if nothing remains.
     */
    override fun endAnimation(item: RecyclerView.ViewHolder) {
        val view = item.itemView
        view.animate().cancel()
        // Lists are walked from the end so removeAt does not shift entries not yet visited.
        var i = pendingMoves.size - 1
        while (i >= 0) {
            val moveInfo = pendingMoves[i]
            if (moveInfo.holder == item) {
                view.translationY = 0f
                view.translationX = 0f
                dispatchAnimationFinished(item)
                pendingMoves.removeAt(i)
            }
            i--
        }
        // Each pending change that names this holder is ended, and removed once both of its
        // holders are cleared.
        removeChangesFor(item, pendingChanges)
        if (pendingRemovals.remove(item)) {
            view.alpha = 1f
            dispatchAnimationFinished(item)
        }
        if (pendingAdditions.remove(item)) {
            view.alpha = 1f
            dispatchAnimationFinished(item)
        }
        // Batches left empty are dropped so isRunning can become false.
        i = changesList.size - 1
        while (i >= 0) {
            val changes = changesList[i]
            removeChangesFor(item, changes)
            if (changes.isEmpty()) {
                changesList.removeAt(i)
            }
            i--
        }
        i = movesList.size - 1
        while (i >= 0) {
            val moves = movesList[i]
            var j = moves.size - 1
            while (j >= 0) {
                val moveInfo = moves[j]
                if (moveInfo.holder == item) {
                    view.translationY = 0f
                    view.translationX = 0f
                    dispatchAnimationFinished(item)
                    moves.removeAt(j)
                    if (moves.isEmpty()) {
                        movesList.removeAt(i)
                    }
                    // Only the first match in each batch is ended; the break is also needed
                    // because the batch may just have been removed from movesList.
                    break
                }
                j--
            }
            i--
        }
        // Additions are reset to full alpha so a view hidden by animateAdd does not stay
        // invisible.
        i = additionsList.size - 1
        while (i >= 0) {
            val additions = additionsList[i]
            if (additions.remove(item)) {
                view.alpha = 1f
                dispatchAnimationFinished(item)
                if (additions.isEmpty()) {
                    additionsList.removeAt(i)
                }
            }
            i--
        }
        // These lists hold holders with a running view animation, which was already cancelled
        // above.
        removeAnimations.remove(item)
        addAnimations.remove(item)
        changeAnimations.remove(item)
        moveAnimations.remove(item)
        // Fires the overall finished callback only when this was the last tracked holder.
        dispatchIfIdle()
    }

    /**
     * Pending queues are drained first; batch and running lists are handled only if isRunning is
     * still true afterwards.
     */
    override fun endAnimations() {
        var i = pendingMoves.size - 1
        while (i >= 0) {
            val item = pendingMoves[i]
            val view = item.holder.itemView
            view.translationY = 0f
            view.translationX = 0f
            dispatchAnimationFinished(item.holder)
            pendingMoves.removeAt(i)
            i--
        }
        i = pendingRemovals.size - 1
        while (i >= 0) {
            val item = pendingRemovals[i]
            dispatchAnimationFinished(item)
            pendingRemovals.removeAt(i)
            i--
        }
        i = pendingAdditions.size - 1
        while (i >= 0) {
            val item = pendingAdditions[i]
            item.itemView.alpha = 1f
            dispatchAnimationFinished(item)
            pendingAdditions.removeAt(i)
            i--
        }
        i = pendingChanges.size - 1
        while (i >= 0) {
            val item = pendingChanges[i]
            val oldHolder = item.oldHolder
            if (oldHolder != null) {
                endChangeAnimation(item, oldHolder)
            }
            val newHolder = item.newHolder
            if (newHolder != null) {
                endChangeAnimation(item, newHolder)
            }
            i--
        }
        pendingChanges.clear()
        // Returns without dispatchAnimationsFinished when nothing was batched or running.
        if (!isRunning) {
            return
        }
        i = movesList.size - 1
        while (i >= 0) {
            val moves = movesList[i]
            var j = moves.size - 1
            while (j >= 0) {
                val moveInfo = moves[j]
                val view = moveInfo.holder.itemView
                view.translationY = 0f
                view.translationX = 0f
                dispatchAnimationFinished(moveInfo.holder)
                moves.removeAt(j)
                if (moves.isEmpty()) {
                    movesList.remove(moves)
                }
                j--
            }
            i--
        }
        i = additionsList.size - 1
        while (i >= 0) {
            val additions = additionsList[i]
            var j = additions.size - 1
            while (j >= 0) {
                val item = additions[j]
                val prototype = item.itemView
                prototype.alpha = 1f
                dispatchAnimationFinished(item)
                additions.removeAt(j)
                if (additions.isEmpty()) {
                    additionsList.remove(additions)
                }
                j--
            }
            i--
        }
        i = changesList.size - 1
        while (i >= 0) {
            val changes = changesList[i]
            var j = changes.size - 1
            while (j >= 0) {
                val changeInfo = changes[j]
                val oldHolder = changeInfo.oldHolder
                if (oldHolder != null) {
                    endChangeAnimation(changeInfo, oldHolder)
                }
                val newHolder = changeInfo.newHolder
                if (newHolder != null) {
                    endChangeAnimation(changeInfo, newHolder)
                }
                if (changes.isEmpty()) {
                    changesList.remove(changes)
                }
                j--
            }
            i--
        }
        // Cancels view animations still running after the batch lists have been reset.
        cancelAll(removeAnimations)
        cancelAll(moveAnimations)
        cancelAll(addAnimations)
        cancelAll(changeAnimations)
        dispatchAnimationsFinished()
    }

    /**
     * True while any queue, batch or running list holds an entry, so a batch stays running until
     * endAnimation or endAnimations empties it.
     */
    override fun isRunning(): Boolean {
        return pendingAdditions.isNotEmpty()
                || pendingChanges.isNotEmpty()
                || pendingMoves.isNotEmpty()
                || pendingRemovals.isNotEmpty()
                || moveAnimations.isNotEmpty()
                || removeAnimations.isNotEmpty()
                || addAnimations.isNotEmpty()
                || changeAnimations.isNotEmpty()
                || movesList.isNotEmpty()
                || additionsList.isNotEmpty()
                || changesList.isNotEmpty()
    }

    /**
     * Returning true in both overloads lets RecyclerView keep the same ViewHolder for an updated
     * item instead of creating a new one.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }

    override fun canReuseUpdatedViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ): Boolean {
        return true
    }

    /**
     * Walks from the end, and the null-safe chain skips any index for which getItemOrNull returns
     * null.
     */
    fun cancelAll(viewHolders: ArrayList<RecyclerView.ViewHolder>) {
        var i = viewHolders.size - 1
        while (i >= 0) {
            val holder = ListUtils2.getItemOrNull(i, viewHolders)
            holder?.itemView?.animate()?.cancel()
            i--
        }
    }

    /**
     * Called after each single-holder end so the finished callback fires once the last tracked
     * animation is gone.
     */
    fun dispatchIfIdle() {
        if (!isRunning) {
            dispatchAnimationsFinished()
        }
    }

    /**
     * Returns true and resets the view only when the holder is one side of the change; otherwise
     * nothing is touched.
     */
    fun endChangeAnimation(
        changeInfo: ChangeInfo,
        item: RecyclerView.ViewHolder
    ): Boolean {
        // Identity is compared, and the new holder is checked before the old one, so a change
        // whose old and new holders are the same object needs two calls to clear both sides.
        if (changeInfo.newHolder === item) {
            changeInfo.newHolder = null
        } else {
            if (changeInfo.oldHolder !== item) {
                return false
            }
            changeInfo.oldHolder = null
        }
        item.itemView.alpha = 1f
        item.itemView.translationX = 0f
        item.itemView.translationY = 0f
        dispatchAnimationFinished(item)
        return true
    }

    /**
     * Walks from the end because matching entries are removed during the loop.
     */
    fun removeChangesFor(
        holder: RecyclerView.ViewHolder,
        changes: ArrayList<ChangeInfo>
    ) {
        var i = changes.size - 1
        while (i >= 0) {
            val changeInfo = ListUtils2.getItemOrNull(i, changes)
            // An entry is removed only after both sides are null; one side is cleared per call, so
            // a change with two distinct holders stays until both have been ended.
            if (changeInfo != null
                && endChangeAnimation(changeInfo, holder)
                && changeInfo.oldHolder == null
                && changeInfo.newHolder == null
            ) {
                changes.remove(changeInfo)
            }
            i--
        }
    }

    /**
     * Must run before a holder is queued, so any earlier animation and queued entry for it is
     * ended first.
     */
    fun prepareForAnimation(holder: RecyclerView.ViewHolder) {
        // The interpolator lives in the companion, so it is created once and shared by every
        // instance of this animator.
        if (sharedInterpolator == null) {
            sharedInterpolator = AnimatorUtil.linearInterpolator
        }
        holder.itemView.animate().interpolator = sharedInterpolator
        // Can report the holder and, through dispatchIfIdle, the whole animator as finished before
        // the new entry is queued.
        endAnimation(holder)
    }

    /**
     * Start and end positions of a queued move, after the current translation has been added to
     * the start.
     */
    class MoveInfo(
        var holder: RecyclerView.ViewHolder,
        var fromX: Int,
        var fromY: Int,
        var toX: Int,
        var toY: Int
    )

    /**
     * Holds only the holders; each side is set to null as it is ended.
     */
    class ChangeInfo {
        var oldHolder: RecyclerView.ViewHolder? = null
        var newHolder: RecyclerView.ViewHolder? = null

        /**
         * Coordinates are printed as 0 because this class stores none.
         */
        override fun toString(): String {
            return "ChangeInfo{" +
                    "oldHolder=" + oldHolder +
                    ", newHolder=" + newHolder +
                    ", fromX=" + 0 +
                    ", fromY=" + 0 +
                    ", toX=" + 0 +
                    ", toY=" + 0 +
                    '}'
        }
    }

    companion object {
        /**
         * Stays null until the first prepareForAnimation call.
         */
        var sharedInterpolator: LinearInterpolator? = null
    }
}
