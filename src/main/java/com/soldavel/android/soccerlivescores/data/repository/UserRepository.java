/*
 * Builds each use case once, as the repository is built, and every getter returns that same
 * instance. All callers of a getter therefore share one object and whatever state it keeps. No use
 * case is created lazily or replaced later.
 */
package com.soldavel.android.soccerlivescores.data.repository;

import app.client.mobile.core.data.manager.DataManager;
import app.client.mobile.core.data.manager.usecase.EventsLoader;
import app.client.mobile.core.data.manager.usecase.FollowManager;
import app.client.mobile.core.data.manager.usecase.FollowingSync;
import app.client.mobile.core.data.manager.usecase.LeaguesActions;
import app.client.mobile.core.data.manager.usecase.LogoutAction;
import app.client.mobile.core.data.manager.usecase.PredictionsLoader;
import app.client.mobile.core.data.manager.usecase.ProfileActions;
import app.client.mobile.core.data.manager.usecase.ProfileLoader;
import app.client.mobile.core.data.manager.usecase.ProfileUpdateStatus;
import app.client.mobile.core.data.manager.usecase.TagSearch;

/** The app's DataManager: the use cases over the backend (ApiClient) and the local state. */
public class UserRepository implements DataManager {
    /**
     * The fields are final and filled at construction, so building a UserRepository builds all ten
     * use cases at once, whether or not they are used.
     */
    private final EventsLoader eventsLoader = new EventsLoader();
    private final TagSearch tagSearch = new TagSearch();
    private final ProfileLoader profileLoader = new ProfileLoader();
    private final PredictionsLoader predictionsLoader = new PredictionsLoader();
    private final ProfileUpdateStatus profileUpdater = new ProfileUpdateStatus();
    private final ProfileActions profileActions = new ProfileActions();
    private final FollowManager followManager = new FollowManager();
    private final FollowingSync followingSync = new FollowingSync();
    private final LogoutAction logoutAction = new LogoutAction();
    private final LeaguesActions leaguesActions = new LeaguesActions();

    /**
     * Each getter returns its field as is: two calls give the same instance, never a fresh one.
     */
    @Override
    public EventsLoader getEventsLoader() {
        return eventsLoader;
    }

    @Override
    public TagSearch getTagSearch() {
        return tagSearch;
    }

    @Override
    public ProfileLoader getProfileLoader() {
        return profileLoader;
    }

    @Override
    public PredictionsLoader getPredictionsLoader() {
        return predictionsLoader;
    }

    @Override
    public ProfileUpdateStatus getProfileUpdater() {
        return profileUpdater;
    }

    @Override
    public ProfileActions getProfileActions() {
        return profileActions;
    }

    @Override
    public FollowManager getFollowManager() {
        return followManager;
    }

    @Override
    public FollowingSync getFollowingSync() {
        return followingSync;
    }

    @Override
    public LogoutAction getLogoutAction() {
        return logoutAction;
    }

    @Override
    public LeaguesActions getLeaguesActions() {
        return leaguesActions;
    }
}
