package com.application.zomato.zplv2.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.zplv2.viewmodel.ZPLMatchRepo
import com.application.zomato.zplv2.viewmodel.ZPLMatchVM

/**
 * Builds ZPLMatchVM from the fragment's init model, with the fragment as bookmark listener, whatever modelClass
 * is requested.
 */
class ZPLMatchVMFactory(private val fragment: ZPLMatchFragment) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ZPLMatchVM(
            fragment.initModel,
            ZPLMatchRepo(),
            fragment
        ) as T
    }

}
