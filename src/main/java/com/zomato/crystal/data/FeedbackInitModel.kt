/*
 * Holds an optional rating and title plus required string params. deltaData defaults to an empty
 * FeedbackDeltaData, so it is never null.
 */
package com.zomato.crystal.data

import java.io.Serializable

class FeedbackInitModel(var rating: Int? = null,
                        var title: String? = null,
                        val params: Map<String, String>,
                        val deltaData: FeedbackDeltaData = FeedbackDeltaData()) : Serializable
