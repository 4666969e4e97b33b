/*
 * Repository contract exposing preference options as LiveData of Resource, plus a fetch call
 * taking an optional completion callback.
 */
package com.library.zomato.ordering.preferences.data

import androidx.lifecycle.LiveData

import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback

interface UserPreferenceRepo {

    val preferenceOptionsResponseLD: LiveData<Resource<UserPreferenceOptionsData.Container>>

    fun fetchPreferences(onCompletion: ResourceCallback<UserPreferenceOptionsData.Container>?)
}
