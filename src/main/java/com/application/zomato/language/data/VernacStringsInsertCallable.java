package com.application.zomato.language.data;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Writes all the given strings in one transaction, so a failure leaves none of them stored.
 */
public final class VernacStringsInsertCallable implements Callable<Unit> {
  public final VernacStringsDao_Impl dao;
  public final List vernacStrings;

  public VernacStringsInsertCallable(VernacStringsDao_Impl dao, List vernacStrings) {
    this.dao = dao;
    this.vernacStrings = vernacStrings;
  }

  @Override
  public final Unit call() {
    dao.database.beginTransaction();
    try {
      dao.insertionAdapter.insert(vernacStrings);
      dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.database.endTransaction();
    }
  }
}
