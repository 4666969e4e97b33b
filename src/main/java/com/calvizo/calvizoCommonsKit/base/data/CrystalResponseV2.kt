package com.calvizo.calvizoCommonsKit.base.data

/**
 * The order tracking page response, as the crystal page defines it.
 */
typealias CrystalResponseV2 = com.zomato.crystal.data.CrystalResponseV2
