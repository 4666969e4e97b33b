/*
 * Implements recent-search data access over a Room database, keeping one instance of each shared
 * write statement and of the insert adapter for the DAO's lifetime. Suspending writes run through
 * CoroutinesRoom.execute with the transaction flag set. Each write acquires its statement, binds
 * parameters and executes between beginTransaction and endTransaction, so a thrown error skips
 * setTransactionSuccessful and rolls back. Reads acquire a pooled RoomSQLiteQuery, bind it, map
 * cursor rows to RecentSearchEntity objects and release the query afterwards. The replace
 * operation runs ReplaceRecentSearchTransaction under withTransaction, and the latest-searches
 * query hands row mapping to RecentSearchQueryCallable.
 */
package com.zomato.android.zcommons.search.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RecentSearchDaoImpl implements RecentSearchDao {
    public final RoomDatabase database;
    public final RecentSearchInsertAdapter insertAdapter;
    public final UpdateRecentSearchStatement updateStatement;
    public final DeleteByUserStatement deleteByUserStatement;
    public final DeleteOldestStatement deleteOldestStatement;

    /**
     * Every helper is built on the same database passed in here, so their statements and
     * transactions all target that one database.
     */
    public RecentSearchDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new RecentSearchInsertAdapter(database);
        this.updateStatement = new UpdateRecentSearchStatement(database);
        this.deleteByUserStatement = new DeleteByUserStatement(database);
        this.deleteOldestStatement = new DeleteOldestStatement(database);
    }

    /**
     * Inserts one entity and resumes with Unit; if the insert throws, setTransactionSuccessful is
     * skipped, endTransaction rolls the insert back and the exception reaches the caller.
     */
    @Override
    public final Object insertRecentSearch(final RecentSearchEntity recentSearch, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Unit call() {
                RecentSearchDaoImpl.this.database.beginTransaction();
                try {
                    RecentSearchDaoImpl.this.insertAdapter.insert(recentSearch);
                    RecentSearchDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RecentSearchDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object updateRecentSearch(final long timestamp, final int id, final String deeplink, final String trackingTableName, final String trackingPayload, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Integer call() {
                // acquire hands out the shared compiled statement; the finally block below must
                // release it so later calls can reuse it.
                SupportSQLiteStatement statement = RecentSearchDaoImpl.this.updateStatement.acquire();
                // Bind indices follow the placeholder order in UpdateRecentSearchStatement:
                // Timestamp 1, Deeplink 2, TrackingTableName 3, TrackingPayload 4, id 5. Null
                // strings go through bindNull instead of bindString.
                statement.bindLong(1, timestamp);
                if (deeplink == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, deeplink);
                }

                if (trackingTableName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, trackingTableName);
                }

                if (trackingPayload == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, trackingPayload);
                }

                // id is the WHERE key; an id that matches no row changes nothing, and the result
                // is 0.
                statement.bindLong(5, id);
                RecentSearchDaoImpl.this.database.beginTransaction();

                Integer result;
                try {
                    // executeUpdateDelete returns the number of rows changed, and that count
                    // becomes the coroutine result.
                    result = statement.executeUpdateDelete();
                    RecentSearchDaoImpl.this.database.setTransactionSuccessful();
                } finally {
                    RecentSearchDaoImpl.this.database.endTransaction();
                    // The statement is released after endTransaction even when the update throws,
                    // so the shared statement is never left held.
                    RecentSearchDaoImpl.this.updateStatement.release(statement);
                }

                return result;
            }
        }, continuation);
    }

    @Override
    public final Object deleteByUser(final int userId, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Integer call() {
                // Binds the user id and deletes all of that user's rows in every city; the result
                // is the count deleted, which is 0 for a user with no rows.
                SupportSQLiteStatement statement = RecentSearchDaoImpl.this.deleteByUserStatement.acquire();
                statement.bindLong(1, userId);
                RecentSearchDaoImpl.this.database.beginTransaction();

                Integer result;
                try {
                    result = statement.executeUpdateDelete();
                    RecentSearchDaoImpl.this.database.setTransactionSuccessful();
                } finally {
                    RecentSearchDaoImpl.this.database.endTransaction();
                    RecentSearchDaoImpl.this.deleteByUserStatement.release(statement);
                }

                return result;
            }
        }, continuation);
    }

    @Override
    public final Object deleteOldest(final int cityId, final int userId, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public final Integer call() {
                // The city id binds to parameter 1 and the user id to parameter 2, matching the
                // subquery's CityID=? AND UserID=? order.
                SupportSQLiteStatement statement = RecentSearchDaoImpl.this.deleteOldestStatement.acquire();
                statement.bindLong(1, cityId);
                statement.bindLong(2, userId);
                RecentSearchDaoImpl.this.database.beginTransaction();

                Integer result;
                try {
                    // Removes the row with the lowest Timestamp for that pair. For example, with
                    // timestamps 100, 250 and 300, the row at 100 is deleted. With no rows, the
                    // subquery is empty and 0 is returned.
                    result = statement.executeUpdateDelete();
                    RecentSearchDaoImpl.this.database.setTransactionSuccessful();
                } finally {
                    RecentSearchDaoImpl.this.database.endTransaction();
                    RecentSearchDaoImpl.this.deleteOldestStatement.release(statement);
                }

                return result;
            }
        }, continuation);
    }

    /**
     * Looks up entries whose title matches exactly for a city and user. The query is built and
     * bound on the calling thread before execute; the callable then runs it without a transaction
     * and maps each column by name.
     */
    public final Object getRecentSearchesByTitle(final String title, final int cityId, final int userId, Continuation<? super List<RecentSearchEntity>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from RECENTSEARCHES where CityID=? AND UserID=? AND Title=?", 3);
        query.bindLong(1, cityId);
        query.bindLong(2, userId);
        // A null title binds NULL, and Title=NULL is never true in SQL, so a null title yields an
        // empty list.
        if (title == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, title);
        }

        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
            @Override
            public final List call() {
                Cursor cursor = DBUtil.query(RecentSearchDaoImpl.this.database, query, false, null);

                ArrayList list;
                try {
                    // getColumnIndexOrThrow fails before any row is read if the result lacks an
                    // expected column.
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Title");
                    int deeplinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Deeplink");
                    int cityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CityID");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "UserID");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Timestamp");
                    int prefixIconCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PrefixIconCode");
                    int trackingTableNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TrackingTableName");
                    int trackingPayloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TrackingPayload");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // The list is sized to the cursor's row count, so it is allocated once for
                    // exactly the matched rows.
                    list = new ArrayList<>(cursor.getCount());

                    while (cursor.moveToNext()) {
                        Integer rowId = null;
                        // Text columns come back as null when stored as NULL; CityID, UserID and
                        // Timestamp are read as primitives.
                        String rowTitle = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String rowDeeplink = cursor.isNull(deeplinkIndex) ? null : cursor.getString(deeplinkIndex);
                        int rowCityId = cursor.getInt(cityIdIndex);
                        int rowUserId = cursor.getInt(userIdIndex);
                        long rowTimestamp = cursor.getLong(timestampIndex);
                        String rowPrefixIconCode = cursor.isNull(prefixIconCodeIndex) ? null : cursor.getString(prefixIconCodeIndex);
                        String rowTrackingTableName = cursor.isNull(trackingTableNameIndex) ? null : cursor.getString(trackingTableNameIndex);
                        String rowTrackingPayload = cursor.isNull(trackingPayloadIndex) ? null : cursor.getString(trackingPayloadIndex);
                        RecentSearchEntity entity = new RecentSearchEntity(rowTitle, rowDeeplink, rowCityId, rowUserId, rowTimestamp, rowPrefixIconCode, rowTrackingTableName, rowTrackingPayload);
                        // id is not a constructor argument; it is assigned afterwards and stays
                        // null when the column is NULL.
                        if (!cursor.isNull(idIndex)) {
                            rowId = cursor.getInt(idIndex);
                        }
                        entity.id = rowId;
                        list.add(entity);
                    }
                } finally {
                    // The cursor is closed and the pooled query released even if mapping throws;
                    // the query must not be used after release.
                    cursor.close();
                    query.release();
                }

                return list;
            }
        }, continuation);
    }

    /**
     * Blocking rather than suspending: assertNotMainThread rejects calls from the main thread
     * unless the database allows main-thread queries.
     */
    @Override
    public final int countRecentSearches(int cityId, int userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select count(*) from RECENTSEARCHES where CityID=? AND UserID=?", 2);
        query.bindLong(1, cityId);
        query.bindLong(2, userId);
        this.database.assertNotMainThread();
        Cursor cursor = DBUtil.query(this.database, query, false, null);

        int count;
        try {
            // count(*) always yields one row, so the 0 fallback applies only if the cursor is
            // unexpectedly empty.
            count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }

        return count;
    }

    /**
     * Runs ReplaceRecentSearchTransaction under withTransaction, so all the database calls it
     * makes commit together or roll back together.
     */
    @Override
    public final Object replaceRecentSearch(String title, String deeplink, int cityId, int userId, String prefixIconCode, String trackingTableName, String trackingPayload, Continuation<? super Integer> continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new ReplaceRecentSearchTransaction(this, title, deeplink, cityId, userId, prefixIconCode, trackingTableName, trackingPayload), continuation);
    }

    /**
     * Returns at most 20 entries for the city and user, newest Timestamp first; the limit is bound
     * as parameter 3 rather than written into the SQL.
     */
    @Override
    public final Object getRecentSearches(final int cityId, final int userId, Continuation continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from RECENTSEARCHES where CityID=? AND UserID=? order by Timestamp desc limit ?", 3);
        query.bindLong(1, cityId);
        query.bindLong(2, userId);
        query.bindLong(3, 20);
        final CancellationSignal signal = new CancellationSignal();
        // RecentSearchQueryCallable maps the rows and releases this query itself, so this method
        // never releases it.
        return CoroutinesRoom.execute(this.database, false, signal, new RecentSearchQueryCallable(this, query), continuation);
    }

}
