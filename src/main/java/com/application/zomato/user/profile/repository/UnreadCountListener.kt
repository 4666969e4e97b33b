package com.application.zomato.user.profile.repository

import com.zomato.commons.network.ResourceCallback

/**
 * Receives the unread notification count; a reply without a body arrives as a failure with a null
 * cause.
 */
interface UnreadCountListener : ResourceCallback<Int>
