/*
 * Holds an optional CustomizationRepository in a ViewModel and exposes its eventLiveData; the
 * nested factory builds it with that repository.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.menucart.repo.CustomizationRepository

class CartRepositoryViewModel(val repository: CustomizationRepository?) : ViewModel() {

    /**
     * Null whenever repository is null, so observers must handle a missing stream.
     */
    val eventLiveData: MutableLiveData<*>? = repository?.eventLiveData

    class RepositoryViewModelFactory(private val repository: CustomizationRepository?) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and the result is cast unchecked, so this factory must only be
            // asked for CartRepositoryViewModel.
            return CartRepositoryViewModel(repository) as T
        }
    }
}
