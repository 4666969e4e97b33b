/*
 * Holds the cart's interactive snippet states as a nullable list that callers set and read
 * directly; null until assigned.
 */
package com.library.zomato.ordering.menucart.providers

import com.library.zomato.ordering.data.InteractiveSnippetStateData
import com.library.zomato.ordering.menucart.datafetcher.CartDataProvider

class InteractiveSnippetStatesDataProviderImpl : CartDataProvider.InteractiveSnippetsDataProvider {

    override var interactiveSnippetStates: ArrayList<InteractiveSnippetStateData>? = null

}
