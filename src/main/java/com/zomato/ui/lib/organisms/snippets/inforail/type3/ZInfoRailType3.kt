package com.zomato.ui.lib.organisms.snippets.inforail.type3

/**
 * InfoRailType3View under the name its callers use.
 */
typealias ZInfoRailType3 = InfoRailType3View
