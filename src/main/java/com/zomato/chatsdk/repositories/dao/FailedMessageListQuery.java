/*
 * Runs a prepared failed_message_entity query against the DAO's database and turns the result into
 * a list of FailedMessageEntity; FailedMessageDaoImpl.count passes it to CoroutinesRoom.execute as
 * the Callable. The query must already have its parameters bound. call consumes it: the query goes
 * back to Room's pool after one run, so the same instance must not be called twice.
 */
package com.zomato.chatsdk.repositories.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zomato.chatsdk.repositories.data.FailedMessageEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class FailedMessageListQuery implements Callable<Object> {
    public final FailedMessageDaoImpl daoImpl;

    public final RoomSQLiteQuery roomQuery;

    public FailedMessageListQuery(FailedMessageDaoImpl daoImpl, RoomSQLiteQuery roomQuery) {
        this.daoImpl = daoImpl;
        this.roomQuery = roomQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.daoImpl.database, this.roomQuery, false, null);
        try {
            // Columns are resolved by name, so a different column order in the result still maps
            // correctly, and a missing column throws before any row is read.
            int messageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            int clientIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clientId");
            int conversationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "conversationId");
            int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            int messageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "message_type");
            int messageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageId");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int replyMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "replyMessage");
            int clientInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sendMessageClientInfo");
            // Presized to the row count; an empty result returns an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Each string column is checked with isNull so SQL NULL becomes a Java null, while
                // clientId, version and timestamp are read straight as numbers.
                arrayList.add(new FailedMessageEntity(cursor.isNull(messageIndex) ? null : cursor.getString(messageIndex), cursor.getInt(clientIdIndex), cursor.isNull(conversationIdIndex) ? null : cursor.getString(conversationIdIndex), cursor.getInt(versionIndex), cursor.isNull(messageTypeIndex) ? null : cursor.getString(messageTypeIndex), cursor.isNull(messageIdIndex) ? null : cursor.getString(messageIdIndex), cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex), cursor.getLong(timestampIndex), cursor.isNull(replyMessageIndex) ? null : cursor.getString(replyMessageIndex), cursor.isNull(clientInfoIndex) ? null : cursor.getString(clientInfoIndex)));
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released even when mapping throws, so neither
            // leaks.
            cursor.close();
            this.roomQuery.release();
        }
    }
}
