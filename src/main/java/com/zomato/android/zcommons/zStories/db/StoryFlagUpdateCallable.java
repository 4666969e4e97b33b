package com.zomato.android.zcommons.zStories.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class StoryFlagUpdateCallable implements Callable {
    public final ZStoriesDAOImpl dao;
    public final boolean flag;
    public final String value;

    public StoryFlagUpdateCallable(ZStoriesDAOImpl zStoriesDAOImpl, String str) {
        this.dao = zStoriesDAOImpl;
        this.flag = true;
        this.value = str;
    }

    @Override
    public final Object call() throws Exception {
        // Borrows the shared statement for the watched flag; it is returned in the finally block
        // even when the update fails.
        // Shrunk Room calls read as acquire/bindLong/bindNull/bindString/executeUpdateDelete and
        // beginTransaction/setTransactionSuccessful/endTransaction/release.
        SupportSQLiteStatement _tmp = this.dao.__updateIsWatchedStatement.acquire();
        // The flag is always true from this constructor, so parameter 1 is always bound as 1.
        _tmp.bindLong(1, this.flag ? (long) 1 : (long) 0);
        String str = this.value;
        if (str == null) {
            _tmp.bindNull(2);
        } else {
            _tmp.bindString(2, str);
        }
        // The update commits only if H() returns; on an exception f() ends the transaction without
        // q(), so it rolls back.
        this.dao.__db.beginTransaction();
        try {
            _tmp.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
            this.dao.__updateIsWatchedStatement.release(_tmp);
        }
    }
}
