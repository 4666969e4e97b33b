package com.zomato.ui.lib.organisms.separator.resseparator

import android.view.View
import androidx.annotation.DimenRes
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Padding flags default on and height defaults to the pico spacing dimen, so an empty constructor
 * gives a thin visible separator.
 */
class ResSeperatorData(
    var topPaddingEnabled: Boolean = true,
    var bottomPaddingEnabled: Boolean = true,
    var bottomCustomPadding: Int? = null,
    @DimenRes var customHeight: Int = R.dimen.sushi_spacing_pico,
    var visiblity: Int = View.VISIBLE,
    override val spacingConfiguration: SpacingConfiguration? = null
) : SpacingConfigurationHolder, UniversalRvData {
    /**
     * Kind of separator line the caller asks for (reviews pass 4 under a tag-pill row). Worked out:
     * only stored for the page; a guess: the separator view keeps its own look whatever the value.
     */
    var separatorType: Int? = null

    /** The spacing flags under the reviews page's names, plus the separator kind. */
    constructor(addTopSpacing: Boolean, addBottomSpacing: Boolean, separatorType: Int?) :
        this(topPaddingEnabled = addTopSpacing, bottomPaddingEnabled = addBottomSpacing) {
        this.separatorType = separatorType
    }
}
