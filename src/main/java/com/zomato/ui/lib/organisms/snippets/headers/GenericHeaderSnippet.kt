package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Container for the search page's banner header (bannerGenericHeaderSnippet in the search layout);
 * the page only holds a reference to it.
 *
 * The page hands it the renderers, interaction, curation lambda and top inset before the header
 * data; onAttachToWindow() then binds: the inset becomes the top padding and the header shows only
 * while it has data.
 */
class GenericHeaderSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var renderers: List<Any> = emptyList()
    private var interaction: Any? = null
    private var curation: ((Any?, Any?) -> Unit)? = null
    private var inset: Int = 0
    private var data: SnippetResponseData? = null

    fun getHorizontalViewRenderers(): List<Any> = renderers
    fun getGenericHeaderInteraction(): Any? = interaction
    fun getHeaderData(): SnippetResponseData? = data

    fun setHorizontalViewRenderers(renderers: List<Any>) {
        this.renderers = renderers
    }

    fun setGenericHeaderInteraction(interaction: Any?) {
        this.interaction = interaction
    }

    fun setCurationLambda(lambda: (Any?, Any?) -> Unit) {
        curation = lambda
    }

    fun setInsetHeight(h: Int) {
        inset = h
    }

    fun setHeaderData(data: SnippetResponseData?) {
        this.data = data
    }

    /** Binds what was set: inset as top padding, visible only with header data. */
    fun onAttachToWindow() {
        setPadding(paddingLeft, inset, paddingRight, paddingBottom)
        visibility = if (data != null) View.VISIBLE else View.GONE
    }
}
