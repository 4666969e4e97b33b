/*
 * Shows a type 13 text snippet made of a title, a subtitle and a tag, bound from
 * TextSnippetType13Data by setData. The init block inflates the layout and sets a click listener.
 * The field initializers below then look up the child views, so they must stay after init. setData
 * stores the data in currentData, which the listener later hands to the interaction.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type13

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class TextSnippetType13View(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: TextSnippetType13Interaction?
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<TextSnippetType13Data> {

    // Inflate the layout before the views below are looked up.
    init {
        View.inflate(context, R.layout.layout_text_snippet_type_13, this)
        // Taps that come before any data is bound are dropped, so the interaction only receives
        // non-null data.
        setOnClickListener {
            val data = currentData ?: return@setOnClickListener
            interaction?.onTextSnippetType13Clicked(data)
        }
    }

    private val rightTag: ZTag = findViewById(R.id.right_tag)
    private val titleView: ZTextView = findViewById(R.id.title)
    private val subtitleView: ZTextView = findViewById(R.id.subtitle)

    var currentData: TextSnippetType13Data? = null

    /**
     * Both secondary constructors pass 0 for defStyleAttr, and the shorter one also passes null
     * for attrs.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        interaction: TextSnippetType13Interaction?
    ) : this(context, attrs, 0, interaction)


    constructor(
        context: Context,
        interaction: TextSnippetType13Interaction?
    ) : this(context, null, interaction)


    override fun setData(data: TextSnippetType13Data?) {
        // Null data returns early and leaves the earlier content and currentData in place.
        if(data == null) return
        currentData = data
        ViewUtils2.setTextData(
            titleView,
            ZTextData.create(13, data.title, colorResId = R.color.sushi_grey_700))
        // If the title or its alignment is missing, the gravity falls back to START.
        val titleAlignment = data.title?.alignment?.let { ViewUtils2.alignmentToGravity(it)}
            ?: Gravity.START
        titleView.gravity = titleAlignment

        ViewUtils2.setTextData(
            subtitleView,
            ZTextData.create(12, data.subtitle, colorResId = R.color.sushi_grey_500))
        val subtitleAlignment = data.subtitle?.alignment?.let { ViewUtils2.alignmentToGravity(it)}
            ?: Gravity.START
        subtitleView.gravity = subtitleAlignment

        rightTag.setTagData(data.rightTag)
    }

    companion object {
        private const val NO_VALUE = 0
    }

}
