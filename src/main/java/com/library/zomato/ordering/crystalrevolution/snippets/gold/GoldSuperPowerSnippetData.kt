/*
 * Holds the content for the Gold super power snippet in a recycler view. It includes title texts,
 * the code with its usage, expiry and disclaimer, an optional copy label, button and share text,
 * and optional spacing.
 */
package com.library.zomato.ordering.crystalrevolution.snippets.gold

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

open class GoldSuperPowerSnippetData(
    val title: ZTextData,
    val subTitle: ZTextData,
    val superCode: ZTextData,
    val superCodeCopy: ZTextData?,
    val codeUsage: ZTextData,
    val codeExpiry: ZTextData,
    val buttonData: ButtonData?,
    val superDisclaimer: ZTextData,
    val shareText: String?,
    override val spacingConfiguration: SpacingConfiguration? = null
): UniversalRvData, SpacingConfigurationHolder
