package com.zomato.ui.lib.organisms.snippets.imagetext.v3type36

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Image text snippet of type 36 (v3); lists only tell it apart for spacing.
 */
class V3ImageTextSnippetDataType36 : BaseSnippetData(), UniversalRvData
