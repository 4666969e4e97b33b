/*
 * Handles events from the Crystal offer snippets in a top fragment and keeps their shared state on
 * that fragment: the offerViews list, their saved offerPositions, and expandedOfferId, the single
 * id recorded as expanded. Button taps go to the view model's map-action handler, and shimmer play
 * counts are copied to every view and persisted. Expand and collapse events record or clear that
 * id. The collapse and collision handlers move the other offer views, by animation or by instant
 * translation. Views are matched to snippet data by case-sensitive id comparison.
 */
package com.zomato.crystal.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.graphics.Rect
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferInteraction
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData

class CrystalOfferSnippetListener(
    val fragment: CrystalTopFragmentV2,
    val snippetData: CrystalOfferSnippetData
) : CrystalOfferInteraction {
    override fun onCrystalOfferSnippetButtonTapped(
        data: CrystalOfferSnippetData?,
        clickAction: ActionItemData
    ) {
        fragment.viewModel?.handleMapAction(clickAction, callback = null)
    }

    override fun onButtonShimmerAnimationPlayed(newPlayCount: Int) {
        fragment.offerViews?.forEach {
            it.buttonShimmerPlayedCount = newPlayCount
        }
        // The count is stored under a fixed preference key, so it carries beyond this fragment
        // instance.
        BasePreferencesManager.putInt(newPlayCount, "button_shimmer_play_count")
    }

    override fun onExpandCollapseTriggered(data: CrystalOfferSnippetData?) {
        // Only an expanded snippet is recorded; any other state, including null data, clears
        // expandedOfferId.
        val shouldCollapseOthers = data?.isExpanded == true
        if (shouldCollapseOthers) {
            // The matching view is re-bound with its own snippetData only when no id was recorded
            // before; the id is then recorded either way.
            if (fragment.expandedOfferId.isNullOrEmpty()) {
                fragment.offerViews?.find {
                    it.snippetId.equals(data?.id, ignoreCase = false)
                }?.let {
                    it.setData(it.snippetData)
                }
            }

            fragment.expandedOfferId = data?.id
        } else {
            fragment.expandedOfferId = null
        }
    }

    override fun onCrystalOfferSnippetToggleStates(data: CrystalOfferSnippetData?) {
        // Every view gets toggleSnippetExpansion(false) with the id of the snippetData this
        // listener was built with, not the argument; nothing happens when that id is null.
        fragment.offerViews?.forEach {
            snippetData.let { fragmentData ->
                fragmentData.id?.let { id ->
                    it.toggleSnippetExpansion(id, false)
                }
            }
        }
    }

    override fun resetOfferPositionsOnCollapse(data: CrystalOfferSnippetData?) {
        val animatorSet = AnimatorSet()
        // Declared as List but created mutable, so the loop below adds to it through casts.
        val animatorList: List<Animator> = mutableListOf()

        // Every view except the one whose snippetId equals data.id is sent back to its saved
        // offset. Views with a null snippetId are included. A view with no saved position at its
        // index gets no animator.
        fragment.offerViews?.forEachIndexed { index, view ->
            if (view.snippetId?.equals(data?.id) != true) {
                // Each saved Pair holds x in first and y in second. Both are animated over 300 ms
                // with deceleration and fall back to 0f when missing.
                fragment.offerPositions?.let { ListUtils2.getSafeItem(index, it) }?.let {
                    (animatorList as MutableList).add(
                        AnimatorUtil.translateX(view, 300, AnimatorUtil.decelerateInterpolator, ListUtils2.getSafeItem(index, fragment.offerPositions)?.first?.toFloat() ?: 0f)
                    )
                    (animatorList as MutableList).add(
                        AnimatorUtil.translateY(view, 300, AnimatorUtil.decelerateInterpolator, ListUtils2.getSafeItem(index, fragment.offerPositions)?.second?.toFloat() ?: 0f)
                    )
                }
            }
        }

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // After the others settle, if the snippet collapsed while an expanded id is still
                // recorded, that view is re-bound with its own data.
                if (data?.isExpanded == false && !fragment.expandedOfferId.isNullOrEmpty()) {
                    fragment.offerViews?.find {
                        it.snippetId.equals(fragment.expandedOfferId, ignoreCase = false)
                    }?.let {
                        it.setData(it.snippetData)
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        // All animators run at once; with an empty list the set still starts and ends, so the end
        // callback still runs.
        animatorSet.playTogether(animatorList)
        animatorSet.start()
    }

    /**
     * Pushes every other offer view off the snippet identified by data.id, comparing their hit
     * rectangles. Nothing moves when no view carries that id.
     */
    override fun checkCrystalOfferCollisions(data: CrystalOfferSnippetData?) {
        fragment.offerViews?.forEach { baseView ->
            if (baseView.snippetId != null && baseView.snippetId != data?.id) {
                fragment.offerViews?.find {
                    it.snippetId.equals(data?.id, ignoreCase = false)
                }?.let { child ->
                    val rect1 = Rect()
                    val rect2 = Rect()
                    child.getHitRect(rect1)
                    baseView.getHitRect(rect2)
                    // Rect.intersect also shrinks rect1 to the overlap when true; rect1 is created
                    // fresh for each view, so this does not carry over.
                    val collision = rect1.intersect(rect2)
                    val diff = if (!collision)
                        Pair(0, 0)
                    else {
                        var translateY = 0
                        when {
                            // Edges are compared as layout position plus current x/y offset. The
                            // first case has the other view's top inside the child, so it moves
                            // down by the overlap; the second moves it up by the overlap measured
                            // from the child's top.
                            baseView.top + baseView.y <= child.bottom + child.y && baseView.top + baseView.y >= child.top + child.y -> translateY =
                                (child.bottom + child.y - (baseView.top + baseView.y)).toInt()
                            baseView.top + baseView.y <= child.bottom + child.y && baseView.bottom + baseView.y >= child.top + child.y -> translateY =
                                (child.top + child.y - (baseView.bottom + baseView.y)).toInt()
                        }

                        // Same rule on the x axis: with child left 100 and right 200, base left
                        // 150 and zero x offsets, the first case gives 200 - 150 = 50, a push
                        // right.
                        var translateX = 0
                        if (baseView.left + baseView.x <= child.right + child.x && baseView.left + baseView.x >= child.left + child.x) {
                            translateX =
                                (child.right + child.x - (baseView.left + baseView.x)).toInt()
                        } else if (baseView.right + baseView.x <= child.right + child.x && baseView.right + baseView.x >= child.left + child.x) {
                            translateX =
                                (child.left + child.x - (baseView.right + baseView.x)).toInt()
                        }

                        // A gap is added: positive shifts grow by 15, while zero or negative ones
                        // shrink by 15, so an unmatched axis still moves by -15 (50 becomes 65, 0
                        // becomes -15).
                        if (translateX > 0) {
                            translateX = (translateX + 15)
                        } else {
                            translateX = (translateX - 15)
                        }

                        // The y gap is 40 on the same sign rule.
                        if (translateY > 0) {
                            translateY = (translateY + 40)
                        } else {
                            translateY = (translateY - 40)
                        }

                        Pair(translateX, translateY)
                    }

                    // Translation is set to the shift plus the view's current x and y, with zero
                    // duration so it jumps. A non-colliding view also passes through here with a
                    // (0, 0) shift.
                    baseView.animate().translationX(diff.first + baseView.x)
                        .translationY(diff.second + baseView.y).setDuration(0).start()
                }
            }
        }
    }
}
