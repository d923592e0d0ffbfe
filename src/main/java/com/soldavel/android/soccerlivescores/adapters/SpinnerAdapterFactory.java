/*
 * Builds the spinner adapter that lists the league time periods from a string array resource.
 * create stores the activity in a static field and then constructs the adapter. The adapter's
 * field initializers read that field for the strings, the inflater and the theme flag, so create
 * must set it before construction. The closed spinner and its dropdown share one layout but are
 * styled differently, and each tags its views to keep recycled views apart.
 */
package com.soldavel.android.soccerlivescores.adapters;

import com.soldavel.android.soccerlivescores.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.network.AppPreferences;

import java.util.Arrays;
import java.util.List;

public class SpinnerAdapterFactory {

    /**
     * Holds the last activity passed to create; a new adapter reads it only while its fields are
     * being initialised.
     */
    static Context context;

    public static StringSpinnerAdapter create(Activity activity) {
        context = activity;
        return new StringSpinnerAdapter();
    }

    public static class StringSpinnerAdapter extends BaseAdapter {
        List<String> items = Arrays.asList(context.getResources().getStringArray(com.soldavel.android.soccerlivescores.R.array.league_timeperiods));
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        /**
         * Read once when the adapter is built, so a later theme change is not reflected until a
         * new adapter is created.
         */
        boolean darkTheme = AppPreferences.isNonDefaultTheme(context);

        private StringSpinnerAdapter() {
        }

        private String getLabel(int index) {
            // An out-of-range position such as -1 shows an empty label instead of throwing.
            if (index >= 0 && index < items.size()) return items.get(index);
            return "";
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only if it carries this method's tag. A view last styled
            // as a dropdown entry is inflated again, so its dark-theme white background does not
            // carry over into the closed spinner.
            if (convertView == null || !convertView.getTag().toString().equals("NON_DROPDOWN"))
            {
                convertView = inflater.inflate(R.layout.support_simple_spinner_dropdown_item, parent, false);
                convertView.setTag("NON_DROPDOWN");
            }
            TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            textView.setText(getLabel(position));
            if (darkTheme) {
                textView.setTextColor(Color.WHITE);
            }
            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            if (convertView == null || !convertView.getTag().toString().equals("DROPDOWN")) {
                convertView = inflater.inflate(R.layout.support_simple_spinner_dropdown_item, parent, false);
                convertView.setTag("DROPDOWN");
            }
            TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            textView.setText(getLabel(position));
            // In the dark theme the dropdown gets a white background and black text.
            if (darkTheme) {
                textView.setBackgroundColor(Color.WHITE);
                textView.setTextColor(Color.BLACK);
            }
            return convertView;
        }
    }

}
