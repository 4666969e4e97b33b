package com.zomato.android.zcommons.search.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

/**
 * Recent searches, kept per city and user, at most [MAX_RECENT_SEARCHES] each.
 */
@Dao
interface RecentSearchDao {

    companion object {
        const val MAX_RECENT_SEARCHES = 20
    }

    @Insert
    suspend fun insertRecentSearch(recentSearch: RecentSearchEntity)

    @Query("Update RECENTSEARCHES set Timestamp= :timestamp, Deeplink= :deeplink, TrackingTableName= :trackingTableName, TrackingPayload= :trackingPayload   where id =:id")
    suspend fun updateRecentSearch(timestamp: Long, id: Int, deeplink: String?, trackingTableName: String?, trackingPayload: String?): Int

    @Query("Delete from RECENTSEARCHES where UserID=:userId")
    suspend fun deleteByUser(userId: Int): Int

    @Query("Delete from RECENTSEARCHES where id in (Select id from RECENTSEARCHES where CityID=:cityId AND UserID=:userId order by Timestamp asc limit 1)")
    suspend fun deleteOldest(cityId: Int, userId: Int): Int

    @Query("Select * from RECENTSEARCHES where CityID=:cityId AND UserID=:userId AND Title=:title")
    suspend fun getRecentSearchesByTitle(title: String?, cityId: Int, userId: Int): List<RecentSearchEntity>

    @Query("Select count(*) from RECENTSEARCHES where CityID=:cityId AND UserID=:userId")
    fun countRecentSearches(cityId: Int, userId: Int): Int

    /**
     * Newest first, at most [MAX_RECENT_SEARCHES].
     */
    @Query("Select * from RECENTSEARCHES where CityID=:cityId AND UserID=:userId order by Timestamp desc limit 20")
    suspend fun getRecentSearches(cityId: Int, userId: Int): List<RecentSearchEntity>

    /**
     * A search already stored under this title is moved to the top with the new deeplink and
     * tracking; a new one is added, dropping the oldest first when the list is full. Returns the
     * count of rows written.
     */
    @Transaction
    suspend fun replaceRecentSearch(
        title: String?,
        deeplink: String?,
        cityId: Int,
        userId: Int,
        prefixIconCode: String?,
        trackingTableName: String?,
        trackingPayload: String?
    ): Int {
        val now = System.currentTimeMillis()
        getRecentSearchesByTitle(title, cityId, userId).firstOrNull()?.id?.let {
            return updateRecentSearch(now, it, deeplink, trackingTableName, trackingPayload)
        }
        if (countRecentSearches(cityId, userId) >= MAX_RECENT_SEARCHES) {
            deleteOldest(cityId, userId)
        }
        insertRecentSearch(RecentSearchEntity(title, deeplink, cityId, userId, now, prefixIconCode, trackingTableName, trackingPayload))
        return 1
    }
}
