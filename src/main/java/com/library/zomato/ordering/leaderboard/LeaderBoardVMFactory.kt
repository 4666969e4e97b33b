/*
 * Builds a LeaderBoardVM from a lazily created leaderboard service, repository and the given
 * interaction provider. Any other ViewModel class is rejected.
 */
package com.library.zomato.ordering.leaderboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.leaderboard.repo.LeaderBoardRepository
import com.library.zomato.ordering.leaderboard.repo.LeaderBoardRepositoryImpl
import com.library.zomato.ordering.leaderboard.repo.LeaderBoardService

class LeaderBoardVMFactory(private val interactionProvider: BaseSnippetInteractionProvider) : ViewModelProvider.Factory {

    /**
     * The service and the repository are created on first use and shared by every view model this
     * factory instance creates.
     */
    private val service by lazy {
        CommonsKitHelper.createService(LeaderBoardService::class.java)
    }
    private val repository: LeaderBoardRepository by lazy { LeaderBoardRepositoryImpl(service) }

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(LeaderBoardVM::class.java)) {
            // The unchecked cast is backed by the isAssignableFrom check above.
            LeaderBoardVM(repository, interactionProvider) as T
        } else {
            // Thrown for any class that LeaderBoardVM cannot be assigned to.
            throw IllegalArgumentException("Unknown ViewModel class")
        }
}
