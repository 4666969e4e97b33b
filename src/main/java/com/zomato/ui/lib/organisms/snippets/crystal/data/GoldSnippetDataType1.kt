package com.zomato.ui.lib.organisms.snippets.crystal.data

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Gold snippet of type 1 on the crystal page; lists only tell it apart for spacing.
 */
class GoldSnippetDataType1 : BaseSnippetData(), UniversalRvData
