/*
 * Wraps a TextButton1Data as a recycler view item that can also hold spacing settings.
 */
package com.zomato.ui.atomiclib.data.textbutton

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

open class ZTextButton1Data (
    val textButton1Data: TextButton1Data

) : BaseSnippetData(), UniversalRvData, SpacingConfigurationHolder {
    companion object {}

    /**
     * Starts null and is set after construction, not through the constructor.
     */
    override var spacingConfiguration: SpacingConfiguration? = null
}
