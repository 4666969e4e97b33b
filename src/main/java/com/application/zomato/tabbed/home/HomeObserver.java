/*
 * A single LiveData observer class whose int type, fixed at construction, picks the body that
 * onChanged runs. Type 0 takes a list of inventory items and keeps those whose item id is a key of
 * the instant cart. It then posts one maximum-quantity event per kept item on the EventBus
 * singleton. Type 1 expects a Boolean and every other type expects a CrystalActionResponse; both
 * of those branches only read a companion object.
 */
package com.application.zomato.tabbed.home;

import androidx.lifecycle.Observer;

import com.library.zomato.ordering.menucart.repo.menuInventory.InventoryItemDTO;
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload;
import com.library.zomato.ordering.menucart.views.OfferItemSelectionSheetFragment;
import com.library.zomato.ordering.utils.LaunchEventKey;
import com.zomato.commons.events.EventBus;
import com.zomato.commons.events.EventMessage;
import com.zomato.crystal.data.CrystalActionResponse;
import com.zomato.crystal.view.CrystalFragmentV2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HomeObserver implements Observer {
    // Selects which of the merged observer bodies runs.
    public final /* synthetic */ int type;

    public /* synthetic */ HomeObserver(int observerType) {
        this.type = observerType;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int type = this.type;
        if (type == 0) {
            List list = (List) obj;
            // A null list posts nothing, and an empty list or one with no cart matches posts no
            // events.
            if (list != null) {
                ArrayList arrayList = new ArrayList();
                for (Object item : list) {
                    InventoryItemDTO inventoryItem = (InventoryItemDTO) item;
                    if (InstantCartManagerImpl.INSTANCE.getInstantCart().containsKey(inventoryItem.getItemId())) {
                        arrayList.add(item);
                    }
                }
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    InventoryItemDTO dto = (InventoryItemDTO) it.next();
                    Integer maxQuantity;
                    // A null max quantity is posted as Integer.MAX_VALUE: for example, an item
                    // with a max of 3 posts 3, and an item with no max posts 2147483647.
                    EventBus.INSTANCE.post(new EventMessage(LaunchEventKey.MAX_QUANTITY_ALLOWED,
                            new MenuItemMaxQuantityAllowedPayload(dto.getItemId(),
                            (maxQuantity = dto.getMaxQuantity()) != null ? maxQuantity.intValue() : Integer.MAX_VALUE)));
                }
            }
        } else if (type != 1) {
            // Negative types and types of 2 or more all land here, and the cast throws
            // ClassCastException if the value is not a CrystalActionResponse.
            CrystalActionResponse response = (CrystalActionResponse) obj;
            CrystalFragmentV2.CrystalFragmentCompanion crystalFragmentCompanion = CrystalFragmentV2.CrystalFragmentCompanion;
        } else {
            Boolean bool = (Boolean) obj;
            OfferItemSelectionSheetFragment.Companion offerItemSelectionSheetCompanion = OfferItemSelectionSheetFragment.Companion;
        }
    }
}
