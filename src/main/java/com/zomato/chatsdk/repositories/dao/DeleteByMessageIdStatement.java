/*
 * Supplies Room with a reusable statement deleting failed_message_entity rows whose messageId
 * equals the one bound parameter, which FailedMessageDaoImpl.deleteMessage fills in.
 */
package com.zomato.chatsdk.repositories.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByMessageIdStatement extends SharedSQLiteStatement {
    public DeleteByMessageIdStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM failed_message_entity WHERE messageId == ?";
    }
}
