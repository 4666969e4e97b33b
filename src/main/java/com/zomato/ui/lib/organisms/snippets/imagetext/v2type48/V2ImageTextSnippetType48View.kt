/*
 * Renders a V2ImageTextSnippetDataType48 as a vertical stack of icon, title, subtitle and bottom
 * button, and forwards button taps to an optional V2ImageTextType48Interaction. Taps do nothing
 * until setData has run, because the click listener reads currentData at tap time instead of
 * capturing data when it is set up.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type48

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.databinding.IconTitleBinding
import com.zomato.ui.lib.utils.setImageWithPlaceHold

/**
 * JvmOverloads lets XML inflation use the two- and three-argument constructors, which leave
 * interaction null until it is assigned.
 */
class V2ImageTextSnippetType48View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: V2ImageTextType48Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<V2ImageTextSnippetDataType48> {
    var currentData: V2ImageTextSnippetDataType48? = null

    /**
     * Inflating with attachToParent set to true adds the layout's views directly as children of
     * this LinearLayout.
     */
    private val binding =
        DataBindingUtil.inflate<IconTitleBinding>(
            LayoutInflater.from(context),
            R.layout.layout_v2_image_text_snippet_type_48,
            this,
            true,
            null
        )

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        gravity = Gravity.CENTER_VERTICAL
        clipToOutline = true
        binding.btnBottom.setOnClickListener {
            // A tap with no data, no button or no clickAction returns early, so the callback is
            // never passed null from here.
            interaction?.onV2ImageTextType48ButtonClicked(currentData?.bottomButton?.clickAction ?: return@setOnClickListener)
        }
    }

    override fun setData(data: V2ImageTextSnippetDataType48?) {
        currentData = data
        with(binding) {
            icon.setImageData(ZImageData.create(data?.imageData))
            // currentData was just assigned from data, so this reads the same image as the call
            // above.
            icon.setImageWithPlaceHold(currentData?.imageData, 1f, R.dimen.size24)
            title.setTextData(
                ZTextData.create(
                    textSize = 24,
                    textData = currentData?.titleData,
                    textColorId = R.color.sushi_black
                )
            )
            subtitle.setTextData(
                ZTextData.create(
                    textSize = 21,
                    textData = currentData?.subtitleData,
                    textColorId = R.color.sushi_grey_600
                )
            )
            ZButton.setData(btnBottom, currentData?.bottomButton)
        }
    }
}
