/*
 * Any result, including null, makes the home activity handle its blocker and location prompt.
 */
package com.application.zomato.tabbed.home

import com.zomato.zdatakit.interfaces.ResultCallback

class HomeRefreshListener(private val homeActivity: HomeActivity) : ResultCallback {
    override fun onResult(result: Any?) {
        homeActivity.handleBlockerAndLocationPrompt()
    }
}
