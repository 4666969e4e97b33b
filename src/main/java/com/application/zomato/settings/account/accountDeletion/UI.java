/*
 * Builds the item list for the final delete-account page: a header with a title and subtext, then
 * two clickable rows without arrow or divider, one to delete the account now and one to go back to
 * settings.
 */
package com.application.zomato.settings.account.accountDeletion;

import com.application.zomato.R;
import com.application.zomato.settings.generic.data.NitroListItemData;
import com.application.zomato.settings.generic.data.NitroPageHeaderData;
import com.zomato.commons.helpers.ResourceUtils;

import java.util.ArrayList;

public class UI {

    public static ArrayList pageItems;

    public static ArrayList buildDeleteAccountPage() {
        // Each call replaces the static pageItems with a new list and returns it, so a caller
        // holding an earlier result keeps the old list while pageItems points to the new one.
        pageItems = new ArrayList();
        NitroPageHeaderData nitroPageHeaderData = new NitroPageHeaderData(ResourceUtils.getString(R.string.you_are_about_to_delete_your_account), ResourceUtils.getString(R.string.app_final_delete_page_subtext));
        pageItems.add(nitroPageHeaderData);
        // Both rows pass an empty second string and are marked clickable. They differ only in
        // label, the constructor's number and the setType value.
        NitroListItemData itemOne = new NitroListItemData(ResourceUtils.getString(R.string.delete_my_account_now), "", 12);
        itemOne.showArrow = false;
        itemOne.showDivider = false;
        itemOne.clickable = true;
        itemOne.setType(5);
        pageItems.add(itemOne);
        NitroListItemData itemTwo = new NitroListItemData(ResourceUtils.getString(R.string.back_to_Settings), "", 13);
        itemTwo.showArrow = false;
        itemTwo.showDivider = false;
        itemTwo.clickable = true;
        itemTwo.setType(14);
        pageItems.add(itemTwo);
        return pageItems;
    }

    public static ArrayList itemsOne;
    public static ArrayList itemsTwo;
    public static ArrayList itemsThree;
    public static ArrayList itemsFour;
    public static ArrayList itemsFive;
}
