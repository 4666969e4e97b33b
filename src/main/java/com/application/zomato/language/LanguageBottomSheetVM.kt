/*
 * Contract for the language bottom sheet's view model: the sheet observes list content, loading
 * state and title, and content comes either from the network or from data handed in.
 */
package com.application.zomato.language

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface LanguageBottomSheetVM {

    fun fetchLanguages()

    fun loadBottomSheetContent()

    val contentLiveData: LiveData<List<UniversalRvData>>
    val isLoading: LiveData<Boolean>
    val titleLiveData: MutableLiveData<String>
}
