// Stand-in for the AATKit ad kit (com.taltator.addapptr): has no ads; called members only.
package com.taltator.addapptr.consent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.List;

/** One row per purpose or feature, showing its name; a purpose's row is a check box. */
public class ConsentActivityListAdapter extends BaseAdapter {
    private final Context context;
    private final List<Object> elements;

    public ConsentActivityListAdapter(Context context, List<Object> elements) {
        this.context = context;
        this.elements = elements;
    }

    @Override
    public int getCount() {
        return elements.size();
    }

    @Override
    public Object getItem(int position) {
        return elements.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object element = elements.get(position);
        if (element instanceof Purpose) {
            // a purpose is a choice: the row's check box turns it on or off
            final Purpose purpose = (Purpose) element;
            CheckBox row = new CheckBox(context);
            row.setText(purpose.toString());
            row.setChecked(purpose.isEnabled());
            row.setOnCheckedChangeListener((button, checked) -> purpose.setEnabled(checked));
            return row;
        }
        TextView row = convertView instanceof TextView && !(convertView instanceof CheckBox) ? (TextView) convertView : new TextView(context);
        row.setText(String.valueOf(element));
        return row;
    }
}
