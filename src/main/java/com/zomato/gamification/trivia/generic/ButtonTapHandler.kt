/*
 * Forwards each action from the bottom loader button to the owning fragment's onButtonClick,
 * passing the button data unchanged.
 */
package com.zomato.gamification.trivia.generic

import com.zomato.ui.atomiclib.atom.ZButtonWithHLoader
import com.zomato.ui.atomiclib.data.zbutton.ButtonWithHLoaderData

class ButtonTapHandler(val fragment: TriviaGenericFragment) : ZButtonWithHLoader.Interaction {
    override fun onAction(data: ButtonWithHLoaderData?) {
        fragment.onButtonClick(data)
    }
}
