/*
 * Binds the cart screen layout to typed fields. inflate builds the layout, and bind looks up each
 * required child by id and fails with a NullPointerException naming the first id it cannot find.
 * The toolbar is a nested layout and is wrapped in its own ToolbarProductBinding. The root view
 * fills both rootView and shoppingCartWindowLayout.
 */
package brarotec.app.kordnn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import brarotec.app.kordnn.R;

public final class ActivityCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cartFooterBtn;

  @NonNull
  public final ListView cartListView;

  /**
   * This wraps the included toolbar, so its inner views are reached through this binding rather
   * than directly.
   */
  @NonNull
  public final ToolbarProductBinding cartMenuToolbar;

  @NonNull
  public final MaterialButton cartSendOrder;

  /**
   * This is the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout shoppingCartWindowLayout;

  private ActivityCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cartFooterBtn, @NonNull ListView cartListView,
      @NonNull ToolbarProductBinding cartMenuToolbar, @NonNull MaterialButton cartSendOrder,
      @NonNull ConstraintLayout shoppingCartWindowLayout) {
    this.rootView = rootView;
    this.cartFooterBtn = cartFooterBtn;
    this.cartListView = cartListView;
    this.cartMenuToolbar = cartMenuToolbar;
    this.cartSendOrder = cartSendOrder;
    this.shoppingCartWindowLayout = shoppingCartWindowLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and added by hand, so root is the
    // inflated layout itself and not the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cart_footer_btn;
      LinearLayout cartFooterBtn = ViewBindings.findChildViewById(rootView, id);
      if (cartFooterBtn == null) {
        break missingId;
      }

      id = R.id.cart_list_view;
      ListView cartListView = ViewBindings.findChildViewById(rootView, id);
      if (cartListView == null) {
        break missingId;
      }

      id = R.id.cart_menu_toolbar;
      View cartMenuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cartMenuToolbar == null) {
        break missingId;
      }
      // Binding the toolbar checks the toolbar's own ids, so it can fail there before
      // cart_send_order is even looked up.
      ToolbarProductBinding binding_cartMenuToolbar = ToolbarProductBinding.bind(cartMenuToolbar);

      id = R.id.cart_send_order;
      MaterialButton cartSendOrder = ViewBindings.findChildViewById(rootView, id);
      if (cartSendOrder == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the casts here throw ClassCastException instead of
      // the missing-id error.
      ConstraintLayout shoppingCartWindowLayout = (ConstraintLayout) rootView;

      return new ActivityCartBinding((ConstraintLayout) rootView, cartFooterBtn, cartListView,
          binding_cartMenuToolbar, cartSendOrder, shoppingCartWindowLayout);
    }
    // Gives the full name, for example "brarotec.app.kordnn:id/cart_list_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
