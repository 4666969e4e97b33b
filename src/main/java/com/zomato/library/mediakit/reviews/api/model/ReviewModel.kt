package com.zomato.library.mediakit.reviews.api.model

import java.io.Serializable

/**
 * The data of one review page section; ReviewSectionItemParser picks the class by the section type.
 */
interface ReviewModel : Serializable
