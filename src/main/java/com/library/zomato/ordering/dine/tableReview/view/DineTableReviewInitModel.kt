/*
 * Carries the query map that the repository receives through the factory.
 */
package com.library.zomato.ordering.dine.tableReview.view

import java.io.Serializable

data class DineTableReviewInitModel(val queryMap: Map<String, String>) : Serializable
