/*
 * Binds a LocationSnippetType2Data into a row with a markdown title, left and right icons, a
 * horizontally scrolling strip of icon-and-text instructions with a white-to-clear gradient, and
 * start and end guidelines. The constructor inflates the layout, caches the child views and sends
 * row and right-icon taps to the optional listener. setData stores snippetData before it calls
 * updateTitle and updateInstructions, which read that field instead of taking a parameter. Both
 * tap handlers also read that field at tap time.
 */
package com.application.zomato.location.address.snippets.locationsnippettype2

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.application.zomato.R
import com.zomato.commons.helpers.ListUtils2
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.bindIconData
import com.zomato.ui.atomiclib.utils.bindIconTextDefault
import com.zomato.ui.atomiclib.utils.bindMarkdownTextWithDefaults
import com.zomato.ui.atomiclib.utils.dimenToPixels
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class LocationSnippetType2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: SnippetActionListener? = null
) : ConstraintLayout(context, attrs, defStyleAttr),
    DataHolder<LocationSnippetType2Data> {

    val spacingMini = dimenToPixels(R.dimen.sushi_spacing_mini, context)

    /**
     * Holds the last value given to setData; setData(null) clears it but returns before touching
     * any view, so the old content stays on screen while taps stop reporting.
     */
    var snippetData: LocationSnippetType2Data? = null

    private val rightIcon: ZIconFontTextView
    private val leftIcon: ZIconFontTextView
    private val title: ZTextView
    private val scrollView: HorizontalScrollView
    private val instructionContainer: LinearLayout
    private val rightGradient: View

    private val startGuideline: Guideline
    private val endGuideline: Guideline

    init {
        // Inflating with this as root attaches the layout's children here so the lookups below can
        // find them; each !! throws during construction if an id is missing.
        inflate(context, R.layout.location_snippet_type_2, this)
        rightIcon = findViewById<ZIconFontTextView?>(R.id.right_icon)!!
        leftIcon = findViewById<ZIconFontTextView?>(R.id.left_icon)!!
        title = findViewById<ZTextView?>(R.id.title)!!
        scrollView = findViewById<HorizontalScrollView?>(R.id.scroll_view)!!
        instructionContainer = findViewById<LinearLayout?>(R.id.instructions_container)!!
        rightGradient = findViewById<View?>(R.id.right_gradient)!!
        startGuideline = findViewById<Guideline?>(R.id.start_guideline)!!
        endGuideline = findViewById<Guideline?>(R.id.end_guideline)!!
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )



        if (rightIcon != null) {
            // The listener gets whatever snippetData holds at tap time, and nothing while it is
            // null.
            rightIcon.setOnClickListener {
                if (snippetData != null) {
                    interaction?.onLocationSnippetType2RightIconClicked(snippetData!!)
                }
            }
        }

        setOnClickListener {
            if (snippetData != null) interaction?.onLocationSnippetType2Clicked(snippetData!!)
        }

    }

    fun updateTitle() {
        // Active subtitle items select the edit title, otherwise the plain title is used; for
        // example, two active items pick editTitleData, while a list that ListUtils2.isEmpty
        // reports as empty picks titleData.
        val mTitleData =
            if (ListUtils2.isEmpty(snippetData?.getActiveSubtitleItems())) snippetData?.titleData else snippetData?.editTitleData
        title.bindMarkdownTextWithDefaults(
            ZTextData.create(
                23,
                data = mTitleData,
                defaultColor = R.color.sushi_grey_900
            )
        )
        // Disabling font padding drops the extra space Android adds above and below the glyphs.
        title.includeFontPadding = false
    }

    fun updateInstructions() {
        val activeList = snippetData?.getActiveSubtitleItems()
        // Clearing first makes a rebind replace the old instruction views rather than append to
        // them.
        instructionContainer.removeAllViews()
        // With no active items the strip, its container and the gradient are all hidden, and the
        // gradient background is left unchanged.
        if (ListUtils2.isEmpty(activeList)) {
            scrollView.visibility = GONE
            instructionContainer.visibility = GONE
            rightGradient.visibility = GONE
            return
        }

        scrollView.visibility = VISIBLE
        instructionContainer.visibility = VISIBLE
        rightGradient.visibility = VISIBLE


        // Each item adds two children, an icon and then a text view, so three items yield six
        // children in icon, text, icon, text order; only the text views get the spacingMini
        // margins on both sides.
        activeList
            ?.forEach { instruction ->
                val imageLocation = ZIconFontTextView(instructionContainer.context)
                imageLocation.bindIconData(instruction.iconData)
                instructionContainer.addView(imageLocation)
                val title = ZTextView(instructionContainer.context)
                title.bindMarkdownTextWithDefaults(
                    ZTextData
                        .create(
                            12,
                            data = instruction.title,
                            defaultColor = R.color.sushi_grey_700
                        )
                )
                val params = LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                params.marginStart = spacingMini
                params.marginEnd = spacingMini

                title.layoutParams = params
                instructionContainer.addView(title)
            }
        // RIGHT_LEFT puts white at the right edge and fades to transparent toward the left.
        rightGradient.background =
            GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT,
                intArrayOf(whiteColor, transparentColor)
            )
    }

    companion object {
        /**
         * Both colors are resolved once, when the companion is initialised, and every instance
         * shares them.
         */
        private val transparentColor: Int = AtomicLibGlobals.getColor(R.color.color_transparent)
        private val whiteColor = AtomicLibGlobals.getColor(R.color.sushi_white)
    }

    override fun setData(data: LocationSnippetType2Data?) {
        snippetData = data
        if (data == null) return
        updateTitle()
        leftIcon.bindIconTextDefault(ZIconData.create(iconData = snippetData?.leftIcon, defaultColor = R.color.sushi_grey_800))
        rightIcon.bindIconTextDefault(ZIconData.create(iconData = snippetData?.rightIcon, defaultColor = R.color.sushi_grey_600))
        updateInstructions()
        // marginStart and marginEnd are dimension resource ids converted to pixels; a missing
        // config or margin puts the guideline at 0, flush with the parent edge.
        startGuideline.setGuidelineBegin(snippetData
            ?.layoutConfigData
            ?.marginStart
            ?.let {
                context.resources.getDimensionPixelSize(it)
            }
            ?:0)
        endGuideline.setGuidelineEnd(snippetData
            ?.layoutConfigData
            ?.marginEnd
            ?.let {
                context.resources.getDimensionPixelSize(it)
            }
            ?:0)
    }

    /**
     * The view only calls these with non-null data, though the parameters accept null.
     */
    interface SnippetActionListener {
        fun onLocationSnippetType2RightIconClicked(data: LocationSnippetType2Data?)
        fun onLocationSnippetType2Clicked(data: LocationSnippetType2Data?)
    }
}
