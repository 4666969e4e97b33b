package com.zomato.android.zcommons.zStories.db;

import androidx.sqlite.db.f;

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
        f _tmp = this.dao.updateIsWatchedStatement.a();
        // The flag is always true from this constructor, so parameter 1 is always bound as 1.
        _tmp.p0(1, this.flag ? (long) 1 : (long) 0);
        String str = this.value;
        if (str == null) {
            _tmp.E0(2);
        } else {
            _tmp.i0(2, str);
        }
        // The update commits only if H() returns; on an exception f() ends the transaction without
        // q(), so it rolls back.
        this.dao.__db.c();
        try {
            _tmp.H();
            this.dao.__db.q();
            return Unit.INSTANCE;
        } finally {
            this.dao.__db.f();
            this.dao.updateIsWatchedStatement.c(_tmp);
        }
    }
}
