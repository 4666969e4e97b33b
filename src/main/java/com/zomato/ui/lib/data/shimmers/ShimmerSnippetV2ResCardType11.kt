package com.zomato.ui.lib.data.shimmers

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Placeholder row shown while v2 restaurant cards (type 11) load; rendered by
 * ShimmerSnippetV2ResCardType11VR.
 */
class ShimmerSnippetV2ResCardType11 : UniversalRvData
