/*
 * Shows a selectable category card: an image above a name label, with a selection indicator and a
 * bottom divider. The constructor inflates the layout, builds the binding by hand, and prepares
 * two reusable animation sets. One set raises and enlarges the image; the other returns it to
 * rest. Each setData call stores the data and styles the text and divider by the selected flag. It
 * then shows the indicator from indicatorVisibility, plays the requested animation once, and
 * resets animationType to NONE so a rebind does not replay it. A tap hands the most recently bound
 * data to the optional listener.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typecategorycard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.ImageCardBinding
import com.calvizo.calvizoCommonsKit.utils.extensions.setViewBackgroundColor
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ImageTextSnippetTypeCategoryCard @JvmOverloads constructor(
    val ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    listener: CardClickListener? = null,
) : LinearLayout(
    ctx,
    attrs,
    defStyle
), DataHolder<ImageTextSnippetDataTypeCategoryCard> {
    /**
     * Receives the card's current data on tap; that data is null if no non-null setData has run
     * yet.
     */
    fun interface CardClickListener {
        fun onCardClick(data: ImageTextSnippetDataTypeCategoryCard?)
    }

    /**
     * Holds the last non-null data given to setData, because null input is ignored.
     */
    var currentData: ImageTextSnippetDataTypeCategoryCard? = null
    val binding: ImageCardBinding
    /**
     * Built once in init and reused on every bind; the true argument makes the child animations
     * share the set's interpolator.
     */
    val showAnimation: AnimationSet = AnimationSet(true)
    val hideAnimation: AnimationSet = AnimationSet(true)

    init {
        val view: View =
            LayoutInflater.from(ctx).inflate(R.layout.qd_layout_image_text_snippet_type_category_card, this, false)
        // The layout is inflated without attaching, then added, so its root becomes this
        // LinearLayout's child.
        addView(view)

        // Look up the required child views, failing on the first one that is missing
        val image: ZRoundedImageView = view.findViewById(com.appsflyer.R.id.image) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(com.appsflyer.R.id.image)
            )
        )
        // This only checks that the view exists; the result is not kept.
        view.findViewById<LinearLayout>(R.id.ll_image) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(R.id.ll_image)
            )
        )
        // The cast requires the layout's root to be a ConstraintLayout, otherwise it throws
        // ClassCastException.
        binding = ImageCardBinding(
            view as ConstraintLayout,
            image,
            view.findViewById(R.id.selected_indicator) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.selected_indicator)
                )
            ),
            view.findViewById(R.id.tv_name) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(R.id.tv_name)
                )
            ),
            view.findViewById(R.id.view_image) ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(
                        R.id.view_image
                    )
                )
            )
        )

        // The pivot is at the horizontal centre (0.5) and the bottom edge (1.0). So the 1.0 to 1.1
        // growth spreads upward and sideways while the base stays in place.
        val scaleAnimation = ScaleAnimation(1f, 1.1f, 1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f, )
        val scaleAnimationHide = ScaleAnimation(1.1f, 1f, 1.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f, )
        // Moves the image 10 pixels up; this TranslateAnimation constructor takes absolute pixel
        // deltas.
        val translateAnimation = TranslateAnimation(0f, 0f, 0f, -10f)
        val translateAnimationHide = TranslateAnimation(0f, 0f, -10f, 0f)
        showAnimation.addAnimation(scaleAnimation)
        showAnimation.addAnimation(translateAnimation)
        showAnimation.duration = 300
        // fillAfter keeps the raised, enlarged pose after the 300 ms run ends, instead of snapping
        // back.
        showAnimation.fillAfter = true

        hideAnimation.addAnimation(scaleAnimationHide)
        hideAnimation.addAnimation(translateAnimationHide)
        hideAnimation.duration = 300
        hideAnimation.fillAfter = true

        binding.image.aspectRatio = 0.6f

        // Scale the image by 0.8
        binding.image.scaleX = 0.8f
        // The view's scale and the animation's scale multiply, so a SCALE_IN image ends at 0.8 ×
        // 1.1 = 0.88 of its laid-out size.
        binding.image.scaleY = 0.8f

        // currentData is read at tap time, so the listener gets whatever was bound most recently.
        setOnClickListener { listener?.onCardClick(currentData) }
        val userAddressDataCornerRadii = ResourceUtils.getDimension(R.dimen.sushi_spacing_micro)
        // Only the first and last corner pairs are nonzero. In Android's eight-value corner-radii
        // order, those are the top-left and bottom-left corners.
        val radii = floatArrayOf(userAddressDataCornerRadii, userAddressDataCornerRadii, 0f, 0f, 0f, 0f, userAddressDataCornerRadii, userAddressDataCornerRadii)
        ViewUtils2.setRoundedBackground(ThemeUtils.getColorFromAttr(R.attr.themeColor500, context), binding.selectedIndicator, radii)

    }

    /**
     * Only the stored flag changes; the indicator view updates on the next setData call, and
     * nothing happens while no data is bound.
     */
    fun setCurrentDataVisibility(setIndicatorVisibility: Boolean) {
        currentData?.indicatorVisibility = setIndicatorVisibility
    }
    override fun setData(data: ImageTextSnippetDataTypeCategoryCard?) {
        // A null bind leaves both the views and currentData as they were.
        if (data == null) return
        currentData = data

        ViewUtils2.setImageData(
            binding.image,
            ZImageData.Companion.create(data.imageData)
        )

        // A null isSelected counts as unselected, giving the grey text and divider style.
        if (currentData?.isSelected == true) {
            ViewUtils2.setTextData(binding.titleText, ZTextData.Companion.create(41, currentData?.nameData, textColor = R.color.sushi_black))
            setViewBackgroundColor(binding.bottomDivider, ThemeUtils.getColorFromAttr(R.attr.themeColor200, context))
            binding.image.isSelected = true
        } else {
            ViewUtils2.setTextData(binding.titleText, ZTextData.Companion.create(11, currentData?.nameData, textColor = R.color.sushi_grey_700))
            setViewBackgroundColor(binding.bottomDivider, ContextCompat.getColor(ctx, R.color.sushi_grey_100))
            binding.image.isSelected = false
        }

        // INVISIBLE keeps the indicator's space, so toggling it does not shift the layout; a null
        // flag hides it.
        binding.selectedIndicator.setVisibility(if(currentData?.indicatorVisibility == true) View.VISIBLE else View.INVISIBLE)

        when (currentData?.animationType) {
            AnimationType.SCALE_IN -> {
                // The start is pushed at least 10 ms past this call, so it runs after the current
                // bind returns.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(10)
                    binding.image.startAnimation(showAnimation)
                }

            }

            AnimationType.SCALE_OUT -> {
                // The hide animation starts at once, from the raised pose back to rest.
                binding.image.startAnimation(hideAnimation)

            }
            else -> {
                // The else branch covers NONE and null and, on an unselected card, clears any
                // fillAfter state left by an earlier animation.
                if (currentData?.isSelected != true) binding.image.clearAnimation()
            }
        }
        // Resetting here does not cancel a pending SCALE_IN, because the coroutine starts
        // showAnimation without rereading the type.
        currentData?.animationType = AnimationType.NONE
    }
    companion object {

        const val DEFAULT_INDEX = 0
    }
}
