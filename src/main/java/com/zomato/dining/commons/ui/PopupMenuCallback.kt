package com.zomato.dining.commons.ui

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

import kotlin.jvm.internal.Ref

/**
 * Callback of a popup menu action on the row at index: shows the row's loader while the call runs
 * and hides it when the call ends, as ProgressApiCallListener does.
 */
class PopupMenuCallback(
    view: RecyclerView?,
    provider: DiningSnippetInteractionProvider,
    index: Int,
    adapter: UniversalAdapter
) : ActionCallback by ProgressApiCallListener(view, provider, Ref.IntRef().apply { element = index }, adapter)
