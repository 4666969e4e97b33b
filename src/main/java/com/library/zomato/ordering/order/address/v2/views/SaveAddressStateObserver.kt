/*
 * Reacts to save-address actions and to keyboard visibility changes. For the keyboard it resizes
 * the root, adjusts the bottom sheet, and sets paddings or schedules delayed work. It reads and
 * updates the fragment's keyboardVisible flag and keyboardHandler. Its behaviour therefore depends
 * on earlier emissions, not only on the current one.
 */
package com.library.zomato.ordering.order.address.v2.views

import android.graphics.Rect
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.menucart.views.AddAnimationsStarter
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData

class SaveAddressStateObserver(val fragment: SaveAddressFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            // Actions of type update_form_field are filtered out here; any other non-null action
            // goes to handleAction.
            0 -> (t as ActionItemData?)?.takeIf { !it.actionType.equals("update_form_field", false) }?.let { fragment.handleAction(it) }
            else -> {
                // This is a non-null cast, so a null emission throws.
                val isKeyboardVisible = t as Boolean
                // When resizing is wanted, an open keyboard fixes the root at full screen height
                // and a closed one restores match_parent.
                if (fragment.shouldResizeForKeyboard()) {
                    if (isKeyboardVisible) {
                        ViewUtils.setViewHeight(ViewUtils.getScreenHeight(), fragment.binding.root)
                    } else {
                        fragment.view?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                }
                // The sheet height is adjusted on every emission, repeats included.
                fragment.adjustBottomSheetHeight()
                // The stored flag makes the work below run only on a change. For example, true
                // followed by true stops here.
                if (fragment.keyboardVisible != isKeyboardVisible) {
                    fragment.keyboardVisible = isKeyboardVisible
                    if (isKeyboardVisible == true) {
                        // Measure the visible area once the keyboard has settled
                        val rect = Rect()
                        fragment.binding.root.getWindowVisibleDisplayFrame(rect)
                        // All pending callbacks are cleared first, so only the latest starter,
                        // posted 50 ms later with the captured frame, runs after rapid toggles.
                        fragment.keyboardHandler.removeCallbacksAndMessages(null)
                        fragment.keyboardHandler.postDelayed(AddAnimationsStarter(5, fragment, rect), 50L)
                    } else {
                        // When the keyboard closes, the recycler gets its bottom spacing back and
                        // the button layout's padding is cleared.
                        fragment.binding.recyclerView.setPadding(0, 0, 0, ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra))
                        fragment.binding.buttonLayout.setPadding(0, 0, 0, 0)
                    }
                }
            }
        }
    }
}
