package com.zomato.reviewsFeed.obp

import android.app.AlertDialog
import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.AnimationRunnable
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.BounceBackAddListener
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.BounceBackItemAnimatorV2
import com.zomato.ui.lib.organisms.snippets.textfield.type3.TextFieldSnippetType3View
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerView

import payments.zomato.paymentkit.retryv2.ui.RetryV2BottomSheetFragment
import payments.zomato.ui.android.utils.ViewUtils

/**
 * Runs one of several UI actions chosen by caseId, casting firstArg and secondArg to the types
 * that action expects. The actions update the fragment's list, dismiss a dialog, start add
 * animations, post a view pager follow-up, or size a retry bottom sheet. Any caseId other than 0
 * to 4 falls to the bottom sheet branch. Callers must pass arguments of the matching types,
 * because a wrong type throws at the cast.
 */
class ObpDispatchRunnable(
    val caseId: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : Runnable {

    override fun run() {
        when (caseId) {

            // Hides the shimmer and hands the new list to the fragment's adapter
            0 -> {
                val obpBaseFragment = firstArg as ObpBaseFragment
                val updatedList = secondArg as List<UniversalRvData>

                val binding = obpBaseFragment.binding
                // The shimmer is hidden before the items are replaced; if the binding is null, the
                // shimmer stays and only the adapter is updated.
                binding?.let { it.shimmerLayout }?.visibility = View.GONE

                obpBaseFragment.adapter?.replaceItems(updatedList)
            }

            // Dismisses the dialog while it is showing, unless the context's activity is no longer usable
            1 -> {
                val context = firstArg as Context
                val dialog = secondArg as AlertDialog?

                if (!ListUtils
                        .isActivityInvalid(ViewUtils2.getActivity(context)) && dialog != null && dialog.isShowing) {
                    dialog.dismiss()
                }
            }

            // Fades in every pending addition and clears the batch
            2 -> {
                val additions = firstArg as ArrayList<RecyclerView.ViewHolder>
                val bounceBackAnimator = secondArg as BounceBackItemAnimatorV2

                for (holder in additions) {
                    val view: View = holder.itemView
                    val animation = view.animate()
                    // Each holder is recorded in the animator's addAnimations before its alpha
                    // animation to 1 over 250 ms starts; the listener gets the view, animation,
                    // holder and animator.
                    bounceBackAnimator.addAnimations.add(holder)
                    animation.alpha(1f)
                        .setDuration(250L)
                        .setListener(
                            BounceBackAddListener(view, animation, holder, bounceBackAnimator)
                        ).start()
                }
                // The batch is emptied and then removed from the animator's additionsList, so the
                // animator no longer holds it.
                additions.clear()
                bounceBackAnimator.additionsList.remove(additions)
            }

            // Only the type of the view is checked here
            3 -> {
                val textField = firstArg as TextFieldSnippetType3View
            }

            // Posts the follow-up runnable on the view pager
            4 -> {
                val viewPagerWrapper = firstArg as BaseViewPagerView<*, *, *, *>
                val data = secondArg as BaseViewPagerSnippetData<*>
                // Posted rather than run directly, so it runs from the pager's message queue after
                // the current pass.
                viewPagerWrapper.viewPager.post(
                    AnimationRunnable(5, viewPagerWrapper, data)
                )
            }

            // Sizes the sheet's view from the screen height ratio, or wraps its content without one
            else -> {
                val retryBS = firstArg as RetryV2BottomSheetFragment
                val screenHeightRatio = secondArg as Double?

                retryBS.view?.let {
                    if (screenHeightRatio != null) {
                        val screenHeight = ViewUtils2.getScreenHeight()
                        // For example, a 2000 px screen with ratio 0.6 gives 1200; that height is
                        // passed to a runnable posted on the sheet's view.
                        val peekHeight = (screenHeight * screenHeightRatio).toInt()
                        it.post(androidx.profileinstaller.g(retryBS, peekHeight, it, 5))
                    } else {
                        ViewUtils.setViewHeight(-2, it)
                    }
                }
            }
        }
    }
}
