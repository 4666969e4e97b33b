/*
 * Runs one of several delayed UI actions, chosen by `kind`; `target` is the owning screen and
 * `payload` carries what that action needs. The actions are: refresh one menu row with a
 * social-animation payload, size the cart overlay and its bottom sheet, start a fade on a progress
 * bar, show an add-on recommendation sheet, or smooth-scroll the menu to a position. Each branch
 * casts `target` and `payload` to its own types, so the creator must pair them correctly.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.data.OpenAddOnRecommendationModel
import com.library.zomato.ordering.menucart.rv.data.MenuItemSocialAnimationPayload
import com.zomato.crystal.view.CrystalUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.utils.FadeAnimation

class DeferredAnimationStart(private val kind: Int, private val target: Any, private val payload: Any): Runnable {
    override fun run() {
        when(kind){
            0 -> {
                (target as MenuTabFragment).adapter?.notifyItemChanged(((payload as Triple<*, *, *>).second as Number).toInt(), MenuItemSocialAnimationPayload())
            }
            1 -> {
                val myBS = (target as CartFragment)
                // For example, a screen height of 2000 px and a `heightRatio` of 0.6 give 1200 px,
                // and `toInt` truncates any fraction.
                val overLayViewHeight = (ViewUtils.getScreenHeight() * myBS.heightRatio).toInt()
                val bgView = payload as View
                CrystalUtils.setViewHeight(overLayViewHeight, myBS.overlayView)
                if (bgView.parent is View) {
                    val parent = bgView.parent as View
                    // The sheet behavior belongs to the background view's parent, so it gets the
                    // same height as its peek height. Being hideable lets the sheet be dragged
                    // away, which `CartBottomSheetCallback` can then react to.
                    val behavior = BottomSheetBehavior.from(parent)
                    if (behavior != null) {
                        behavior.setPeekHeight(overLayViewHeight)
                        behavior.setHideable(true)
                        behavior.addBottomSheetCallback(CartBottomSheetCallback(myBS))
                    }
                }
                ViewUtils.setViewHeight(overLayViewHeight,bgView)
            }
            2 -> (target as MakeOrderCancelDialog).progressBar?.startAnimation( payload as FadeAnimation)
            3 -> (target as MenuSearchFragment).let { fragment ->
                if(fragment.isAdded) {
                    (payload as OpenAddOnRecommendationModel).let {
                        fragment.activity?.let { foregroundActivity ->
                            if(!foregroundActivity.isFinishing && !foregroundActivity.isDestroyed()) {
                                // The sheet is shown only when the fragment is still added and its
                                // activity is neither finishing nor destroyed, so the transaction
                                // is not committed to a fragment manager that is being torn down.
                                AddOnRecommendationFragment.newInstance(it).show(
                                    fragment.childFragmentManager,
                                    "AddOnRecommendationFragment"
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                (target as MenuTabFragment).apply {
                    // The listener is attached before the scroll starts so it sees the whole
                    // scroll.
                    recyclerView.addOnScrollListener(scrollToTopListenerImpl)
                    val pos = payload as Int

                    // The smooth scroller's target position must be set before it is started, or
                    // the layout manager does not know where to scroll.
                    smoothScroller.targetPosition = pos
                    recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
                }
            }
        }
    }
}
