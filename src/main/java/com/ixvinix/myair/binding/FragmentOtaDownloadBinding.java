/*
 * Wraps the firmware download screen's layout, checking that its start button, logo and four text
 * views exist. Only the button and the file size, version, note and release note texts are
 * exposed. Callers must give a parent and an attach flag to inflate, which creates the tree and
 * passes its FrameLayout root to bind. bind either returns a full binding or throws naming the
 * first missing id.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvinix.myair.R;

public final class FragmentOtaDownloadBinding {
  private final FrameLayout rootView;

  public final Button btnStartDownload;

  public final TextView tvFileSize;

  public final TextView tvFirmwareVersion;

  public final TextView tvNote;

  public final TextView tvReleaseNote;

  private FragmentOtaDownloadBinding(FrameLayout rootView,
      Button btnStartDownload, ImageView ivLogo, TextView tvFileSize,
      TextView tvFirmwareVersion, TextView tvNote,
      TextView tvReleaseNote) {
    this.rootView = rootView;
    this.btnStartDownload = btnStartDownload;
    this.tvFileSize = tvFileSize;
    this.tvFirmwareVersion = tvFirmwareVersion;
    this.tvNote = tvNote;
    this.tvReleaseNote = tvReleaseNote;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentOtaDownloadBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached means bind always receives the layout's own root. With attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_ota_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOtaDownloadBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // These ids use underscores while the fields are camel case; a renamed id in the layout must
      // be changed here too, or bind throws.
      id = R.id.btn_start_download;
      Button btnStartDownload = rootView.findViewById(id);
      if (btnStartDownload == null) {
        break missingId;
      }

      // The logo must be present for bind to succeed, even though no field exposes it.
      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = rootView.findViewById(id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_firmware_version;
      TextView tvFirmwareVersion = rootView.findViewById(id);
      if (tvFirmwareVersion == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_release_note;
      TextView tvReleaseNote = rootView.findViewById(id);
      if (tvReleaseNote == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentOtaDownloadBinding((FrameLayout) rootView, btnStartDownload, ivLogo,
          tvFileSize, tvFirmwareVersion, tvNote, tvReleaseNote);
    }
    // With tv_note and tv_release_note both missing, only tv_note is named, because the lookups
    // stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
