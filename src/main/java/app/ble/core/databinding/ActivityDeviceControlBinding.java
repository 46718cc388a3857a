/*
 * Finds the data value text, the expandable list and the status text of the device control layout
 * by id, and holds them for the screen; bind stops at the first id it cannot find.
 */
package app.ble.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvinix.myair.R;

/**
 * View binding for activity_device_control (the GATT explorer screen).
 */
public final class ActivityDeviceControlBinding {
  private final LinearLayout rootView;

  public final TextView dataValue;

  public final ExpandableListView list;

  public final TextView status;

  private ActivityDeviceControlBinding(LinearLayout rootView, TextView dataValue,
      ExpandableListView list, TextView status) {
    this.rootView = rootView;
    this.dataValue = dataValue;
    this.list = list;
    this.status = status;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityDeviceControlBinding inflate(LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's root unattached; the caller adds
    // getRoot() itself.
    return bind(inflater.inflate(R.layout.activity_device_control, null, false));
  }

  public static ActivityDeviceControlBinding bind(View rootView) {
    // id always holds the id looked up last, so after a break the error names exactly the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.data_value;
      TextView dataValue = rootView.findViewById(id);
      if (dataValue == null) {
        break missingId;
      }

      id = R.id.list;
      ExpandableListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // All three views were found. The root is cast to LinearLayout, so a layout with any other
      // root type fails here with a ClassCastException.
      return new ActivityDeviceControlBinding((LinearLayout) rootView, dataValue, list, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
