/*
 * Binds a menu thumbnail row, all driven by one MenuThumbViewModel: a title, an edit button, a
 * separator and an included thumbnail layout. setViewModel and change notifications from that
 * model set dirty bits. requestRebind schedules executeBindings, which reads the model's thumbData
 * to choose the title text, button and separator visibility, and the top and bottom padding. Bit
 * 0x1 marks a view model change and bit 0x2 a full invalidation. The included thumbnail binding
 * gets the same model and is executed in the same pass.
 */
package com.zomato.restaurantkit.databinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.zomato.android.zcommons.legacyViews.ZTextButton;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.generated.callback.OnClickListener;
import com.zomato.restaurantkit.newRestaurant.models.MenuThumbData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.MenuThumbViewModel;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;
import com.zomato.ui.lib.utils.ViewModelBindings;

public final class ItemResMenuThumbBinding extends ActionButtonBinding implements OnClickListener.Listener {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    // One included layout on the root (index 0): layout_menu_thumb_image fills slot 4 of a
    // five-slot bindings array, which the constructor takes as thumbBinding.
    ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
    String[] layouts = new String[]{"layout_menu_thumb_image"};
    int[] indexes = new int[]{4};
    int[] layoutIds = new int[]{R.layout.layout_menu_thumb_image};
    includes.setIncludes(0, layouts, indexes, layoutIds);
    sIncludes = includes;
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
   */
  public long mDirtyFlags = -1L;
  @NonNull
  public final LinearLayout rootView;
  public final ViewModelBindingBase thumbBinding;
  public final OnClickListener clickCallback2;
  public final OnClickListener clickCallback1;

  @Override
  public final void setViewModel(MenuThumbViewModel viewModel) {
    // Registering the model as local field 0 makes its change notifications arrive in
    // onFieldChange with localFieldId 0.
    this.updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    // The lock keeps this update from being lost against executeBindings, which reads and clears
    // the flags under the same lock.
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // 440 is the binding variable id of the view model
    notifyPropertyChanged(440);
    super.requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included thumbnail binding also counts as pending here.
    if (thumbBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assignment replaces any pending bits with 0x2, which executeBindings treats as covering
        // every view, the click listeners included.
        mDirtyFlags = 0x2L;
    }
    thumbBinding.invalidateAll();
    requestRebind();
    return;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel(((MenuThumbViewModel) object), fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(MenuThumbViewModel viewModel, int fieldId) {
    // Field id 0 is data binding's code for a change of the whole observable. Any other field id
    // returns false and so triggers no rebind.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    thumbBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (440 == variableId) {
      setViewModel((MenuThumbViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * mapBindings fills five slots from the inflated tree using sIncludes: 0 root, 1 title, 2
   * button, 3 separator, 4 thumbnail binding.
   */
  public ItemResMenuThumbBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, null));
  }
  private ItemResMenuThumbBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (ZTextButton) bindings[2]
        , (NitroZSeparator) bindings[3]
        , (ZTextView) bindings[1]
        );
    this.button.setTag(null);
    this.rootView = (LinearLayout) bindings[0];
    this.rootView.setTag(null);
    this.thumbBinding = (ViewModelBindingBase) bindings[4];
    setContainedBinding(this.thumbBinding);
    this.separator.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // listeners
    this.clickCallback2 = new OnClickListener(this, 2);
    this.clickCallback1 = new OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags in one locked step means changes that arrive during this
      // pass set new bits and cause another rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MenuThumbViewModel viewModel = this.viewModel;
    String editText = null;
    float topPadding = 0f;
    int buttonVisibility = View.VISIBLE;
    String titleText;
    int separatorVisibility;
    float bottomPadding;

    if ((dirtyFlags & 0x3L) != 0) {
        boolean showSeparator;
        boolean editEnabled;
        boolean hasBottomPadding;
        boolean hasTopPadding;
        if (viewModel != null) {
            MenuThumbData separatorData = viewModel.thumbData;
            showSeparator = separatorData != null && separatorData.isEditEnabled();
            MenuThumbData editData = viewModel.thumbData;
            editEnabled = editData != null && editData.isEditEnabled();
            MenuThumbData bottomData = viewModel.thumbData;
            hasBottomPadding = bottomData != null && bottomData.isBottomPadding();
            MenuThumbData titleData = viewModel.thumbData;
            // A missing or empty title falls back to R.string.Menu; for example a title of ""
            // shows that string. A null view model leaves titleText null.
            titleText = titleData != null && !TextUtils.isEmpty(titleData.getTitle())
                    ? viewModel.thumbData.getTitle()
                    : ResourceUtils.getString(R.string.Menu);
            MenuThumbData topData = viewModel.thumbData;
            hasTopPadding = topData != null && topData.isTopPadding();
            editText = ResourceUtils.getString(R.string.edit_text);
        } else {
            titleText = null;
            editText = null;
            showSeparator = false;
            hasTopPadding = false;
            editEnabled = false;
            hasBottomPadding = false;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= showSeparator ? 0x200L : 0x100L;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= editEnabled ? 0x20L : 0x10L;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= hasBottomPadding ? 0x8L : 0x4L;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= hasTopPadding ? 0x80L : 0x40L;
        }
        separatorVisibility = showSeparator ? View.VISIBLE : View.GONE;
        // buttonVisibility starts VISIBLE, so the button shows only when edit is enabled; a null
        // view model gives GONE.
        if (!editEnabled) {
            buttonVisibility = View.GONE;
        }
        bottomPadding = hasBottomPadding ? rootView.getResources().getDimension(R.dimen.nitro_vertical_padding_16) : 0f;
        // Top padding is never zero: without the top-padding flag the row still gets
        // nitro_between_padding. Bottom padding drops to 0 without its flag.
        int topPaddingDimen = hasTopPadding ? R.dimen.res_section_top_spacing : R.dimen.nitro_between_padding;
        topPadding = rootView.getResources().getDimension(topPaddingDimen);
    } else {
        titleText = null;
        bottomPadding = 0f;
        separatorVisibility = View.VISIBLE;
    }
    // Listeners are installed only on a full invalidation, because they do not depend on the view
    // model.
    if ((dirtyFlags & 0x2L) != 0) {
        this.button.setOnClickListener(this.clickCallback2);
        this.rootView.setOnClickListener(this.clickCallback1);
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.button.setVisibility(buttonVisibility);
        this.button.setButtonText(editText);
        RestaurantSnippetViewModel.setTopPadding(this.rootView, (int) topPadding);
        ViewModelBindings.setBottomPadding(this.rootView, (int) bottomPadding);
        this.thumbBinding.setViewModel(viewModel);
        this.separator.setVisibility(separatorVisibility);
        TextViewBindingAdapter.setText(this.title, titleText);
    }
    // Runs the included binding's pending work in this pass even when this binding's own flags
    // were clear.
    executeBindingsOn(thumbBinding);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // localize variables for thread safety
    MenuThumbViewModel viewModel = this.viewModel;
    boolean viewModelJavaLangObjectNull = (viewModel) != (null);

    switch(sourceId) {
      case 2: {
        if (viewModelJavaLangObjectNull) {
            // no further action on the view model
        }
        break;
      }
      case 1: {
        if (viewModelJavaLangObjectNull) {
            // no further action on the view model
        }
        break;
      }
    }
  }
}
