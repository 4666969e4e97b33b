package com.application.zomato.tabbed.home

import androidx.lifecycle.Observer

/**
 * type 3 follows the gold toggle state: the value is stored on the activity and, when known, set
 * on the toggle's switch. Other types do nothing.
 */
class HomeLiveDataObserver(private val activity: HomeActivity, val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            3 -> {
                val checked = value as? Boolean
                activity.isGoldToggleChecked = checked
                checked?.let { activity.goldToggleHelper?.goldSwitch?.isChecked = it }
            }
            else -> {}
        }
    }
}
