/*
 * Binds a FailedMessageEntity to Room's reusable INSERT statement for failed_message_entity, which
 * FailedMessageDaoImpl.insert runs inside its transaction. createQuery supplies the SQL, and bind
 * fills the ten placeholders for each entity, writing SQL NULL for any string field that is null.
 */
package com.zomato.chatsdk.repositories.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zomato.chatsdk.repositories.data.FailedMessageEntity;

public final class FailedMessageInsertAdapter extends EntityInsertionAdapter {
    public FailedMessageInsertAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // OR IGNORE makes SQLite skip a row that would break a table constraint, without raising
        // an error.
        return "INSERT OR IGNORE INTO `failed_message_entity` (`message`,`clientId`,`conversationId`,`version`,`message_type`,`messageId`,`userId`,`timestamp`,`replyMessage`,`sendMessageClientInfo`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The cast throws ClassCastException if anything other than a FailedMessageEntity is
        // passed in.
        FailedMessageEntity failedMessageEntity = (FailedMessageEntity) entity;
        // Placeholder numbers follow the column list in createQuery, from 1 for message to 10 for
        // sendMessageClientInfo; changing the order on one side without the other writes values
        // into the wrong columns.
        if (failedMessageEntity.getMessage() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, failedMessageEntity.getMessage());
        }
        // clientId, version and timestamp are bound as integers with no null branch, unlike the
        // string fields.
        statement.bindLong(2, failedMessageEntity.getClientId());
        if (failedMessageEntity.getConversationId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, failedMessageEntity.getConversationId());
        }
        statement.bindLong(4, failedMessageEntity.getVersion());
        if (failedMessageEntity.getMessage_type() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, failedMessageEntity.getMessage_type());
        }
        if (failedMessageEntity.getMessageId() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, failedMessageEntity.getMessageId());
        }
        if (failedMessageEntity.getUserId() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, failedMessageEntity.getUserId());
        }
        statement.bindLong(8, failedMessageEntity.getTimestamp());
        if (failedMessageEntity.getReplyMessage() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, failedMessageEntity.getReplyMessage());
        }
        if (failedMessageEntity.getSendingMessageClientInfo() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, failedMessageEntity.getSendingMessageClientInfo());
        }
    }
}
