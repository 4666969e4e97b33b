/*
 * Builds a vertical snippet view from TextSnippetType14Data. setData clears all children, then
 * adds an optional title and one horizontal row per icon-subtitle entry, each row holding an
 * optional icon followed by optional text. It then draws a rounded background and chooses padding
 * based on whether a border colour is present. The snippetData field carries the data into
 * setupViewBackground, and the stroke width comes from spacingPico, which init sets before any
 * setData call. The companion's createTextView builds every text view.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type14

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ZTextSnippetType14 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<TextSnippetType14Data> {

    /**
     * Stroke width in pixels for the rounded background, read once from sushi_spacing_pico.
     */
    var spacingPico = 0
    /**
     * Holds the latest argument to setData, including null, because setupViewBackground reads
     * radius and colours from this field rather than from a parameter.
     */
    var snippetData: TextSnippetType14Data? = null

    init {
        spacingPico = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun setData(data: TextSnippetType14Data?) {
        snippetData = data
        // Null data only clears snippetData; the existing children, background and padding stay as
        // they were. Non-null data always rebuilds from scratch, so no child view survives between
        // calls.
        data?.let { snippetData ->
            removeAllViews()

            // Title
            snippetData.titleData?.let { title ->
                addView(
                    createTextView(
                        this@ZTextSnippetType14,
                        title,
                        textSize = 31
                    )
                )
            }

            // Icon Subtitle List
            snippetData.iconSubtitleList?.forEachIndexed { _, iconSubtitleData ->
                val linearLayoutContainer = LinearLayout(context)
                linearLayoutContainer.orientation = LinearLayout.HORIZONTAL
                linearLayoutContainer.layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
                // Children are centred vertically by default; the icon's own TOP layout gravity
                // overrides this for the icon alone.
                linearLayoutContainer.gravity = Gravity.CENTER_VERTICAL
                iconSubtitleData.iconData?.let {
                    val iconTextView = ZIconFontTextView(context)
                    val iconLayout = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    iconLayout.gravity = Gravity.TOP or Gravity.START
                    iconTextView.layoutParams = iconLayout
                    // The icon is coloured sushi_grey_500 through colorCode.
                    ViewUtils.setIconData(
                        iconTextView, it, colorCode = ContextCompat.getColor(
                            iconTextView.context, R.color.sushi_grey_500
                        )
                    )
                    // The icon's own size wins, and the size_3 dimension is used only when it is
                    // null. The fallback dimension is applied in pixel units.
                    val iconSize = it.size
                    if (iconSize != null) {
                        // With a single argument, setTextSize reads the icon's size in scaled
                        // pixels, whereas the fallback below is given in raw pixels.
                        iconTextView.setTextSize(iconSize.toFloat())
                    } else {
                        iconTextView.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            ViewUtils.getDimenPx(
                                R.dimen.size_3,
                                iconTextView.context
                            ).toFloat()
                        )
                    }

                    val linearLayoutPadding = ViewUtils.getDimenPx(
                        R.dimen.sushi_spacing_mini,
                        iconTextView.context
                    )

                    // The arguments are left, top, right and bottom: mini spacing on top, size_8
                    // on the right and nothing else. The right padding is the only gap between
                    // icon and text.
                    iconTextView.setPadding(0,
                        linearLayoutPadding,
                        ViewUtils.getDimenPx(
                            R.dimen.size_8,
                            iconTextView.context
                        ),
                        0)

                    // The icon is added before the title, so it sits to the left of the text.
                    linearLayoutContainer.addView(iconTextView)
                }
                // An entry with neither icon nor title still adds an empty row with its margins.
                iconSubtitleData.titleData?.let { title ->
                    linearLayoutContainer.addView(
                        createTextView(
                            this@ZTextSnippetType14,
                            title
                        )
                    )
                }
                ViewUtils.setMarginsRes(linearLayoutContainer, R.dimen.dimen_0, R.dimen.sushi_spacing_mini, R.dimen.dimen_0)
                addView(linearLayoutContainer)
            }
            // This runs after the rows are built and reads the snippetData field assigned at the
            // top of setData.
            setupViewBackground(this@ZTextSnippetType14);

            // Only borderColor is checked: any border colour gives base padding on every side,
            // otherwise femto padding is used, whatever bgColor is.
            if(snippetData.borderColor != null) {
                ViewUtils.setViewPadding(
                    this@ZTextSnippetType14,
                    R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_base
                )
            } else {
                ViewUtils.setViewPadding(
                    this@ZTextSnippetType14,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto
                )
            }

        }
    }

    private fun setupViewBackground(view: View) {
        // Set default corner radius if not provided
        var cornerRadius = snippetData?.cornerRadius?.let {
            ViewUtils.dpToPxFloat(it)
        } ?: 0f

        // A background colour that is missing or unresolvable becomes transparent.
        val bgColor = ViewUtils.resolveColor(getContext(), snippetData?.bgColor) ?: ContextCompat.getColor(getContext(), android.R.color.transparent)
        // Border falls back to the background colour
        val strokeColor = ViewUtils.resolveColor(getContext(), snippetData?.borderColor ?: snippetData?.bgColor) ?: ContextCompat.getColor(getContext(), android.R.color.transparent)

        // Apply the rounded background with its border to the view
        ViewUtils.setRoundedRectBackground(view, bgColor, cornerRadius, strokeColor, spacingPico)
    }

    companion object{
        /**
         * Only the context of the passed snippet is used. The size code defaults to 21, while the
         * title passes 31, and sushi_grey_500 is passed as the default text colour.
         */
        private fun createTextView(
            linearLayoutContainer: ZTextSnippetType14,
            textData: TextData,
            textSize : Int = 21,
            @ColorRes color : Int = R.color.sushi_grey_500): ZTextView {
            val iconTextView = ZTextView(linearLayoutContainer.context)
            iconTextView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // The text is gravity-aligned to the top of its own bounds.
            iconTextView.gravity = Gravity.TOP
            ViewUtils.setTextData(
                iconTextView, ZTextData.Companion.create(
                    textSize,
                    textData,
                    defaultTextColor = color
                )
            )
            return iconTextView
        }
    }
}
