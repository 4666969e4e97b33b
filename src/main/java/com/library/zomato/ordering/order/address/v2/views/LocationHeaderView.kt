/*
 * Header view that inflates its layout into itself, finds its child views once in init and binds
 * LocationHeaderV3Data through setData. setData fills the title, subtitle, left icon, icon
 * caption, right button, bottom prompt and background in that order, each step reading one part of
 * the data. The icon, button and prompt steps hide their view when their part is null, and a null
 * background color leaves the old one, so views keep what earlier data left.
 */
package com.library.zomato.ordering.order.address.v2.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.views.DispatchClickListener
import com.zomato.android.locationkit.data.BottomPromptContainer
import com.zomato.android.locationkit.data.LocationHeaderV3Data
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.snippets.ZTriangle

class LocationHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0, val changeListener: LocationHeaderView.ChangeButtonListener? = null) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<LocationHeaderV3Data> {
    val leftIcon: ZIconFontTextView
    val leftIconCaption: ZTextView
    val promptRect: LinearLayout
    val promptLayout: LinearLayout
    val promptTitle: ZTextView
    val promptTriangle: ZTriangle
    val title: ZTextView
    val subtitle: ZTextView
    val rightButton: ZButton

    init {
        // With this as the root, inflate attaches the layout and returns this same view, so view
        // is the header itself and the layout parameters below are set on it.
        val view = View.inflate(context, R.layout.layout_location_header_v3, this)
        this.leftIcon = findViewById(R.id.left_icon)
        this.leftIconCaption = findViewById(R.id.left_icon_caption)
        this.promptRect = findViewById(R.id.ll_prompt_rect)
        this.promptLayout = findViewById(R.id.prompt_layout)
        this.promptTitle = findViewById(R.id.prompt_title)
        this.promptTriangle = findViewById(R.id.zt_prompt)
        this.title = findViewById(R.id.title)
        this.subtitle = findViewById(R.id.subtitle)
        this.rightButton = findViewById(R.id.text_button_right_action)
        // The parameters are full width by wrap content height.
        view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }

    fun interface ChangeButtonListener {
        fun onChangeButtonClicked(buttonData: ButtonData)
    }

    companion object {
        const val defaultFlags = 0
    }

    override fun setData(value: LocationHeaderV3Data?) {
        // Null data returns before any step, so every view keeps what earlier data set.
        if (value == null) {
            return
        }
        setupTitle(value.title)
        setupSubtitle(value.subtitle)
        setupLeftIcon(value.leftIcon)
        setupLeftIconCaption(value.distanceText)
        setupButtonData(value.rightButton)
        setupBottomPrompt(value.bottomPromptContainer)
        setupBgColor(value.bgColor)
    }

    private fun setupBgColor(colorData: ColorData?) {
        // rootView is the top of the hierarchy the header sits in, so that view receives the
        // color; a null colorData leaves the background unchanged.
        if (colorData != null) {
            rootView.setBackgroundColor(ViewUtils.resolveColor(rootView.context, colorData, 0))
        }
    }

    private fun setupBottomPrompt(promptContainer: BottomPromptContainer?) {
        if (promptContainer != null) {
            // The same resolution, bgColor or else sushi_orange_100, colors both the rounded rect
            // and the triangle, so both parts of the prompt match.
            val color = ViewUtils.resolveColor(context, promptContainer.bgColor, ResourceUtils.getColor(R.color.sushi_orange_100))
            ViewUtils.setRoundedBackground(ResourceUtils.getDimension(R.dimen.sushi_spacing_macro), color, promptRect)
            promptTriangle.setColor(ViewUtils.resolveColor(context, promptContainer.bgColor, ResourceUtils.getColor(R.color.sushi_orange_100)))
            // Views are only hidden here and never shown again elsewhere, so data without the
            // prompt after data with it hides it.
            promptLayout.visibility = View.VISIBLE
            // The prompt title uses text type 23, the same as the subtitle.
            ViewUtils2.setTextData(promptTitle, ZTextData.create(23, promptContainer.title))
            return
        }
        promptLayout.visibility = View.GONE
    }

    private fun setupButtonData(buttonData: ButtonData?) {
        if (buttonData != null) {
            rightButton.setButtonData(buttonData)
            // setOnClickListener replaces any earlier listener, so a click always carries the
            // latest buttonData.
            rightButton.setOnClickListener(DispatchClickListener(this, buttonData, 20))
            return
        }
        rightButton.visibility = View.GONE
    }

    private fun setupLeftIcon(iconData: IconData?) {
        if (iconData != null) {
            ViewUtils2.setIconData(leftIcon, iconData)
            var size = iconData.size
            if (size != null) {
                // The size is truncated to a whole number first, so 14.7 becomes 14dp.
                leftIcon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toInt().toFloat())
                return
            } else {
                // The dimension already converted to pixels is applied as is.
                leftIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimensionPixelOffset(R.dimen.sushi_textsize_800).toFloat())
                return
            }
        }
        leftIcon.visibility = View.GONE
    }

    private fun setupLeftIconCaption(data: TextData?) {
        // The caption comes from distanceText, and null data is passed to setTextData unchanged,
        // as in the subtitle and title steps.
        ViewUtils2.setTextData(leftIconCaption, ZTextData.create(21, data, textColorRes = R.color.sushi_black))
    }

    private fun setupSubtitle(data: TextData?) {
        ViewUtils2.setTextData(subtitle, ZTextData.create(23, data, textColorRes = R.color.sushi_grey_800))
    }

    private fun setupTitle(data: TextData?) {
        // Only the title goes through setTextDataWithOptions, with text type 36.
        ViewUtils2.setTextDataWithOptions(title, ZTextData.create(36, data, textColorRes = R.color.sushi_black))
    }
}
