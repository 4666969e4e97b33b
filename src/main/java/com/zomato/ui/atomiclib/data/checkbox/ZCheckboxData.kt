/*
 * Holds a checkbox row with a ZTextData title and subtitle. fromCheckBoxData builds one from a
 * parsed CheckBoxData, which turns server data into this display item.
 */
package com.zomato.ui.atomiclib.data.checkbox

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class ZCheckboxData(
    override val id: String?,
    var isChecked: Boolean,
    val text: ZTextData,
    val subtitle: ZTextData,
    val clickActionData: ActionItemData? = null,
    val makeTextStyleBold: Boolean = false,
    val applyFontSize: Boolean = false
) : Serializable, Identifiable, UniversalRvData {

    companion object {

        /**
         * A null data still gives an item: the id and click action become null, and isChecked
         * becomes false because null == true is false. The title is built with 24 and the subtitle
         * with 13 as the first ZTextData.create argument. The maxLines values default to
         * Int.MIN_VALUE and are passed on unchanged. makeTextStyleBold and applyFontSize keep
         * their false defaults, and isDisabled, color and the other source fields are dropped.
         */
        fun fromCheckBoxData(
            data: CheckBoxData?,
            titleMaxLines: Int = Int.MIN_VALUE,
            subtitleMaxLines: Int = Int.MIN_VALUE
        ): ZCheckboxData {
            return ZCheckboxData(
                id = data?.id,
                isChecked = data?.isChecked == true,
                text = ZTextData.create(
                    24,
                    data?.text,
                    maxLines = titleMaxLines
                ),
                subtitle = ZTextData.create(
                    13,
                    data?.subtitle,
                    maxLines = subtitleMaxLines
                ),
                clickActionData = data?.clickActionData
            )
        }
    }
}
