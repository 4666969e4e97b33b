/*
 * Builds a compound-button snippet from an optional image-and-text data model by inflating a
 * layout, attaching it and binding it in a fixed order. Clicks are handed to CompoundButtonUtils
 * together with the checkbox from getCheckBox(). The view then applies a rounded, bordered
 * background, the elevation, an optional image, the title, and margins and padding from the layout
 * config. The constructor data is kept in a field, so applyBackground can be called again later
 * with override colors.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.typeimagetext

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.CompoundButtonSnippetTypeBinding
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.CompoundButtonBaseView
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.interaction.CompoundButtonInteraction
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.typeimagetext.models.CompoundButtonDataTypeImageText
import com.calvizo.calvizoCommonsKit.utils.ColorResolver
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

class CompoundButtonImageTextView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    data: CompoundButtonDataTypeImageText? = null,
    interaction: CompoundButtonInteraction? = null
) : CompoundButtonBaseView<CompoundButtonDataTypeImageText>(ctx, attrs, defStyleAttr, data, interaction) {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Holds the constructor data so applyBackground can read the corner radius, colors and border
     * width after init has finished.
     */
    private val data = data

    private val binding: CompoundButtonSnippetTypeBinding

    override fun getBinding(): CompoundButtonSnippetTypeBinding = binding

    init {
        val inflatedView = LayoutInflater.from(ctx).inflate(
            R.layout.qd_layout_compound_button_snippet_type,
            this,
            false
        )
        addView(inflatedView)
        // The binding must be assigned before applyBackground runs on the next lines, because
        // applyBackground draws on binding.rootLayout.
        binding = CompoundButtonSnippetTypeBinding.bind(inflatedView)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        setOnClickListener {
            CompoundButtonUtils.handleCompoundButtonTypeClick(
                data = data,
                interaction = interaction,
                compoundButton = getCheckBox()
            )
        }
        // Called with no arguments, so both colors come from the data or fall back to white and
        // transparent white.
        applyBackground()
        binding.rootLayout.elevation = data?.elevation ?: DEFAULT_VALUE.toFloat()

        // The image is shown only when image data exists and its url is non-empty, so image data
        // without a url still hides the view.
        if (data?.imageData != null && !data.imageData.url.isNullOrEmpty()) {
            binding.imageView.visibility = View.VISIBLE
            ViewUtils.setImage(binding.imageView, data.imageData)
            val height = data.imageData.height
            val width = data.imageData.width
            // The image gets a fixed size only when both dimensions are present, each scaled by
            // density; if either is null, it falls back to full width and wrap-content height.
            if (height != null && width != null) {
                ViewUtils.setViewSize(
                    binding.imageView,
                    ViewUtils.scaleByDensity(width),
                    ViewUtils.scaleByDensity(height)
                )
            } else {
                binding.imageView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
        } else {
            binding.imageView.visibility = View.GONE
        }

        ViewUtils.setTextData(
            binding.tvText,
            ZTextData.create(
                viewType = 13,
                textData = data?.titleData,
                defaultTextColor = R.color.sushi_black
            )
        )

        ViewUtils.setLayoutConfigMargins(
            binding.rootLayout,
            data?.layoutConfigData
        )

        ViewUtils.setPaddingFromConfig(
            binding.rootLayout,
            data?.layoutConfigData
        )

        // The base class's bindViews runs only after this view's own setup is complete.
        super.bindViews()
    }

    /**
     * For each color, a resource id wins over a theme attribute, which wins over the data color,
     * which wins over the default; for example, passing only bgColorAttr ignores data.bgColor.
     */
    fun applyBackground(
        bgColorRes: Int? = null,
        borderColorRes: Int? = null,
        bgColorAttr: Int? = null,
        borderColorAttr: Int? = null
    ) {
        val radius = data?.cornerRadius ?: DEFAULT_VALUE.toFloat()
        val backGroundColor =
            when {
                bgColorRes != null -> ResourceUtils.getColor(bgColorRes)
                bgColorAttr != null -> ThemeUtils.getColorFromAttr(bgColorAttr, context)
                else -> ColorResolver.resolveColor(context, data?.bgColor) ?: ResourceUtils.getColor(
                    R.color.sushi_white
                )
            }
        // All eight entries share one radius, so every corner is rounded equally; with no
        // cornerRadius in the data, the radius is 0.
        val radii = FloatArray(8) { radius }
        val borderColor = when {
            borderColorRes != null -> ResourceUtils.getColor(borderColorRes)
            borderColorAttr != null -> ThemeUtils.getColorFromAttr(
                borderColorAttr,
                context
            )

            else -> ColorResolver.resolveColor(context, data?.borderColor) ?: ResourceUtils.getColor(
                R.color.transparent_white
            )
        }
        // The border width from the data is passed on unscaled, unlike the image size; when it is
        // missing, the sushi_spacing_femto pixel offset is used.
        val borderWidth = data?.borderWidth ?: (ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto))
        ViewUtils.setBackgroundWithCornerRadii(
            binding.rootLayout,
            backGroundColor,
            radii,
            borderColor,
            borderWidth
        )
    }
}
