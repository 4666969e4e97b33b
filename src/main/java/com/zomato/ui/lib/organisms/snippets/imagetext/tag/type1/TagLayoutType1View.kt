/*
 * Renders a list of tag items as bordered white buttons inside a flow layout. setData first
 * configures the flow layout from the data object and hides the root view. It shows the root and
 * rebuilds the children only when the item list is non-empty. Each button can darken and restyle
 * the first case-insensitive match of its query word, and can show a prefix icon. It reports
 * clicks to the optional interaction and fires a tracking event once per item.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1

import android.animation.AnimatorInflater
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.sushilib.atoms.drawables.IconFontDrawable
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.molecules.FlowLayout
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class TagLayoutType1View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: TagLayoutType1Interaction? = null,
) : FrameLayout(ctx, attrs, defStyleAttr), DataHolder<TagLayoutDataType1> {

    /**
     * Row cap for the flow layout when the data gives no flowLayoutMaxLines.
     */
    val MAX_LINES: Int = 2

    /**
     * Inflates the tag layout into this view and attaches a state-list animator loaded from
     * R.animator.scale_animator.
     */
    init {
        View.inflate(context, R.layout.layout_text_tag_type1, this)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    override fun setData(data: TagLayoutDataType1?) {

        // The flow layout is looked up from rootView, the top of the hierarchy this view sits in;
        // if the lookup or cast yields null, every later layout call is skipped.
        val layout = rootView.findViewById<View>(R.id.trending_search_flexboxlayout) as? FlowLayout
        layout?.apply {
            // Background is cleared first, so a missing or unparsable bgColor keeps no colour from
            // a previous bind.
            background = null
            maxLines = data?.flowLayoutMaxLines ?: this@TagLayoutType1View.MAX_LINES
            ViewUtils.getColorFromData(context, data?.bgColor)?.let { setBackgroundColor(it) }
            data?.flowLayoutHorizontalSpacing?.let {
                setHorizontalSpacing(resources.getDimensionPixelOffset(it))
            }
            data?.flowLayoutVerticalSpacing?.let {
                setVerticalSpacing(resources.getDimensionPixelOffset(it))
            }
            data?.flowLayoutConfigData?.let { ViewUtils.setPaddingFromConfig(this, it) }
        }
        (rootView as? FrameLayout)?.visibility = View.GONE

        // The root was hidden just above, so null data returns with it gone; a null or empty item
        // list also keeps it hidden and leaves old children in place.
        data ?: return
        data.data?.takeIf { it.isNotEmpty() }?.let {
            (rootView as? FrameLayout)?.visibility = View.VISIBLE
            layout?.removeAllViews()
            val defaultTextColor = context.resources.getColor(R.color.sushi_grey_800)
            val padding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
            for (item in it) {
                val tagView = ZButton(context)
                tagView.buttonType = 0
                val stringBuilder = SpannableStringBuilder(item?.titleData?.text)
                val spanWord = item?.boldWordsList?.get("query")
                spanWord?.let { word ->
                    val wordStartIndex = item?.titleData?.text?.lowercase()?.indexOf(word.lowercase()) ?: -1
                    // Search runs on lowercased copies and finds the first match only, with -1
                    // when the title text is null; e.g. title "Veg Pizza" and word "pizza" give
                    // index 4, so both spans cover 4 until 9.
                    if (wordStartIndex >= 0) {
                        stringBuilder.setSpan(
                            ForegroundColorSpan(resources.getColor(R.color.sushi_black)),
                            wordStartIndex,
                            wordStartIndex + word.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // Second span over the same range adds a text appearance chosen from a
                        // weight code, on top of the black colour span.
                        stringBuilder.setSpan(
                            TextAppearanceSpan(
                                context,
                                ViewUtils.getTextAppearanceRes(
                                    (ViewUtils.getTextSizeCode(TextSizeData("extrabold", "400")) / 10 + 3) * 100
                                )
                            ),
                            wordStartIndex,
                            wordStartIndex + word.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                tagView.text = stringBuilder
                tagView.setButtonDimension(data.buttonDimension)
                tagView.buttonColor = context.resources.getColor(R.color.sushi_white)
                tagView.compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                // Weight comes from the title's font through getTextSizeCode, or 400 when the
                // title has no font.
                tagView.setTextFontWeight(item.titleData?.font?.let { f -> ViewUtils.getTextSizeCode(f) } ?: 400)
                tagView.setStrokeWidthResource(R.dimen.dimen_point_five)
                tagView.setStrokeColorResource(R.color.sushi_grey_300)

                // Icon is added only when the title has a prefix icon code; it goes on the left at
                // its intrinsic size, tinted grey 800.
                item.titleData?.prefixIcon?.code?.let { code ->
                    val prefixDrawable = IconFontDrawable.Builder(context).apply {
                        setIconCode(code)
                        drawable.setColor(defaultTextColor)
                        setSize(context.resources.getDimensionPixelSize(R.dimen.sushi_textsize_100))
                    }
                    tagView.setCompoundDrawablesWithIntrinsicBounds(prefixDrawable.drawable, null, null, null)
                }
                tagView.setPadding(
                    padding, padding,
                    padding, padding
                )
                // Each listener captures its own item; with no interaction a click does nothing.
                tagView.setOnClickListener {
                    interaction?.onTagLayoutType1Clicked(item)
                }
                tagView.setTextColor(ViewUtils.getColorFromData(context, item.titleData?.color) ?: defaultTextColor)
                data.buttonTextSize?.let {
                    tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(
                        ZTextView.getTextSizeRes(it)
                    ))
                }
                tagView.setTextAppearance(data.buttonTextAppearance ?: R.style.TextAppearance_Sushi_Regular)
                tagView.gravity = data.buttonGravity ?: Gravity.CENTER
                layout?.addView(tagView)
                // isTracked lives on the item, so rebinding the same item objects sends no repeat
                // event; the flag is set even when no tracking provider exists, so that item is
                // not tracked later.
                if (item.isTracked.not()) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(item)
                    item.isTracked = true
                }
            }
            // One layout request after all tags are added.
            layout?.requestLayout()
        }
    }

    /**
     * A fun interface, so callers can pass a lambda.
     */
    fun interface TagLayoutType1Interaction {
        fun onTagLayoutType1Clicked(item: TagLayoutItemDataType1?)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
