/*
 * Draws a type-84 snippet as a horizontal row that pairs a timeline dot and line with a title and
 * two subtitles. The constructor inflates the layout and looks up the child views once. setData
 * stores the data and restyles those views. A click on the row passes the stored data to the
 * optional listener, so clicks before the first non-null setData call report nothing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type84

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.rv.helper.DataBinder
import com.zomato.ui.atomiclib.utils.setZTextData

/**
 * The listener is fixed at construction and may be null, in which case clicks do nothing.
 */
class V2TitleSubtitleSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val listener: V2TitleSubtitleSnippetInteractionListener? = null
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), DataBinder<V2TitleSubtitleSnippetDataType84> {

    /**
     * Stays null until setData receives non-null data.
     */
    var snippetData: V2TitleSubtitleSnippetDataType84? = null
    val titleView: ZTextView
    val subtitleView: ZTextView
    val subtitle2View: ZTextView
    val timelineIndicator: ZRoundedImageView
    val timelineSeparator: ZSeparator

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_v2_title_subtitle_snippet_type_84, this, true)
        // Makes the row as wide as its parent and as tall as its content.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL

        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle1)
        subtitle2View = findViewById(R.id.subtitle2)
        timelineIndicator = findViewById(R.id.timeline_indicator)
        timelineSeparator = findViewById(R.id.timeline_seperator)

        // Reports a click on the bound snippet to the listener
        setOnClickListener {
            snippetData?.let { listener?.onV2TitleSubtitleSnippetType84Interacted(it) }
        }
    }

    override fun setData(data: V2TitleSubtitleSnippetDataType84?) {
        // Null input returns early, so the views keep whatever the previous data set.
        if (data == null) {
            return
        }
        snippetData = data

        // The title and the second subtitle share one text style and color, while the first
        // subtitle uses a different style and color.
        titleView.setZTextData(ZTextData.Companion.create(32, data.titleData, color = R.color.sushi_grey_600))
        subtitleView.setZTextData(ZTextData.Companion.create(35, data.subtitleData, color = R.color.sushi_grey_900))
        subtitle2View.setZTextData(ZTextData.Companion.create(32, data.subtitle2Data, color = R.color.sushi_grey_600))
        // If the indicator color cannot be resolved, white is used. The next line gives the
        // timeline line the same fallback.
        timelineIndicator.setBackgroundColor(context.getColorFromData(data.indicatorColor) ?: ContextCompat.getColor(context, R.color.sushi_white))
        timelineSeparator.setSeparatorColor(context.getColorFromData(data.timelineColor) ?: ContextCompat.getColor(context, R.color.sushi_white))
    }
    companion object {
        const val DEFAULT_STYLE = 0
    }

    /**
     * Implemented by the host to react to row clicks. This view passes it only non-null bound
     * data, even though the parameter type allows null.
     */
    interface V2TitleSubtitleSnippetInteractionListener {
        fun onV2TitleSubtitleSnippetType84Interacted(data: V2TitleSubtitleSnippetDataType84?)
    }
}
