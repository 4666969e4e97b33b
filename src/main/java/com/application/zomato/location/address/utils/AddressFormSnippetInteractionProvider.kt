/*
 * Merges the callback interfaces of six location snippet views with BaseSnippetInteractionProvider
 * into one type, so that a single object can handle the interactions of all those views in the
 * address form. The interface adds no members of its own.
 */
package com.application.zomato.location.address.utils

import com.application.zomato.location.address.snippets.locationheadertype1.LocationHeaderType1View
import com.application.zomato.location.address.snippets.locationsnippetinputtype1.LocationSnippetInputType1View
import com.application.zomato.location.address.snippets.locationsnippetinputtype2.LocationSnippetInputType2View
import com.application.zomato.location.address.snippets.locationsnippetinputtype3.LocationSnippetInputType3View
import com.application.zomato.location.address.snippets.locationsnippettype1.LocationSnippetType1View
import com.application.zomato.location.address.snippets.locationsnippettype2.LocationSnippetType2View
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider

/**
 * An implementer must provide every abstract method from all seven supertypes. If any of those
 * interfaces gains an abstract method, each class that implements this one has to implement it
 * too.
 */
interface AddressFormSnippetInteractionProvider:BaseSnippetInteractionProvider,
                                                LocationHeaderType1View.LocationHeaderType1Interaction,
                                                LocationSnippetInputType1View.LocationSnippetInputType1Interaction,
                                                LocationSnippetInputType2View.LocationSnippetInputType2Interaction,
                                                LocationSnippetType1View.LocationSnippetType1Interaction,
                                                LocationSnippetType2View.SnippetActionListener,
                                                LocationSnippetInputType3View.Interaction{

}
