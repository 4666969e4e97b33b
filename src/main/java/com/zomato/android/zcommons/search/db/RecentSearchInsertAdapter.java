/*
 * Room insertion adapter for RecentSearchEntity: createQuery supplies the nine-column insert, and
 * bind copies each entity field into its placeholder.
 */
package com.zomato.android.zcommons.search.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RecentSearchInsertAdapter extends EntityInsertionAdapter {
    /**
     * OR ABORT makes a constraint violation fail this statement and undo its changes, so the
     * insert throws instead of replacing or skipping the row.
     */
    @Override
    public String createQuery() {
        return "INSERT OR ABORT INTO `RECENTSEARCHES` (`Title`,`Deeplink`,`CityID`,`UserID`,`Timestamp`,`PrefixIconCode`,`TrackingTableName`,`TrackingPayload`,`id`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Bind indices 1 to 9 must match the column list order in createQuery; reordering either side
     * writes values into the wrong columns. The value is cast to RecentSearchEntity on each field
     * read.
     */
    @Override
    public void bind(SupportSQLiteStatement statement, Object value) {
        String text = ((RecentSearchEntity) value).title;
        if (text == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, text);
        }

        text = ((RecentSearchEntity) value).deeplink;
        if (text == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, text);
        }

        int number = ((RecentSearchEntity) value).cityId;
        statement.bindLong(3, number);
        number = ((RecentSearchEntity) value).userId;
        statement.bindLong(4, number);
        long timestamp = ((RecentSearchEntity) value).timestamp;
        statement.bindLong(5, timestamp);
        text = ((RecentSearchEntity) value).prefixIconCode;
        if (text == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, text);
        }

        text = ((RecentSearchEntity) value).trackingTableName;
        if (text == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, text);
        }

        text = ((RecentSearchEntity) value).trackingPayload;
        if (text == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, text);
        }

        // A null id binds NULL into the id column, leaving its value to the table definition; a
        // set id is written as given.
        Integer id = ((RecentSearchEntity) value).id;
        if (id == null) {
            statement.bindNull(9);
        } else {
            number = id;
            statement.bindLong(9, number);
        }

    }

    public RecentSearchInsertAdapter(RoomDatabase database) {
        super(database);
    }

}
