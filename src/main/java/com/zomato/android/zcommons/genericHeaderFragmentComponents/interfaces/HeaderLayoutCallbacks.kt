/*
 * Contract for a collapsing header: it builds an app bar offset listener from show/hide and
 * load-more callbacks, where a boolean callback is passed alongside the load-more trigger, binds
 * header snippet data and a back listener into a container view, and exposes the current offset
 * ratio.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents.interfaces

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import com.zomato.ui.atomiclib.data.interfaces.ClickActionDispatcher
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetType1Data

interface HeaderLayoutCallbacks {
    val currentOffsetRatio: Float

    fun getAppBarLayoutOffsetListener(
        showHide: () -> Unit,
        triggerLoadMore: () -> Unit,
        shouldWeTriggerLoadMore: () -> Boolean,
    ): AppBarLayout.OnOffsetChangedListener

    fun setupHeaderData(
        clickHandler: ClickActionDispatcher?,
        headerContainer: View,
        headerData: HeaderSnippetType1Data,
        backClickListener: View.OnClickListener?,
    )
}
