/*
 * Creates rows for ConnectingLinkSnippetType1Data items. It builds a ZConnectingLinkSnippetType1
 * with the current listener and wraps it in BaseTypedViewRenderer, using the view as both item
 * view and data holder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.data.connectingLink.ConnectingLinkSnippetType1Data
import com.zomato.ui.lib.data.connectingLink.ZConnectingLinkSnippetType1

/**
 * viewType goes to the base class. interaction is a var that is read at createViewHolder time, so
 * reassigning it affects only views created afterward.
 */
class ZConnectingLinkSnippetType1VR(viewType : Int = 1,
                                    var interaction : ZConnectingLinkSnippetType1.ConnectingLinkListener? = null):BaseViewRenderer<ConnectingLinkSnippetType1Data>(ConnectingLinkSnippetType1Data::class.java,viewType){


    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ZConnectingLinkSnippetType1(parent.context, listener = interaction)
        return BaseTypedViewRenderer(view, view)
    }


}
