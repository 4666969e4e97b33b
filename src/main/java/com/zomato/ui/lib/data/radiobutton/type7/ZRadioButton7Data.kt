/*
 * Converts a parsed RadioButton7Data into a view-side radio button model: fromRadioButton7Data
 * wraps the title and subtitles as ZTextData and the image as ZImageData, and copies the flags,
 * action, tag, colour and id unchanged. Child snippets are not built from data.results here,
 * because the caller passes an already converted list. isSelected, isInactive and bgColor stay
 * mutable, so selection and state can change after the object is built.
 */
package com.zomato.ui.lib.data.radiobutton.type7

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.interfaces.SelectableSnippetHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.Marker2

/**
 * isSelected overrides the SelectableSnippetHolder property and starts from the source's
 * is_selected value.
 */
class ZRadioButton7Data(
    val titleData: ZTextData? = null,
    val subtitleData: ZTextData? = null,
    val subtitle2Data: ZTextData? = null,
    val imageData: ZImageData? = null,
    override var isSelected: Boolean? = null,
    var isInactive: Boolean? = null,
    val clickAction: ActionItemData? = null,
    val snippets: List<UniversalRvData>? = null,
    val tagData: TagData? = null,
    override var bgColor: ColorData? = null,
    override val id: String? = null
) : BaseTrackingData(),
    UniversalRvData,
    Marker2,
    BackgroundColorHolder,
    Identifiable,
    SelectableSnippetHolder {

    companion object {
        fun fromRadioButton7Data(data: RadioButton7Data, snippets: List<UniversalRvData>?): ZRadioButton7Data {
            // The title and subtitles go through ZTextData.create with different first arguments,
            // 34 for the title and 21 for both subtitles, and with the colour resources grey_900
            // and grey_600. extractAndSaveBaseTrackingData is called on the new object with the
            // source data before that object is returned.
            return ZRadioButton7Data(
                titleData = ZTextData.Companion.create(34, data.titleData, colorResId = R.color.sushi_grey_900),
                subtitleData = ZTextData.Companion.create(21, data.subtitleData, colorResId = R.color.sushi_grey_600),
                subtitle2Data = ZTextData.Companion.create(21, data.subtitle2Data, colorResId = R.color.sushi_grey_600),
                imageData = ZImageData.Companion.create(data.imageData),
                isSelected = data.isDefaultSelected,
                isInactive = data.isInactive,
                clickAction = data.clickAction,
                snippets = snippets,
                tagData = data.tagData,
                bgColor = data.bgColor,
                id = data.id
            ).apply { extractAndSaveBaseTrackingData(data) }
        }
    }
}
