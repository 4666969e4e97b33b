/*
 * Shows one selectable card row built from a ZRadioButton3Data: an image, a title with a tag, a
 * subtitle, texts on the right, an optional action button and a radio button. The constructor
 * inflates the layout and attaches the click and check listeners once. setData rebinds every child
 * view on each call, so the same view can show new data. While setData syncs the checked state, it
 * detaches the shared checkedChangeListener, so only user actions reach it. Elevation, inner
 * padding and border width are worked out from the data on each bind.
 */
package com.zomato.ui.atomiclib.snippets.radiobutton.type3

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.google.android.material.card.MaterialCardView
import com.library.zomato.ordering.menucart.rv.viewholders.SnippetCheckedChangeListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.dpToPxFloat
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setViewPadding
import com.zomato.ui.atomiclib.utils.toDimenPixelSize
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class RadioButtonSnippet3 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, val interaction: Interaction? = null
) : MaterialCardView(context, attrs), DataHolder<ZRadioButton3Data> {

     /**
      * Kept as a field so setData can detach and reattach this exact instance around its own
      * isChecked writes.
      */
     val checkedChangeListener = SnippetCheckedChangeListener(this, 1)
    interface Interaction {
        fun onRadioButtonSnippet3ButtonClicked(data: ZRadioButton3Data)
        fun onRadioButtonSnippet3SelectedChanged(data: ZRadioButton3Data)
        fun isRadioButtonSnippet3NewSelectedValueAllowed(isNewlySelected: Boolean): Boolean
    }

    private val button : ZButton
    private val titleText: ZTextView
    private val titleTag: ZTag
    private val subtitle: ZTextView
    private val image: ZRoundedImageView
    private val rightText: ZTextView
    private val bottomRightText: ZTextView
    val radioButton: ZRadioButton
    /**
     * The property's setter would otherwise have the same JVM signature as the overriding
     * setData(ZRadioButton3Data?) method, so it is renamed.
     */
    @set:JvmName("assignData")
    var data: ZRadioButton3Data? = null
    private val innerContainer: ConstraintLayout
    /**
     * Pixel size used for each image side that the data leaves unset.
     */
    private val imageSizeDefault = resources.getDimensionPixelSize(R.dimen.size14)

    init {
        inflate(context, R.layout.layout_radio_button_type_3, this)
        button = findViewById(R.id.button)
        titleText = findViewById(R.id.title_text)
        titleTag = findViewById(R.id.title_tag)
        subtitle = findViewById(R.id.subtitle)
        image = findViewById(R.id.image)
        rightText = findViewById(R.id.right_text)
        bottomRightText = findViewById(R.id.bottom_right_text)
        radioButton = findViewById(R.id.radioButton)
        innerContainer = findViewById(R.id.inner_container)

        radioButton.setOnCheckedChangeListener(checkedChangeListener)
        // A tap anywhere on the card checks the radio button without consulting interaction.
        setOnClickListener {
            radioButton.isChecked = true
        }
        radioButton.setOnClickListener {
            // With a null interaction the call yields null, which is not false, so the button is
            // still checked; only an explicit false from the callback blocks it.
            if (interaction?.isRadioButtonSnippet3NewSelectedValueAllowed(true) != false) {
                radioButton.isChecked = true
            }
        }

        radius = context.resources.getDimension(R.dimen.sushi_spacing_extra)
        rippleColor = ColorStateList.valueOf(AtomicLibGlobals.getColor(R.color.color_transparent))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

        override fun setData(data: ZRadioButton3Data?) {
            this.data = data
            if (data == null) return
            stateListAnimator = null

            (image.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                // Each side falls back on its own: imageData with width 40 and no height gives
                // 40dp in pixels for the width and imageSizeDefault for the height.
                it.height = data.imageData?.height?.dpToPx() ?: imageSizeDefault
                it.width = data.imageData?.width?.dpToPx() ?: imageSizeDefault
            }
            image.setImageData(data.imageData, null)
            titleText.setTextData(data.titleData)
            titleTag.setZTagData(data.tagData)
            subtitle.setTextData(data.subtitleData)
            // A state list with one empty state set matches every state, so the single color tints
            // the button whether checked or not; if the color cannot be resolved, the earlier tint
            // stays.
            context.getColorFromData(data.iconColorData)?.let { tintColor ->
                radioButton.buttonTintList = ColorStateList(arrayOf(IntArray(0)), intArrayOf(tintColor.toInt()))
            }
            radioButton.isSelected = data.isSelected
            // Detaching first stops this programmatic change from reaching checkedChangeListener
            // as if the user had made it.
            radioButton.setOnCheckedChangeListener(null)
            radioButton.isChecked = data.isSelected
            radioButton.setOnCheckedChangeListener(checkedChangeListener)
            rightText.setTextData(data.rightTitleData)
            bottomRightText.setTextData(data.bottomRightTitleData)

            ZButton.setButtonData(button, data.button)
            // Clicks are forwarded only when the button carries a click action; otherwise any
            // listener from an earlier bind is removed.
            if (data.button?.clickAction != null) {
                button.setOnClickListener {
                    interaction?.onRadioButtonSnippet3ButtonClicked(data)
                }
            } else {
                button.setOnClickListener(null)
            }

            // A missing elevation means a flat card, and the property is written only when the
            // value changes.
            val elevation = data.elevation?.dpToPxFloat() ?: DEFAULT_VALUE.toFloat()
            if (cardElevation != elevation) {
                cardElevation = elevation
            }
            // Base spacing is used only for elevated cards; the visibility check runs after
            // bottomRightText was bound above, so it sees that binding's result.
            val paddingValue = if (data.elevation != null) R.dimen.sushi_spacing_base.toDimenPixelSize(context) else DEFAULT_VALUE
            val bottomPadding = if (bottomRightText.visibility == View.VISIBLE) {
                R.dimen.sushi_spacing_mini.toDimenPixelSize(context)
            } else {
                DEFAULT_VALUE
            }
            innerContainer.setViewPadding(DEFAULT_VALUE, paddingValue, bottomPadding, paddingValue)

            // Only a selected card that has selectedBorderColor gets a border, pico spacing wide,
            // in the resolved color or red 500 as the fallback; otherwise the width drops to 0 and
            // the old stroke color is left as it was.
            val strokeWidth = if (data.isSelected && data.selectedBorderColor != null) {
                 strokeColor = context.getColorFromData(data.selectedBorderColor) ?: AtomicLibGlobals.getColor(R.color.sushi_red_500)
                AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_pico)
            } else {
                DEFAULT_VALUE
            }
            if (this.strokeWidth != strokeWidth) {
                this.strokeWidth = strokeWidth
            }
        }
}
