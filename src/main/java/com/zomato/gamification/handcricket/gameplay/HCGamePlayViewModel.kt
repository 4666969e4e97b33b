/*
 * Chooses a demo or a live game repository from the init model and exposes that repository's live
 * data to the screen. Both repositories get this view model's coroutine scope and a new service
 * wrapper.
 */
package com.zomato.gamification.handcricket.gameplay

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData

class HCGamePlayViewModel(
    initModel: HCGamePlayInitModel
) : ViewModel() {
    val repo: HCGamePlayRepo
    val containerLiveData: MutableLiveData<LeftRightContainer?>
    val matchStateLiveData: MutableLiveData<HCGamePlayMatchState?>
    val pendingMatchStateLiveData: MutableLiveData<HCGamePlayMatchState?>
    val actionLiveData: MutableLiveData<ActionItemData?>

    class Factory(private val initModel: HCGamePlayInitModel) : ViewModelProvider.Factory {


        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return HCGamePlayViewModel(initModel) as T
        }
    }

    /**
     * Dismisses the repository when the view model is destroyed.
     */
    override fun onCleared() {
        repo.dismiss()
        super.onCleared()
    }

    init {
       // A null isDemoGame is treated as false, so it picks the live repository.
       if (initModel.isDemoGame == true) {
           repo = HCGameDemoRepo(
               viewModelScope,
               initModel,
               HCGameEndpoints(RetrofitHelper.createRetrofitService(HCGameService::class.java, "Zomato"))
           )
       } else {
           repo = HCGamePlayRepo(
               viewModelScope,
               initModel,
               HCGameEndpoints(RetrofitHelper.createRetrofitService(HCGameService::class.java, "Zomato"))
           )
       }

        // These fields point at the repository's own LiveData objects, so values the repository
        // posts reach observers directly.
        containerLiveData = repo.rightContainerLiveData
        matchStateLiveData = repo.stateLiveData
        pendingMatchStateLiveData = repo.stateUpdates
        actionLiveData = repo.errorActionLiveData
    }
}
