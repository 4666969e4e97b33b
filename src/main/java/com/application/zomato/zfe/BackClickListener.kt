/*
 * Click handler that sends any view click to the given activity's back-press handling.
 */
package com.application.zomato.zfe

import android.view.View
import androidx.fragment.app.FragmentActivity

class BackClickListener(val activity: FragmentActivity) : View.OnClickListener{
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }

}
