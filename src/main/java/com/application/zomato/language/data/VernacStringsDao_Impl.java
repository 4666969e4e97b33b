package com.application.zomato.language.data;

import androidx.room.RoomDatabase;
import androidx.room.s;

import java.util.ArrayList;

import kotlinx.coroutines.flow.y;

public final class VernacStringsDao_Impl implements VernacStringsDao {
  public final RoomDatabase database;
  public final VernacStringsInsertionAdapter insertionAdapter;

  public VernacStringsDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new VernacStringsInsertionAdapter(database);
  }

  @Override
  public final y observeAll() {
    return androidx.room.e.a(this.database, new String[] {}, new VernacStringsQueryCallable(this, s.e(0, "Select * From VernacStringsTable")));
  }

  @Override
  public final Object insertAll(java.util.List vernacStrings, kotlin.coroutines.c continuation) {
    return androidx.room.e.c(this.database, new VernacStringsInsertCallable(this, vernacStrings), continuation);
  }
}
