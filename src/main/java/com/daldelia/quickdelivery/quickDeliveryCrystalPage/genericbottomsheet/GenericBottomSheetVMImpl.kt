package com.daldelia.quickdelivery.quickDeliveryCrystalPage.genericbottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calvizo.calvizoCommonsKit.base.data.QdGenericBottomSheetData
import com.calvizo.calvizoCommonsKit.base.interaction.BaseCalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Serves the sheet's own data: its items' snippets as rows, its bottom buttons and bottom text.
 * Snippet taps go to the interaction provider, so the view model itself is handed to the renderers.
 */
class GenericBottomSheetVMImpl(
    private val sheetData: QdGenericBottomSheetData?,
    val interactionProvider: CalvizoSnippetInteractionProvider
) : ViewModel(), GenericBottomSheetViewModel, BaseCalvizoSnippetInteractionProvider by interactionProvider {

    override val pageContent = MutableLiveData<List<UniversalRvData?>?>()
    override val bottomButtonLD: LiveData<ButtonData?> = MutableLiveData(sheetData?.bottomButton)
    override val bottomButton2LD: LiveData<ButtonData?> = MutableLiveData(sheetData?.bottomButton2)
    override val bottomTextLD: LiveData<ZTextData?> =
        MutableLiveData(sheetData?.bottomText?.let { ZTextData.create(data = it) })

    override val bottomButtonExists: Boolean
        get() = sheetData?.bottomButton != null
    override val bottomButton2Exists: Boolean
        get() = sheetData?.bottomButton2 != null

    /**
     * Rows are the items' snippet data; an item whose snippet is not a list row is left out.
     */
    override fun loadBottomSheetContent() {
        pageContent.value = sheetData?.items?.mapNotNull { it.snippetData as? UniversalRvData }
    }

    class Factory(
        private val sheetData: QdGenericBottomSheetData?,
        private val interactionProvider: CalvizoSnippetInteractionProvider
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            GenericBottomSheetVMImpl(sheetData, interactionProvider) as T
    }
}
