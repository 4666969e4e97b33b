/*
 * Carries the query parameters for the welcome page; it is Serializable so it can travel in
 * argument bundles.
 */
package com.library.zomato.ordering.dine.welcome.view

import java.io.Serializable

data class DineWelcomeInitModel(
    val queryMap: Map<String, String>
) : Serializable
