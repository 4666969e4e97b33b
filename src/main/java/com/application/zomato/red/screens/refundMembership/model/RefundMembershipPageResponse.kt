package com.application.zomato.red.screens.refundMembership.model

import java.io.Serializable

/**
 * Reply of the cancel-membership page submit; RedApiService returns it and no caller reads a field
 * of it.
 */
class RefundMembershipPageResponse : Serializable
