/*
 * Renders an ImageTextSnippetDataType15 as a card: the outer view inflates a layout and hands
 * binding and clicks to a nested SnippetHolder. Binding fills the title and subtitles with fixed
 * text types, shows or hides a progress bar, loads the icon, then sets padding and draws a
 * rounded, stroked background from the data's colours and radius. A SnippetClickListener set
 * through setInteraction receives the most recently bound data when the view is tapped.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type15

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.alignmentToGravity
import com.zomato.ui.atomiclib.utils.dpToPxFloat
import com.zomato.ui.atomiclib.utils.getSafely
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setSpacingDimens
import com.zomato.ui.atomiclib.utils.setZTextData

class ZImageTextSnippetType15 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<ImageTextSnippetDataType15> {

    private val holder: SnippetHolder

    interface SnippetClickListener {
        fun onSnippetClicked(data: ImageTextSnippetDataType15)
    }

    init {
        // The layout must be inflated before SnippetHolder is built, because the holder looks up
        // its child views in its initializers; parent_layout is held as non-null, so the layout
        // must contain it.
        inflate(context, R.layout.layout_gold_unlocks, this)
        holder = SnippetHolder(this)
    }

    fun setInteraction(interaction: SnippetClickListener?) {
        holder.interaction = interaction
    }

    /**
     * A null value is ignored here, so the previous content stays on screen, although the holder
     * itself accepts null.
     */
    override fun setData(type: ImageTextSnippetDataType15?) {
        if (type == null) {
            return
        }
        holder.setData(type)
    }

    class SnippetHolder(view: View) : DataHolder<ImageTextSnippetDataType15> {

        var snippetData: ImageTextSnippetDataType15? = null
        var interaction: SnippetClickListener? = null
        private val rootView = view
        private val titleView: ZTextView? = view.findViewById(R.id.title)
        private val iconView: ImageView? = view.findViewById(R.id.iconImageView)
        private val subtitleView: ZTextView? = view.findViewById(R.id.subtitle)
        private val subtitleView2: ZTextView? = view.findViewById(R.id.subtitle2)
        private val progressBar: ZProgressBar? = view.findViewById(R.id.progress)

        private val parentLayout: ConstraintLayout = view.findViewById(R.id.parent_layout)

        init {
            // The listener is set once and reads interaction and snippetData only when a tap
            // happens, so setInteraction and setData can be called in either order. A tap with
            // either one null does nothing.
            view.setOnClickListener {
                interaction?.let {interaction ->
                    snippetData?.let {
                        interaction.onSnippetClicked(it)
                    }
                }
            }
        }

        override fun setData(data: ImageTextSnippetDataType15?) {
            // This is stored before the null check, so binding null clears the click payload. The
            // spacing and background code below still runs and falls back to femto spacing, square
            // corners and white.
            snippetData = data

            data?.let { safeData ->

                titleView?.apply {
                    setZTextData(
                        ZTextData.create(25, safeData.titleData, textColorAttr = android.R.attr.textColorPrimary)
                    )
                }
                subtitleView?.apply {
                    setZTextData(
                        ZTextData.create(
                            13,
                            safeData.subtitleData1,
                            textColorAttr = android.R.attr.textColorSecondary
                        )
                    )
                }
                subtitleView2?.apply {
                    setZTextData(
                        ZTextData.create(
                            11,
                            safeData.subtitleData2,
                            textColorAttr = android.R.attr.textColorSecondary
                        )
                    )
                    // Gravity follows the alignment of subtitle2 only; the title and first
                    // subtitle keep their layout gravity.
                    gravity = alignmentToGravity(safeData.subtitleData2?.alignment)
                }
                val progress = safeData.progressBarData
                if (progress != null) {
                    val total = progress.totalProgress

                    progressBar?.visibility = View.VISIBLE
                    // A null totalProgress shows as 0.
                    progressBar?.setProgress(total ?: 0)

                    progress.bgColorData?.let {bgColorData ->
                        progressBar?.setBackGroundColor(bgColorData)
                    }
                    // Only the first progress colour is used, paired with the background colour as
                    // the gradient. listOfNotNull drops a null bgColorData, which leaves a
                    // single-colour list.
                    progress.progressColors?.takeIf { it.isNotEmpty() }?.let {
                        progressBar?.setGradientColor(
                            listOfNotNull(
                                getSafely(0, it),
                                progress.bgColorData
                            )
                        )
                    }
                } else {
                    // Hiding the bar matters when a view is bound again, so a previous snippet's
                    // progress does not remain visible.
                    progressBar?.visibility = View.GONE
                }

                iconView?.apply {
                    setImageData(safeData.imageData, null)
                }
            }

            // Wider spacing around the layout when a border is shown
            snippetData?.borderColor?.let {
                // When borderColor is null, the elvis branch below applies femto spacing to the
                // first three sides and mini to the last one.
                parentLayout.setSpacingDimens(
                    R.dimen.sushi_spacing_extra,
                    R.dimen.sushi_spacing_extra,
                    R.dimen.sushi_spacing_extra,
                    R.dimen.sushi_spacing_extra,
                )
            } ?: parentLayout.setSpacingDimens(
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_femto,
                R.dimen.sushi_spacing_mini,
            )

            val context = rootView.context
            // cornerRadius is in dp, so a value of 8 becomes 8 dp in pixels; a null value gives
            // square corners.
            val radius = snippetData?.cornerRadius?.dpToPxFloat() ?: 0f
            // White is used whenever resolveColor gives null. The stroke below uses the same
            // fallback, so a snippet with no border still gets a white pico-width stroke.
            val bgColor = context?.let { resolveColor(it, snippetData?.bgColor) }
                ?: ContextCompat.getColor(context, R.color.sushi_white)
            val strokeColor = context?.let { resolveColor(it, snippetData?.borderColor) }
                ?: ContextCompat.getColor(context, R.color.sushi_white)
            val strokeWidth = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)

            parentLayout.setRoundedBackground(bgColor, radius, strokeColor, strokeWidth, null)
        }
    }
}
