/*
 * Pairs a query string with one suggestion pill record in a single Serializable value.
 */
package com.library.zomato.ordering.menucart.models.tracking

import java.io.Serializable

data class PillQueryData(val query: String, val suggestionPillMiniModel: SuggestionPillMiniModel) : Serializable
