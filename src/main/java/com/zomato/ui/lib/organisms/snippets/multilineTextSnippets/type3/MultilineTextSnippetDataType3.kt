package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type3

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Multiline text snippet of type 3; lists only tell it apart for spacing.
 */
class MultilineTextSnippetDataType3 : BaseSnippetData(), UniversalRvData
