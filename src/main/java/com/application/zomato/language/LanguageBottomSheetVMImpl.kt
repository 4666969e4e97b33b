/*
 * View model for the language bottom sheet that builds the list's rows either from a server
 * response or from a language list given at construction. Both paths add each LanguageData as a
 * row with a fixed-size spacer between neighbours, fill the shared contentItems buffer and publish
 * it through contentLiveData. fetchLanguages also drives isLoading and the title. ViewModelFactory
 * passes the constructor list in, since ViewModelProvider cannot supply it.
 */
package com.application.zomato.language

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.infinity.misc.viewmodels.SpaceVM
import com.application.zomato.language.sideProfile.ChooseLanguageApi
import com.application.zomato.language.sideProfile.ChooseLanguageCallback
import com.application.zomato.language.sideProfile.ChooseLanguageFetcher
import com.application.zomato.language.sideProfile.ChooseLanguageResponse
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.android.zcommons.tabbed.data.LanguageData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.util.Locale

class LanguageBottomSheetVMImpl(
    private var languageData: List<LanguageData>?
) : ViewModel(), LanguageBottomSheetVM {

    override val contentLiveData = MutableLiveData<List<UniversalRvData>>()
    private val loadingLiveData = MutableLiveData<Boolean>()
    override val isLoading: LiveData<Boolean> get() = loadingLiveData
    override var titleLiveData = MutableLiveData<String>()
    /**
     * Shared by both loading paths and published as is, so observers receive this same list
     * instance every time.
     */
    private val contentItems = arrayListOf<UniversalRvData>()

    /**
     * Built on first use, so using only loadBottomSheetContent never creates the network service.
     */
    private val dataFetcher: ChooseLanguageFetcher by lazy {
        ChooseLanguageFetcher(
            CommonsKitHelper.createService(ChooseLanguageApi::class.java)
        )
    }

    override fun fetchLanguages() {
        loadingLiveData.value = true
        // Requests languages for the device locale's language code. If the service returns no
        // call, nothing is enqueued and isLoading keeps the true set above.
        dataFetcher.service.fetchLanguages(Locale.getDefault().language)?.enqueue(ChooseLanguageCallback(
            object : ResourceCallback<ChooseLanguageResponse> {
                override fun onSuccess(data: ChooseLanguageResponse) {
                    // Cleared so that a repeated fetch replaces the rows rather than appending to
                    // them.
                    contentItems.clear()
                    loadingLiveData.value = false
                    titleLiveData.value = data.title
                    data.languageData?.forEachIndexed { index, languageData ->
                        languageData.isSelected = Locale.getDefault().language == languageData.displayCode
                        contentItems.add(languageData)
                        // Spacers go only between rows: three languages give L, S, L, S, L, which
                        // is five items.
                        if (index != data.languageData?.lastIndex) {
                            contentItems.add(
                                SpaceVM.Companion.ItemData(
                                    ResourceUtils.getDimensionPixelSize(R.dimen.size8)
                                )
                            )
                        }
                    }
                    contentLiveData.value = contentItems
                }

                override fun onFailure(e: Throwable?) {
                    loadingLiveData.value = false
                    titleLiveData.value = "failed"
                    ExceptionLogger.logException(e)
                }
            }))

    }

    override fun loadBottomSheetContent() {
        // Unlike fetchLanguages, this neither clears contentItems nor touches isLoading or the
        // title. Rows keep whatever isSelected value the passed data already carries.
        languageData?.forEachIndexed { index, languageData ->
            contentItems.add(languageData)
            if (index != this.languageData?.lastIndex) {
                contentItems.add(
                    SpaceVM.Companion.ItemData(
                        ResourceUtils.getDimensionPixelSize(R.dimen.size8)
                    )
                )
            }
        }
        contentLiveData.value = contentItems
    }

    class ViewModelFactory(
        private val languageData: List<LanguageData>?
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked: whatever modelClass is requested, this always returns a
            // LanguageBottomSheetVMImpl.
            return LanguageBottomSheetVMImpl(languageData) as T
        }
    }
}
