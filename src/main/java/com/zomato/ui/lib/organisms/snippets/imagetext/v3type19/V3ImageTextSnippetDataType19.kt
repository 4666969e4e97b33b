package com.zomato.ui.lib.organisms.snippets.imagetext.v3type19

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** Rv item of the v3 image-text snippet type 19; lists only tell it apart by its type. */
class V3ImageTextSnippetDataType19 : BaseSnippetData(), UniversalRvData
