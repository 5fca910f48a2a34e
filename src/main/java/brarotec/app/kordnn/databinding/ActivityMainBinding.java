/*
 * Binds the main screen layout to fifteen typed fields: four containers, five image views, four
 * text views and two card views. inflate creates the view tree from activity_main and hands it to
 * bind. bind looks up every child by id and builds the binding only when all of them are present;
 * otherwise it throws a NullPointerException that names the first id not found. After a successful
 * bind no field is null, and getRoot returns the layout's root ConstraintLayout for use as the
 * activity content.
 */
package brarotec.app.kordnn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import brarotec.app.kordnn.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the child whose id matches its name with underscores dropped and camel
   * case added, such as container_btn1 for containerBtn1. bind fills all of them.
   */
  @NonNull
  public final LinearLayout container1;

  @NonNull
  public final LinearLayout containerBtn1;

  @NonNull
  public final LinearLayout containerBtn2;

  @NonNull
  public final LinearLayout containerMenuButton;

  /**
   * These are plain ImageView references, filled from the ids imageButton, imageButton1,
   * imageButton3 and imageButton4 as written.
   */
  @NonNull
  public final ImageView imageButton;

  @NonNull
  public final ImageView imageButton1;

  @NonNull
  public final ImageView imageButton3;

  @NonNull
  public final ImageView imageButton4;

  @NonNull
  public final ImageView logoKordBlure;

  /**
   * menuApp1 to menuApp4 come from the ids menu_app_1 to menu_app_4.
   */
  @NonNull
  public final TextView menuApp1;

  @NonNull
  public final TextView menuApp2;

  @NonNull
  public final TextView menuApp3;

  @NonNull
  public final TextView menuApp4;

  /**
   * menuBtn1 and menuBtn2 come from menu_btn_1 and menu_btn_2 and must be MaterialCardView
   * instances in the layout.
   */
  @NonNull
  public final MaterialCardView menuBtn1;

  @NonNull
  public final MaterialCardView menuBtn2;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container1, @NonNull LinearLayout containerBtn1,
      @NonNull LinearLayout containerBtn2, @NonNull LinearLayout containerMenuButton,
      @NonNull ImageView imageButton, @NonNull ImageView imageButton1,
      @NonNull ImageView imageButton3, @NonNull ImageView imageButton4,
      @NonNull ImageView logoKordBlure, @NonNull TextView menuApp1, @NonNull TextView menuApp2,
      @NonNull TextView menuApp3, @NonNull TextView menuApp4, @NonNull MaterialCardView menuBtn1,
      @NonNull MaterialCardView menuBtn2) {
    this.rootView = rootView;
    this.container1 = container1;
    this.containerBtn1 = containerBtn1;
    this.containerBtn2 = containerBtn2;
    this.containerMenuButton = containerMenuButton;
    this.imageButton = imageButton;
    this.imageButton1 = imageButton1;
    this.imageButton3 = imageButton3;
    this.imageButton4 = imageButton4;
    this.logoKordBlure = logoKordBlure;
    this.menuApp1 = menuApp1;
    this.menuApp2 = menuApp2;
    this.menuApp3 = menuApp3;
    this.menuApp4 = menuApp4;
    this.menuBtn1 = menuBtn1;
    this.menuBtn2 = menuBtn2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the view is added afterwards, so root is the layout itself,
    // which bind needs. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids are checked in this order, so when several are missing the first one reached is
      // reported. For example, if container1 and menu_btn_2 are both absent, the error names
      // container1.
      id = R.id.container1;
      LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
      if (container1 == null) {
        break missingId;
      }

      id = R.id.container_btn1;
      LinearLayout containerBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (containerBtn1 == null) {
        break missingId;
      }

      id = R.id.container_btn2;
      LinearLayout containerBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (containerBtn2 == null) {
        break missingId;
      }

      id = R.id.container_menu_button;
      LinearLayout containerMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (containerMenuButton == null) {
        break missingId;
      }

      id = R.id.imageButton;
      // findChildViewById is generic, so a view with the right id but a different type fails with
      // ClassCastException rather than the missing-id message.
      ImageView imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.imageButton1;
      ImageView imageButton1 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton1 == null) {
        break missingId;
      }

      id = R.id.imageButton3;
      ImageView imageButton3 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton3 == null) {
        break missingId;
      }

      id = R.id.imageButton4;
      ImageView imageButton4 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton4 == null) {
        break missingId;
      }

      // A null result jumps past the return to the error code below with id still holding this
      // lookup's value.
      id = R.id.logo_kord_blure;
      ImageView logoKordBlure = ViewBindings.findChildViewById(rootView, id);
      if (logoKordBlure == null) {
        break missingId;
      }

      id = R.id.menu_app_1;
      TextView menuApp1 = ViewBindings.findChildViewById(rootView, id);
      if (menuApp1 == null) {
        break missingId;
      }

      id = R.id.menu_app_2;
      TextView menuApp2 = ViewBindings.findChildViewById(rootView, id);
      if (menuApp2 == null) {
        break missingId;
      }

      id = R.id.menu_app_3;
      TextView menuApp3 = ViewBindings.findChildViewById(rootView, id);
      if (menuApp3 == null) {
        break missingId;
      }

      id = R.id.menu_app_4;
      TextView menuApp4 = ViewBindings.findChildViewById(rootView, id);
      if (menuApp4 == null) {
        break missingId;
      }

      // The card views are checked last, so they are reported only when every earlier view was
      // found.
      id = R.id.menu_btn_1;
      MaterialCardView menuBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (menuBtn1 == null) {
        break missingId;
      }

      id = R.id.menu_btn_2;
      MaterialCardView menuBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (menuBtn2 == null) {
        break missingId;
      }

      // The root is cast without a check, so the layout's root element must be a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, container1, containerBtn1,
          containerBtn2, containerMenuButton, imageButton, imageButton1, imageButton3, imageButton4,
          logoKordBlure, menuApp1, menuApp2, menuApp3, menuApp4, menuBtn1, menuBtn2);
    }
    // The resource name is the full form, for example "brarotec.app.kordnn:id/menu_btn_2".
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the id that was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
