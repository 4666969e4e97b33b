/*
 * Describes a recycler row checkbox with a left icon, title, subtitle and error text, along with
 * checked, mandatory and disabled flags and a list of deselectIDs.
 */
package com.zomato.ui.atomiclib.data.checkbox

import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

open class ZCheckBox3Data(
    val groupID: String?,
    val id: String?,
    val leftIcon: IconData?,
    val titleData: ZTextData,
    val subTitleData: ZTextData,
    var isChecked: Boolean,
    val isMandatory: Boolean,
    val isDisabled: Boolean,
    val errorText: ZTextData,
    val deselectIDs: List<String>?,
    configuration: SpacingConfiguration? = null,
) : UniversalRvData, SpacingConfigurationHolder {

    /**
     * The constructor's configuration argument only gives this var its first value, which is null
     * by default. It can be replaced later through SpacingConfigurationHolder.
     */
    override var spacingConfiguration: SpacingConfiguration? = configuration

    companion object
}
