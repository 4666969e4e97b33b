/*
 * Binds a delay snippet to the fragment's timeline view, tracks its impression and asks the
 * fragment to show it.
 */
package com.zomato.crystal.view

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1

class CrystalSnippetObserver(private val fragment: CrystalFragmentV2) :
    Function1<UniversalRvData?, Unit> {
    override fun invoke(snippetData: UniversalRvData?) {
        // Any other type becomes null, which is still bound and shown but not tracked.
        val data = snippetData as? CrystalSnippetDataType1
        fragment.timelineDelaySnippet?.setData(data)
        data?.let {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackImpression(it)
        }
        fragment.showTimelineDelaySnippet()
    }
}
