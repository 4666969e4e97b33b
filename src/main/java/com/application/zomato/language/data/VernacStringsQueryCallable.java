/*
 * Runs the select-all query for VernacStringsTable on the DAO's database and turns each cursor row
 * into a VernacStringsEntity, returning the list as the result. Column positions are looked up by
 * name once before the loop, and the cursor is closed even if reading fails. The query object is
 * released only when this callable is finalized, so it stays usable for repeated runs until then.
 */
package com.application.zomato.language.data;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class VernacStringsQueryCallable implements Callable {
  public final VernacStringsDao_Impl dao;
  public final RoomSQLiteQuery statement;

  @Override
  public final Object call() throws Exception {
    Cursor cursor = androidx.room.util.DBUtil.query(dao.database, statement, false);
    try {
      int resNameColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "resName");
      int langColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lang");
      int valueColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "value");
      int versionColumn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "last_updated_version");
      // Sized from the row count so the list need not grow; an empty table gives an empty list,
      // not null.
      ArrayList arrayList = new ArrayList(cursor.getCount());
      while (cursor.moveToNext()) {
        // Each string column is null-checked first, so SQL NULL becomes a Java null; the version
        // column is read as a long without a check.
        arrayList.add(new VernacStringsEntity(cursor.isNull(resNameColumn) ? null : cursor.getString(resNameColumn), cursor.isNull(langColumn) ? null : cursor.getString(langColumn), cursor.isNull(valueColumn) ? null : cursor.getString(valueColumn), cursor.getLong(versionColumn)));
      }
      return arrayList;
    } finally {
      cursor.close();
    }
  }

  @Override
  public final void finalize() {
    this.statement.release();
  }

  public VernacStringsQueryCallable(VernacStringsDao_Impl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }
}
