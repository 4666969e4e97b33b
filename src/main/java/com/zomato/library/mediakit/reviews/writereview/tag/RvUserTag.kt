package com.zomato.library.mediakit.reviews.writereview.tag

import com.zomato.library.mediakit.model.UserTag

/**
 * One user row of the tag suggestions.
 */
class RvUserTag(val userTag: UserTag)
