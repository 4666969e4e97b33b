/*
 * Renders ZCheckboxSnippetData with a ZCheckboxSnippetView wrapped in a BaseTypedViewRenderer
 * holder, and leaves binding to BaseRebindableVR. The checkboxConfig given at construction goes to
 * every view this renderer creates, so all its rows share one interaction handler, or none when it
 * is null.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.snippets.checkbox.ZCheckboxSnippetData
import com.zomato.ui.atomiclib.snippets.checkbox.ZCheckboxSnippetView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class ZCheckboxVR(private val checkboxConfig: ZCheckboxSnippetView.CheckboxInteraction? = null) :
    BaseRebindableVR<ZCheckboxSnippetData>(
        ZCheckboxSnippetData::class.java
    ) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return BaseTypedViewRenderer<ZCheckboxSnippetData>(
            ZCheckboxSnippetView(
                parent.context,
                interaction = checkboxConfig
            )
        )
    }
}
