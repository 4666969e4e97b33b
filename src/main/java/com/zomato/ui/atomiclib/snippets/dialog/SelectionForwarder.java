/*
 * Holds a dialog action listener so the single-choice adapter's row click handler can reach it by
 * casting its selection listener to this type.
 */
package com.zomato.ui.atomiclib.snippets.dialog;

public final class SelectionForwarder implements SingleChoiceAdapter.SelectionListener {
    public final ZCustomDialog.DialogActionListener listener;

    public SelectionForwarder(final ZCustomDialog pDialog, final ZCustomDialog.DialogActionListener pListener) {
        this.listener = pListener;
    }
}
