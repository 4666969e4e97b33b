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
) : SpacingConfigurationHolder, UniversalRvData
