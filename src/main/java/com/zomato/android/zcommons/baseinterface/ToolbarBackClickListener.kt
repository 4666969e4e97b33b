package com.zomato.android.zcommons.baseinterface

import android.app.Activity
import android.view.View
import java.lang.ref.WeakReference

/**
 * A toolbar's back icon: a tap acts as the system back press of the activity, if it is still
 * there.
 */
class ToolbarBackClickListener(activity: Activity) : View.OnClickListener {
    private val activityRef = WeakReference(activity)

    override fun onClick(view: View?) {
        activityRef.get()?.onBackPressed()
    }
}
