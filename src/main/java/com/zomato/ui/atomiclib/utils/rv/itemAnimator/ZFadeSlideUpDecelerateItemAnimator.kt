/*
 * Animates RecyclerView item adds, removes and changes with alpha fades and translations, each run
 * on the view's ViewPropertyAnimator. Every animation first puts its holder in the matching
 * tracking set. In its end callback it detaches its listener, dispatches finish, removes the
 * holder and then calls dispatchFinishedWhenDone. A change runs two animations at once: one fades
 * and shifts the old view out, and one brings the new view to rest. Each of the two is tracked and
 * finished on its own.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable

class ZFadeSlideUpDecelerateItemAnimator(
    val initModel: InitModel? = null,
    moveDirection: MoveDirection? = null
) : ZBaseItemAnimator() {

    class InitModel(
        val moveUp: Boolean = true,
        val addDuration: Long? = null,
        val removeDuration: Long? = null,
        val moveDuration: Long? = null
    ) : Serializable

    interface MoveDirection {
        fun isMoveUp(): Boolean
    }

    override fun getMoveDuration(holder: RecyclerView.ViewHolder): Long {
        return moveDuration
    }

    /**
     * Nothing is prepared, so the fade in animateAdd starts from whatever alpha the view already
     * has.
     */
    override fun prepareForAdd(holder: RecyclerView.ViewHolder) {
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder) {
        val view: View = holder.itemView
        view.animate().apply {
            // Registered before start, so the holder counts as running from the moment the
            // animation is set up.
            addAnimations.add(holder)
            alpha(1f)
            setDuration(addDuration)
            setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    dispatchAnimationStarted(holder)
                }

                override fun onAnimationCancel(animation: Animator) {
                    // Restores full opacity so a cancelled fade-in leaves the item fully visible.
                    view.alpha = 1f
                }

                override fun onAnimationEnd(animation: Animator) {
                    // This setListener resolves to the enclosing ViewPropertyAnimator; clearing it
                    // stops this listener from firing on the view's next animation.
                    setListener(null)
                    dispatchAnimationFinished(holder)
                    addAnimations.remove(holder)
                    dispatchFinishedWhenDone()
                }

            }).start()
        }
    }

    override fun resetAfterAdd(holder: RecyclerView.ViewHolder) {
    }

    override fun animateChange(changeInfo: ChangeInfo) {
        val oldView = changeInfo.oldHolder?.itemView
        val newHolder = changeInfo.newHolder
        val newView = newHolder?.itemView
        if (oldView != null && changeInfo.oldHolder != null) {
            val oldHolder = changeInfo.oldHolder!!
            oldView.animate().apply {
                changeAnimations.add(oldHolder)
                // The old view shifts by the layout delta while fading out; with fromX 0 and toX
                // 40 it slides 40 px right.
                translationX((changeInfo.toX - changeInfo.fromX).toFloat())
                translationY((changeInfo.toY - changeInfo.fromY).toFloat())
                alpha(0f)
                setDuration(changeDuration)
                setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        dispatchAnimationStarted(oldHolder)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        setListener(null)
                        // Resetting alpha and translation returns the faded, shifted old view to a
                        // normal state for reuse.
                        oldView.alpha = 1f
                        oldView.translationX = 0f
                        oldView.translationY = 0f
                        dispatchAnimationFinished(oldHolder)
                        changeAnimations.remove(oldHolder)
                        dispatchFinishedWhenDone()
                    }
                }).start()
            }
        }
        // The new view animates back to zero translation and full opacity. It is tracked
        // separately in changeAnimations, so each end callback removes only its own holder.
        if (newView != null && newHolder != null) {
            newView.animate().apply {
                changeAnimations.add(newHolder)
                translationX(0f)
                translationY(0f)
                setDuration(changeDuration)
                alpha(1f)
                setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        dispatchAnimationStarted(newHolder)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        setListener(null)
                        newView.alpha = 1f
                        newView.translationX = 0f
                        newView.translationY = 0f
                        dispatchAnimationFinished(newHolder)
                        changeAnimations.remove(newHolder)
                        dispatchFinishedWhenDone()
                    }
                }).start()
            }
        }
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        view.animate().apply {
            // Fades the view to 0 over removeDuration; the holder stays in removeAnimations until
            // the end callback removes it.
            removeAnimations.add(holder)
            setDuration(removeDuration)
            alpha(0f)
            setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    dispatchAnimationStarted(holder)
                }

                override fun onAnimationEnd(animation: Animator) {
                    setListener(null)
                    // Opacity is restored after the fade so a recycled view does not reappear
                    // invisible.
                    view.alpha = 1f
                    dispatchAnimationFinished(holder)
                    removeAnimations.remove(holder)
                    dispatchFinishedWhenDone()
                }
            }).start()
        }
    }
}
