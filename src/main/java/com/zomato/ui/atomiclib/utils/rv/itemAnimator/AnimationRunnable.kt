/*
 * Each branch casts payload and target to the exact types it needs, so a mismatched pair fails
 * with a ClassCastException when the task runs, not when it is posted. Case 0 starts the fade-out
 * and fade-in of each old and new holder in a batch of item changes queued on a
 * SqueezeItemAnimator. It adds each holder to the owner's changeAnimations so that the Change
 * listeners can remove it and report the finish. Other branches style, load images into, animate
 * or page specific snippet views.
 */
package com.zomato.ui.atomiclib.utils.rv.itemAnimator

import com.application.zomato.R
import com.bumptech.glide.Glide
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.ImageTextV2Type56ViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type56.V2ImageTextSnippetDataType56
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.ImageTextV2Type74View
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.TopImageTarget
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type74.V2ImageTextSnippetDataType74
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type54.V3ImageTextSnippetDataType54
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type54.ZV3ImageTextSnippetType54
import com.zomato.ui.lib.organisms.snippets.progress.type1.ProgressSnippetType1View
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerView
import com.zomato.ui.lib.utils.FadeAnimation
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.zimageloader.ImageRequestManager

/**
 * Runs one of several posted UI tasks, chosen by [caseId].
 */
class AnimationRunnable(val caseId: Int, val payload: Any?, val target: Any?) : Runnable {
    override fun run() {
        when (caseId) {
            0 -> {
                // Here payload is a batch of pending changes and target is the animator that
                // queued it.
                val changesList = payload as ArrayList<SqueezeItemAnimator.ChangeInfo>
                val owner = target as SqueezeItemAnimator

                for (change in changesList) {
                    val oldView = change.oldHolder?.itemView
                    val newView = change.newHolder?.itemView
                    // Fade the old view out in place
                    if (oldView != null) {
                        // The holder goes into changeAnimations before the animation starts, so
                        // the owner counts it as running until ChangeOldViewListener removes it.
                        val oldViewAnimation = oldView.animate().setDuration(owner.changeDuration)
                        change.oldHolder?.let { owner.changeAnimations.add(it) }
                        oldViewAnimation.translationX(0f)
                        oldViewAnimation.translationY(0f)
                        oldViewAnimation.alpha(0f)
                            .setListener(ChangeOldViewListener(owner, change, oldViewAnimation, oldView)).start()
                    }
                    // Fade the new view in at its resting position
                    if (newView != null) {
                        val newViewAnimation = newView.animate()
                        change.newHolder?.let { owner.changeAnimations.add(it) }
                        newViewAnimation.translationX(0f).translationY(0f).setDuration(owner.changeDuration).alpha(1f)
                            .setListener(ChangeNewViewListener(owner, change, newViewAnimation, newView)).start()
                    }
                }
                // The batch is consumed once every change in it has been started: it is emptied,
                // then dropped from the owner's changesList.
                changesList.clear()
                owner.changesList.remove(changesList)

            }
            1 -> {
                val itemView = payload as ImageTextV2Type56ViewHolder
                val itemData = target as V2ImageTextSnippetDataType56?

                val bgColor = ViewUtils2.getColorOrNull(itemView.context, itemData?.bgColor)
                    ?: itemView.resources.getColor(R.color.sushi_white)
                // Half the height gives fully rounded ends, for example 24 px corners on a 48 px
                // tall view. If the view has not been laid out yet, the height is 0 and the
                // corners come out square.
                val cornerRadius = (itemView.height / 2).toFloat()
                val borderColor = ViewUtils2.getColorOrNull(itemView.context, itemData?.borderColor)
                    ?: itemView.resources.getColor(R.color.sushi_grey_400)
                ViewUtils2.setRoundedBackgroundWithBorder(
                    itemView,
                    bgColor,
                    cornerRadius,
                    borderColor,
                    itemView.context.resources.getDimensionPixelSize(R.dimen.dimen_point_five),
                    null,
                    96
                )
            }
            2 -> {
                val view = payload as ImageTextV2Type74View
                val itemData = target as V2ImageTextSnippetDataType74?

                val context = view.imageView?.context
                // The image load is skipped when the image view is missing, when no activity can
                // be found from its context, or when that activity is already destroyed.
                if (context != null) {
                    val activity = UiViewUtils.findActivity(context)
                    if (activity != null && !ListUtils2.isActivityDestroyed(activity)) {
                        // The manager is built from the application context, so the load is not
                        // bound to the activity's lifecycle.
                        val requestManager = Glide.with(activity.applicationContext) as ImageRequestManager
                        // Only the first image of the view's own topContainer is loaded, and a
                        // missing list or image passes a null url to load.
                        val image = ListUtils2.getItemOrNull(0, view.data?.topContainer?.images)
                        val request = requestManager.load(image?.url)
                        request.into(TopImageTarget(view, itemData!!))
                    }
                }
            }
            3 -> {
                // The snippet sets its image height itself, in its own imageView.post.
                payload as ZV3ImageTextSnippetType54
                target as V3ImageTextSnippetDataType54
            }
            4 -> {
                val progressSnippetView = payload as ProgressSnippetType1View
                val fadeAnimation = target as FadeAnimation

                progressSnippetView.progressBar.startAnimation(fadeAnimation)
            }
            else -> {
                val baseViewPagerView = payload as BaseViewPagerView<*, *, *, *>
                val itemData = target as BaseViewPagerSnippetData<*>

                // This advances the pager and wraps around. On the last page, index items.size -
                // 1, the stored position, the dots indicator and the pager all go back to page 0.
                // For example, with 3 items, page 2 jumps back to 0.
                if (baseViewPagerView.viewPager.currentItem == itemData.items.size.minus(1)) {
                    baseViewPagerView.position = 0
                    baseViewPagerView.dotsIndicator.attachToViewPager(baseViewPagerView.viewPager, 0)
                    baseViewPagerView.viewPager.setCurrentItem(
                        0,
                        true
                    )
                } else {
                    // setCurrentItem receives position as it was before the increment, and the
                    // stored position then grows by one on each run.
                    baseViewPagerView.viewPager.setCurrentItem(
                        baseViewPagerView.position++,
                        true
                    )
                }
            }
        }
    }
}
