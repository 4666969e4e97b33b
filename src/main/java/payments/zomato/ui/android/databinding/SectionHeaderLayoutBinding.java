/*
 * Abstract data binding base for a section header row. It holds direct references to the avatar
 * image, container, title, divider and subtitle views, plus a SectionHeaderRvVM view model field.
 */
package payments.zomato.ui.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTextView;

import payments.zomato.ui.android.nitro.header.mvvm.viewmodel.SectionHeaderRvVM;

public abstract class SectionHeaderLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ZRoundedImageView avatarImage;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ZTextView titleView;

  @NonNull
  public final ZSeparator divider;

  @NonNull
  public final ZTextView subtitleView;

  public SectionHeaderLayoutBinding(Object _bindingComponent, View _root,
      ZRoundedImageView avatarImage, LinearLayout container, ZTextView titleView, ZSeparator divider,
      ZTextView subtitleView) {
    // The 1 passed up is the count of observable local fields the base binding tracks.
    super(_bindingComponent, _root, 1);
    this.avatarImage = avatarImage;
    this.container = container;
    this.titleView = titleView;
    this.divider = divider;
    this.subtitleView = subtitleView;
  }

  /**
   * Not set by the constructor, so it stays null until something assigns it.
   */
  public SectionHeaderRvVM viewModel;
}
