package com.zomato.ui.atomiclib.data.text

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.snippets.SnippetHighlightData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RoundedBackgroundHolder
import com.zomato.ui.atomiclib.utils.rv.interfaces.HighlightDataProvider
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider

/**
 * This is a list item wrapping a ZTextData. A null textData is allowed. Spacing, background color,
 * radii and highlight are mutable so list helpers can set them after creation.
 */
class ZTextRvData(
    val textData: ZTextData?,
    override var spacingConfiguration: SpacingConfiguration? = null,
    var isInactive: Boolean = false,
    override var bgColor: ColorData? = null,
    val shouldAddLetterSpacing: Boolean = false,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    override var highlightData: SnippetHighlightData? = null,
    val isHorizontalRv: Boolean = false,
    val horizontalSpacing: Float? = null,
    /** Asks for a separator under the text row (no separator view is bound by ZTextVR yet). */
    val bottomSeparatorEnabled: Boolean = false,
    /** Bottom padding of the row in px; null keeps the padding the radius rule gives. */
    val bottomPadding: Float? = null
) : UniversalRvData, SpacingConfigurationHolder,
    RoundedBackgroundHolder,
    BackgroundColorHolder,
    RadiusProvider,
    HighlightDataProvider
