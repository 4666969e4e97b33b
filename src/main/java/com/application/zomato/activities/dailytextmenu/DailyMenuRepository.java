/*
 * Holds the menu state for the daily or text menu screen: per-tab row lists and the matching tab
 * titles. These are built either from menus passed in or from a restaurant info request. Each
 * parse method replaces both lists together, adding one entry to each per source menu, so tab i
 * matches section list i. fetchMenu reports progress through the callback and hands the response
 * to MenuFetchCallback. The static instance lets each tab's list view model reach the same lists.
 */
package com.application.zomato.activities.dailytextmenu;

import android.support.v4.media.e;
import android.text.TextUtils;

import com.application.zomato.R;
import com.application.zomato.helpers.PreferencesManager;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.restaurantkit.newRestaurant.data.DailyMenu;
import com.zomato.restaurantkit.newRestaurant.data.Dish;
import com.zomato.restaurantkit.newRestaurant.data.TextMenu;
import com.zomato.restaurantkit.newRestaurant.data.TextMenuCategory;
import com.zomato.restaurantkit.newRestaurant.models.CustomRestaurantData;
import com.zomato.restaurantkit.newRestaurant.models.kt.DailyMenuSectionData;
import com.zomato.restaurantkit.newRestaurant.models.kt.MenuSectionHeaderData;
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.service.ResPageApi;
import com.zomato.ui.android.mvvm.repository.Repository;
import com.zomato.ui.android.tabs.TabData;
import com.zomato.ui.android.tabs.TabItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public final class DailyMenuRepository extends Repository<Repository.Callback> {

    /**
     * Set and cleared by the screen view model. When it is null, notifications are skipped.
     */
    public Callback callback;
    /**
     * Stays null until a parse gets a non-empty list. The screen view model fetches only while
     * this is null.
     */
    public ArrayList<ArrayList<CustomRestaurantData>> menuSections;
    public ArrayList<TabData> tabs;
    public boolean isTextMenu;

    // Shared between the activity view model and the list view model of each tab.
    public static DailyMenuRepository instance;
    /**
     * An id of 0 means fetchMenu reports an error instead of sending a request.
     */
    public int restaurantId = 0;
    public String startTime = "";
    public String endTime = "";

    /**
     * Each menu becomes one tab: a header row for each category, followed by a row for each dish.
     * A null menu still adds an empty section list and a tab with an empty title, which keeps the
     * indices aligned. A null or empty input leaves the previous lists and tabs untouched.
     */
    public final void parseTextMenus(ArrayList<TextMenu> textMenus) {
        if(!ListUtils.isNullOrEmpty(textMenus)) {
            menuSections = new ArrayList<>(1);
            tabs = new ArrayList<>(1);
            for (int i = 0; i < textMenus.size(); i++) {
                ArrayList<CustomRestaurantData> dataList = new ArrayList<>(1);
                TextMenu menu = textMenus.get(i);
                if(menu != null && !ListUtils.isNullOrEmpty(menu.getCategories())) {
                    for(TextMenuCategory category : menu.getCategories()) {
                        dataList.add(new MenuSectionHeaderData(category.getName()));
                        for(Dish dish : category.getDishes()) {
                            dataList.add(new DailyMenuSectionData(dish.getName(), dish.getPrice(), dish.getDescription()));
                        }
                    }
                }
                menuSections.add(dataList);
                tabs.add(new TabData(menu != null ? menu.getName() : ""));
            }
        }
    }

    /**
     * Stores the given times, which the tab titles use, then adds one tab per daily menu with its
     * title from parseDailyMenusDates. A null or empty list keeps the old times and lists.
     */
    public final void parseDailyMenus(ArrayList<DailyMenu> dailyMenus, String startTime, String endTime) {
        if (!ListUtils.isNullOrEmpty(dailyMenus)) {
            this.startTime = startTime;
            this.endTime = endTime;
            menuSections = new ArrayList<>(1);
            tabs = new ArrayList<>(1);
            for (int i = 0; i < dailyMenus.size(); i++) {
                ArrayList<CustomRestaurantData> dataList = new ArrayList<>(1);
                DailyMenu menu = dailyMenus.get(i);
                if (menu != null && !ListUtils.isNullOrEmpty(menu.getDishes())) {
                    for (Dish dish : menu.getDishes()) {
                    }
                }
                menuSections.add(dataList);
                tabs.add(new TabData(parseDailyMenusDates(dailyMenus, i)));
            }
        }
    }

    /**
     * The loading signal goes out first, so a zero id shows loading before it reports the error.
     * The response arrives asynchronously in MenuFetchCallback.
     */
    public final void fetchMenu(Map<String, String> requiredParams) {
        if(callback != null) {
            callback.onLoadMoreStarted();
        }

        if(restaurantId == 0) {
            if(callback != null) {
                callback.onError("");
            }
            return;
        }

        // A negative id skips the Crashlytics key but still sends the request.
        if(restaurantId > 0) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCustomKey("restaurantId", Integer.toString(restaurantId));
        }

        ResPageApi apiInterface = CommonsKitHelper.createService(ResPageApi.class);

        apiInterface.fetchRestaurantInfo(
                restaurantId,
                PreferencesManager.getUserId(),
                0,
                0,
                "",
                "&is_ad=0&more_info=" + e.t("").append(restaurantId).toString(),
                0,
                e.t("").append(restaurantId).toString(),
                0,
                0,
                NetworkUtils.getLocaleParams())
                .enqueue(new MenuFetchCallback(this));
    }

    /**
     * Picks the title for one daily menu tab. The menu's own name wins when it is set. Otherwise
     * the title is the start date's weekday in lower case, followed by the stored times in
     * brackets when both are set. For example, in an English locale with times 12:00 and 15:00, a
     * Monday start gives monday(12:00 - 15:00).
     */
    private String parseDailyMenusDates(ArrayList<DailyMenu> dailyMenus, int index) {
        String title = "";
        SimpleDateFormat originalFormat = null;
        DateFormat dayFormat = null;

        DailyMenu menu = dailyMenus.get(index);
        if (menu != null && !TextUtils.isEmpty(menu.getName())) {
            return menu.getName();
        }

        try {
            originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            dayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        }

        // A null menu, an unparseable start date or a format that failed to build all end in the
        // catch block. There the title becomes the daily menu string plus the one-based index, so
        // index 2 gives that string followed by 3.
        Date startdate;
        try {
            startdate = originalFormat.parse(menu.getStartDate());
            Calendar calendarCase = Calendar.getInstance();
            calendarCase.setTime(startdate);
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                title = dayFormat.format(startdate).toLowerCase(Locale.getDefault()) +
                        "(" +
                        startTime +
                        " - " +
                        endTime +
                        ")";
            } else {
                title = dayFormat.format(startdate).toLowerCase(Locale.getDefault());
            }
        } catch (Exception e) {
            title = ResourceUtils.getString(R.string.daily_menu) + " " + (index + 1);
            ExceptionLogger.logException(e);
        }

        return title;
    }

    /**
     * The tabs as the pager adapter's TabItem list: one item per tab, same title, subtitle and icon.
     * Null when no tabs were parsed.
     */
    public ArrayList<TabItem> getTabItems() {
        if (tabs == null) {
            return null;
        }
        ArrayList<TabItem> items = new ArrayList<>(tabs.size());
        for (TabData tab : tabs) {
            items.add(tab == null ? null : new TabItem(tab.title, tab.subtitle, tab.icon));
        }
        return items;
    }
}
