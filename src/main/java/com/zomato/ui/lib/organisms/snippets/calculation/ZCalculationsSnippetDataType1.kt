package com.zomato.ui.lib.organisms.snippets.calculation

import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * UI model of the calculations snippet. A tap on one of its items hands this data back; no caller
 * reads a field of it yet, so it carries only the base snippet data.
 */
open class ZCalculationsSnippetDataType1 : BaseSnippetData(), UniversalRvData
