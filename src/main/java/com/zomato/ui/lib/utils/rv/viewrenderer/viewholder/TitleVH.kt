package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import android.content.Context
import android.transition.AutoTransition
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.recyclerview.ShimmerInflateLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractionListener2
import com.zomato.ui.lib.utils.rv.data.TitleRvData

/**
 * Title row of a list: title, subtitle and a "see all" button on the right. The layout is
 * inflated lazily; data bound before that is applied once it is in place.
 */
class TitleVH @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE,
    val interaction: SnippetInteractionListener2? = null
) : ShimmerInflateLayout(context, attrs, defStyleAttr), DataHolder<TitleRvData> {

    lateinit var root: ViewGroup
    lateinit var titleTV: ZTextView
    lateinit var subtitleTV: ZTextView
    lateinit var seeAllTV: ZButton

    /** Animates the button showing or hiding. */
    val transition = AutoTransition()

    var currentData: TitleRvData? = null

    override fun getLayoutId(): Int = R.layout.layout_title_vh

    override fun onChildAdded(view: View) {
        root = view as ViewGroup
        titleTV = view.findViewById(R.id.title)
        subtitleTV = view.findViewById(R.id.subtitle)
        seeAllTV = view.findViewById(R.id.seeAllTV)
        seeAllTV.setOnClickListener { currentData?.let { handleButtonClick(it) } }
    }

    override fun setData(data: TitleRvData?) {
        currentData = data
        if (isInflated) bind(data) else pendingActions.add { bind(currentData) }
    }

    private fun bind(data: TitleRvData?) {
        data ?: return
        ViewUtils2.setTextData(titleTV, data.textData ?: ZTextData.create(23, data.titleData))
        ViewUtils2.setTextData(subtitleTV, ZTextData.create(13, data.subtitleData))
        seeAllTV.setButtonData(data.buttonData)
        seeAllTV.visibility = if (data.buttonData == null) View.GONE else View.VISIBLE
    }

    /** The right button was tapped. */
    fun handleButtonClick(item: TitleRvData) {
        interaction?.titleButtonClicked(item)
    }

    /** The important-tag button was tapped; it opens the same way as the right button. */
    fun handleButtonClick2(item: TitleRvData) {
        if (item.importantTagButtonData != null) interaction?.titleButtonClicked(item)
    }
}
