/*
 * Gson-mapped snippet data holding an editable flag and optional top, middle and bottom containers
 * read from their JSON keys; the annotated fields are the only ones a Gson built to require
 * @Expose will read.
 */
package com.zomato.ui.lib.organisms.snippets.inputtext.type4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class InputTextDataType4(
    @Expose
    @SerializedName("editable")
    var isEditable: Boolean? = null,
    @Expose
    @SerializedName("top_container")
    val topContainer: InputText4TopContainer? = null,
    @Expose
    @SerializedName("middle_container")
    val middleContainer: InputText4MiddleContainer? = null,
    @Expose
    @SerializedName("bottom_container")
    val bottomContainer: InputText4BottomContainer? = null,
    var finalHeightOfCard: Int = 0
) : UniversalRvData, BaseSnippetData(), SpacingConfigurationHolder {
    override var spacingConfiguration: SpacingConfiguration? = null
}
