package com.zomato.library.mediakit.model

import java.io.Serializable

/**
 * The user's review limit status as the user payload carries it; no field is read yet.
 */
class ReviewLimit : Serializable
