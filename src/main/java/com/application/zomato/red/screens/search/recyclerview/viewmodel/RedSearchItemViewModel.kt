/*
 * Binding view model for a suspended plan row. It holds a SuspendedPlanRvData set through setItem
 * and turns that data's timer config into countdown data for the timer view.
 */
package com.application.zomato.red.screens.search.recyclerview.viewmodel

import com.application.zomato.nitro.home.timer.CountDownTimerView
import com.application.zomato.red.data.SuspendedPlanSection
import com.application.zomato.red.screens.search.recyclerview.SuspendedPlanRvData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class RedSearchItemViewModel(interaction: SuspendedPlanInteraction?)
    : ItemViewModel() {

    var data = SuspendedPlanRvData(SuspendedPlanSection())
    private set

    /**
     * Wraps the timer config in a new CountDownData on each call, or returns null when no config
     * is present.
     */
    fun getTimerInfo(): CountDownTimerView.CountDownData? {
        val timerConfig = data.data.timerConfig
        return if (timerConfig != null)
            CountDownTimerView.CountDownData(timerConfig)
        else null
    }

    override fun setItem(item: Any?) {
        (item as? SuspendedPlanRvData)?.let {
            data = it
            notifyChange()
        }
    }

    interface SuspendedPlanInteraction : CountDownTimerView.CountDownCallback {
        fun onTimerFinished()
    }
}
