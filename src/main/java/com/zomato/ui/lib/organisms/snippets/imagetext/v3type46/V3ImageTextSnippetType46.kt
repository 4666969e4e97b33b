/*
 * Shows a snippet made of a container with a colored, stroked background that holds a main image,
 * plus a second image whose size sets the container's start margin. Views are looked up in
 * onChildAdded from the layout returned by getLayoutId. setData then fills both images and resizes
 * them through those references. Taps are passed to the optional Interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type46

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZVariableCornersImageView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setClickListenerWithData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.recyclerview.ShimmerInflateLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class V3ImageTextSnippetType46 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : ShimmerInflateLayout(context, attrs, defStyleAttr), DataHolder<V3ImageTextDataType46> {
    var itemData: V3ImageTextDataType46? = null
    private var imageContainer: FrameLayout? = null
    private val cornerPadding: Int = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
    private val layoutId: Int = R.layout.v3_image_text_snippet_type_46
    /**
     * Eight radii given as x,y pairs for four corners. Corners one and three get the size_32 curve
     * and corners two and four get size_8. The container background and the main image both use
     * this array, so their outlines match.
     */
    private val cornersFloatArray: FloatArray = run {
        val interCurvyRadius = context.resources.getDimension(R.dimen.size_32)
        val straightCornerRadius = context.resources.getDimension(R.dimen.size_8)

        return@run floatArrayOf(
            interCurvyRadius,
            interCurvyRadius,
            straightCornerRadius,
            straightCornerRadius,
            interCurvyRadius,
            interCurvyRadius,
            straightCornerRadius,
            straightCornerRadius,
        )
    }

    private var mainImage: ZVariableCornersImageView? = null
    private var bottomLeftImage: ZRoundedImageView? = null

    override fun getLayoutId() = layoutId

    override fun onChildAdded(child: View) {
        imageContainer = child.findViewById(R.id.image_container)
        mainImage = child.findViewById(R.id.image)
        bottomLeftImage = child.findViewById(R.id.bottom_left_image)

        ViewUtils2.setBackgroundWithCornerRadii(
            imageContainer,
            ContextCompat.getColor(context, R.color.sushi_red_600),
            cornersFloatArray,
            strokeColor = ContextCompat.getColor(context, R.color.sushi_white),
            strokeWidth = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
        )

        if (mainImage != null) {
            mainImage?.setCornersFloatArray(cornersFloatArray)
        }

        if (mainImage != null) {
            mainImage?.cornerPadding = cornerPadding
        }

        // Lets children draw beyond their own bounds and into this view's padding.
        clipChildren = false
        clipToPadding = false

        // The lambda reads itemData when the tap happens, so it reports the click action of
        // whatever setData stored last, not the value held when the listener was set.
        setClickListenerWithData(itemData) {
            interaction?.onZV3ImageTextSnippetType46Clicked(itemData?.clickAction)
        }
    }

    override fun setData(data: V3ImageTextDataType46?) {
        itemData = data
        // Null data is still stored, but the images, sizes and margins are left as they were.
        itemData ?: return

        mainImage.setImageData(itemData?.imageData)
        bottomLeftImage.setImageData(itemData?.bottomLeftImageData)

        // -2 is WRAP_CONTENT
        val bottomLeftWidthResult = bottomLeftImage?.layoutParams as? ConstraintLayout.LayoutParams
        // Width and height fall back separately, so data with a width but no height gives a fixed
        // width and a WRAP_CONTENT height.
        bottomLeftWidthResult?.width = data?.bottomLeftImageData?.width?.let { it.dpToPx() } ?: -2
        bottomLeftWidthResult?.height = data?.bottomLeftImageData?.height?.let { it.dpToPx() } ?: -2

        val params = imageContainer?.layoutParams as? ConstraintLayout.LayoutParams
        // The start margin is half the second image's pixel width: if dpToPx gives 81, integer
        // division makes the margin 40. With no width, the margin is sushi_spacing_extra.
        params?.setMarginStart(
            data?.bottomLeftImageData?.width?.let { it.dpToPx() / 2 }
                ?: context.resources.getDimensionPixelOffset(
                    R.dimen.sushi_spacing_extra
                )
        )

        // The params were changed in place; assigning them back and requesting layout makes the
        // new margin take effect.
        imageContainer?.layoutParams = params
        imageContainer?.requestLayout()

        bottomLeftImage?.layoutParams = bottomLeftWidthResult
    }

    /**
     * Receives the current data's click action when the snippet is tapped.
     */
    interface Interaction {
        fun onZV3ImageTextSnippetType46Clicked(actionItemData: ActionItemData?)
    }
}
