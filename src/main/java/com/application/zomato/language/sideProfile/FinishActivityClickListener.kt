/*
 * Closes the given form activity on any click of the view it is attached to.
 */
package com.application.zomato.language.sideProfile

import android.app.Activity
import android.view.View

class FinishActivityClickListener(activity: GenericFormActivity) : View.OnClickListener {

    val activity: Activity = activity

    override fun onClick(v: View?) {
        activity.finish()
    }

}
