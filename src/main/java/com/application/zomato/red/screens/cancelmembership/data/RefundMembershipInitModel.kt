package com.application.zomato.red.screens.cancelmembership.data

import java.io.Serializable

/**
 * Opens the cancellation status page for one refund; the id is sent as the refund id.
 */
class RefundMembershipInitModel(val id: String? = null) : Serializable
