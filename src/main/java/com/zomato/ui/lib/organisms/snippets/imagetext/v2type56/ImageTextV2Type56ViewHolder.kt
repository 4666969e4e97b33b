/*
 * Renders one image-text snippet card from a V2ImageTextSnippetDataType56 and passes taps on it to
 * an optional listener. The constructor inflates the layout into this view and caches its
 * children. setData stores the model, then binds the text lines, the left image and tag, the right
 * image-or-tag slot, and the card background, in that order. The click listener reads the stored
 * snippetData, so each tap forwards the model from the latest setData call.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type56

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindMarkdownTextWithDefaults
import com.zomato.ui.atomiclib.utils.bindTextOrHide
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.setCornerBackground
import com.zomato.ui.atomiclib.utils.setImageWithDefaults
import com.zomato.ui.atomiclib.utils.toColorInt
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

class ImageTextV2Type56ViewHolder @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_STYLE,
    val interaction: ImageTextV2Type56Listener? = null
) : ConstraintLayout(ctx, attrs, defStyle), DataHolder<V2ImageTextSnippetDataType56>, ViewRenderer {

    private companion object {
        const val DEFAULT_STYLE = 0
    }

    val leftText: ZTextView
    private val leftImage: ZCircularImageView
    private val titleText: ZTextView
    private val subtitleText: ZTextView
    private val subtitle1Text: ZTextView
    private val rightTag: ZTag
    private val rightImage: ZRoundedImageView

    init {
        inflate(ctx, R.layout.layout_v2_image_text_snippet_type_56, this)
        leftText = findViewById(R.id.leftText)
        leftImage = findViewById(R.id.leftImage)
        titleText = findViewById(R.id.tvTitle1)
        subtitleText = findViewById(R.id.tvSubtitle1)
        subtitle1Text = findViewById(R.id.tvSubtitle2)
        rightTag = findViewById(R.id.rightTag)
        rightImage = findViewById(R.id.rightImage)
        // Fills the parent's width and wraps its content in height.
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        // Taps before the first non-null setData, or after setData(null), find snippetData null
        // and do nothing.
        setOnClickListener {
            snippetData?.let { interaction?.v2ImageTextSnippetType56SnippetClick(it) }
        }
        clipChildren = false
    }

    private fun setBackground(type: V2ImageTextSnippetDataType56) {
        // Posted so the corner background is applied after the current layout pass; a null corner
        // radius becomes 0 and an unresolvable bgColor becomes transparent.
        post {
            setCornerBackground(
                (type.cornerRadius ?: 0).toFloat(),
                toColorInt(context, type.bgColor) ?: Color.TRANSPARENT,
                this
            )
        }
    }

    private fun setTextData(type: V2ImageTextSnippetDataType56?) {
        titleText.bindMarkdownTextWithDefaults(
            ZTextData.Companion.create(
                35, type?.titleData, null, null, null, null, null, 0, 0, "", 0, 0, null, "", 0, 0, 0, 0, 1
            )
        )
        // Visibility is set after binding, so each text view is shown only when its TextData is
        // non-null, whatever the bind call chose.
        titleText.visibility = if (type?.titleData != null) View.VISIBLE else View.GONE
        subtitleText.bindMarkdownTextWithDefaults(
            ZTextData.Companion.create(
                22, type?.subtitleData, null, null, null, null, null, 0, 0, "", 0, 0, null, "", 0, 0, 0, 0, 1
            )
        )
        subtitleText.visibility = if (type?.subtitleData != null) View.VISIBLE else View.GONE
        subtitle1Text.bindMarkdownTextWithDefaults(
            ZTextData.Companion.create(
                35, type?.subtitle1Data, null, null, null, null, null, 0, 0, "", 0, 0, null, "", 0, 0, 0, 0, 1
            )
        )
        subtitle1Text.visibility = if (type?.subtitle1Data != null) View.VISIBLE else View.GONE
    }

    private fun setUserImageInfoData(type: V2ImageTextSnippetDataType56?) {
        // Right image and right tag share one slot: a non-null rightImageData shows the image and
        // hides the tag, otherwise the tag is shown even when rightTagData is null.
        type?.rightImageData?.let {
            rightImage.setImageWithDefaults(ZImageData.Companion.create(it), null, 0.7f)
            rightImage.visibility = View.VISIBLE
            rightTag.visibility = View.GONE
        } ?: run {
            rightImage.visibility = View.GONE
            rightTag.visibility = View.VISIBLE
            rightTag.setTagData(type?.rightTagData, 0, 0, null, 0)
            // Tag background uses the sushi_spacing_extra radius and the tag's own color, falling
            // back to the theme's themeColor500 attribute when that color does not resolve.
            setCornerBackground(
                context.resources.getDimension(R.dimen.sushi_spacing_extra),
                toColorInt(context, type?.rightTagData?.tagColorData)
                    ?: ThemeUtils.getThemeAttrColor(R.attr.themeColor500, context),
                rightTag
            )
            rightTag.setPadding(
                context.resources.getDimension(R.dimen.sushi_spacing_base).toInt(),
                context.resources.getDimension(R.dimen.sushi_spacing_micro).toInt(),
                context.resources.getDimension(R.dimen.sushi_spacing_base).toInt(),
                context.resources.getDimension(R.dimen.sushi_spacing_micro).toInt()
            )
        }

        leftImage.loadImageOrHide(type?.leftImageData, null)
        leftText.bindTextOrHide(ZTextData.Companion.create(14, type?.topLeftTagData?.tagText))
        // Visibility follows topLeftTagData itself, not its text, overriding what bindTextOrHide
        // decided.
        leftText.visibility = if (type?.topLeftTagData != null) View.VISIBLE else View.GONE
        // Posted so leftText has been laid out and its x, y and measured size are set before the
        // tag's animation starts from them.
        leftText.post {
            type?.topLeftTagData?.animationData?.start(
                leftText.x.toInt(),
                leftText.y.toInt(),
                leftText.measuredWidth,
                leftText.measuredHeight
            )
        }
    }

    var snippetData: V2ImageTextSnippetDataType56? = null

    override fun setData(data: V2ImageTextSnippetDataType56?) {
        this.snippetData = data
        // snippetData is stored before the null check, so null data stops click forwarding but
        // leaves the views showing the previous binding.
        data ?: return
        setTextData(data)
        setUserImageInfoData(data)
        setBackground(data)
    }

    interface ImageTextV2Type56Listener {
        fun v2ImageTextSnippetType56SnippetClick(snippetData: V2ImageTextSnippetDataType56?)
    }

    override fun onAttachToWindow() {
        // no need for implementation in this viewHolder
    }

    override fun onDetachFromWindow() {
        // no need for implementation in this viewHolder
    }
}
