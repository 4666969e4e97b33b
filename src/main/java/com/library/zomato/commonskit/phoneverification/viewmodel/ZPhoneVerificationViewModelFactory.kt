/*
 * Builds a PhoneVerificationViewModel for a ViewModelProvider, wrapping a new
 * PhoneVerificationRepository around an API service from CommonsKitHelper.createService on every
 * create call.
 */
package com.library.zomato.commonskit.phoneverification.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.commonskit.phoneverification.network.PhoneVerificationApiService
import com.library.zomato.commonskit.phoneverification.repository.PhoneVerificationRepository

class ZPhoneVerificationViewModelFactory() : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This is an exact class match, so subclasses and other ViewModels fall through to the
        // exception.
        return if (modelClass == PhoneVerificationViewModel::class.java) {
            val repository = PhoneVerificationRepository(
                CommonsKitHelper.createService(
                    PhoneVerificationApiService::class.java
                )
            )
            // The unchecked cast holds because modelClass was just compared equal to this class.
            PhoneVerificationViewModel(repository) as T
        } else {
            throw IllegalArgumentException("No ViewModel Found for this modelClass.");
        }
    }

}
