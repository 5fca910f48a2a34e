/*
 * Binds the five views of the toolbar_product layout to typed fields under its RelativeLayout
 * root. Callers either inflate the layout through one of the inflate overloads or pass an existing
 * root to bind, and both paths end in bind. bind looks up tb_back, tb_cart_img, tb_cart_text,
 * tb_client_setting and tb_title in that order and throws a NullPointerException naming the first
 * one it cannot find.
 */
package brarotec.app.kordnn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brarotec.app.kordnn.R;

public final class ToolbarProductBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tbBack;

  @NonNull
  public final ImageView tbCartImg;

  @NonNull
  public final TextView tbCartText;

  @NonNull
  public final ImageView tbClientSetting;

  @NonNull
  public final TextView tbTitle;

  /**
   * Private, so every instance comes from bind with all five views already found.
   */
  private ToolbarProductBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tbBack,
      @NonNull ImageView tbCartImg, @NonNull TextView tbCartText,
      @NonNull ImageView tbClientSetting, @NonNull TextView tbTitle) {
    this.rootView = rootView;
    this.tbBack = tbBack;
    this.tbCartImg = tbCartImg;
    this.tbCartText = tbCartText;
    this.tbClientSetting = tbClientSetting;
    this.tbTitle = tbTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root rather than the parent. The root
    // is then attached by hand, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.toolbar_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so when a break leaves the block it still names the view
    // that returned null.
    missingId: {
      id = R.id.tb_back;
      ImageView tbBack = ViewBindings.findChildViewById(rootView, id);
      if (tbBack == null) {
        break missingId;
      }

      id = R.id.tb_cart_img;
      ImageView tbCartImg = ViewBindings.findChildViewById(rootView, id);
      if (tbCartImg == null) {
        break missingId;
      }

      id = R.id.tb_cart_text;
      TextView tbCartText = ViewBindings.findChildViewById(rootView, id);
      if (tbCartText == null) {
        break missingId;
      }

      id = R.id.tb_client_setting;
      ImageView tbClientSetting = ViewBindings.findChildViewById(rootView, id);
      if (tbClientSetting == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TextView tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException before a binding is returned.
      return new ToolbarProductBinding((RelativeLayout) rootView, tbBack, tbCartImg, tbCartText,
          tbClientSetting, tbTitle);
    }
    // Reached only by a break. The numeric id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
