/*
 * Implements the failed-message DAO over a Room database, inserting, reading and deleting rows of
 * the failed_message_entity table. Every method goes through CoroutinesRoom.execute, so callers
 * suspend until Room has run the work and receive the Callable's result. Writes use the insertion
 * adapter and delete statements built once in the constructor, and each write runs in its own
 * transaction. Delete methods hand their shared statement back for reuse once the work is done.
 * Reads acquire a pooled RoomSQLiteQuery, map each cursor row into a FailedMessageEntity and
 * release the query in a finally block. count delegates its mapping to FailedMessageListQuery,
 * which follows the same steps.
 */
package com.zomato.chatsdk.repositories.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zomato.chatsdk.repositories.data.FailedMessageEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FailedMessageDaoImpl implements FailedMessageDao {
    /**
     * The database every method runs against; FailedMessageListQuery also reads this field to open
     * its cursor.
     */
    public final RoomDatabase database;
    public final FailedMessageInsertAdapter insertAdapter;
    /**
     * These statements are created once per DAO and shared by all calls; each delete method
     * acquires one and returns it through release in a finally block.
     */
    public final DeleteAllStatement deleteAllStatement;
    public final DeleteOlderThanStatement deleteOlderStatement;
    public final DeleteByMessageIdStatement deleteByIdStatement;

    public FailedMessageDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new FailedMessageInsertAdapter(roomDatabase);
        this.deleteByIdStatement = new DeleteByMessageIdStatement(roomDatabase);
        this.deleteAllStatement = new DeleteAllStatement(roomDatabase);
        this.deleteOlderStatement = new DeleteOlderThanStatement(roomDatabase);
    }

    @Override // com.zomato.chatsdk.repositories.dao.FailedMessageDao
    public final Object insert(final FailedMessageEntity failedMessageEntity, Continuation<? super Unit> continuation) {
        // The true argument marks this as a transaction call; the returned Object is the
        // suspension result handed to the continuation.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // endTransaction in the finally block commits only if setTransactionSuccessful was
                // reached, so if insert throws, the write is rolled back and the exception reaches
                // the caller.
                FailedMessageDaoImpl.this.database.beginTransaction();
                try {
                    // The adapter uses INSERT OR IGNORE, so a row that clashes with a table
                    // constraint is skipped silently and the call still returns Unit.
                    FailedMessageDaoImpl.this.insertAdapter.insert(failedMessageEntity);
                    FailedMessageDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FailedMessageDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.zomato.chatsdk.repositories.dao.FailedMessageDao
    public final Object queryFailedMessages(String userId, String conversationId, int clientId, Continuation<? super List<FailedMessageEntity>> continuation) {
        // Acquires a pooled query with three placeholders, filled in order with userId,
        // conversationId and clientId; the pool entry is given back in the finally block of call.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM failed_message_entity WHERE userId == ? AND conversationId == ? AND clientId == ?", 3);
        // A null userId binds SQL NULL, and NULL == NULL is not true in SQLite, so such a call
        // yields an empty list rather than rows with a null userId.
        if (userId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userId);
        }
        query.bindString(2, conversationId);
        query.bindLong(3, clientId);
        CancellationSignal cancellationSignal = new CancellationSignal();
        // false runs this read without opening a transaction; the list built by the Callable
        // becomes the suspend result.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new Callable<List<FailedMessageEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<FailedMessageEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(FailedMessageDaoImpl.this.database, query, false, null);
                try {
                    // Column positions are looked up by name once, before the loop;
                    // getColumnIndexOrThrow throws if a column is absent, so a schema mismatch
                    // fails here instead of reading the wrong column.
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
                    // Sized to the row count so the list need not grow; zero matching rows give an
                    // empty list, not null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Each text column is checked with isNull so that SQL NULL becomes a Java
                        // null, while clientId, version and timestamp are read directly as
                        // numbers.
                        arrayList.add(new FailedMessageEntity(cursor.isNull(messageIndex) ? null : cursor.getString(messageIndex), cursor.getInt(clientIdIndex), cursor.isNull(conversationIdIndex) ? null : cursor.getString(conversationIdIndex), cursor.getInt(versionIndex), cursor.isNull(messageTypeIndex) ? null : cursor.getString(messageTypeIndex), cursor.isNull(messageIdIndex) ? null : cursor.getString(messageIdIndex), cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex), cursor.getLong(timestampIndex), cursor.isNull(replyMessageIndex) ? null : cursor.getString(replyMessageIndex), cursor.isNull(clientInfoIndex) ? null : cursor.getString(clientInfoIndex)));
                    }
                    return arrayList;
                } finally {
                    // Closing the cursor and releasing the query both run even when mapping
                    // throws, so neither the cursor nor the pooled query leaks.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override // com.zomato.chatsdk.repositories.dao.FailedMessageDao
    public final Object clearAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction opens and released only
                // after it ends, so a later call can reuse it.
                SupportSQLiteStatement statement = FailedMessageDaoImpl.this.deleteAllStatement.acquire();
                FailedMessageDaoImpl.this.database.beginTransaction();
                try {
                    // Removes every row, regardless of user, conversation or age.
                    statement.executeUpdateDelete();
                    FailedMessageDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FailedMessageDaoImpl.this.database.endTransaction();
                    FailedMessageDaoImpl.this.deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override // com.zomato.chatsdk.repositories.dao.FailedMessageDao
    public final Object deleteMessage(final String messageId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = FailedMessageDaoImpl.this.deleteByIdStatement.acquire();
                String id = messageId;
                // A null messageId binds NULL, and messageId == NULL never matches, so nothing is
                // deleted in that case.
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                FailedMessageDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    FailedMessageDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FailedMessageDaoImpl.this.database.endTransaction();
                    FailedMessageDaoImpl.this.deleteByIdStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override // com.zomato.chatsdk.repositories.dao.FailedMessageDao
    public final Object deleteOlderThan(final long timestamp, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = FailedMessageDaoImpl.this.deleteOlderStatement.acquire();
                // Only rows with a timestamp strictly below this value go; for example, a bound
                // 1000 deletes a row stamped 999 but keeps one stamped 1000.
                statement.bindLong(1, timestamp);
                FailedMessageDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    FailedMessageDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    FailedMessageDaoImpl.this.database.endTransaction();
                    FailedMessageDaoImpl.this.deleteOlderStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override // com.zomato.chatsdk.repositories.dao.FailedMessageDao
    public final Object count(Continuation continuation) {
        // Selects full rows rather than a number: every row whose message_type is the literal
        // media_message, across all users and conversations.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM failed_message_entity WHERE message_type == ?", 1);
        query.bindString(1, "media_message");
        CancellationSignal cancellationSignal = new CancellationSignal();
        // Row mapping and release of the query happen in FailedMessageListQuery.call, and the list
        // it builds is what this call resumes with.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, new FailedMessageListQuery(this, query), continuation);
    }
}
