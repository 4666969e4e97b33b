package com.zomato.zimageloader

import com.bumptech.glide.RequestManager

/**
 * The request manager that Glide hands out for this app: what the GlideRequests class generated
 * for [ZGlideModule] would be, typed as Glide's own RequestManager.
 */
typealias ImageRequestManager = RequestManager
