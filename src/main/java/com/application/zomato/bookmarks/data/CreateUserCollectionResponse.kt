package com.application.zomato.bookmarks.data

/**
 * Response of the add-collection and manage-collections calls; the created collection is the first
 * of collections.
 */
class CreateUserCollectionResponse : UserCollectionResponse()
