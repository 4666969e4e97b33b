/*
 * Serializable pair of page and child-page names, both null by default.
 */
package com.zomato.commons.perftrack

import java.io.Serializable

data class ScreenInfo(
        val pageName: String? = null,
        val childPageName: String? = null): Serializable
