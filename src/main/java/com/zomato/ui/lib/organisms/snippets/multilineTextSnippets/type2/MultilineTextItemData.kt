package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type2

import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5.MultilineTextSnippetDataType5

/**
 * One line of a multi-line text list (left icon, title, subtitle). The lists are handed straight to
 * MultilineTextSnippetDataType5 (PromoCardType3View), so this is the same item type.
 */
typealias MultilineTextItemData = MultilineTextSnippetDataType5.Item
