package com.daldelia.quickdelivery.service.database.cart;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs the prepared quantity statement with productId bound to slot 1 and quantity to slot 2.
 */
public final class UpdateQuantityCallable implements Callable {
  public final CartDatabase database;

  public final int productId;

  public final int quantity;

  public UpdateQuantityCallable(CartDatabase database, int productId, int quantity) {
    this.database = database;
    this.productId = productId;
    this.quantity = quantity;
  }

  @Override
  public final Object call() throws Exception {
    androidx.sqlite.db.f statement = this.database.updateQuantityStatement.a();
    statement.p0(1, this.productId);
    statement.p0(2, this.quantity);
    // Starts the transaction after binding, so a binding failure needs no rollback.
    this.database.database.c();
    try {
      statement.H();
      this.database.database.q();
      return Unit.INSTANCE;
    } finally {
      // Runs on both success and failure; the statement goes back to its holder only after the
      // transaction closes.
      this.database.database.f();
      this.database.updateQuantityStatement.c(statement);
    }
  }
}
