package com.zomato.android.zcommons.genericformbottomsheet

import androidx.lifecycle.LiveData
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.search.data.SearchTabData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The state of a generic form bottom sheet: the form data it shows, split into what the sheet's
 * views observe.
 */
interface GenericFormBottomSheetVM {
    val getBottomSheetData: GenericFormBottomSheetData?
    val rvItems: LiveData<List<UniversalRvData>>
    val overlay: LiveData<NitroOverlayData>
    val header: LiveData<GenericFormBottomSheetData.Header?>
    val bottomButton: LiveData<ButtonData?>
    val bottomButton2: LiveData<ButtonData?>
    val bottomStickySnippet: LiveData<BottomStickySnippetData?>
    val searchTab: LiveData<SearchTabData?>

    /** Shows the given form: header, buttons, sticky snippet, tabs and items. */
    fun loadBottomSheetContent(data: GenericFormBottomSheetData)

    /** Replaces only the items of the form. */
    fun refreshBottomSheetItems(data: GenericFormBottomSheetData)

    fun retry()
}
