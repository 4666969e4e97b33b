package com.application.zomato.gold.newgold.cart.views

/**
 * The gold cart screens' click listener under the name their observers use; clickType 3 runs a
 * refund page button (ButtonData target, ProMembershipRefundFragment payload).
 */
typealias GoldCartClickListener = MultiTypeClickListener
