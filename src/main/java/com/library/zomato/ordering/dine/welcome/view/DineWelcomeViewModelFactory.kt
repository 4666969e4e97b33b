/*
 * Builds the dine welcome view model for whatever class is requested: a DineWelcomeRepoImpl is
 * made from the init model, wrapped in DineWelcomeViewModelImpl and cast to T.
 */
package com.library.zomato.ordering.dine.welcome.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.library.zomato.ordering.dine.welcome.data.DineWelcomeRepoImpl
import com.library.zomato.ordering.dine.welcome.domain.DineWelcomeViewModelImpl

class DineWelcomeViewModelFactory(private val initModel: DineWelcomeInitModel) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel = DineWelcomeRepoImpl(initModel)
        return DineWelcomeViewModelImpl(viewModel) as T
    }
}
