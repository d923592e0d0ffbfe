/*
 * Builds an AlertDialog that lists languages through a LanguageFilterAdapter and reports the
 * chosen ones when OK is pressed. The dialog registers itself as the adapter's listener, so the
 * adapter's callbacks replace selectedLanguageIds, and the OK handler later reads that list. If
 * nothing was picked, the OK handler turns the preselected ids into list positions, removes
 * duplicates and passes the result to the caller's LanguageSelectionListener. createDialog must
 * run first, since it stores the selection and theme that the adapter and handler use.
 */
package com.example.gomakit.filter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.gomakit.R;
import com.example.gomakit.odds.LanguageFilterAdapter;
import com.example.gomakit.model.TeamInfo;
import com.example.gomakit.helpers.ThemeColors;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;

public class FilterLanguagesDialog implements LanguageFilterAdapter.LanguageFilterListener, Serializable {

    public interface LanguageSelectionListener {
        void onLanguagesSelected(ArrayList<Integer> selectedLanguageIds);
    }

    private TextView noLanguagesView;
    private ListView listView;
    private TextView messageView;
    /**
     * Filled by the adapter callback or by the OK fallback; duplicates are removed just before it
     * is reported.
     */
    public ArrayList<Integer> selectedLanguageIds = new ArrayList<>();
    private ArrayList<Integer> selectedIds;
    private ThemeColors theme;


    public AlertDialog createDialog(Context context, LayoutInflater inflater, TeamInfo[] languages,
                                    final LanguageSelectionListener listener, ArrayList<Integer> selectedIds, ThemeColors themeConfig) {
        View dialogView = inflater.inflate(R.layout.filter_languages_dialog, null);

        this.selectedIds = selectedIds;
        this.theme = themeConfig;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(dialogView);

        View titleView = inflater.inflate(R.layout.languages_title, null);

        TextView textView = titleView.findViewById(R.id.title_text_view);

        // Color.parseColor throws IllegalArgumentException if the theme string is not a valid
        // color, so the theme must be set before the dialog is built.
        textView.setTextColor(Color.parseColor(theme.titleColor));
        builder.setCustomTitle(titleView);

        listView = (ListView) dialogView.findViewById(R.id.dialogFilterLanguagesListView);

        messageView = (TextView) dialogView.findViewById(R.id.message_filter_text_view);
        messageView.setTextColor(Color.parseColor(theme.primaryColor));

        LanguageFilterAdapter adapter = new LanguageFilterAdapter(
                context,
                languages,
                this,
                this.selectedIds,
                this.theme
        );
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
        noLanguagesView = (TextView) dialogView.findViewById(R.id.dontExistsAnyLanguageAvailable);

        // A null array leaves the list's visibility as the layout defines it; an empty one hides
        // the list.
        if (languages != null) {
            if (languages.length == 0) {
                listView.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.VISIBLE);
            }
        }

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Nothing picked in the list: fall back to the positions of the preselected ids
                if (selectedIds != null && languages != null && selectedLanguageIds.size() == 0 && selectedIds.size() > 0) {
                    // Example: preselected ids [7, 3] against languages whose ids are 3, 5, 7 give
                    // positions 2 and 0, so the list becomes [2, 0]. A preselected id missing from
                    // the array adds nothing.
                    for (int i = 0; i < selectedIds.size(); i++) {
                        for (int j = 0; j < languages.length; j++) {
                            if (selectedIds.get(i) == languages[j].id) {
                                selectedLanguageIds.add(j);
                            }
                        }
                    }
                }
                // Passing through a HashSet drops repeated entries but does not keep their order,
                // so listeners must not depend on the order of the list.
                HashSet<Integer> languages1 = new HashSet<>(selectedLanguageIds);
                selectedLanguageIds.clear();
                selectedLanguageIds.addAll(languages1);
                // The listener receives the same list object that this dialog keeps in its field.
                listener.onLanguagesSelected(selectedLanguageIds);
                dialog.dismiss();
            }
        });

        return builder.create();
    }

    @Override
    public void onLanguagesSelected(ArrayList<Integer> selectedLanguageIds) {
        // The fresh list is replaced at once; the field ends up referring to the list the adapter
        // passed, so the OK handler's clear and refill change that same list object.
        this.selectedLanguageIds = new ArrayList<>();
        this.selectedLanguageIds = selectedLanguageIds;
    }
}
