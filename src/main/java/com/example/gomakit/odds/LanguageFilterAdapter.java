/*
 * Backs a multiple-choice list of languages, keeping one checked flag per row in an array that
 * runs parallel to the languages. The flags start from the ids the caller passes in and change
 * only on taps. They live here rather than in the views, so they survive row recycling. After
 * every tap the listener receives the checked row positions, which the caller must map back to
 * language ids itself.
 */
package com.example.gomakit.odds;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.example.gomakit.helpers.ThemeColors;
import com.example.gomakit.model.TeamInfo;

import java.util.ArrayList;

/**
 * The rows of the language filter: one checkable row per language, checked when the language is
 * among the selected ids. Each tap toggles its row and reports the positions of all checked rows.
 */
public class LanguageFilterAdapter extends BaseAdapter {

    public interface LanguageFilterListener {
        void onLanguagesSelected(ArrayList<Integer> selectedLanguageIds);
    }

    private final Context context;
    private final TeamInfo[] languages;
    private final LanguageFilterListener listener;
    private final ThemeColors theme;
    private final boolean[] checked;

    public LanguageFilterAdapter(Context context, TeamInfo[] languages, LanguageFilterListener listener,
                                 ArrayList<Integer> selectedIds, ThemeColors theme) {
        this.context = context;
        // A null array becomes an empty one, so the count, the flag array and every loop below
        // work on zero rows.
        this.languages = languages == null ? new TeamInfo[0] : languages;
        this.listener = listener;
        this.theme = theme;
        this.checked = new boolean[this.languages.length];
        for (int i = 0; i < this.languages.length; i++) {
            // Rows start checked by id, not by position: a row is checked when the selected list
            // contains its language's id, and a null list leaves every row unchecked.
            checked[i] = selectedIds != null && selectedIds.contains(this.languages[i].id);
        }
    }

    @Override
    public int getCount() {
        return languages.length;
    }

    @Override
    public Object getItem(int position) {
        return languages[position];
    }

    @Override
    public long getItemId(int position) {
        // The row id is the language's id, not its position.
        return languages[position].id;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; the cast holds because new rows come from the
        // platform's multiple-choice layout, whose root is a CheckedTextView.
        final CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
        row.setText(languages[position].name);
        row.setTextColor(Color.parseColor(theme.textColor));
        row.setChecked(checked[position]);
        // The listener is set again on every bind, so a recycled row toggles the position it shows
        // now, not the one it was first made for.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checked[position] = !checked[position];
                row.setChecked(checked[position]);
                // The whole set is rebuilt on each tap and holds row indexes: with rows 0 and 2
                // checked it is [0, 2].
                ArrayList<Integer> positions = new ArrayList<>();
                for (int i = 0; i < checked.length; i++) {
                    if (checked[i]) {
                        positions.add(i);
                    }
                }
                listener.onLanguagesSelected(positions);
            }
        });
        return row;
    }
}
