/*
 * Serves two streams by type. Type 0 unpacks a title and subtitle pair and passes it to a
 * ShowMessageListener obtained through the fragment. Other types run the action progress
 * animation, but only for non-null data.
 */
package com.library.zomato.ordering.dine.checkoutCart.view

import androidx.lifecycle.Observer
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.ui.atomiclib.data.text.ZTextData

class DialogProgressObserver(val fragment: DineCheckoutCartFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                // If the fragment yields no ShowMessageListener, the message is dropped and t is
                // never cast.
                fragment.get(DineCheckoutCartFragment.ShowMessageListener::class.java)?.let {
                    val (title, subtitle) = t as Pair<*, *>
                    it.showMessage(title as ZTextData?, subtitle as ZTextData?)
                }
            }
            else -> {
                val data = t as DineActionProgressData?
                if (data != null) fragment.dineActionAnimationHelper.animate(data)
            }
        }
    }
}
