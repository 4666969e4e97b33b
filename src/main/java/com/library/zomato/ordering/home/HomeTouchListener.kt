/*
 * One touch listener whose type decides what target is and what a touch does to it. It always
 * returns false, so no event is consumed and the view's own touch handling still runs.
 */
package com.library.zomato.ordering.home

import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.searchv14.AutoSuggestionV14Fragment
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ReviewTagsPillViewModel
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.CarouselGalleryView
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.AudioInstructionPillView

class HomeTouchListener(private val target: Any, private val type: Int) :
    View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when (type) {
            0 ->{
                val rv = target as RecyclerView
                // The first touch after another animator was installed ends that animator's
                // running animations and then swaps in a DefaultItemAnimator. It also clears the
                // RecyclerView's touch listener, so later touches skip this work.
                if (rv.itemAnimator !is DefaultItemAnimator) {
                    rv.itemAnimator?.endAnimations()
                    rv.itemAnimator = DefaultItemAnimator()
                    rv.setOnTouchListener(null)
                }
            }
            1 -> {
                val host = target as AutoSuggestionV14Fragment
                // Runs on every event type, including moves, so the keyboard hides as soon as a
                // touch begins.
                KeyboardUtils.hideKeyboard(host.activity)
            }
            2 -> {
                val imageView = target as ImageView?
                if (event.action == MotionEvent.ACTION_DOWN) {
                    // Feedback fires only on the press, not again on the release.
                    imageView?.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                }
            }
            3 -> {
                val vm = target as ReviewTagsPillViewModel
                // The pill expands on release; a null listener means nothing happens.
                if (event.action == MotionEvent.ACTION_UP) {
                    vm.listener?.onPillExpanded(vm.pillData)
                }
            }
            // Every action, not just press or release, reaches onViewPagerTouched.
            4 -> CarouselGalleryView.onViewPagerTouched(target as CarouselGalleryView)
            else -> if (event.action == MotionEvent.ACTION_UP) (target as AudioInstructionPillView).onPillClicked()
        }
        return false
    }
}
