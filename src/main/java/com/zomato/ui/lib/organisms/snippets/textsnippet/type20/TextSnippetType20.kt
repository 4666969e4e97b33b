/*
 * Renders a title, a right-side title and a vertical list of two-column rows from
 * TextSnippetType20Data inside an inflated layout. The constructor looks up the three views once.
 * setData then stores the data, styles both titles and rebuilds the rows from horizontalItems on
 * every call. A tap forwards the stored data to the optional interaction, so clicks do nothing
 * until setData has received non-null data.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type20

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.MarginConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.textsnippet.type19.TextSnippetType19Item

class TextSnippetType20 : ConstraintLayout, DataHolder<TextSnippetType20Data> {
    val interaction :TextSnippetType20Interaction?
    var data:TextSnippetType20Data?= null
        private set
    var titleView: ZTextView? = null
    var rightTitleView: ZTextView? = null
    private var subtitlesContainer: LinearLayout? = null
    constructor(context: Context) : this(context, null, 0, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, null)

    /**
     * Only this constructor accepts an interaction; the one- and two-argument forms pass null,
     * which leaves taps without effect.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, interaction :TextSnippetType20Interaction? = null)
            :super(context, attrs, defStyleAttr){
        this.interaction = interaction
        LayoutInflater.from(context).inflate(R.layout.text_snippet_type_20, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        titleView = findViewById(R.id.title)
        rightTitleView = findViewById(R.id.right_title)
        subtitlesContainer = findViewById(R.id.vertical_subtitles)
        setOnClickListener { data?.let { this.interaction?.onTextSnippetType20Clicked(it) } }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun setData(data: TextSnippetType20Data?) {
        this.data = data
        // The data is stored before this check, so passing null clears what clicks report but
        // leaves the views showing the old content.
        data ?: return
        titleView?.apply {
            ViewUtils.setTextData(this, ZTextData.create(24, data.title, defaultTextColor = R.color.sushi_grey_900))
        }
        rightTitleView?.apply {
            ViewUtils.setTextData(this, ZTextData.create(24, this@TextSnippetType20.data?.rightTitle, defaultTextColor = R.color.sushi_grey_900))
        }
        // Rows are removed before rebuilding so repeated setData calls do not stack them. An empty
        // list leaves the container visible but empty, while a null list hides it.
        this.data?.horizontalItems?.apply {
            (subtitlesContainer)?.removeAllViews()
            (subtitlesContainer)?.visibility = VISIBLE
            this.forEach {
                (subtitlesContainer)?.run {
                    val layout = LinearLayout(this@TextSnippetType20.context)
                    layout.orientation = LinearLayout.HORIZONTAL
                    layout.layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

                    // The title cell gets width sushi_spacing_femto and weight 1, so it fills
                    // whatever space the wrapping subtitle leaves on the right.
                    layout.addView(createTextView(it.titleData, ViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto, layout.context), 1f))
                    ViewUtils.setMargins(layout, startMargin = layout.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano))

                    layout.addView(createTextView(it.subtitleData))
                    addView(layout)
                }
            }
        } ?: kotlin.run {
            (subtitlesContainer)?.visibility = GONE
        }
    }

    fun createTextView(data: TextData?, marginEnd:Int? = null, weight:Float? = null):ZTextView{
        return ZTextView(context).apply {
            // marginEnd is used as the width in pixels, falling back to WRAP_CONTENT. With no
            // weight, the default of 0 means the view keeps exactly that width.
            var params = LinearLayout.LayoutParams(marginEnd ?: LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            params.weight = weight ?: DEFAULT_VALUE.toFloat()
            compoundDrawablePadding = ViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro, context)
            layoutParams = params
            ViewUtils.setTextData(this, ZTextData.create(23, data))
        }
    }
}
