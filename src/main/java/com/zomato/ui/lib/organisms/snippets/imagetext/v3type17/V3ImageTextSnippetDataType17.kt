package com.zomato.ui.lib.organisms.snippets.imagetext.v3type17

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/** Rv item of the v3 image-text snippet type 17; lists only tell it apart by its type. */
class V3ImageTextSnippetDataType17 : BaseSnippetData(), UniversalRvData
