/*
 * Holds an optional list of buttons and their orientation as one list item, plus a mutable spacing
 * configuration that defaults to null.
 */
package com.zomato.ui.lib.utils.rv.data

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.Orientation

open class ZMultiButtonSnippetType1Data(
    val buttons: List<ButtonData>?,
    val orientation: Orientation?,
    override var spacingConfiguration: SpacingConfiguration? = null
) : BaseSnippetData(), UniversalRvData, SpacingConfigurationHolder {

    /**
     * An empty companion object, which lets extension functions be declared on
     * ZMultiButtonSnippetType1Data.Companion.
     */
    companion object
}
