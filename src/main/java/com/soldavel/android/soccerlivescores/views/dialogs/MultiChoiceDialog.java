/*
 * Builds a dialog listing countries as multi-select rows through MultiSelectAdapter, which reports
 * changes back through onSelectionChanged into selectedItems. The positive button de-duplicates
 * the selection, given as row positions, and hands it to SelectionListener.onSelectionConfirmed.
 * Cancelling calls onDialogClosed. If no change was reported, the initial selection, given as
 * country ids, is first mapped to row positions. doOrComplete chooses between the update and OK
 * labels.
 */
package com.soldavel.android.soccerlivescores.views.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.adapters.MultiSelectAdapter;
import com.soldavel.android.soccerlivescores.models.Country;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;

import java.util.ArrayList;
import java.util.HashSet;

public class MultiChoiceDialog implements MultiSelectAdapter.MultiSelectListener {

    /**
     * Initial selection as country ids; the caller's list itself, passed on to the adapter.
     */
    private ArrayList<Integer> selected;

    private TextView emptyText;
    private ListView listView;

    /**
     * Row positions of the chosen countries, replaced wholesale by each onSelectionChanged call.
     */
    public ArrayList<Integer> selectedItems = new ArrayList<>();

    public MultiChoiceDialog() {
    }

    public interface SelectionListener {
        void onSelectionConfirmed(ArrayList<Integer> selectedItems);

        /** The dialog was closed without a choice. */
        void onDialogClosed();
    }

    public AlertDialog createDialog(final Activity activity, LayoutInflater layoutInflater, final Country[] countres, final SelectionListener listener, final ArrayList<Integer> initialSelection, Boolean doOrComplete) {

        View dialogView = layoutInflater.inflate(R.layout.dialog_multiselect, null);
        selected = initialSelection;

        AlertDialog.Builder builder;
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            CompatDialogs.CompatAlertDialogBuilder compatBuilder = new CompatDialogs.CompatAlertDialogBuilder(activity);
            builder = compatBuilder;
            compatBuilder.setContentView(dialogView);
            if (AppPreferences.isNonDefaultTheme(activity)) {
                compatBuilder.setAccentColor(ThemeColors.MAIN_COLOR);
            } else {
                compatBuilder.setAccentColor(-1);
            }
        } else {
            builder = new AlertDialog.Builder(activity);
            builder.setView(dialogView);
        }

        builder.setTitle(activity.getBaseContext().getResources().getString(R.string.res_0x7f110354_filters_selectcountries));

        listView = (ListView) dialogView.findViewById(R.id.countryFilterList);

        MultiSelectAdapter adapter = new MultiSelectAdapter(activity.getApplicationContext(), countres, this, selected);
        adapter.notifyDataSetChanged();

        listView.setAdapter(adapter);

        emptyText = (TextView) dialogView.findViewById(R.id.dialogMultiSelectEmptyText);
        // A null array leaves the list's visibility as the layout sets it; an empty array hides
        // the list.
        if (countres != null) {
            if (countres.length == 0) {
                listView.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.VISIBLE);
            }
        }

        builder.setPositiveButton(doOrComplete ? R.string.res_0x7f1104f7_menu_update : R.string.res_0x7f11030c_dialog_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // Runs only when no change was reported. With initialSelection [7] and country ids
                // [3, 7, 9], selectedItems becomes [1].
                if (initialSelection != null && selectedItems.size() == 0 && initialSelection.size() > 0) {
                    for (int i=0; i<initialSelection.size(); i++) {
                        for (int j=0; j<countres.length; j++) {
                            if (initialSelection.get(i) == countres[j].id) {
                                selectedItems.add(j);
                            }
                        }
                    }
                }

                // Checking for duplicate items
                HashSet<Integer> set = new HashSet<>(selectedItems);

                // Clearing items
                selectedItems.clear();

                // Adding items from set to list
                selectedItems.addAll(set);

                // The list handed over follows HashSet iteration order, not the order rows were
                // picked, and is the same object this dialog keeps.
                listener.onSelectionConfirmed(selectedItems);
                dialog.dismiss();
            }
        });

        // Only a cancel, such as back or a touch outside, reaches onDialogClosed; the positive
        // button's dismiss does not fire this listener.
        builder.setOnCancelListener(dialog -> listener.onDialogClosed());
        AlertDialog dialog = builder.create();
        return dialog;
    }

    @Override
    public void onSelectionChanged(ArrayList<Integer> selectedItems) {
        // Keeps the adapter's list itself, not a copy.
        this.selectedItems = new ArrayList<>();
        this.selectedItems = selectedItems;
    }
}
