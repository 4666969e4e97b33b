/*
 * Holds the screen state as pairs: each MutableLiveData is written here and exposed as a read-only
 * LiveData for the activity to observe. It owns the fetcher the activity calls, and its factory
 * builds that fetcher on a service created for ChooseLanguageApi.
 */
package com.application.zomato.language.sideProfile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ChooseLanguageViewModel(val fetcher: ChooseLanguageFetcher) : ViewModel() {

    val rvDataMutable = MutableLiveData<List<UniversalRvData>>()
    val rvData = rvDataMutable as LiveData<List<UniversalRvData>>

    val titleMutable = MutableLiveData<String>()
    val title = titleMutable as LiveData<String>

    val selectButtonMutable = MutableLiveData<ButtonData>()
    val selectButtonData = selectButtonMutable as LiveData<ButtonData>

    /**
     * Loading starts true and error starts false, so an observer first sees the shimmer and no
     * finish.
     */
    val loadingMutable = MutableLiveData<Boolean>(true)
    val loading = loadingMutable as LiveData<Boolean>

    val errorMutable = MutableLiveData<Boolean>(false)
    val finishOnError = errorMutable as LiveData<Boolean>

    val rvItems = ArrayList<UniversalRvData>()

    class ChooseLanguageFactory : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val service = CommonsKitHelper.createService(ChooseLanguageApi::class.java)
            val fetcher = ChooseLanguageFetcher(service)
            return ChooseLanguageViewModel(fetcher) as T
        }
    }
}
