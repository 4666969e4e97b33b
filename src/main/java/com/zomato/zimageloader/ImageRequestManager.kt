package com.zomato.zimageloader

/**
 * The request manager that Glide hands out for this app: the GlideRequests class that Glide's
 * annotation processor generates for [ZGlideModule].
 */
typealias ImageRequestManager = GlideRequests
