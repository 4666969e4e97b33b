/*
 * Runnable whose work is chosen by task id: only the tab-load id does anything, stopping the
 * "TAB_RENDERED" trace and logging it as a home page perf trace.
 */
package com.application.zomato.tabbed.home

import com.library.zomato.ordering.common.JumboPerfTrace
import com.zomato.commons.perftrack.TraceManager

class HomeBackgroundTask(val taskId: Int) : Runnable {
    companion object {
        const val TASK_NAME_TAB_LOAD = 0
        const val TASK_IAP_PARSING = 1
    }

    override fun run() {
        when (taskId) {
            // TASK_IAP_PARSING and any other id reach the empty else branch and do nothing.
            TASK_NAME_TAB_LOAD -> {
                TraceManager.stopTraceWithAttributes(
                    "TAB_RENDERED",
                    null
                )
                JumboPerfTrace.logPerfTrace(
                    "TAB_RENDERED",
                    JumboPerfTrace.PageName.HOME,
                    JumboPerfTrace.BusinessType.O2
                )
            }
            else -> {}
        }
    }
}
