package com.zomato.android.zcommons.zStories.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class StoryUpdateCallable implements Callable {
    public final ZStoriesDAOImpl dao;
    public final int storyId;
    public final String value;

    public StoryUpdateCallable(ZStoriesDAOImpl zStoriesDAOImpl, int i, String str) {
        this.dao = zStoriesDAOImpl;
        this.storyId = i;
        this.value = str;
    }

    @Override
    public final Object call() throws Exception {
        // Borrows a shared prepared statement; it must be handed back with c() in the finally
        // block, or later calls cannot reuse it.
        // Shrunk Room calls read as acquire/bindLong/bindNull/bindString/executeUpdateDelete and
        // beginTransaction/setTransactionSuccessful/endTransaction/release.
        SupportSQLiteStatement _tmp = this.dao.__updateCurrentStoryIndexStatement.acquire();
        _tmp.bindLong(1, (long) this.storyId);
        String str = this.value;
        // A null value binds SQL NULL to parameter 2 instead of passing null to the string binder.
        if (str == null) {
            _tmp.bindNull(2);
        } else {
            _tmp.bindString(2, str);
        }
        // Begins a transaction; q() marks it successful only when H() finished, so f() rolls back
        // if the update throws.
        this.dao.__db.beginTransaction();
        try {
            _tmp.executeUpdateDelete();
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.endTransaction();
            this.dao.__updateCurrentStoryIndexStatement.release(_tmp);
        }
    }
}
