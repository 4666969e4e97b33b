/*
 * A ConstraintLayout strip that inflates a LottieCardBinding into itself and fills it from an
 * InformationRuleSet: the title text, the image with a transparent placeholder, and an optional
 * background color taken from layoutConfig. bindStripData compares each rule state with the one
 * from the previous bind. That comparison only works when the same view instance is rebound.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.LottieCardBinding
import com.daldelia.quickdelivery.common.helpers.StripActionListener
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

class InformationStripSnippetType @JvmOverloads constructor(
    val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr) {

    internal val binding: LottieCardBinding
    /**
     * Holds the rule state from the previous bindStripData call and stays null until the first
     * bind, so a first bind never animates. For example, binding states 1 then 2 plays the
     * animation once, while 2 then 2 does not.
     */
    internal var lastRuleState: Int? = null

    /**
     * The host screen; hosts clear it while paused so the strip cannot reach them.
     */
    var listener: StripActionListener? = null

    init {
        binding = LottieCardBinding.inflate(LayoutInflater.from(ctx), this, true)
    }

    fun bindStripData(informationStripData: InformationRuleSet) {
        binding.viewData.visibility = VISIBLE
        ViewUtils.setTextData(
            binding.titleText, ZTextData.plainText(
                zTextData = 47,
                textData = informationStripData.title
            )
        )
        ViewUtils.setZImageData(
            image = binding.image,
            imageData = ZImageData.create(
                placeholderColor = R.color.color_transparent,
                imageData = informationStripData.image
            )
        )
        val strip = informationStripData.layoutConfig
        // With no layoutConfig or no bgColor, the background is left as an earlier bind set it.
        strip?.bgColor?.let { ViewUtils.setBackgroundColor(binding.viewData, ZColorData.create(it)) }
        // Confetti plays only when an already bound rule state changes
        if (lastRuleState != null &&
            informationStripData.ruleState != lastRuleState &&
            informationStripData.animationData != null
        ) {
            binding.animationView.playAnimation()
        }
        // This is stored after the check, even when null, and a stored null means the next bind
        // cannot animate.
        lastRuleState = informationStripData.ruleState
    }

}
