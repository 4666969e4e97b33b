package com.zomato.chatsdk.chatuikit.rv.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.zomato.chatsdk.chatuikit.data.ChatCollectionData
import com.zomato.ui.atomiclib.atom.ZTextView

class CollectionViewHolder(
    itemView: View,
    val listener: CollectionViewHolderListener? = null
) : RecyclerView.ViewHolder(itemView) {
    var titleView: ZTextView? = itemView.findViewById(R.id.title)

    interface CollectionViewHolderListener : ChatCollectionData.ChatCollectionListener
}
