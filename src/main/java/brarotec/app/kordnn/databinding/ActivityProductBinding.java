/*
 * Binds the product list screen layout to typed fields: an included toolbar, a RecyclerView and a
 * title text view. inflate builds the view tree from activity_product and passes it to bind. bind
 * looks up each child by id and throws a NullPointerException naming the first one missing. The
 * toolbar is wrapped in its own ToolbarProductBinding, so its inner views, such as the cart
 * counter, are reached through that binding.
 */
package brarotec.app.kordnn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brarotec.app.kordnn.R;

public final class ActivityProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ToolbarProductBinding productMenuToolbar;

  /**
   * This is the list that the product adapters fill.
   */
  @NonNull
  public final RecyclerView productRecycler;

  @NonNull
  public final TextView titleNameProduct;

  private ActivityProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarProductBinding productMenuToolbar, @NonNull RecyclerView productRecycler,
      @NonNull TextView titleNameProduct) {
    this.rootView = rootView;
    this.productMenuToolbar = productMenuToolbar;
    this.productRecycler = productRecycler;
    this.titleNameProduct = titleNameProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater) {
    // It inflates without a parent, so the root's layout_ attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation, and the view is added to the parent only afterwards, so
    // bind searches the layout itself. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.product_menu_toolbar;
      View productMenuToolbar = ViewBindings.findChildViewById(rootView, id);
      if (productMenuToolbar == null) {
        break missingId;
      }
      // Binding the included toolbar checks that layout's own ids and can throw for them before
      // product_recycler is looked up.
      ToolbarProductBinding binding_productMenuToolbar = ToolbarProductBinding.bind(productMenuToolbar);

      id = R.id.product_recycler;
      RecyclerView productRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productRecycler == null) {
        break missingId;
      }

      id = R.id.title_name_product;
      // A view found under this id but of another type throws ClassCastException here, not the
      // missing-id error.
      TextView titleNameProduct = ViewBindings.findChildViewById(rootView, id);
      if (titleNameProduct == null) {
        break missingId;
      }

      // The root is cast directly, so the layout's root element has to be a ConstraintLayout.
      return new ActivityProductBinding((ConstraintLayout) rootView, binding_productMenuToolbar,
          productRecycler, titleNameProduct);
    }
    // For example, "brarotec.app.kordnn:id/product_recycler".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
