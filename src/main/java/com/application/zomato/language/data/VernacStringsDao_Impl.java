/*
 * Room access to VernacStringsTable: observeAll returns a Flow that reruns a select-all query
 * whenever that table changes, and insertAll writes a list as a suspending call run in a
 * transaction. The insertion adapter is created once, in the constructor, around the same
 * database.
 */
package com.application.zomato.language.data;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;

import kotlinx.coroutines.flow.Flow;

public final class VernacStringsDao_Impl implements VernacStringsDao {
  public final RoomDatabase database;
  public final VernacStringsInsertionAdapter insertionAdapter;

  public VernacStringsDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new VernacStringsInsertionAdapter(database);
  }

  @Override
  public final Flow observeAll() {
    // The table-name array tells Room which table's changes re-trigger the flow; 0 is the number
    // of bind arguments in the query.
    return androidx.room.CoroutinesRoom.createFlow(this.database, false, new String[] {"VernacStringsTable"}, new VernacStringsQueryCallable(this, RoomSQLiteQuery.acquire("Select * From VernacStringsTable", 0)));
  }

  @Override
  public final Object insertAll(java.util.List vernacStrings, kotlin.coroutines.Continuation continuation) {
    return androidx.room.CoroutinesRoom.execute(this.database, true, new VernacStringsInsertCallable(this, vernacStrings), continuation);
  }
}
