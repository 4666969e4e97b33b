/*
 * Shows a horizontal error banner with a tinted left icon, small white text and a right button,
 * all built from one ErrorStateBannerData. setData stores the data and fills each part, falling
 * back to fixed red and white colors when the data leaves a color out. setInteraction wires only
 * the right button. The click reports whatever bannerData holds at click time, so a setData call
 * made after setInteraction still reports the newer data.
 */
package com.zomato.chatsdk.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.data.ErrorStateBannerData
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyIconData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setPaddingDimens

class ErrorStateBannerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Background used when the data gives no color or its color cannot be resolved.
     */
    private val backgroundColorRes = R.color.sushi_red_600
    /**
     * Shared by the banner text color and the left icon tint.
     */
    private val textColorRes = R.color.sushi_white

    interface OnBannerActionListener {
        fun onAction(data: ErrorStateBannerData?)
    }

    var bannerData: ErrorStateBannerData? = null
    private var bannerText: ZTextView? = null
    private var leftIcon: ZIconFontTextView? = null
    private var rightButton: ZButton? = null

    /**
     * Inflates into this LinearLayout itself, so the banner's parts become its direct children,
     * laid out in a row and vertically centered.
     */
    init {
        inflate(context, R.layout.error_state_banner, this).apply {
            bannerText = findViewById(R.id.banner_text)
            leftIcon = findViewById(R.id.left_banner_icon)
            rightButton = findViewById(R.id.right_banner_button)
        }
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        setPaddingDimens(
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_macro,
                R.dimen.sushi_spacing_base,
                R.dimen.sushi_spacing_macro
        )
    }

    /**
     * Resolves the data color through ChatUiKitInitHelper, and a null or unresolvable color gives
     * the red fallback. This private overload takes ColorData, while the inner call uses the View
     * method that takes a resolved color int.
     */
    private fun setBackgroundColor(colorData: ColorData?) {
        setBackgroundColor(
                ChatUiKitInitHelper.run {
                    resolveColor(colorData) ?: getColor(backgroundColorRes)
                }
        )
    }

    private fun setBannerText(text: TextData?) {
        bannerText?.apply {
            setTextData(
                    ZTextData.create(
                            size = 12,
                            textData = text,
                            colorResId = textColorRes
                    )
            )
        }
    }

    private fun setLeftIcon(iconData: IconData?) {
        leftIcon.applyIconData(ZIconData.fromIconData(iconData), tintColor = ChatUiKitInitHelper.getColor(textColorRes))
    }

    /**
     * Fills in missing text, background and border colors on the passed ButtonData object itself,
     * so the caller's data is changed. With null data, setButtonData is still called with null.
     */
    private fun setRightButtonData(rightButtonData: ButtonData?) {
        rightButton?.apply {
            rightButtonData?.apply {
                color = color ?: ColorData("white", "900")
                bgColor = bgColor ?: ColorData("red", "600")
                borderColor = borderColor ?: ColorData("white", "900")
            }
            setButtonData(rightButtonData, R.dimen.dimen_0)
        }
    }

    fun setData(data: ErrorStateBannerData?) {
        bannerData = data
        setLeftIcon(data?.leftIconData)
        setBannerText(data?.bannerText)
        setRightButtonData(data?.rightButtonData)
        setBackgroundColor(data?.backgroundColor)
    }

    /**
     * Replaces any earlier click listener on the button. bannerData is read when the click
     * happens, not when the listener is set.
     */
    fun setInteraction(interaction: OnBannerActionListener) {
        rightButton?.setOnClickListener {
            interaction.onAction(bannerData)
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
