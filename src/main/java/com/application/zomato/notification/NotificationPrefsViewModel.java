package com.application.zomato.notification;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData;
import com.zomato.ui.lib.utils.rv.data.TitleRvData;
import java.util.List;

/**
 * What the notification preferences screen reads and calls: the list, title, overlay state,
 * saving and unsaved-change flags and the closing message, plus loading, toggling and saving.
 */
public interface NotificationPrefsViewModel extends NotificationPrefsActions {

    MutableLiveData<String> getMessage();

    MediatorLiveData<List<UniversalRvData>> getSections();

    MutableLiveData<Integer> getViewState();

    MediatorLiveData<Boolean> getSaving();

    MutableLiveData<Boolean> getHasUnsavedChanges();

    MutableLiveData<TitleRvData> getTitleData();

    void fetchData();

    void saveChanges();
}
