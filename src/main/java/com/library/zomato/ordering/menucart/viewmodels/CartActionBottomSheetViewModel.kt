/*
 * Prepares the content of a cart action bottom sheet. loadContent curates the sheet's snippet
 * items into list rows, adjusts spacing and colours per row type, and publishes the rows and the
 * bottom button through two LiveData fields. The nested factory lets a ViewModelProvider build it
 * with the sheet data. loadContent must be called on the main thread, and neither LiveData holds a
 * value before that call.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.application.zomato.R
import com.library.zomato.ordering.action.OpenCartActionBottomSheetData
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.instructions.v4.InstructionsV4Data
import com.zomato.ui.lib.organisms.snippets.textsnippet.type5.ZTextSnippetType5Data

class CartActionBottomSheetViewModel(data: OpenCartActionBottomSheetData) : ViewModel() {

    val itemsLiveData = MutableLiveData<List<UniversalRvData>>()
    val bottomButtonLiveData =  MutableLiveData<ButtonData>()

    /**
     * Read anew by each loadContent call, so replacing it and calling loadContent again
     * republishes both LiveData values.
     */
    var sheetData = data

    /** Set by the keyboard footer's save and cancel; false means an open edit is reverted when the keyboard hides. */
    var isOrderScheduled: Boolean = false

    /** Id of the snippet the keyboard footer edits. */
    var paymentReference: String? = null

    fun loadContent() {
        // The custom curator yields an empty list unless the snippet is EmptySnippetData, which it
        // returns with the response's shouldRemoveOffset copied on (null without a snippet
        // config).
        val list = CurationHelper.curateSnippetList(
                sheetData.data?.items,
                customCurator = { snippetResponseData ->
                    arrayListOf<UniversalRvData>().apply {
                        val item = snippetResponseData.snippetData
                        if (item is EmptySnippetData) {
                            item.shouldRemoveOffset = snippetResponseData.snippetConfig?.shouldRemoveOffset
                            add(item)
                        }
                    }
                }
        )

        list.forEachIndexed { _, universalRvData ->
            when (universalRvData) {
                is ZTextViewItemRendererData -> {
                    // Adds page-side spacing above the title and beside the subtitle; a null
                    // layoutConfigData is left alone, not created.
                    universalRvData.textViewItemData?.layoutConfigData?.marginTop = R.dimen.sushi_spacing_page_side
                    universalRvData.subtitleTextViewItemData?.layoutConfigData?.let {
                        it.paddingStart = R.dimen.sushi_spacing_page_side
                        it.paddingEnd = R.dimen.sushi_spacing_page_side
                        it.marginTop = R.dimen.sushi_spacing_micro
                    }
                 }
                is ZTextSnippetType5Data -> {
                    // Replaces any server layout config with defaults.
                    universalRvData.layoutConfigData = LayoutConfigData()
                }
                is ImageTextCheckBox3Data -> {
                    // The first spacing is the wider "between" value when the left image URL or
                    // the button text is missing or empty, and femto only when both exist.
                    universalRvData.separatorConfigData = LayoutConfigData(
                        if (universalRvData.leftImage?.url.isNullOrEmpty()
                            || universalRvData.bottomButtonData?.text.isNullOrEmpty())
                            R.dimen.sushi_spacing_between
                        else
                            R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_base
                    )
                }
                is InstructionsV4Data -> {
                    // Sets a default colour only when the server sent none.
                    if (universalRvData.bgColor == null) {
                        universalRvData.bgColor = ColorData("indigo", "050")
                    }
                }
            }
        }
        itemsLiveData.value = list
        // Posts null when the sheet data has no bottom button.
        bottomButtonLiveData.value = sheetData?.data?.bottomButton
    }

    class BottomSheetViewModelFactory(val data: OpenCartActionBottomSheetData): ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds this view model with the given data, cast
            // unchecked to T.
            return CartActionBottomSheetViewModel(data) as T
        }
    }
}
