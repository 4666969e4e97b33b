/*
 * Carries input for GenericRvFragment through its arguments: raw snippet responses, ready list
 * items, or a full-page image; Serializable so it fits a Bundle.
 */
package com.application.zomato.tabbed.home.genericfragment

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

class GenericRvFragmentInputData(
    val snippets: List<SnippetResponseData>? = null,
    val curatedSnippets: List<UniversalRvData>? = null,
    val fullPageImage: ImageData? = null,
) : Serializable
