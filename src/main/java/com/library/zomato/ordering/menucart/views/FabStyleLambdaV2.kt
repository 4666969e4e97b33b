/*
 * Styles a MenuFabV2 button from MenuFabButtonData, and needs no fragment. First it asks
 * ImageLoadHelper to load the expand, collapse and list images at fixed sizes. Next it colours the
 * holder's button and container, sets the text and applies a ripple, a rounded bordered background
 * and a gradient overlay sized from the container. Then it stores the data on the holder,
 * refreshes the icon and sets visibility by whether data exists. The colours and corner radius
 * fall back to resource defaults when the data leaves them out.
 */
package com.library.zomato.ordering.menucart.views

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.R
import com.library.zomato.ordering.fab.ImageLoadHelper
import com.library.zomato.ordering.fab.MenuFabButtonData
import com.library.zomato.ordering.fab.MenuFabListConfigData
import com.library.zomato.ordering.fab.MenuFabV2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.utils.UiViewUtils

class FabStyleLambdaV2(
    private val buttonData: MenuFabButtonData?
) : Function1<MenuFabV2?, Unit> {
    override fun invoke(v: MenuFabV2?) {
        v ?: return

        // The expand and collapse images are both loaded with the same pair of sizes, the size_32
        // and size24 dimensions.
        val iconSizeNormalExpanded = ResourceUtils.getDimensionPixelSize(R.dimen.size_32)
        val iconSizeNormalCollapsed = ResourceUtils.getDimensionPixelSize(R.dimen.size24)
        buttonData?.fabImageData?.expandStateImage?.url?.let { url ->
            ImageLoadHelper.loadImage(iconSizeNormalExpanded,
                iconSizeNormalCollapsed,
                url)
        }
        buttonData?.fabImageData?.collapseStateImage?.url?.let { url ->
            ImageLoadHelper.loadImage(iconSizeNormalExpanded,
                iconSizeNormalCollapsed,
                url)
        }

        val fabListConfigData: MenuFabListConfigData? = buttonData?.fabListConfigData
        val listIconSize = ResourceUtils.getDimensionPixelSize(R.dimen.size_7)
        // The height is a fixed multiple of size_7. For example, if size_7 resolves to 10 px, the
        // height is (10 * 22.3).toInt() = 223.
        val listIconHeight = (listIconSize * 22.3f).toInt()
        fabListConfigData?.image?.url?.let { url ->
            ImageLoadHelper.loadImage(listIconSize,
                listIconHeight,
                url)
        }
        with(v.holder) {
            // return@with leaves only this styling block, so the holder update and visibility
            // steps below still run when fabButton is missing.
            val fabButton = this?.fabButton ?: return@with
            val ctx = fabButton.context
            // A null resolveColor result falls back to the defaults: a black background, white
            // text and a grey_400 border.
            val colorBg = ViewUtils2.resolveColor(ctx, buttonData?.bgColor) ?: ResourceUtils.getColor(R.color.sushi_black)
            val colorText = ViewUtils2.resolveColor(ctx, buttonData?.color) ?: ResourceUtils.getColor(R.color.sushi_white)
            val colorBorder = ViewUtils2.resolveColor(ctx, buttonData?.borderColor) ?: ResourceUtils.getColor(R.color.sushi_grey_400)
            fabButton.setBackgroundColor(colorBg)

            fabButton.setTextColor(colorText)
            // A null or empty text shows the browse_order_menu string.
            fabButton.text = when (buttonData?.text.isNullOrEmpty()) {
                true -> ResourceUtils.getString(R.string.browse_order_menu)
                false -> buttonData?.text
            }

            v.holder?.let {
                // The same radius feeds both the ripple and the rounded background, so their
                // corners match.
                val defaultCornerRadiusVal =
                    buttonData?.cornerRadius ?: ResourceUtils.getDimension(R.dimen.sushi_spacing_macro)
                UiViewUtils.setRippleForeground(
                    it.fabButtonContainer,
                    R.color.white_trans_twenty,
                    defaultCornerRadiusVal
                )

                it.fabButtonContainer?.let { container ->
                    ViewUtils2.setRoundedBackground(
                        container,
                        colorBg,
                        floatArrayOf(
                            defaultCornerRadiusVal,
                            defaultCornerRadiusVal,
                            0f,
                            0f,
                            0f,
                            0f,
                            defaultCornerRadiusVal,
                            defaultCornerRadiusVal
                        ),
                        colorBorder,
                        ResourceUtils.getDimensionPixelSize(R.dimen.dimen_point_seven)
                    )
                }

                ViewUtils2.setGradientBackground(
                    it.fabButtonBg,
                    intArrayOf(
                        R.color.color_transparent,
                        R.color.sushi_white,
                        R.color.sushi_white
                    ),
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    6
                )

                // The container's width and height are read as they are now, and the overlay is
                // made imageSize wider than the container.
                it.fabButtonBg.layoutParams = FrameLayout.LayoutParams(
                    it.fabButtonContainer.width + ImageLoadHelper.imageSize.toInt(),
                    it.fabButtonContainer.height
                ).apply {
                    gravity = Gravity.END or Gravity.CENTER_VERTICAL
                }

                // The outline shadow colour setters exist only from API 28 (P), hence the version
                // check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    it.fabButtonContainer.outlineAmbientShadowColor =
                        ResourceUtils.getColor(R.color.color_transparent)
                    it.fabButtonContainer.outlineSpotShadowColor =
                        ResourceUtils.getColor(R.color.color_transparent)
                }

                it.fabButtonContainer.isHapticFeedbackEnabled = true
            }
        }
        // This runs whenever the holder is non-null, even if the styling above was skipped for a
        // missing fabButton.
        v.holder?.let {
            it.buttonData = buttonData
            it.updateFabIcon(true)
        }
        // A null buttonData hides the FAB even though the image and holder steps above have
        // already run.
        v.visibility = when (buttonData) {
            null -> View.GONE
            else -> View.VISIBLE
        }
    }
}
