/*
 * Builds and refreshes a side panel inside the inherited container: a tab strip, a user header, a
 * sorted favorite-leagues list and a four-column favorite-teams grid, all driven by the
 * AppSettings singleton. Each setup method inflates its section, fills it through the matching
 * update method and appends it to the container, so sections appear in the order the setup calls
 * are made. Update methods may be called again later to resync with settings; they reuse existing
 * row views by position, inflate only the extra rows and remove leftovers. Each update method
 * needs its setup method to have run first, because the views and lists it works on are created
 * there.
 */
package com.soldavel.android.soccerlivescores.views.renlelin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.listeners.TeamClickListener;
import com.soldavel.android.soccerlivescores.listeners.UserClickListener;
import lib.sports.live.scores.core.AppSettings;
import com.soldavel.android.soccerlivescores.views.FlagImageView;
import com.soldavel.android.soccerlivescores.views.TeamLogoImageView;
import com.soldavel.android.soccerlivescores.views.UserImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class EventListRenleLin extends RenleLin {
    View userLayout = null;
    private TextView userNameView = null;
    private TextView tagLineView = null;
    private UserImageView userPicture = null;
    private GridLayout favTeamGrid = null;
    private RelativeLayout favTeamsTitle = null;
    private RelativeLayout favLeaguesTitle = null;
    /**
     * LeagueItemHolder entries in display order; entry i is the container child at
     * leagueInsertIndex + i.
     */
    private ArrayList leagueItems = null;
    /**
     * Container position just after the favorite-leagues title, where the first league row goes.
     */
    private int leagueInsertIndex = 0;
    private TabItem chatTab = null;
    private TabItem bettingTab = null;
    private TabItem leaguesTab = null;
    private AppSettings settings = null;
    /**
     * Passed to the user picture load only when the user has a Facebook or Google id.
     */
    private Handler updateHandler = new UpdateHandler(this);

    public EventListRenleLin(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.settings = AppSettings.getInstance();
    }

    public void setupTabs(View.OnClickListener onClickListener) {
        ArrayList arrayList = new ArrayList();
        // Tab ids 1 to 4 in strip order; only the betting, leagues and chat tabs are kept in
        // fields, since only they change visibility, and the news tab stays visible.
        this.bettingTab = new TabItem(1, this.context.getString(R.string.betting), R.drawable.icon_tab_bethistory, true);
        arrayList.add(this.bettingTab);
        arrayList.add(new TabItem(2, "News & Updates", R.drawable.icon_tab_news, true));
        this.leaguesTab = new TabItem(3, this.context.getString(R.string.allLeagues), R.drawable.icon_tab_shield, true);
        arrayList.add(this.leaguesTab);
        this.chatTab = new TabItem(4, "Mod-Chat", R.drawable.icon_tab_chat, true);
        arrayList.add(this.chatTab);
        // Visibility is set before the tabs are handed to addTabs, so hidden tabs never show at
        // first.
        updateTabVisibility();
        super.addTabs(arrayList, onClickListener);
    }

    /**
     * Values 0 and 8 are View.VISIBLE and View.GONE. The null checks let this run before setupTabs
     * without failing. The leagues tab depends on settings.newsItems being non-null and non-empty.
     */
    public void updateTabVisibility() {
        if (this.bettingTab != null) {
            if (this.settings.premium) {
                this.bettingTab.setTabVisibility(0);
            } else {
                this.bettingTab.setTabVisibility(8);
            }
        }
        if (this.chatTab != null) {
            if (this.settings.chatEnabled && this.settings.loggedIn) {
                this.chatTab.setTabVisibility(0);
            } else {
                this.chatTab.setTabVisibility(8);
            }
        }
        if (this.leaguesTab != null) {
            if (this.settings.newsItems == null || this.settings.newsItems.isEmpty()) {
                this.leaguesTab.setTabVisibility(8);
            } else {
                this.leaguesTab.setTabVisibility(0);
            }
        }
    }

    public void setupUserView(Activity activity) {
        // Inflated without attaching so updateUserView can fill it before it is added to the
        // container.
        this.userLayout = this.inflater.inflate(R.layout.slidinglayeruser, container, false);
        this.userNameView = (TextView) this.userLayout.findViewById(R.id.userNameTextView);
        this.tagLineView = (TextView) this.userLayout.findViewById(R.id.tagLineTextView);
        this.userPicture = (UserImageView) this.userLayout.findViewById(R.id.userProfilePicture);
        updateUserView(activity);
        container.addView(this.userLayout);
    }

    public void updateUserView(Activity activity) {
        String str;
        // Requires userLayout from setupUserView; settings.points and settings.tagLine must be
        // non-null or equals throws.
        if (this.settings.loggedIn) {
            this.userLayout.setOnClickListener(new UserClickListener(activity, lib.sports.live.scores.core.AppState.getInstance(), true, false, this.settings.userName, null));
            // Only social-login users load their photoUrl with the update handler; others pass an
            // empty URL and no handler, and both give the head_user_large drawable.
            if (this.settings.hasFacebookId || this.settings.hasGoogleId) {
                this.userPicture.loadUserImage(this.settings.photoUrl, this.settings.userId, this.settings.imageSize, this.settings.cornerRatio, R.drawable.head_user_large, this.updateHandler);
            } else {
                this.userPicture.loadUserImage("", this.settings.userId, this.settings.imageSize, this.settings.cornerRatio, R.drawable.head_user_large, null);
            }
            str = "";
            // Example: points "120", premium, tag line "Go" gives "120 " + the points string + ",
            // Go"; empty points with the same tag line gives "Go"; non-premium users see only the
            // points part or nothing.
            if (!this.settings.points.equals("")) {
                str = this.settings.points + " " + this.context.getString(R.string.points);
                if (this.settings.premium && !this.settings.tagLine.equals("")) {
                    str = str + ", " + this.settings.tagLine;
                }
            } else if (this.settings.premium && !this.settings.tagLine.equals("")) {
                str = this.settings.tagLine;
            }
            this.tagLineView.setText(str);
        } else {
            // Logged out: clicks are disabled and the picture loads for user id "0"; a non-premium
            // user's tag line view is not reset here and keeps any earlier text.
            this.userLayout.setOnClickListener(null);
            this.userPicture.loadUserImage("", "0", this.settings.imageSize, this.settings.cornerRatio, R.drawable.head_user_large, null);
            if (this.settings.premium) {
                this.tagLineView.setText(this.settings.tagLine);
            }
        }
        this.userNameView.setText(this.settings.userName);
    }

    public void setupLeagues(Activity activity, View.OnClickListener onClickListener) {
        this.leagueItems = new ArrayList();
        this.favLeaguesTitle = (RelativeLayout) this.inflater.inflate(R.layout.slidinglayergrouptitle, container, false);
        ((TextView) this.favLeaguesTitle.findViewById(R.id.titleTextView)).setText(this.context.getString(R.string.favoriteLeagues).toUpperCase());
        container.addView(this.favLeaguesTitle);
        // Taken right after the title is added, so league rows are inserted directly below it even
        // if later sections are appended after it.
        this.leagueInsertIndex = container.getChildCount();
        updateLeagues(activity, onClickListener);
    }

    public void updateLeagues(Activity activity, View.OnClickListener onClickListener) {
        TextView textView;
        FlagImageView flagImageView;
        View rowView;
        int size = this.leagueItems.size();
        // Sorted copy of the favorites, so rows stay alphabetical and settings are not reordered;
        // elements are cast to String below.
        ArrayList arrayList = new ArrayList(this.settings.favoriteLeagues);
        Collections.sort(arrayList);
        int i = 0;
        Iterator it = arrayList.iterator();
        // Reuse existing rows, inflate new ones as needed, then drop the leftovers
        while (true) {
            int index = i;
            if (it.hasNext()) {
                String leagueName = (String) it.next();
                if (index < size) {
                    LeagueItemHolder leagueItemHolder = (LeagueItemHolder) this.leagueItems.get(index);
                    FlagImageView existingFlag = leagueItemHolder.flagView;
                    TextView existingTitle = leagueItemHolder.titleView;
                    rowView = leagueItemHolder.rowView;
                    textView = existingTitle;
                    flagImageView = existingFlag;
                } else {
                    // New rows are inserted at a computed position instead of appended, keeping
                    // them between the league title and any section added later.
                    rowView = this.inflater.inflate(R.layout.slidinglayerfavoriteleague, container, false);
                    FlagImageView newFlag = (FlagImageView) rowView.findViewById(R.id.flagImageView);
                    TextView newTitle = (TextView) rowView.findViewById(R.id.titleTextView);
                    LeagueItemHolder newHolder = new LeagueItemHolder();
                    newHolder.rowView = rowView;
                    newHolder.flagView = newFlag;
                    newHolder.titleView = newTitle;
                    this.leagueItems.add(newHolder);
                    container.addView(rowView, this.leagueInsertIndex + index);
                    textView = newTitle;
                    flagImageView = newFlag;
                }
                // The tag keeps the full name, prefix included, for the click listener, while the
                // title may be shortened below.
                rowView.setTag(leagueName);
                rowView.setOnClickListener(onClickListener);
                // A name like "England - Premier League" loads the flag for "England" and shows
                // "Premier League"; names without " - " show whole and load no flag.
                int indexOf = leagueName.indexOf(" - ");
                if (indexOf >= 0) {
                    flagImageView.loadFlag(leagueName.substring(0, indexOf), this.settings.imageSize, false);
                    leagueName = leagueName.substring(indexOf + 3, leagueName.length());
                }
                textView.setText(leagueName);
                i = index + 1;
            } else {
                // Removing at the same index i each time works because the list shifts down; with
                // 5 rows and 3 leagues, index 3 is removed twice.
                while (i < size) {
                    container.removeView(((LeagueItemHolder) this.leagueItems.remove(i)).rowView);
                    size--;
                }
                if (this.settings.favoriteLeagues.isEmpty()) {
                    this.favLeaguesTitle.setVisibility(View.GONE);
                    return;
                } else {
                    this.favLeaguesTitle.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }
    }

    /**
     * The title is added before the grid, and the grid wrapper is added only after updateTeams has
     * filled it.
     */
    public void setupTeams(Activity activity) {
        this.favTeamsTitle = (RelativeLayout) this.inflater.inflate(R.layout.slidinglayergrouptitle, container, false);
        ((TextView) this.favTeamsTitle.findViewById(R.id.titleTextView)).setText(this.context.getString(R.string.favoriteTeams).toUpperCase());
        container.addView(this.favTeamsTitle);
        View inflate = this.inflater.inflate(R.layout.slidinglayerfavoriteteams, container, false);
        this.favTeamGrid = (GridLayout) inflate.findViewById(R.id.favTeamGridLayout);
        updateTeams(activity);
        container.addView(inflate);
    }

    public void updateTeams(Activity activity) {
        LinearLayout linearLayout;
        TeamLogoImageView logoView;
        TextView nameView;
        int i = 0;
        // Four teams per grid row
        int size = this.settings.favoriteTeams.size() / 4;
        if (this.settings.favoriteTeams.size() % 4 > 0) {
            size++;
        }
        // With no favorites the grid is left untouched and only hidden below, so its old children
        // stay in place.
        if (size > 0) {
            int childCount = this.favTeamGrid.getChildCount();
            // Map keys are team ids and values are names; rows follow the map's own iteration
            // order, with no sorting.
            Iterator it = this.settings.favoriteTeams.keySet().iterator();
            while (true) {
                int index = i;
                if (!it.hasNext()) {
                    break;
                }
                String teamId = (String) it.next();
                String teamName = (String) this.settings.favoriteTeams.get(teamId);
                if (index < childCount) {
                    linearLayout = (LinearLayout) this.favTeamGrid.getChildAt(index);
                    // Reused cells carry their TeamItemHolder in the view tag, set when the cell
                    // was first inflated.
                    TeamItemHolder teamItemHolder = (TeamItemHolder) linearLayout.getTag();
                    logoView = teamItemHolder.logoView;
                    nameView = teamItemHolder.nameView;
                } else {
                    linearLayout = (LinearLayout) this.inflater.inflate(R.layout.slidinglayerfavoriteteamsitem, this.favTeamGrid, false);
                    logoView = (TeamLogoImageView) linearLayout.findViewById(R.id.teamImageView);
                    nameView = (TextView) linearLayout.findViewById(R.id.teamNameTextView);
                    TeamItemHolder newHolder = new TeamItemHolder();
                    newHolder.logoView = logoView;
                    newHolder.nameView = nameView;
                    linearLayout.setTag(newHolder);
                    this.favTeamGrid.addView(linearLayout);
                }
                // Listener and logo are reset on every pass because a reused cell may now show a
                // different team.
                linearLayout.setOnClickListener(new TeamClickListener(activity, lib.sports.live.scores.core.AppState.getInstance(), teamId, teamName));
                logoView.loadLogo(teamId, this.settings.imageSize, null, true);
                nameView.setText(teamName);
                i = index + 1;
            }
            // Cells past the last team are dropped in one call, e.g. 8 old cells and 5 teams
            // removes 3 from index 5.
            if (i < childCount) {
                this.favTeamGrid.removeViews(i, childCount - i);
            }
            this.favTeamGrid.setColumnCount(4);
            this.favTeamGrid.setRowCount(size);
        }
        // Title and grid are hidden together when there are no favorite teams and shown together
        // otherwise.
        if (this.settings.favoriteTeams.isEmpty()) {
            this.favTeamsTitle.setVisibility(View.GONE);
            this.favTeamGrid.setVisibility(View.GONE);
            return;
        }
        this.favTeamsTitle.setVisibility(View.VISIBLE);
        this.favTeamGrid.setVisibility(View.VISIBLE);
    }
}
