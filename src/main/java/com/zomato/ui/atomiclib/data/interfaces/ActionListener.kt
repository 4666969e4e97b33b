package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Listens to actions: a tapped view hands over its click action and, where it has one, the
 * tracking data of the tap.
 */
interface ActionListener {
    fun fireAction(actionItemData: ActionItemData?, trackingData: BaseTrackingData?)
}
