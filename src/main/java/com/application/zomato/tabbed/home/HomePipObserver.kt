/*
 * Reacts to picture-in-picture LiveData by _id2. With 0 it shows or auto-dismisses the PiP
 * container, and any other value requests permission.
 */
package com.application.zomato.tabbed.home

import androidx.lifecycle.Observer
import com.zomato.commons.events.EventMessage

class HomePipObserver(private val activity: HomeActivity, val _id2: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (_id2) {
            0 -> {
                val data = (value as EventMessage).data
                val display = data as? Boolean
                // The PiP is shown only when the event data is exactly true and the activity
                // allows floating views. False, null or a non-Boolean dismisses it with AUTO
                // status.
                if(display == true && activity.shouldShowFloating()) {
                    // isAlternateTab picks which of the binding's two PiP containers is shown or
                    // dismissed.
                    if(activity.isAlternateTab) {
                        activity.postTrackedAction(activity.binding.pipContainerAlternate.root, null,true)
                    } else {
                        activity.postTrackedAction(activity.binding.pipContainer.root, null,true)
                    }
                } else {
                    if(activity.isAlternateTab) {
                        activity.dismissPip(activity.binding.pipContainerAlternate.root, status = HomeActivity.PIPDismissStatus.AUTO)
                    } else {
                        activity.dismissPip(activity.binding.pipContainer.root, status = HomeActivity.PIPDismissStatus.AUTO)
                    }
                }
            }

            else -> activity.requestPermission()
        }
    }
}
