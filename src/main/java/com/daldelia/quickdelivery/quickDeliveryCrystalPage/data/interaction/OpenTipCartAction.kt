package com.daldelia.quickdelivery.quickDeliveryCrystalPage.data.interaction

/**
 * The action that opens the tip cart, as the crystal snippets define it.
 */
typealias OpenTipCartAction = com.zomato.ui.lib.organisms.snippets.crystal.data.OpenTipCartAction
