/*
 * Builds Profile2FAVM instances for ViewModelProvider, wiring them to a Profile2FARepoImpl over a
 * Profile2FAService created through CommonsKitHelper.
 */
package com.application.zomato.user.profile.views.profile2fa.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.user.profile.views.profile2fa.network.Profile2FARepoImpl
import com.application.zomato.user.profile.views.profile2fa.network.Profile2FAService
import com.library.zomato.commonskit.CommonsKitHelper

class Profile2FAVMFactory : ViewModelProvider.Factory {

    /**
     * Lazy, so the service and repository are built on the first create and then shared by every
     * view model this factory instance makes.
     */
    private val profile2FAService: Profile2FAService by lazy {
        CommonsKitHelper.createService(Profile2FAService::class.java)
    }

    private val profile2FARepo: Profile2FARepoImpl by lazy {
        Profile2FARepoImpl(profile2FAService)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        return when {

            // Add More viewModels here if needed.
            modelClass.isAssignableFrom( Profile2FAVM::class.java) -> {
                return Profile2FAVM(profile2FARepo) as T
            }

            else -> throw IllegalArgumentException("Unknown ViewModel class")

        }

    }
}
