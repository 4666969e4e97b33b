/*
 * Builds the lobby view model from the fragment's initial model, a new curator and repo, and the
 * fragment acting as sink and as source of the snippet interaction provider.
 */
package com.zomato.gamification.handcricket.lobby

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.gamification.GamificationCuratorImpl

class HCLobbyVMFactory(private val fragment: HCLobbyFragment) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val repo = HCLobbyRepo()
        val payload = fragment.initModel
        val curator = GamificationCuratorImpl()
        val sink = fragment
        // requireActivity throws if the fragment is detached, so create must run while it is
        // attached.
        val host = fragment.requireActivity()
        return HCLobbyVM(
            payload,
            curator,
            repo,
            sink,
            sink.getSnippetInteractionProvider(host)
        ) as T
    }
}
