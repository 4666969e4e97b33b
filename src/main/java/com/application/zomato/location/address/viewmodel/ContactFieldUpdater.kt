/*
 * Copies a picked contact's name and phone into the form fields whose ids the action data names,
 * skipping each field whose id is null, and writes them through a single updateFields call.
 */
package com.application.zomato.location.address.viewmodel

import com.application.zomato.location.address.model.AddressFormModel
import com.application.zomato.location.address.repo.AddressFormRepo
import com.zomato.ui.atomiclib.data.action.AddContactActionItemData

internal suspend fun applyContactFields(
    repository: AddressFormRepo,
    addContactActionItemData: AddContactActionItemData,
    name: String,
    phone: String,
) {
    val updates = mutableListOf<Pair<String, AddressFormModel.Type<*>>>()
    addContactActionItemData.nameId?.let {
        updates.add(it to AddressFormModel.TypeString(name))
    }
    addContactActionItemData.phoneId?.let {
        updates.add(it to AddressFormModel.TypeString(phone))
    }
    // When both ids are null, the list is empty but updateFields is still called.
    repository.updateFields(updates)
}
