/*
 * Serializable arguments for GenericReviewListFragment: repo parameters, overlay size and
 * empty-data error string.
 */
package com.zomato.reviewsFeed.reviewv2.views

import java.io.Serializable
import java.util.HashMap

data class GenericReviewListFragmentStarter(
    val extraParams: HashMap<String, String>,
    val overlayDefaultSizeType: Int = 5,
    val emptyDataErrorString: String = "3"
) : Serializable
