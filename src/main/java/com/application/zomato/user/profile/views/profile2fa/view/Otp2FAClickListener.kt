/*
 * Forwards each click to Otp2FAFragment.handleClick with the fragment and phone captured at
 * construction.
 */
package com.application.zomato.user.profile.views.profile2fa.view

import android.view.View

class Otp2FAClickListener(
    private val fragment: Otp2FAFragment,
    private val phone: String,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        Otp2FAFragment.handleClick(fragment, phone)
    }
}
