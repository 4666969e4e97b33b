/*
 * Describes one row of the onboarding animation: a left icon button plus title and subtitle text.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.data.social.SocialButton
import com.zomato.ui.atomiclib.data.interfaces.HasSubtitleData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * titleData and subtitleData override the HasTitleData and HasSubtitleData members, so code
 * written against those interfaces reads this row's text from the title and subtitle JSON keys.
 */
class SocialOnBoardingAnimationItemData(
        @Expose
        @SerializedName("left_icon_button")
        val leftIcon: SocialButton? = null,
        @Expose
        @SerializedName("title")
        override val titleData: TextData? = null,
        @Expose
        @SerializedName("subtitle")
        override val subtitleData: TextData? = null
) : HasTitleData, HasSubtitleData, Serializable
