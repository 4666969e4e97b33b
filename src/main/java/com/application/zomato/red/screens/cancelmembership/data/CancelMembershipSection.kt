package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.annotations.JsonAdapter

/**
 * A section of the membership cancellation and refund pages; its type picks the concrete class
 * when the page is parsed, and unknown types parse to null.
 */
@JsonAdapter(CancelMembershipItemDeserializer::class)
interface CancelMembershipSection {
    val type: String?
}
