/*
 * Builds a vertical container that holds a CheckableTextRow, with an optional horizontal row of
 * coloured tag labels placed above it. All checkable behaviour is passed on to that inner row.
 * setConfigData rebuilds the tags and applies or clears a gradient background, and setTagsData can
 * also be called alone to replace any earlier tag row. Clicks on the container toggle the inner
 * row, and check state and listeners live only in that row.
 */
package com.library.zomato.ordering.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.molecules.inputfields.CheckableView
import com.zomato.sushilib.molecules.inputfields.SushiCheckBox
import com.zomato.sushilib.molecules.inputfields.SushiCheckable
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setLayoutConfigMargins
import com.zomato.ui.atomiclib.utils.setLayoutConfigPadding
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import java.io.Serializable

class ZCheckableStripWithTags @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defstyleRes: Int = 0,
    type: Int = 0,
    setTextSize: Boolean = false,
    paddingBtwnIconAndText: Int = 0,
    reverseLayout: Boolean = false
) : LinearLayout(ctx, attrs, defStyleAttr, defstyleRes), SushiCheckable {

    companion object {
        const val DEFAULT_TAG_INDEX = 0
    }

    var checkableStrip: CheckableTextRow? = null
    var tagsLayout: LinearLayout? = null
    /**
     * Holds the type constructor argument, which is passed to the inner row as its style type.
     */
    private var stripStyle: Int = type

    init {
        orientation = VERTICAL
        checkableStrip = CheckableTextRow(
            ctx = ctx,
            set = attrs,
            defStyleAttr = defStyleAttr,
            defStyleRes = defstyleRes,
            type = this.stripStyle,
            reverseLayout = reverseLayout
        )
        addView(checkableStrip)
        // Makes the whole container, including the tag area, a tap target for toggling.
        setOnClickListener {
            checkableStrip?.toggle()
        }
    }

    fun setConfigData(data: CheckableConfigData?) {
        setTagsData(data)
        data?.gradientColorData?.run {
            this@ZCheckableStripWithTags.setGradientBackground(gradientData = this)
        } ?: run {
            // Clears any gradient left from an earlier call when the new data has none.
            background = null
        }
    }

    fun setTagsData(data: CheckableConfigData?) {
        val tags = data?.tags
        // With no tags, the old tag row is only removed from the layout, and the reference to it
        // is kept.
        if (ListUtils2.isNullOrEmpty(tags)) {
            tagsLayout?.run {
                this@ZCheckableStripWithTags.removeView(this)
            }
            return
        }

        // Removes the previous row before a new one is built, so repeated calls don't stack tag
        // rows.
        tagsLayout?.let { removeView(it) }
        tagsLayout = LinearLayout(context).apply {
            orientation = HORIZONTAL
        }

        tags?.let { tagDataList ->
            for ((index, tagData) in tagDataList.withIndex()) {
                val tagTextView = ZTextView(context).apply {
                    text = tagData.tagText?.text
                    // Falls back to white text when the tag's colour can't be resolved.
                    setTextColor(context.resolveColor(tagData.tagText?.color) ?: ResourceUtils.getColor(R.color.sushi_white))
                    setLayoutConfigPadding(data?.layoutConfigData)
                    val radius = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat()
                    setRoundedBackground(
                        this@ZCheckableStripWithTags.context.resolveColor(tagData.tagColorData) ?: ResourceUtils.getColor(R.color.sushi_grey_500),
                        this,
                        floatArrayOf(9f, 0f, 0f, 0f, radius, radius, radius, radius)
                    )
                }

                tagsLayout?.addView(tagTextView)

                // Only tags before the last one get an end margin; for example, with 3 tags,
                // indexes 0 and 1 get spacing.
                if (index != tagDataList.size - 1) {
                    tagTextView.setMargins(endMargin = data?.betweenTagSpacing ?: ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base))
                }
            }
        }
        // Tags sit above the checkable strip
        addView(tagsLayout, DEFAULT_TAG_INDEX)
        // Applied after addView, once the row has layout params from this parent.
        tagsLayout?.setLayoutConfigMargins(layoutConfigData = data?.layoutConfigData)
    }

    override fun setCheckChangeAllowedListener(listener: SushiCheckBox.OnCheckChangeAllowedListener?) {
        checkableStrip?.setCheckChangeAllowedListener(listener)
    }

    override fun setOnCheckedChangeListener(listener: CheckableView.OnCheckedChangeListener?) {
        checkableStrip?.setOnCheckedChangeListener(listener)
    }

    /**
     * Reports unchecked when no inner row exists.
     */
    override fun isChecked(): Boolean = checkableStrip?.isChecked() ?: false

    override fun setChecked(checked: Boolean) {
        checkableStrip?.setChecked(checked)
    }

    override fun toggle() {
        checkableStrip?.let { sushiStrip ->
            sushiStrip.setChecked(!sushiStrip.isChecked())
        }
    }

    /**
     * The betweenTagSpacing default is read in pixels when each instance is constructed.
     */
    data class CheckableConfigData(
        val gradientColorData: GradientColorData? = null,
        val tags: List<TagData>? = null,
        val layoutConfigData: LayoutConfigData? = null,
        val betweenTagSpacing: Int = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    ): Serializable
}
