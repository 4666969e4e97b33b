/*
 * Shows one ImageTextSnippetDataType2 as a rounded white card with an image and a styled title,
 * and passes taps to an optional click listener. setData binds the views and then stores the data
 * in snippetData. The click handler set up in init reads snippetData, so a tap before any non-null
 * setData reports null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type2

import android.animation.AnimatorInflater
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.databinding.ImageTextType2Binding

class ImageTextSnippetType2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    var interaction: ImageTextType2ClickListener? = null
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<ImageTextSnippetDataType2> {

    var snippetData: ImageTextSnippetDataType2? = null

    /**
     * With attachToRoot set to true, the inflated layout becomes this ConstraintLayout's child, so
     * the binding's views live inside this view.
     */
    internal val binding: ImageTextType2Binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_image_text_snippet_type_2, this, true)

    init {
        // The outline shadow colour setters exist only from API 28, so older devices keep the
        // default shadow colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setOutlineAmbientShadowColor(ContextCompat.getColor(context, R.color.sushi_grey_600))
            setOutlineSpotShadowColor(ContextCompat.getColor(context, R.color.sushi_grey_600))
        }

        val paddingHorizontal = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
        val paddingVertical = resources.getDimensionPixelOffset(R.dimen.dimen_0)
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)

        // Replaces the default state animator with one loaded from resources, which runs when the
        // view's state changes, such as on press.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)

        // The lambda reads interaction and snippetData when the tap happens, so later assignments
        // to either take effect without re-registering.
        setOnClickListener { interaction?.onImageTextType2Click(snippetData) }

        binding.cardView.background = ViewUtils2.getRoundedRectDrawable(color = resources.getColor(R.color.sushi_white),
            radius = resources.getDimension(R.dimen.sushi_spacing_base),
            strokeColor = resources.getColor(R.color.sushi_indigo_200),
            strokeWidth = resources.getDimensionPixelOffset(R.dimen.dimen_point_five))

    }

    override fun setData(data: ImageTextSnippetDataType2?) {
        // A null value leaves the views and snippetData as they were.
        if(data == null)
            return

        ViewUtils2.setImageData(binding.image, data.imageData, 1f)
        ViewUtils2.setTextData(binding.titleText,
            ZTextData.create(21, data.titleData,
            textColorRes = R.color.sushi_grey_800))
        // The data is stored after the views are bound, so a click reports the data that is on
        // screen.
        snippetData = data
    }

    companion object {
        const val defaultState = 0
    }

}
