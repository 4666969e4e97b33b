/*
 * Shows a selectable card row built from a ZRadioButton5Data: an image, a title with a tag, two
 * subtitles, a stepper, texts on the right, a row of top tags, an optional action button and a
 * radio button. The constructor inflates the layout and attaches the listeners once. setData
 * stores the data, rebinds every child on each call and reuses tag views already present in the
 * tag row. The checked state is synced while checkedChangeListener is detached. updateStrokeColor
 * then draws the border from the stored data, so the data has to be assigned before it runs.
 */
package com.zomato.ui.atomiclib.snippets.radiobutton.type5

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.application.zomato.tabbed.home.HomeClickListener
import com.google.android.material.card.MaterialCardView
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartCheckedChangeListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRadioButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.radiobutton.type5.ZRadioButton5Data
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.molecules.SwitchingClickListener
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.dpToPxFloat
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.setClickListenerWithData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setMarginDimens
import com.zomato.ui.atomiclib.utils.setStepperData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setViewPadding
import com.zomato.ui.atomiclib.utils.toDimenPixelSize
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class RadioButtonSnippet5 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, val interaction: Interaction? = null
) : MaterialCardView(context, attrs), DataHolder<ZRadioButton5Data> {

    /**
     * Held as a field so setData can detach and reattach this same instance.
     */
    val checkedChangeListener = CartCheckedChangeListener(this, 2)
    interface Interaction {
        fun onRadioButtonSnippet5ButtonClicked(data: ZRadioButton5Data)
        fun onRadioButtonSnippet5SelectedChanged(data: ZRadioButton5Data)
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
     * Renamed so the property's setter does not clash on the JVM with the overriding
     * setData(ZRadioButton5Data?) method.
     */
    @set:JvmName("assignData")
    var data: ZRadioButton5Data? = null
    private val innerContainer: ConstraintLayout
    /**
     * Pixel size for each image side that imageData leaves unset.
     */
    private val imageSizeDefault = resources.getDimensionPixelSize(R.dimen.size_48)
    private val stepper: ZStepper
    private val subtitle2: ZTextView
    private val tagsContainer: LinearLayout

    init {
        inflate(context, R.layout.layout_radio_button_type_5, this)
        button = findViewById(R.id.button)
        titleText = findViewById(R.id.title_text)
        titleTag = findViewById(R.id.title_tag)
        stepper = findViewById(R.id.stepper)
        subtitle = findViewById(R.id.subtitle)
        subtitle2 = findViewById(R.id.subtitle_2)
        image = findViewById(R.id.image)
        rightText = findViewById(R.id.right_text)
        bottomRightText = findViewById(R.id.bottom_right_text)
        radioButton = findViewById(R.id.radioButton)
        innerContainer = findViewById(R.id.inner_container)
        tagsContainer = findViewById(R.id.tags_layout)

        radioButton.setOnCheckedChangeListener(checkedChangeListener)
        val switchingClickListener = SwitchingClickListener(this, 1)
        this.setClickListenerWithData(data, switchingClickListener)
        radioButton.setClickListenerWithData(data, HomeClickListener(4))

        radius = context.resources.getDimension(R.dimen.sushi_spacing_extra)
        rippleColor = ColorStateList.valueOf(AtomicLibGlobals.getColor(R.color.color_transparent))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The border is always pico spacing wide, and only its color follows selection. A selected
     * card with selectedBorderColor gets the resolved color, or red 500 if it cannot be resolved.
     * A selected card without one, or any unselected card, gets grey 300. The method reads the
     * data field, so it reflects whatever setData last stored.
     */
    fun updateStrokeColor() {
        val color = if (data?.isSelected == true) {
            data?.selectedBorderColor?.let {
                context.getColorFromData(it)?.toInt() ?: AtomicLibGlobals.getColor(R.color.sushi_red_500)
            } ?: AtomicLibGlobals.getColor(R.color.sushi_grey_300)
        } else {
            AtomicLibGlobals.getColor(R.color.sushi_grey_300)
        }
        strokeColor = color
        val strokeWidth = AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_pico)
        // The width is written only when it differs, so a rebind with the same width changes
        // nothing.
        if (this.strokeWidth != strokeWidth) {
            this.strokeWidth = strokeWidth
        }
    }

        override fun setData(data: ZRadioButton5Data?) {
            this.data = data
            if (data == null) return
            stateListAnimator = null

            (image.layoutParams as? ConstraintLayout.LayoutParams)?.let {
                // Each side falls back separately: a height of 20 with no width gives 20dp in
                // pixels for the height and imageSizeDefault for the width.
                it.height = data.imageData?.height?.dpToPx() ?: imageSizeDefault
                it.width = data.imageData?.width?.dpToPx() ?: imageSizeDefault
            }

            // A null list hides the row but keeps its tag views for a later bind; any non-null
            // list, even an empty one, shows the row.
            data.topTagsData?.let { tagsData ->
                tagsContainer.visibility = View.VISIBLE
                tagsData.forEachIndexed { index, tagData ->
                    var tag = tagsContainer.getChildAt(index) as? ZTag
                    if(tag != null) {
                        tag.setZTagData(tagData)
                    } else {
                        tag = ZTag(context)
                        tag.layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // Only the first dimension argument varies: the first tag gets none and
                        // every later tag gets size_6.
                        tag.setMarginDimens(
                            if(index == 0) {
                                R.dimen.dimen_0
                            } else { R.dimen.size_6}
                            , R.dimen.dimen_0, R.dimen.dimen_0, R.dimen.dimen_0)
                        tag.setZTagData(tagData)
                        tagsContainer.addView(tag)
                    }
                }
                // Drop tag views left over from a longer previous list
                if(tagsContainer.childCount > tagsData.size) {
                    // Views are removed from the end, so the freshly bound ones at the front stay:
                    // 5 children and 3 tags give 2 removals, and an empty list removes every
                    // child.
                    val tagsToRemove = tagsContainer.childCount - tagsData.size
                    for (i in 0 until tagsToRemove) {
                        if(tagsContainer.childCount <= 0) break
                        tagsContainer.removeViewAt(tagsContainer.childCount - 1)
                    }
                }
            } ?: run {
                tagsContainer.visibility = View.GONE
            }

            image.setImageData(data.imageData, null)
            titleText.setTextData(data.titleData)
            titleTag.setZTagData(data.tagData)
            subtitle.setTextData(data.subtitleData)
            subtitle2.setTextData(data.subtitle2Data)
            stepper.setStepperData(ZStepperData.fromStepperDataDefault(data.stepper))
            // One empty state set matches all states, so the resolved color tints the button in
            // every state; an unresolvable color leaves the earlier tint.
            context.getColorFromData(data.iconColorData)?.let { tintColor ->
                radioButton.buttonTintList = ColorStateList(arrayOf(IntArray(0)), intArrayOf(tintColor.toInt()))
            }
            radioButton.isSelected = data.isSelected
            // The listener is removed while isChecked mirrors the data, so rebinding is not
            // reported as a user change.
            radioButton.setOnCheckedChangeListener(null)
            radioButton.isChecked = data.isSelected
            radioButton.setOnCheckedChangeListener(checkedChangeListener)
            rightText.setTextData(data.rightTitleData)
            bottomRightText.setTextData(data.bottomRightTitleData)

            ZButton.setButtonData(button, data.button)
            // A listener is attached only when the button has a click action; otherwise one left
            // from an earlier bind is cleared.
            if (data.button?.clickAction != null) {
                button.setOnClickListener {
                    interaction?.onRadioButtonSnippet5ButtonClicked(data)
                }
            } else {
                button.setOnClickListener(null)
            }

            // Without an elevation the card is flat, and the property is written only on a change.
            val elevation = data.elevation?.dpToPxFloat() ?: DEFAULT_VALUE.toFloat()
            if (cardElevation != elevation) {
                cardElevation = elevation
            }
            // Base spacing applies only to elevated cards; bottomRightText's visibility is read
            // after it was bound above.
            val paddingValue = if (data.elevation != null) R.dimen.sushi_spacing_base.toDimenPixelSize(context) else DEFAULT_VALUE
            val bottomPadding = if (bottomRightText.visibility == View.VISIBLE) {
                R.dimen.sushi_spacing_mini.toDimenPixelSize(context)
            } else {
                DEFAULT_VALUE
            }
            innerContainer.setViewPadding(DEFAULT_VALUE, paddingValue, bottomPadding, paddingValue)
            // Runs last, after this.data was set at the top of the method, so the border matches
            // the data just bound.
            updateStrokeColor()
        }
}
