/*
 * Card view that inflates its layout, caches child views, and binds an
 * `ImageTextSnippetDataType10` in `setData`. Binding first hands the data, a computed border flag
 * and the secondary action to `ZResCardBaseHelper`, then sets the type-specific parts: subtitle
 * lines, image visibility and size, top-left image offsets and the bottom button. The bottom
 * button reports only after `setInteraction` has supplied a listener. Margin changes on
 * `imageContainer` are posted, so they land after the current layout pass.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type10

import com.zomato.ui.atomiclib.data.text.ZTextData
import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.utils.alignmentToGravity
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setZImageData
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.lib.organisms.snippets.interactions.BaseInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseHelper
import com.zomato.ui.lib.utils.setAspectRatioSize
import com.zomato.ui.lib.utils.setImageViewSize

class ZImageTextSnippetType10
@JvmOverloads
constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(
    ctx,
    attrs,
    defStyle
),
    DataHolder<ImageTextSnippetDataType10> {
    // region components
    private val aspectRatio: Float = 2.5f
    private val bottomButton: ZButton
    private val subtitle: ZTextView
    val image: ZRoundedImageView
    val imageContainer: FrameLayout
    private val subtitle3: ZTextView
    private val subtitle2: ZTextView
    // A placeholder with no text set here; `setData` only switches it between INVISIBLE and GONE.
    private val subtitle3Mock: ZTextView
    private val subtitle5: ZTextView
    private val subtitleImage: ZRoundedImageView
    private val topLeftImage: ZRoundedImageView
    // endregion

    // region internal vars
    val helper: ZResCardBaseHelper
    // Stored even when null, so the click handler always sees the latest bound data.
    var data: ImageTextSnippetDataType10? = null
        private set
    var imageTextType10Interaction: ImageTextType10Interaction? = null
    // endregion

    init {
        // Attaches the layout to this view; every `findViewById` below depends on it running
        // first.
        View.inflate(context, R.layout.layout_image_text_snippet_type_10, this)
        bottomButton = findViewById(R.id.bottom_button)
        subtitle = findViewById(R.id.subtitle)
        image = findViewById(R.id.image)
        imageContainer = findViewById(R.id.imageContainer)
        val title: ZTextView = findViewById(R.id.right_info_title)
        subtitle3 = findViewById(R.id.subtitle3)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle3Mock = findViewById(R.id.subtitle3Mock)
        subtitle5 = findViewById(R.id.subtitle5)
        subtitleImage = findViewById(R.id.subtitle_image)
        topLeftImage = findViewById(R.id.top_left_image)
        helper = ZResCardBaseHelper(this)

        // Gives the card a scale effect driven by its pressed state.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)

        bottomButton.setOnClickListener {
            // Data is read at click time. A tap made while no data is bound is dropped instead of
            // sending null.
            imageTextType10Interaction?.onImageTextType10BottomButtonClick(data ?: return@setOnClickListener)
        }
    }

    fun setImageContainerEndMargin(endMargin: Int) {
        // Posted so the change applies after layout; it does nothing if the params are not
        // MarginLayoutParams. It sets only the end side, so the posted start margin in `setData`
        // does not clash with it.
        imageContainer.post {
            (imageContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.marginEnd = endMargin
                imageContainer.layoutParams = it
            }
        }
    }

    fun setInteraction(interaction: BaseInteraction?) {
        // An interaction that does not implement `ImageTextType10Interaction` becomes null, which
        // silences the bottom button, but the helper still receives it.
        this.imageTextType10Interaction = interaction as? ImageTextType10Interaction
        helper.setInteraction(interaction)
    }

    override fun setData(data: ImageTextSnippetDataType10?) {
        this.data = data
        // A null bind clears the stored data but leaves the old content on screen.
        data ?: return
        val forceRemoveImageBorder = data.forceRemoveImageBorder
        val isWhiteBg = data.bgColor?.type == "white"

        // True only when not forced off and the width is present and non-zero: width 2f gives
        // true, while null or 0f gives false.
        val isBorderVisible = forceRemoveImageBorder != true && (data.imageData?.border?.width?.let {
            data.imageData?.border?.width != 0f
        } ?: false)

        helper.bindData(data, isBorderVisible, data.secondaryClickAction)

        subtitle.gravity = alignmentToGravity(data.subtitle?.alignment)
        subtitle2.gravity = alignmentToGravity(data.subtitle2?.alignment)

        // A `maxLines` of 0 means unlimited; a missing value falls back to 2 lines.
        if (data.subtitle?.maxLines == 0) {
            subtitle.maxLines = Integer.MAX_VALUE
        } else {
            subtitle.maxLines = data.subtitle?.maxLines ?: 2
        }

        if (data.imageData != null) {
            imageContainer.visibility = VISIBLE
        } else {
            imageContainer.visibility = GONE
        }

        subtitle3.setTextData(ZTextData.create(data = data.subtitle3))
        subtitle5.setTextData(ZTextData.create(data = data.subtitle5))
        // INVISIBLE still takes layout space, while GONE removes it.
        if (data.shouldResizeView) {
            subtitle3Mock.visibility = INVISIBLE
        } else {
            subtitle3Mock.visibility = GONE
        }

        // A negative leading offset moves the image container, a positive one moves the top left image
        var topLeftImageMargin = 0
        // Both margins restart at 0 on every bind, so a reused view drops the previous item's
        // offset.
        var topLeftImageStartMargin = 0
        // Worked case at density 2: an offset of -8 dp gives -16 px, so the container start margin
        // becomes 16 and the image margin stays 0. An offset of 8 gives an image start margin of
        // 16 and a container margin of 0.
        data.topLeftImage?.imageLeadingOffset?.let {
            val value = it.dpToPx()
            if (value < 0) {
                topLeftImageMargin = value * -1
            } else {
                topLeftImageStartMargin = value
            }
        }

        topLeftImage.setMargins(topLeftImageStartMargin)

        // Passes the fixed 2.5f ratio from `aspectRatio` and a 16 dp dimension resource.
        topLeftImage.setAspectRatioSize(data.topLeftImage, aspectRatio, R.dimen.dimen_16)
        // Posted like `setImageContainerEndMargin`, so it applies after this method returns.
        imageContainer.post {
            (imageContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.marginStart = topLeftImageMargin
                imageContainer.layoutParams = it
            }
        }

        topLeftImage.setImageData(data.topLeftImage, null)

        bottomButton.setButtonData(data.bottomButton, R.dimen.sushi_spacing_between_large)

        // Shows the subtitle's prefix image, if any, in its own image view.
        subtitleImage.setZImageData(ZImageData.fromImageData(data.subtitle?.prefixImage), null)

        // Becomes null when the data has no description, which clears the previous item's text.
        contentDescription = data.contentDescription?.accessibilityTextToRead

        // Passes the 68 dp size resource for both dimensions alongside the image data.
        image.setImageViewSize(data.imageData, R.dimen.size_68, R.dimen.size_68)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
