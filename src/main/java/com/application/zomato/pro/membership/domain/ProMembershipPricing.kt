/*
 * Holds a plan's duration and price; bonus days default to zero.
 */
package com.application.zomato.pro.membership.domain

class ProMembershipPricing(val durationDays: Int, val price: Double, val bonusDays: Int = 0)
