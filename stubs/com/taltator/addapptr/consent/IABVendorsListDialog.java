// Stand-in for the AATKit ad kit (com.taltator.addapptr): has no ads; called members only.
package com.taltator.addapptr.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

/** Lists the vendor names of the vendor list. */
public class IABVendorsListDialog {

    public static void showFilteredByFeature(Context context, List<String> vendors, Feature feature) {
        show(context, vendors);
    }

    public static void showFilteredByPurpose(Context context, List<String> vendors, Purpose purpose) {
        show(context, vendors);
    }

    private static void show(Context context, List<String> vendors) {
        new AlertDialog.Builder(context)
                .setItems(vendors.toArray(new String[0]), null)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
