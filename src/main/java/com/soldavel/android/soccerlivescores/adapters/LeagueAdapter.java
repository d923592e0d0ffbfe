/*
 * Fills a list view with one row per StatRow. Each row has a logo found from the row's key, label
 * and value texts, a flag found from the value, and a short text built from the unit. Each getView
 * call inflates a fresh row and reads the fields by position from the list given to the
 * constructor or setLeagues. Tapping a row passes its key and label to the click listener. Text
 * colours depend on the theme preference, read once when the adapter is created.
 */
package com.soldavel.android.soccerlivescores.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.models.StatRow;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.views.FlagImageLoader;
import com.soldavel.android.soccerlivescores.views.TeamImageLoader2;

import java.util.ArrayList;

import lib.sports.live.scores.core.AppState;

public class LeagueAdapter extends BaseAdapter {
    private Context context;
    /**
     * May be null, which getCount treats as empty; setLeagues swaps the reference and redraws.
     */
    private ArrayList<StatRow> leagues;
    private OnItemClickListener listener;
    private Boolean darkTheme;

    public LeagueAdapter(Context c, ArrayList<StatRow> arr, boolean showAllLeaugesEntry, AppState appState, OnItemClickListener listener) {
        this.context = c;
        leagues = arr;
        this.listener = listener;
        if(AppPreferences.isNonDefaultTheme(context)) {
            darkTheme = true;
        } else {
            darkTheme = false;
        }
    }
    public void setLeagues(ArrayList<StatRow> matchArray) {
        leagues = null;
        leagues = matchArray;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        if(leagues == null) {
            return 0;
        }
        return leagues.size();
    }
    @Override
    public Object getItem(int position) {
        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // The passed-in view is replaced by a newly inflated row every time, so nothing from a
        // previous row carries over.
        view = LayoutInflater.from(context).inflate(R.layout.item_league_row_layout, parent, false);
        ImageView teamLogo = (ImageView) view.findViewById(R.id.leagueImageFrame);
        TextView labelText = (TextView) view.findViewById(R.id.leagueLabel);
        TextView numberText = (TextView) view.findViewById(R.id.leagueNumber);
        ImageView countryLogo = (ImageView) view.findViewById(R.id.leagueCountryFlag);
        TextView divisionCountryText = (TextView) view.findViewById(R.id.leagueDivision);
        RelativeLayout rowContainer = (RelativeLayout) view.findViewById(R.id.leagueContainer);
        TeamImageLoader2.loadTeamLogo(context, teamLogo, leagues.get(position).key);
        if(darkTheme) {
            labelText.setTextColor(context.getResources().getColor(R.color.pitch_green));
            numberText.setTextColor(context.getResources().getColor(R.color.pitch_green));
            divisionCountryText.setTextColor(context.getResources().getColor(R.color.pitch_green));
        } else {
            labelText.setTextColor(context.getResources().getColor(R.color.grey));
            numberText.setTextColor(context.getResources().getColor(R.color.grey));
            divisionCountryText.setTextColor(context.getResources().getColor(R.color.grey));
        }
        labelText.setText(leagues.get(position).label);
        numberText.setText(leagues.get(position).value);
        // Every R is removed first, and the length of the result picks the format. Examples: 123
        // or shorter is shown as is, 1234 gives 1,2K, 12345 gives 12,3K, and 123456 gives 123,4K,
        // since longer texts use only their first four characters. unit must be non-null.
        String countryAndDivisionText = leagues.get(position).unit.replace("R", "");
        if(countryAndDivisionText.length() < 4) {
            divisionCountryText.setText(countryAndDivisionText);
        } else if(countryAndDivisionText.length() == 4) {
            // Splitting on an empty match that is not at the start makes every character an
            // element, with the first character at index 0 on every Java version.
            String countryDivisionSeparated[] = countryAndDivisionText.split("(?!^)");
            divisionCountryText.setText(countryDivisionSeparated[0] + "," + countryDivisionSeparated[1] + "K");
        } else if(countryAndDivisionText.length() == 5) {
            String countryDivisionSeparated[] = countryAndDivisionText.split("(?!^)");
            divisionCountryText.setText(countryDivisionSeparated[0] + countryDivisionSeparated[1] + "," + countryDivisionSeparated[2] + "K");
        } else {
            String countryDivisionSeparated[] = countryAndDivisionText.split("(?!^)");
            divisionCountryText.setText(countryDivisionSeparated[0] + countryDivisionSeparated[1] + countryDivisionSeparated[2] + "," + countryDivisionSeparated[3] + "K");
        }
        // A value containing a space has its first two words lower-cased and joined into the flag
        // name, so "Ab Cd" gives "abcd" and any further words are dropped. A value without a space
        // is only lower-cased.
        if(leagues.get(position).value.contains(" ")) {
            String flag[] = leagues.get(position).value.split(" ");
            if(flag.length > 1) {
                FlagImageLoader.loadFlag(context, flag[0].toLowerCase() + flag[1].toLowerCase(), countryLogo);
            }
        } else {
            FlagImageLoader.loadFlag(context, leagues.get(position).value.toLowerCase(), countryLogo);
        }
        // leagues is read when the tap happens, so the tap reports the entry at this index of
        // whatever list the adapter holds at that moment.
        rowContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemSelected(leagues.get(position).key, leagues.get(position).label);
            }
        });

        return view;
    }
    public interface OnItemClickListener {
        void onItemSelected(String key, String label);
    }
}
