/*
 * Each click triggers the host activity's back press, if an activity exists.
 */
package com.zomato.cartkit.genericcartV2

import android.view.View

class BackPressClickListener(private val fragment: GenericCartFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.onBackPressed()
    }
}
