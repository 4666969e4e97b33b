/*
 * Shows a CrystalSnippetDataType3 in an inflated constraint layout. setData copies each field into
 * its child view, hides the image and the tag when they are absent, adjusts margins according to
 * which texts exist, and wires the bottom button to the optional interaction. The child views are
 * looked up once at construction, so the layout must be inflated before they are read. Visibility,
 * margins and the button listener are set on both branches of each check, so they do not carry
 * over from an earlier item when a view is recycled. A null item returns at once and changes
 * nothing.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.v2.type3

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyTagStyle
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setMarginDimens
import com.zomato.ui.atomiclib.utils.setTextData

class CrystalSnippetV2Type3View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_VALUE,
    val interaction: CrystalSnippetV2Type3Interaction? = null
) : ConstraintLayout(context, attrs, defStyle), DataHolder<CrystalSnippetDataType3> {

    companion object {
        /**
         * Passed as defStyle, meaning no default style attribute is applied.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Holds the last item bound by setData; the margin rules at the end of setData read it back.
     */
    private var data: CrystalSnippetDataType3? = null

    init {
        // This block must run before the property initializers below. Those initializers run in
        // declaration order and look up children of this layout, so without the inflate
        // findViewById would return null into non-null fields.
        inflate(context, R.layout.layout_crystal_snippet_v2_type_3, this)
    }

    private val leftTitleView: ZTextView = rootView.findViewById(R.id.left_title)
    private val imageView: ZRoundedImageView = rootView.findViewById(R.id.image)
    private val titleView: ZTextView = rootView.findViewById(R.id.title)
    private val subtitleView: ZTextView = rootView.findViewById(R.id.subtitle)
    private val bottomButtonView: ZButton = rootView.findViewById(R.id.bottom_button)
    private val subtitleTagView: ZTag = rootView.findViewById(R.id.subtitle_tag)
    private val rightTitleView: ZTextView = rootView.findViewById(R.id.right_text)

    override fun setData(item: CrystalSnippetDataType3?) {
        // A null item leaves the view showing whatever it last bound.
        if(item == null) return
        data = item
        leftTitleView.setTextData(
            ZTextData.create(
                textSize = 22,
                textData = item.leftTitle,
                colorAttr = android.R.attr.textColorPrimary
            )
        )
        // The image is shown only when image data is present; otherwise it is set to GONE so it
        // takes no space.
        item.image?.run {
            imageView.visibility = View.VISIBLE
            imageView.setImageData(item.image)
        } ?: run {
            imageView.visibility = View.GONE
        }
        titleView.setTextData(
            ZTextData.create(
                textSize = 22,
                textData = item.title,
                colorAttr = android.R.attr.textColorPrimary
            )
        )
        // The subtitle's prefix and suffix text are passed as icons, with 30 as the icon size
        // fallback, in grey 500.
        subtitleView.setTextData(
            ZTextData.create(
                textSize = 12,
                textData = item.subtitle,
                iconSizeFallback = 30,
                prefixIcon = item.subtitle?.prefixText,
                suffixIcon = item.subtitle?.suffixText,
                colorResId = R.color.sushi_grey_500
            )
        )
        (if (item.title != null) R.dimen.sushi_spacing_mini else R.dimen.sushi_spacing_femto).let {
            // The bottom button's top margin is mini when a title exists and femto otherwise.
            bottomButtonView.setMarginDimens(top = it)
        }
        // The tag is shown and styled only when subtitleTag exists; otherwise it is set to GONE.
        item.subtitleTag?.run {
            subtitleTagView.visibility = View.VISIBLE
            subtitleTagView.setZTagDataWithVisibility(
                ZTagData.create(
                    tagData = item.subtitleTag
                )
            )
            val strokeWidth: Float = resources.getDimensionPixelSize(R.dimen.sushi_spacing_base).toFloat()
            val padHorizontal: Int = resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
            val padVertical = resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
            // getColorFromData resolves borderColor, and the colour falls back to sushi_white when
            // that call returns null.
            val strokeColor = ViewUtils2.getColorFromData(context, borderColor) ?: ContextCompat.getColor(context, R.color.sushi_white)

            applyTagStyle(
                strokeWidth = strokeWidth,
                color = strokeColor,
                textView = subtitleTagView
            )
            // Padding is applied after applyTagStyle, using sushi_spacing_macro horizontally and
            // sushi_spacing_micro vertically.
            subtitleTagView.setPadding(padHorizontal,padVertical,padHorizontal,padVertical)

        } ?: run {
            subtitleTagView.visibility = View.GONE
        }
        bottomButtonView.setButtonData(item.bottomButton)
        bottomButtonView.setCompoundDrawablePadding(resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro))
        // A click listener is attached only when the button has a clickAction. The else branch
        // clears the listener, so a recycled view cannot fire the previous item's action.
        item.bottomButton?.takeIf { it.clickAction != null }?.let {
            bottomButtonView.setOnClickListener {
                // Reads the action from the captured item at click time and forwards it together
                // with the item. Nothing happens when there is no interaction.
                interaction?.onSnippetActionClicked(item.bottomButton?.clickAction, item)
            }
        } ?: run {
            bottomButtonView.setOnClickListener(null)
        }
        rightTitleView.setTextData(
            ZTextData.create(
                textSize = 22,
                textData = item.rightTitle,
                colorResId = R.color.sushi_grey_600
            )
        )
        // Here data is the same object as item. The title's bottom margin is mini when a subtitle
        // follows and femto otherwise.
        titleView.setMarginDimens(bottom = if(data?.subtitle != null) R.dimen.sushi_spacing_mini else R.dimen.sushi_spacing_femto )
        // The subtitle's start margin is nano when there is no title and mini when there is one.
        subtitleView.setMarginDimens(start = if(data?.title == null) R.dimen.sushi_spacing_nano else R.dimen.sushi_spacing_mini)
    }

    interface CrystalSnippetV2Type3Interaction {
        /**
         * Receives the bottom button's click action together with the bound item.
         */
        fun onSnippetActionClicked(actionItemData: ActionItemData?, item: CrystalSnippetDataType3?)
    }
}
