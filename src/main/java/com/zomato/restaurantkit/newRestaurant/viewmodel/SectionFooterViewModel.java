/*
 * Item view model for a section footer. setItem copies the type, the paddings and the raw
 * SectionFooterData into public fields for binding, then notifies observers once.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.models.SectionFooterData;
import com.zomato.restaurantkit.newRestaurant.models.SectionFooterType;
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.ResPageActions;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

public final class SectionFooterViewModel extends ItemViewModel {

  public int elevation;

  public SectionFooterType dataType;

  public ResPageActions listener;

  public SectionFooterData data;

  public int topPadding;

  public int bottomPadding;

  public SectionFooterViewModel(ResPageActions listener) {
    this.listener = listener;
  }


  @Override
  public void setItem(Object item) {
    SectionFooterData sectionFooterData = (SectionFooterData) item;
    dataType = sectionFooterData.getDataType();
    data = sectionFooterData;
    // Elevation is the pixel size of the 1dp dimension when the data asks for elevation, otherwise
    // zero, so the footer lies flat.
    elevation = sectionFooterData.hasElevation() ?
            ResourceUtils.getDimensionPixelSize(R.dimen.elevation_1dp) :
            0;
    topPadding = sectionFooterData.getTopPadding();
    bottomPadding = sectionFooterData.getBottomPadding();
    notifyChange();
  }

}
