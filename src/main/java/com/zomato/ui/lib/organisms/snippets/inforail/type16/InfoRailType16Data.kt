/*
 * Gson-mapped model for an info rail snippet. The annotated fields (filter item config, a snippet
 * response, a filter list and an id) come from JSON. The rest are plain properties with no @Expose
 * or @SerializedName, such as additional snippet lists and left and right filter texts.
 * Implementing UniversalRvData lets it sit in a RecyclerView item list.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type16

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.StateListAnimatorProvider
import com.zomato.ui.lib.snippets.SnippetResponseData

/**
 * Only id maps to a JSON key among the overridden members; clickAction and secondaryClickActions
 * stay null unless set in the constructor.
 */
data class InfoRailType16Data(
    @Expose @SerializedName("filter_items_config") val filterItemsConfig: FilterItemsConfig? = null,
    @Expose @SerializedName("snippet") val snippet: SnippetResponseData? = null,
    @Expose @SerializedName("filters") val filters: List<FilterObject?>? = null,
    @Expose @SerializedName("id") override val id: String? = null,
    override var shouldRemoveStateListAnimator: Boolean = false,
    var allAdditionalSnippets: List<UniversalRvData?>? = null,
    var initialAdditionalSnippets: List<UniversalRvData?>? = null,
    var leftFilterObjectText: String? = null,
    var rightFilterObjectText: String? = null,
    override val clickAction: ActionItemData? = null,
    override val secondaryClickActions: List<ActionItemData>? = null)
    : InteractiveBaseSnippetData(), UniversalRvData, StateListAnimatorProvider, Identifiable
