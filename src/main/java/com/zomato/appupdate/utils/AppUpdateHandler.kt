package com.zomato.appupdate.utils

/**
 * A screen told when the in-app update flow resumes with it in front.
 */
interface AppUpdateHandler {
    fun onUpdateFlowResumed()
}
