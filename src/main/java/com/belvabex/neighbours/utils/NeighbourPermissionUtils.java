/*
 * Decides whether a user may praise, comment or publish from a membership status string, and
 * explains a refusal in a dialog. Statuses "3" and "2" get a type-specific prompt offering to
 * apply to join, "0" gets a plain notice, and both cases return false; any other status, null
 * included, returns true with no dialog.
 */
package com.belvabex.neighbours.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.neighbours.R;

public class NeighbourPermissionUtils {
  public static final int TYPE_PRAISE = 0;
  public static final int TYPE_CMT = 1;
  public static final int TYPE_PUB = 2;

  public static boolean canDoIt(final Activity context, String status, int type, final String neighborClubId) {
    // Passes -1 so that no position is put into the join request bundle.
    return canDoIt(context, status, type, neighborClubId, -1);
  }

  public static boolean canDoIt(final Activity context, String status, int type, final String neighborClubId, final int position) {
    String tipMsg = "";
    if("3".equals(status) || "2".equals(status)){
      // A type other than the three constants leaves the message at its initial value.
      switch (type) {
        case TYPE_PRAISE:
          tipMsg = context.getString(R.string.neighbours_type_praise, context.getString(R.string.app_nick_name));
          break;
        case TYPE_CMT:
          tipMsg = context.getString(R.string.neighbours_type_cmt, context.getString(R.string.app_nick_name));
          break;
        case TYPE_PUB:
          tipMsg = context.getString(R.string.neighbours_type_pub, context.getString(R.string.app_nick_name));
          break;
      }
      new UMAlertDialog.UMBuilder(context)
              .setNegativeButtonStr(R.string.no_thanks)
              .setPositiveButton(R.string.neighbour_publish_no_join_group_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  Bundle bundle = new Bundle();
                  // The join screen is started for a result with request code 11 from the given
                  // activity; position is added only when it is zero or more.
                  bundle.putString("neighborClubId", neighborClubId);
                  if (position >= 0) {
                    bundle.putInt("position", position);
                  }
                  ArouterUtils.startActivityForResult("/uama_neighbours/ApplyJoinActivity", bundle, context, 11);
                }
              }).setMessage(tipMsg)
              .show();
      // The method returns before the user answers the dialog, so callers learn only that the
      // action was blocked.
      return false;
    } else if ("0".equals(status)) {//待审核
      tipMsg = context.getString(R.string.neighbours_type_wait, context.getString(R.string.app_nick_name));
      new UMAlertDialog.UMBuilder(context)
              .setPositiveButtonStr(R.string.positive_button_ok)
              .setMessage(tipMsg)
              .show();
      return false;
    }
    return true;
  }
}
