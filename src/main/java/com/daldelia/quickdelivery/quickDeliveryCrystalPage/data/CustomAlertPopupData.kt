package com.daldelia.quickdelivery.quickDeliveryCrystalPage.data

/**
 * The order tracking page shows its alert popups with the commons popup data.
 */
typealias CustomAlertPopupData = com.zomato.android.zcommons.popups.CustomAlertPopupData
