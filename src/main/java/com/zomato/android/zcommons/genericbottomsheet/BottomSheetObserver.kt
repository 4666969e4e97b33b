/*
 * Observer whose kind chooses what it renders into a BaseGenericBottomSheet. Kind 0 takes a list
 * of recycler items, fills the list and overlays an optional header Lottie, and any other kind
 * takes ButtonData for the second bottom button. Values are cast without checks, so the kind must
 * match what the observed LiveData emits, or a ClassCastException follows.
 */
package com.zomato.android.zcommons.genericbottomsheet

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class BottomSheetObserver(val sheet: BaseGenericBottomSheet, val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val b1 = sheet
                val list = t as List<UniversalRvData>
                b1.recyclerView.visibility = View.VISIBLE
                // Read before replacing items so that the layout animation plays only when the
                // list was empty; a null adapter counts as not empty.
                val isEmpty = b1.adapter?.items?.size == 0
                b1.adapter?.replaceItems(list)
                if (isEmpty) b1.recyclerView.scheduleLayoutAnimation()
                // Deferred until after layout so that the sheet is sized from the measured list.
                ViewUtils.runAfterLayout(b1.recyclerView, {
                    b1.adjustSheetLayout()
                })

                b1.sheetData?.headerLottie?.let {
                    val coordinator =
                        b1.dialog?.findViewById<CoordinatorLayout>(R.id.coordinator)
                    val animator = b1.dialog?.context?.let {
                        ZLottieAnimationView(it)
                    }
                    animator?.apply {
                        // A high z keeps the full-size animation drawn above the sheet content
                        // even though it is inserted at index 0; each such emission adds another
                        // view.
                        z = 100f
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        coordinator?.let { container ->
                            container.addView(animator, 0)
                            animator.bindAnimationData(b1.sheetData?.headerLottie?.animationData)
                            animator.playAnimation()
                        }
                    }
                }
                b1.onPageContentLoaded(list)
            }

            else -> sheet.updateBottomButton2(t as ButtonData)
        }
    }
}
