/*
 * Holds the generated view binding for one row, so an adapter reaches the row's views directly.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type26

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.interfaces.RvViewHolderMarker
import com.zomato.ui.lib.databinding.ItemV2ImageTextSnippetType26Binding

/**
 * The binding's root becomes this holder's item view.
 */
class V2ImageTextSnippetType26ViewHolder(val binding: ItemV2ImageTextSnippetType26Binding) : RecyclerView.ViewHolder(binding.root), RvViewHolderMarker
