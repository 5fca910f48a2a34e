/*
 * Holds typed references to the views of the settings_activity layout, so callers do not have to
 * look them up by id again and again. Both inflate overloads create the layout and pass its root
 * to bind. bind finds each child by id in a fixed order and throws a NullPointerException naming
 * the first id it cannot find. The root RelativeLayout is kept as rootView and returned by
 * getRoot. It is also exposed as wrapSetting, so those two fields refer to the same view.
 */
package brarotec.app.kordnn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import brarotec.app.kordnn.R;

public final class SettingsActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FloatingActionButton fabSettings;

  @NonNull
  public final TextView saAddress;

  @NonNull
  public final TextView saEmail;

  @NonNull
  public final TextView saName;

  @NonNull
  public final TextView saPhone;

  @NonNull
  public final TextView saTitle;

  @NonNull
  public final ProgressBar saVolumeBottom;

  @NonNull
  public final ProgressBar saVolumeUp;

  @NonNull
  public final RelativeLayout wrapSetting;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private SettingsActivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull FloatingActionButton fabSettings, @NonNull TextView saAddress,
      @NonNull TextView saEmail, @NonNull TextView saName, @NonNull TextView saPhone,
      @NonNull TextView saTitle, @NonNull ProgressBar saVolumeBottom,
      @NonNull ProgressBar saVolumeUp, @NonNull RelativeLayout wrapSetting) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.fabSettings = fabSettings;
    this.saAddress = saAddress;
    this.saEmail = saEmail;
    this.saName = saName;
    this.saPhone = saPhone;
    this.saTitle = saTitle;
    this.saVolumeBottom = saVolumeBottom;
    this.saVolumeUp = saVolumeUp;
    this.wrapSetting = wrapSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when attaching is asked for. Inflating
    // with attach true returns the parent rather than the layout root, and bind needs the root, so
    // the root is added to the parent by hand afterwards. Passing attachToParent true with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets every failed lookup jump to one shared error path. id always holds
    // the id looked up last, so the message names the view that was missing.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.fab_settings;
      FloatingActionButton fabSettings = ViewBindings.findChildViewById(rootView, id);
      if (fabSettings == null) {
        break missingId;
      }

      id = R.id.sa_address;
      TextView saAddress = ViewBindings.findChildViewById(rootView, id);
      if (saAddress == null) {
        break missingId;
      }

      id = R.id.sa_email;
      TextView saEmail = ViewBindings.findChildViewById(rootView, id);
      if (saEmail == null) {
        break missingId;
      }

      id = R.id.sa_name;
      TextView saName = ViewBindings.findChildViewById(rootView, id);
      if (saName == null) {
        break missingId;
      }

      id = R.id.sa_phone;
      TextView saPhone = ViewBindings.findChildViewById(rootView, id);
      if (saPhone == null) {
        break missingId;
      }

      id = R.id.sa_title;
      TextView saTitle = ViewBindings.findChildViewById(rootView, id);
      if (saTitle == null) {
        break missingId;
      }

      id = R.id.sa_volume_bottom;
      ProgressBar saVolumeBottom = ViewBindings.findChildViewById(rootView, id);
      if (saVolumeBottom == null) {
        break missingId;
      }

      id = R.id.sa_volume_up;
      ProgressBar saVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (saVolumeUp == null) {
        break missingId;
      }

      // No lookup here: the root itself fills this field. The cast throws ClassCastException if
      // the layout root is not a RelativeLayout.
      RelativeLayout wrapSetting = (RelativeLayout) rootView;

      return new SettingsActivityBinding((RelativeLayout) rootView, btnBack, fabSettings,
          saAddress, saEmail, saName, saPhone, saTitle, saVolumeBottom, saVolumeUp, wrapSetting);
    }
    // getResourceName turns the numeric id into its full name, for example package:id/sa_email
    // when the sa_email lookup fails, and that name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
