/*
 * Declares what a generic bottom sheet observes: separate live data for its two bottom texts,
 * bottom buttons, overlay, header, config, snackbar and page rows, plus the calls that hand it new
 * content. loadBottomSheetContent takes the sheet data, while updateUiSnippet and
 * replaceBottomButtonClickAction change parts of a sheet already shown. Only the header is exposed
 * as mutable live data; every other stream is read-only here.
 */
package com.zomato.android.zcommons.genericbottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.baseinterface.BaseCommonsInterface
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.RvPayload
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * View-model contract behind the generic bottom sheet: its live data and its content. The snippet
 * and player callbacks the rendered items call back into come from
 * IBaseCommonSnippetInteractionProvider. GenericBottomSheetV2VM extends it.
 */
interface BaseGenericBottomSheetVM : IBaseCommonSnippetInteractionProvider, BaseCommonsInterface {
    fun getCurrentTag(): String

    fun getBottomTextLD(): LiveData<ZTextData?>

    fun getBottomTextLD1(): LiveData<ZTextData?>

    fun getBottomButtonLD(): LiveData<ButtonData?>

    fun getBottomButton2LD(): LiveData<ButtonData?>

    fun getOverlayLiveData(): LiveData<NitroOverlayData?>

    fun getPageContent(): LiveData<MutableList<UniversalRvData>?>

    fun getPageRvPayload(): LiveData<RvPayload?>

    /**
     * Nullable, so a caller has to treat null apart from false.
     */
    val bottomButtonExists: Boolean?

    val bottomButton2Exists: Boolean?

    fun getHeaderDataLD(): MutableLiveData<GenericBottomSheetData.Header?>

    fun getGetBottomSheetData(): GenericBottomSheetData?

    var voteApiHelperData: Pair<ActionItemData?, String?>

    fun getHorizontalBottomButtons(): LiveData<GenericBottomSheetData.HorizontalBottomButtons?>

    fun getBottomSheetConfigLD(): LiveData<GenericBottomSheetData.BottomSheetConfigData?>

    /**
     * Carries no value; an observer reacts only to each emission.
     */
    fun getFixRvMargin(): LiveData<Void?>

    fun loadBottomSheetContent(genericBottomSheetData: GenericBottomSheetData?)

    /**
     * Pairs one row of the page with a snippet response, which may be null.
     */
    fun updateUiSnippet(universalRvData: UniversalRvData, snippetResponseData: SnippetResponseData?)

    /**
     * Gives overlay data for any load status, since the return type is never null.
     */
    fun getOverlayContent(status: Resource.Status): NitroOverlayData

    fun replaceBottomButtonClickAction(newAction: ActionItemData)

    fun trackDismissEvent()

    fun getSnackBarDataLD(): LiveData<GenericBottomSheetData.SnackBarData?>
}
