package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData

/**
 * A toolbar button of the trivia screens. It may carry a second icon that a tap swaps in (for
 * example mute and unmute); the insets and corner radius are set by the toolbar when it binds it.
 */
class TriviaButtonData : ButtonData() {

    @SerializedName("alternate_icon")
    @Expose
    var alternateIconData: IconData? = null

    var shouldShowAlternateIcon: Boolean = false

    var shouldAddExtraInsets: Boolean = false

    var cornerRadius: Int = 0

    val clickActionData: ActionItemData?
        get() = clickAction
}
