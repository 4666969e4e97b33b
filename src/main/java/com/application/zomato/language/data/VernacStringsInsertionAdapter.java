/*
 * Binds one VernacStringsEntity to Room's insert statement, filling the four placeholders of the
 * createQuery text in column order. Because the statement is INSERT OR REPLACE, a row that
 * conflicts with a uniqueness constraint replaces the old row instead of failing.
 */
package com.application.zomato.language.data;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class VernacStringsInsertionAdapter extends EntityInsertionAdapter {
  @Override
  public final void bind(SupportSQLiteStatement statement, Object obj) {
    VernacStringsEntity entity = (VernacStringsEntity) obj;
    // Indices are 1-based and must match the column order in createQuery; null strings go through
    // bindNull because bindString does not accept null.
    if (entity.resName == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.resName);
    }
    if (entity.lang == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.lang);
    }
    String str = entity.value;
    if (str == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, str);
    }
    statement.bindLong(4, entity.lastUpdatedVersion);
  }

  public VernacStringsInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `VernacStringsTable` (`resName`,`lang`,`value`,`last_updated_version`) VALUES (?,?,?,?)";
  }
}
