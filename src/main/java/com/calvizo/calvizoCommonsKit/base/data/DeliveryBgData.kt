package com.calvizo.calvizoCommonsKit.base.data

/**
 * The delivery background of the order tracking page, as the crystal page defines it.
 */
typealias DeliveryBgData = com.zomato.crystal.data.DeliveryBgData
