/*
 * Lays out a horizontal banner and binds a ZDineGradientBannerData onto it. The constructor
 * inflates the banner layout, looks up the title, subtitle, image, separator and button, and wires
 * the button's click. setData hides text and image views that have no data, and shows the
 * separator only when a colour is given. It also paints the gradient as the background of the
 * whole view and applies padding from the layout config.
 */
package com.library.zomato.ordering.dine.commons.snippets.gradientBanner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ViewClickDispatcher
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ZDineGradientBannerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    val interaction: Interaction? = null
) : LinearLayout(context, attributeSet, defStyleAttr), DataHolder<ZDineGradientBannerData> {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The property setter would compile to setData with the same JVM signature as the DataHolder
     * override below, so it is renamed to avoid the clash.
     */
    @set:JvmName("setDataValue")
    var data: ZDineGradientBannerData? = null
    private val button: ZButton
    private val image: ZRoundedImageView
    private val separator: View
    private val subtitle: ZTextView
    private val title: ZTextView
    /**
     * Radius used for the separator's rounded background, resolved once from sushi_spacing_micro.
     */
    private val separatorWidth: Float

    interface Interaction {
        fun onActionItemClick(actionItemData: ActionItemData?)
    }

    init {
        inflate(context, R.layout.layout_dine_gradient_banner, this)
        button = findViewById(R.id.button)
        image = findViewById(R.id.image)
        separator = findViewById(R.id.separator)
        subtitle = findViewById(R.id.subtitle)
        title = findViewById(R.id.title)

        orientation = HORIZONTAL

        separatorWidth = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat()

        // Button clicks are handed to a ViewClickDispatcher built with this view.
        button.setOnClickListener(ViewClickDispatcher(this, 25))
    }

    override fun setData(bannerData: ZDineGradientBannerData?) {
        // A null argument returns early, leaving the earlier data and view state unchanged.
        val safeData = bannerData ?: return
        data = safeData

        ViewUtils.bindTextOrHide(title, safeData.title)
        ViewUtils.bindTextOrHide(subtitle, safeData.subtitle)
        ViewUtils.loadImageOrHide(image, safeData.imageData, null)
        ZButton.applyDataDefault(button, safeData.buttonData)
        // A null gradient clears any background left from an earlier bind.
        background = safeData.gradientColorData?.getLinearGradientColorDrawable(context)
        // Both branches set visibility, so a reused view never keeps the separator state from
        // earlier data.
        safeData.separatorColor?.let {
            ViewUtils.setCornerBackground(separatorWidth, it.getColor(context), separator)
            separator.visibility = View.VISIBLE
        } ?: run { separator.visibility = View.GONE }

        // With no config, the earlier padding stays. paddingStart and paddingEnd are passed as
        // setPadding's left and right arguments.
        safeData.layoutConfigData?.let {
            setPadding(
                ResourceUtils.h(it.paddingStart),
                ResourceUtils.h(it.paddingTop),
                ResourceUtils.h(it.paddingEnd),
                ResourceUtils.h(it.paddingBottom)
            )
        }
    }
}
