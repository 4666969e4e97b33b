/*
 * Forwards LiveData results to the tips bottom sheet. With type 0 it binds progress data to the
 * animation helper; with any other type it launches an activity for result.
 */
package com.library.zomato.ordering.crystal.tips

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.zomato.android.zcommons.anim.DineActionProgressData

/**
 * [type] 0 plays the action progress animation, any other value starts an activity for result.
 */
class TipsCartResultObserver(private val bottomSheet: TipsCartBottomSheet, private val type: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (type) {
            0 -> with(bottomSheet) {
                // Reading value of the lazy creates the helper on the first emission if it does
                // not exist yet.
                cartActionAnimationHelperLazy.value.bind(it as DineActionProgressData)
            }
            else -> {
                // The pair must hold an Intent first and a Number second, and a null pair is
                // ignored. toInt truncates the number, so 3.7 becomes request code 3.
                val pair = it as Pair<*, *>?
                if (pair != null) {
                    val fragment: Fragment? = if (bottomSheet.isAdded) bottomSheet else null
                    if (fragment != null) {
                        val activity = fragment.activity
                        // The launch is skipped when the sheet is not added, or when its activity
                        // is missing, finishing or destroyed.
                        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                            fragment.startActivityForResult(
                                pair.first as Intent,
                                (pair.second as Number).toInt()
                            )
                        }
                    }
                }
            }
        }
    }
}
