/*
 * Describes one gold refund info snippet row in the recycler list, made of a head, a body, and
 * background and stroke colours. Implementing SpacingConfigurationHolder exposes
 * spacingConfiguration, which defaults to null. GoldRefundInfoSnippetVR is typed on this class.
 */
package com.application.zomato.red.screens.cancelmembership.snippets

import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class GoldRefundInfoSnippetData(
        var head: GoldRefundInfoSnippetHead? = null,
        var body: GoldRefundInfoSnippetBody? = null,
        var bgColor: ZColorData? = null,
        var strokeColor: ZColorData? = null,
        override val spacingConfiguration: SpacingConfiguration? = null
) : UniversalRvData, SpacingConfigurationHolder
