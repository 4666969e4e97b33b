/*
 * Extension that passes the snippet response to syncSavedInstantCartWithHomeRailSnippets and
 * returns its result.
 */
package com.library.zomato.ordering.home

import com.zomato.ui.lib.snippets.SnippetResponseData

internal fun HomeListViewModel.setUpIdSnippetMapCoroutine(data: SnippetResponseData) = syncSavedInstantCartWithHomeRailSnippets(data)
