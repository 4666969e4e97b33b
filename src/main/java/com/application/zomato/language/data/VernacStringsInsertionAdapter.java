package com.application.zomato.language.data;

import androidx.room.RoomDatabase;
import androidx.room.j;
import androidx.sqlite.db.f;

public final class VernacStringsInsertionAdapter extends j {
  @Override
  public final void d(f statement, Object obj) {
    VernacStringsEntity entity = (VernacStringsEntity) obj;
    if (entity.resName == null) {
      statement.E0(1);
    } else {
      statement.i0(1, entity.resName);
    }
    if (entity.lang == null) {
      statement.E0(2);
    } else {
      statement.i0(2, entity.lang);
    }
    String str = entity.value;
    if (str == null) {
      statement.E0(3);
    } else {
      statement.i0(3, str);
    }
    statement.p0(4, entity.lastUpdatedVersion);
  }

  public VernacStringsInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String b() {
    return "INSERT OR REPLACE INTO `VernacStringsTable` (`resName`,`lang`,`value`,`last_updated_version`) VALUES (?,?,?,?)";
  }
}
