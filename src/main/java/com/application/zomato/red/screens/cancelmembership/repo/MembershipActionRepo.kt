/*
 * Contract for sending one membership action, given a reason id and an optional membership id.
 */
package com.application.zomato.red.screens.cancelmembership.repo

interface MembershipActionRepo {
    fun performAction(reasonId: String, membershipId: String?)
}
