package com.zomato.ui.android.nitro.header.mvvm.viewmodel;

import android.view.View;

import com.zomato.android.zcommons.legacyViews.SectionHeaderRvData;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

/**
 * The view model of a section header row: its data and what a tap on its action does.
 */
public class SectionHeaderRvVM extends ItemViewModel {

    /**
     * A screen that shows section headers.
     */
    public interface SectionHeaderListener {
        <T extends SectionHeaderRvData> void onSectionHeaderClicked(T t);
    }

    public SectionHeaderRvData data;
    public View.OnClickListener onActionClickListener;

    public SectionHeaderRvVM() {
    }

    public SectionHeaderRvVM(SectionHeaderRvData data) {
        this.data = data;
    }

    /**
     * Takes SectionHeaderRvData; anything else is ignored.
     */
    @Override
    public void setItem(Object item) {
        if (item instanceof SectionHeaderRvData) {
            this.data = (SectionHeaderRvData) item;
            notifyChange();
        }
    }
}
