/*
 * Memberless marker interface; implementing it only makes a type Serializable.
 */
package com.zomato.library.mediakit.reviews.display.model

import java.io.Serializable

interface IReviewSectionItem : Serializable
