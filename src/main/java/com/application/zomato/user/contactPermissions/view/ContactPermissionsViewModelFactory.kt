/*
 * Builds the contact-permissions view model, wiring a new data fetcher into a repository and
 * seeding it with the fragment's initModel.
 */
package com.application.zomato.user.contactPermissions.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.user.contactPermissions.repo.ContactPermissionsDataFetcherImpl
import com.application.zomato.user.contactPermissions.repo.ContactPermissionsRepositoryImpl
import com.application.zomato.user.contactPermissions.viewmodel.ContactPermissionsVMImpl

class ContactPermissionsViewModelFactory(
    private val fragment: ContactPermissionsFragment,
) : ViewModelProvider.Factory {
    /**
     * modelClass is never checked. Every call creates a fresh fetcher, a fresh repository and a
     * ContactPermissionsVMImpl, then casts that to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val fetcher = ContactPermissionsDataFetcherImpl()
        val repo = ContactPermissionsRepositoryImpl(fetcher)
        @Suppress("UNCHECKED_CAST")
        return ContactPermissionsVMImpl(fragment.initModel, repo) as T
    }
}
