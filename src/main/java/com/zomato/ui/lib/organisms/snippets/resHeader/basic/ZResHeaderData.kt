/*
 * Describes a restaurant header snippet with a title, subtitle, image, right button, click actions
 * and spacing. It extends InteractiveBaseSnippetData, overriding clickAction and
 * secondaryClickActions, and supplies spacingConfiguration for SpacingConfigurationHolder. Every
 * value defaults to null.
 */
package com.zomato.ui.lib.organisms.snippets.resHeader.basic

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ZResHeaderData(
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    val image: ZImageData? = null,
    override val clickAction: ActionItemData? = null,
    val rightButton: ButtonData? = null,
    override val spacingConfiguration: SpacingConfiguration? = null,
    override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(), UniversalRvData, SpacingConfigurationHolder
