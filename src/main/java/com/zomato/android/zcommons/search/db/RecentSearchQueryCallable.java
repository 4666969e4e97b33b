/*
 * Runs a prepared recent-search query on the DAO's database and turns every result row into a
 * RecentSearchEntity, returning them as a list in cursor order. The caller creates and binds the
 * query. This callable owns it from then on and releases it back to Room's pool after one call, so
 * an instance must not be invoked twice.
 */
package com.zomato.android.zcommons.search.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RecentSearchQueryCallable implements Callable {
    public final RoomSQLiteQuery statement;
    public final RecentSearchDaoImpl dao;

    public RecentSearchQueryCallable(RecentSearchDaoImpl dao, RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(dao.database, statement, false, null);

        ArrayList list;
        try {
            // Column indexes are resolved by name once, so the table's column order does not
            // matter; a missing column throws before any row is read.
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Title");
            int deeplinkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Deeplink");
            int cityIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CityID");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "UserID");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Timestamp");
            int prefixIconCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "PrefixIconCode");
            int trackingTableNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TrackingTableName");
            int trackingPayloadIndex = CursorUtil.getColumnIndexOrThrow(cursor, "TrackingPayload");
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            list = new ArrayList<>(cursor.getCount());

            // For each row, text fields become null when stored as NULL and numeric fields are
            // read directly; list order follows the query's ORDER BY.
            while (cursor.moveToNext()) {
                Integer rowId = null;
                String rowTitle = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                String rowDeeplink = cursor.isNull(deeplinkIndex) ? null : cursor.getString(deeplinkIndex);
                int rowCityId = cursor.getInt(cityIdIndex);
                int rowUserId = cursor.getInt(userIdIndex);
                long rowTimestamp = cursor.getLong(timestampIndex);
                String rowPrefixIconCode = cursor.isNull(prefixIconCodeIndex) ? null : cursor.getString(prefixIconCodeIndex);
                String rowTrackingTableName = cursor.isNull(trackingTableNameIndex) ? null : cursor.getString(trackingTableNameIndex);
                String rowTrackingPayload = cursor.isNull(trackingPayloadIndex) ? null : cursor.getString(trackingPayloadIndex);
                RecentSearchEntity entity = new RecentSearchEntity(rowTitle, rowDeeplink, rowCityId, rowUserId, rowTimestamp, rowPrefixIconCode, rowTrackingTableName, rowTrackingPayload);
                // id is applied after construction and left null when the column is NULL.
                if (!cursor.isNull(idIndex)) {
                    rowId = cursor.getInt(idIndex);
                }
                entity.id = rowId;
                list.add(entity);
            }
        } finally {
            // The cursor is closed and the query released even if mapping throws; this returns the
            // pooled query, which is why call may run only once.
            cursor.close();
            statement.release();
        }

        return list;
    }


}
