/*
 * Shows a header row as a LinearLayout: it inflates its own layout and binds one
 * ImageTextSnippetDataTypeHeader to it through setData. Construction styles the offer tag, makes
 * the image square and attaches a click handler to the left container. The handler reads
 * headerData when tapped, so it always reports the most recently bound data. setData turns each
 * part on or off from the data. The right side shows at most one of button, icon or offer tag, in
 * that order of priority. The subtitle area decides whether the method returns early.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeheader

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.QdLayoutImageTextSnippetTypeHeaderBinding
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class TypeHeaderHolder @JvmOverloads constructor(
    private val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val listener: TypeHeaderActions? = null,
) : LinearLayout(ctx, attrs, defStyleAttr), DataHolder<ImageTextSnippetDataTypeHeader> {

    /**
     * Assigned only by setData. Both click handlers read it when tapped rather than capturing it
     * at bind time.
     */
    var headerData: ImageTextSnippetDataTypeHeader? = null
    private val binding: QdLayoutImageTextSnippetTypeHeaderBinding

    init {
        // Inflating with attachToRoot false and then calling addView leaves the inflated root as
        // this layout's child, which is what the binding is bound to.
        val view = LayoutInflater.from(ctx).inflate(
            R.layout.qd_layout_image_text_snippet_type_header,
            this,
            false
        )
        addView(view)
        binding = QdLayoutImageTextSnippetTypeHeaderBinding.bind(view)

        // Turning off child, outline and padding clipping lets children draw past this layout's
        // bounds.
        clipChildren = false
        clipToOutline = false
        clipToPadding = false
        // Nothing is reported before the first setData or when no listener was passed to the
        // constructor.
        binding.clLeftContainer.setOnClickListener {
            headerData?.let { data ->
                listener?.onHeaderClicked(data)
            }
        }
        // Offer tag: rounded on the left side only, with a thin stroke
        ViewUtils2.setRoundedBackgroundWithStroke(
            binding.tvOfferTag,
            ResourceUtils.getColor(R.color.sushi_blue_500),
            cornerRadii = floatArrayOf(
                ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_micro, context).toFloat(),
                ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_micro, context).toFloat(),
                0f,
                0f,
                0f,
                0f,
                ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_micro, context).toFloat(),
                ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_micro, context).toFloat()
            ),
            ResourceUtils.getColor(R.color.tag_background_transparency),
            ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_femto, context)
        )

        // An aspect ratio of 1 keeps the image square whatever size it receives.
        binding.image.setAspectRatio(1f)
    }

    /**
     * A null argument returns at once, so the views keep whatever the previous call bound.
     */
    override fun setData(data: ImageTextSnippetDataTypeHeader?) {
        // Acts as a "branch taken" flag that is reused by three separate sections and reset to
        // false between them.
        var isTouchable = false
        data ?: return
        headerData = data
        // The scale animator is set only when a click action exists. Otherwise it is cleared
        // below, so a view bound again does not keep a press animation from earlier data.
        headerData?.clickAction?.let {
            isTouchable = true
            binding.clLeftContainer.stateListAnimator =
                AnimatorInflater.loadStateListAnimator(ctx, R.animator.scale_animator)
        }
        if (!isTouchable) {
            binding.clLeftContainer.stateListAnimator = null
        }
        isTouchable = false

        headerData?.imageData?.let {
            binding.image.visibility = VISIBLE
            ViewUtils2.setImageWithDefaults(
                binding.image,
                ZImageData.createFromImageData(headerData?.imageData)
            )

            // ROUNDED images get the dimen_12 radius and every other type gets 0, which also
            // undoes a radius set by an earlier bind.
            val radius = when (it.type) {
                ImageType.ROUNDED -> {
                    ResourceUtils.f(R.dimen.dimen_12)
                }

                else -> 0f
            }
            binding.image.setCornerRadius(radius)
            isTouchable = true
        }
        if (!isTouchable) {
            binding.image.visibility = GONE
        }
        isTouchable = false

        ViewUtils2.bindTextOrHide(
            binding.tvTitle,
            ZTextData.create(
                textSize = 55,
                textData = headerData?.titleData,
                textColor = R.color.sushi_black
            )
        )

        // All three right-side views are hidden first, then at most one is revealed. For example,
        // if both rightButtonData and rightIconData are set, only the button shows.
        binding.rightButton.visibility = GONE

        binding.rightIcon.visibility = GONE

        // Fallback for above when they are both not there
        binding.tvOfferTag.visibility = GONE
        headerData?.rightButtonData?.let {
            isTouchable = true
            binding.rightButton.visibility = VISIBLE
            binding.rightButton.applyData(it)
            binding.rightButton.setTextFontWeight(700)
            // The handler is attached again on every bind. The cast holds because headerData was
            // assigned a non-null value above.
            binding.rightButton.setOnClickListener {
                headerData?.rightButtonData?.let { buttonData ->
                    listener?.onRightButtonClicked(
                        headerData as ImageTextSnippetDataTypeHeader
                    )
                }
            }
        }
        // The icon is considered only when no button was bound. The offer tag is considered only
        // when neither a button nor an icon was bound.
        if (!isTouchable) {
            headerData?.rightIconData?.let { rightIconData ->
                isTouchable = true
                binding.rightIcon.visibility = VISIBLE
                ViewUtils2.bindIconTextDefault(
                    binding.rightIcon,
                    ZIconData.fromIconData(rightIconData)
                )
            }
        }
        if (!isTouchable) {
            headerData?.rightOfferTextData?.let {
                binding.tvOfferTag.visibility = VISIBLE
                ViewUtils2.bindMarkdownTextWithDefaults(
                    binding.tvOfferTag,
                    ZTextData.create(
                        textSize = 21,
                        textData = it,
                        textColor = R.color.sushi_white
                    )
                )
            }
        }

        // The block runs if either subtitle text is non-empty. When both are empty, all three
        // subtitle views are hidden and the method returns early.
        if (!headerData?.leftUnderlinedSubtitleData?.text.isNullOrEmpty() || (
                    !headerData?.subtitleData?.text.isNullOrEmpty()
                )
        ) {
            // Visibility here follows whether the data object exists, not whether its text is
            // empty.
            headerData?.leftUnderlinedSubtitleData?.let { leftUnderlinedSubtitleData ->
                binding.tvLeftUnderlineSubtitle.visibility = VISIBLE
                ViewUtils2.bindTextOrHide(
                    binding.tvLeftUnderlineSubtitle,
                    ZTextData.create(
                        textSize = 12,
                        plainText = leftUnderlinedSubtitleData.text,
                        textColor = R.color.sushi_black
                    )
                )
            } ?: run {
                binding.tvLeftUnderlineSubtitle.visibility = GONE
            }

            headerData?.subtitleData?.let {
                binding.tvSubtitle.visibility = VISIBLE
                ViewUtils2.bindTextOrHide(
                    binding.tvSubtitle,
                    ZTextData.create(
                        textSize = 12,
                        textData = it,
                        textColor = R.color.sushi_black
                    )
                )
            } ?: run {
                binding.tvSubtitle.visibility = GONE
            }

            // The separator appears only when both texts are non-empty. If the underlined subtitle
            // has text and the plain subtitle is empty, both views may be bound but no separator
            // shows.
            if (!headerData?.leftUnderlinedSubtitleData?.text.isNullOrEmpty() && (
                        !headerData?.subtitleData?.text.isNullOrEmpty()
                    )
            ) {
                binding.tvLeftSeparator.visibility = VISIBLE
            } else {
                binding.tvLeftSeparator.visibility = GONE
            }
        } else {
            binding.tvLeftUnderlineSubtitle.visibility = GONE
            binding.tvLeftSeparator.visibility = GONE
            binding.tvSubtitle.visibility = GONE
            // Returning here skips the title margin step below.
            return
        }

        // The title's end margin is added only when the image is visible and at least one subtitle
        // text is non-empty. Nothing here sets it back on a later bind.
        if (binding.image.isVisible) {
            ViewUtils2.setOptionalMarginsFromResources(
                binding.tvTitle,
                endMargin = R.dimen.sushi_spacing_nano
            )
        }
    }

    /**
     * Both callbacks receive the header that was bound when the tap happened.
     */
    interface TypeHeaderActions {
        fun onHeaderClicked(header: ImageTextSnippetDataTypeHeader)
        fun onRightButtonClicked(header: ImageTextSnippetDataTypeHeader)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
