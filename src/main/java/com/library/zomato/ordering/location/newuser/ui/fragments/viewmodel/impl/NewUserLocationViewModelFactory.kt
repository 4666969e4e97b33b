/*
 * Creates the new-user location view model through the saved-state factory. This lets the instance
 * receive a SavedStateHandle along with the repositories, init config and tracker given here. Any
 * requested class that is not NewUserLocationViewModel or one of its supertypes is rejected; every
 * accepted request returns a new NewUserLocationViewModelImpl.
 */
package com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.impl

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.location.newuser.repo.address.AddressRepo
import com.library.zomato.ordering.location.newuser.repo.newuserlocation.NewUserLocationRepo
import com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.NewUserLocationViewModel
import com.library.zomato.ordering.location.newuser.utils.tracking.NewUserAddressTracker
import com.library.zomato.ordering.location.newuser.utils.tracking.NewUserLocationTrackerImpl

class NewUserLocationViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val newUserLocationRepo: NewUserLocationRepo,
    private val addressRepo: AddressRepo,
    private val initConfig: NewUserLocationInitConfig,
    trackerImpl: NewUserLocationTrackerImpl
) : AbstractSavedStateViewModelFactory(owner, null) {

    /**
     * The tracker is kept only under its NewUserAddressTracker type, which is the type handed to
     * the view model.
     */
    private val tracker: NewUserAddressTracker = trackerImpl

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // isAssignableFrom passes for NewUserLocationViewModel, ViewModel and Any. It fails for
        // the impl class itself or an unrelated model, so asking for NewUserLocationViewModelImpl
        // directly throws.
        if (!modelClass.isAssignableFrom(NewUserLocationViewModel::class.java))
            throw IllegalArgumentException("Unknown ViewModel class");

        @Suppress("UNCHECKED_CAST")
        return NewUserLocationViewModelImpl(
            handle,
            newUserLocationRepo,
            addressRepo,
            initConfig,
            tracker
        ) as T
    }
}
