/*
 * Fills a ChooseLanguageViewModel from a language-list response. On success it rebuilds the list,
 * marks the entry matching the device locale as selected, adds spacers, then publishes the list,
 * title and button. On failure it stops loading and raises the error flag.
 */
package com.application.zomato.language.sideProfile

import com.application.zomato.R
import com.application.zomato.infinity.misc.viewmodels.SpaceVM
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.ResourceCallback
import java.util.Locale

class ChooseLanguageViewModelCallback(viewModel: ChooseLanguageViewModel) :
    ResourceCallback<Any?> {

    val viewModel: ChooseLanguageViewModel = viewModel

    override fun onFailure(t: Throwable?) {
        viewModel.loadingMutable.value = false
        if (t != null && t.message != null) {
            viewModel.errorMutable.value = true
        }
    }

    override fun onSuccess(res: Any?) {
        // The cast throws if res is null or is not a ChooseLanguageResponse.
        val response = res as ChooseLanguageResponse
        viewModel.rvItems.clear()
        viewModel.loadingMutable.value = false
        response.languageData?.forEachIndexed { index, data ->
            data.isSelected = Locale.getDefault().language == data?.displayCode
            viewModel.rvItems.add(data)
            // Example: three languages give five rows, since the last entry gets no spacer after
            // it.
            if (index != response.languageData!!.size - 1) {
                viewModel.rvItems.add(
                    SpaceVM.Companion.ItemData(
                        ResourceUtils.getDimen(R.dimen.size8)
                    )
                )
            }
        }

        viewModel.rvDataMutable.value = viewModel.rvItems
        viewModel.titleMutable.value = response.title
        viewModel.selectButtonMutable.value = response.selectButtonData

    }

}
