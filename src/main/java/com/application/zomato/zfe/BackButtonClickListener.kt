/*
 * Sends the host activity back, as if the system Back button were pressed.
 */
package com.application.zomato.zfe

import android.view.View
import androidx.fragment.app.FragmentActivity

class BackButtonClickListener(private val activity: FragmentActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
