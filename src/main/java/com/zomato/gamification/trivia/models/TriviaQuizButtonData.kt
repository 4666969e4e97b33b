/*
 * Describes one trivia answer button, its colour set for each state and its mutable selection
 * flags.
 */
package com.zomato.gamification.trivia.models

import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * isEnabled defaults to true only if isDisabled is explicitly false, so a null isDisabled leaves
 * it false.
 */
data class TriviaQuizButtonData(
    val id: String?,
    val titleData: TextData?,
    val isDisabled: Boolean?,
    val selectedColorConfig: TriviaOptionsBorderBGColorData?,
    val unselectedColorConfig: TriviaOptionsBorderBGColorData?,
    val disabledColorConfig: TriviaOptionsBorderBGColorData?,
    var isSelected: Boolean = false,
    var isEnabled: Boolean = isDisabled != null && !isDisabled
) : BaseTrackingData()
