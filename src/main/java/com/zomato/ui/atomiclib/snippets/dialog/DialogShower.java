/*
 * One-method contract for producing a custom dialog and handing it back to the caller.
 */
package com.zomato.ui.atomiclib.snippets.dialog;

public interface DialogShower {
    ZCustomDialog show();
}
