/*
 * Declares where presenters get each data use case: every getter returns one of the usecase
 * classes, and the presenter then calls that object's method with its own listener. The interface
 * fixes no rule on whether a getter returns a shared object or a new one, so callers should not
 * keep state in the returned object.
 */
package app.client.mobile.core.data.manager;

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

/**
 * Where the presenters get their data and actions from: one use case per job, each running its
 * request off the main thread and answering its listener on the main thread.
 */
public interface DataManager {
    /** Reloads the watchlist's events. */
    EventsLoader getEventsLoader();

    /** Narrows the watchlist page to the selected events. */
    TagSearch getTagSearch();

    /**
     * Loads another user's profile by id, one request per call.
     */
    ProfileLoader getProfileLoader();

    /**
     * Loads a user's predictions one page per call; the caller chooses the page number.
     */
    PredictionsLoader getPredictionsLoader();

    /** Saves the edits of the signed-in user's profile. */
    ProfileUpdateStatus getProfileUpdater();

    /** A moderator's actions on another user's profile. */
    ProfileActions getProfileActions();

    /** Follows or unfollows users locally. */
    FollowManager getFollowManager();

    /** Sends the followed users to the server. */
    FollowingSync getFollowingSync();

    /**
     * Signs out on this device only; AppState's session is left for the caller to clear.
     */
    LogoutAction getLogoutAction();

    /** Favourite leagues, their order and the leagues database. */
    LeaguesActions getLeaguesActions();
}
