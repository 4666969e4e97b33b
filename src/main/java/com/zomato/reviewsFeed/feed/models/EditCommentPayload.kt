/*
 * Serializable data holder with one nullable id; equality and copy come from the data class.
 */
package com.zomato.reviewsFeed.feed.models

import java.io.Serializable

data class EditCommentPayload(
    val id: String?
) : Serializable
