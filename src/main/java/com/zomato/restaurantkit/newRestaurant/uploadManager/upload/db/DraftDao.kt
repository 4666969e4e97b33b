/*
 * Declares the draft store's operations: a lookup by ID, author and review types, a capped
 * listing, two kinds of delete, an insert, and a suspending per-author count.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

interface DraftDao {

    fun findDraft(id: Int, authorId: Int, reviewTypes: String): DraftEntity?

    fun getDrafts(limit: Int): ArrayList<DraftEntity>

    fun deleteDraft(id: Int, authorId: Int, reviewTypes: String): Int

    fun deleteDraftsByAuthor(authorId: Int): Int

    suspend fun countDraftsByAuthor(authorId: Int): Int?

    fun insertDraft(draft: DraftEntity): Long

}
