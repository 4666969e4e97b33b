/*
 * Holds a parsed right toggle button and icon list, and implements RightToggleButtonProvider and
 * AnimationStateHolder; rightToggleButton overrides a mutable interface property.
 */
package com.zomato.dining.resPageV2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.rescards.AnimationStateHolder
import com.zomato.ui.lib.organisms.snippets.rescards.RightToggleButtonProvider

import java.io.Serializable

data class NavigationActions(

        @Expose
        @SerializedName("right_toggle_button")
        override var rightToggleButton: ToggleButtonData? = null,

        @Expose
        @SerializedName("icons")
        val icons: List<IconData>? = null

) : Serializable, RightToggleButtonProvider, AnimationStateHolder {
        /**
         * Declared outside the constructor, so it is left out of equals, hashCode, copy and
         * toString; it starts at 0.
         */
        override var currentAnimationState = 0
}
