/*
 * Renders a HistogramSnippetType1Data as a row holding a title, a subtitle and a horizontal
 * progress bar, inflated from a layout. As a DataHolder it takes its content through setData.
 * setData styles both texts alike and shows the bar only when progress data is present.
 */
package com.zomato.ui.lib.organisms.snippets.ratingBar.histogramsnippet.type1

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class HistogramSnippetType1View @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle), DataHolder<HistogramSnippetType1Data> {

    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val progressIndicator: LinearProgressIndicator

    /**
     * Inflates the layout into this LinearLayout itself, then looks up each child once so setData
     * can reuse the references.
     */
    init {
        inflate(context, R.layout.layout_histogram_snippet_item_type_1, this)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        progressIndicator = findViewById(R.id.progress)
    }

    /**
     * This fallback bar color is resolved from resources once, when the view is built.
     */
    private val indicatorColors = intArrayOf(
        ContextCompat.getColor(context, R.color.sushi_red_500)
    )
    private val trackColor = ContextCompat.getColor(context, R.color.sushi_grey_200)


    /**
     * Null data returns early and leaves whatever the view showed before untouched.
     */
    override fun setData(data: HistogramSnippetType1Data?) {
        data ?: return
        titleView.setTextData(ZTextData.Companion.create(
            textSize = 13,
            textColorRes = R.color.sushi_grey_900,
            textData = data.titleData,
        ))
        subtitleView.setTextData(ZTextData.Companion.create(
            textSize = 13,
            textColorRes = R.color.sushi_grey_900,
            textData = data.subtitleData,
        ))
        // When there is no progress_bar block, the bar is set to GONE, so it takes no space in the
        // row.
        data.progressBarData?.let {
            progressIndicator.visibility = View.VISIBLE
            // A missing progress value becomes 0, which shows an empty bar.
            progressIndicator.progress = it.progress ?: 0
            // Colors that cannot be resolved are skipped; without a list the default red is used
            progressIndicator.setIndicatorColor(*it.progressColors?.mapNotNull {
                resolveColor(context, it)
            }?.toIntArray() ?: indicatorColors)
            // The track always gets the fixed grey, whatever the data holds.
            progressIndicator.trackColor = trackColor
        } ?: run { progressIndicator.visibility = View.GONE }
    }
}
