/*
 * Pushes each list snippet, null included, unchanged into the given LiveData on every call.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class UiSnippetObserver(
    private val liveData: MediatorLiveData<UniversalRvData>
) : (UniversalRvData?) -> Unit {
    override fun invoke(snippet: UniversalRvData?) {
        liveData.value = snippet
    }
}
