/*
 * Declares the view the user profile presenter drives. The same screen serves the owner's profile
 * and other users' profiles: setCurrentUser, the owner menu and the edit setters switch between
 * the two, and setEditing, the saving progress and showError frame an edit.
 */
package app.client.mobile.core.view;

import android.content.Context;

import java.util.List;

import lib.sports.live.scores.core.model.Category;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.FavoriteTeam;
import lib.sports.live.scores.core.model.FollowingUser;
import lib.sports.live.scores.core.model.League;

/**
 * A user profile screen as UserProfilePresenter drives it: the header (avatar, name, stats,
 * rank), the favourites and following lists, the predictions list, and the edit controls of the
 * owner's profile.
 */
public interface UserProfileView {

    /** Why saving the profile failed. */
    enum UserProfileError {
        /**
         * The name is taken by another user.
         */
        USER_NAME_EXISTS,
        /**
         * The picture could not be saved.
         */
        CANNOT_UPDATE_PICTURE,
        /**
         * The profile's lists or name could not be saved.
         */
        CANNOT_UPDATE_USER_PROFILE
    }

    Context getContext();

    /**
     * Toggles the profile's loading indicator.
     */
    void showLoading(boolean loading);

    void showLoadError();

    /**
     * Clears what the screen shows before a profile is shown again.
     */
    void resetProfile();

    /**
     * Marks whether the profile belongs to the signed-in user.
     */
    void setCurrentUser(boolean currentUser);

    /** Shows the avatar picture for the key (a user id, or "" for the default picture). */
    void showAvatar(String key, String avatar, boolean animate);

    void setAvatarKey(String key);

    void showUserName(String name);

    void showStatus(int status);

    /**
     * All the stats arrive already formatted as text.
     */
    void showStats(String points, String correctPredictions, String accuracy, String avatar, String pointsForNextLevel);

    /**
     * own marks the signed-in user's own profile.
     */
    void setLastSeen(long lastSeen, boolean own);

    void setCountryFlag(String countryCode);

    /** A pending rank is being computed by the server. */
    void showRank(long rank, boolean pending);

    void showAbout(String about);

    void showBadges(List<String> badges);

    void showFavoriteTeams(List<FavoriteTeam> teams);

    void showCategories(List<Category> categories);

    void showFollowing(List<FollowingUser> following);

    void setFollowingCount(int count);

    /** The users who follow the profile's user. */
    void setFollowers(List<FollowingUser> followers);

    /**
     * Sets the follow button's state for the profile's user.
     */
    void setFollowing(boolean following);

    void showFollowedMessage(String userName);

    void setEmptyHintVisible(boolean visible);

    void setOwnerMenuVisible(boolean visible);

    /**
     * Builds the menu for the owner or another user, and for a public or a private profile.
     */
    void showMenu(boolean currentUser, boolean isPublic);

    void setFollowButtonVisible(boolean visible);

    void setEditButtonVisible(boolean visible);

    void setSaveButtonVisible(boolean visible);

    void setCancelButtonVisible(boolean visible);

    void setAvatarEditVisible(boolean visible);

    void setIdEditVisible(boolean visible);

    void setDescriptionClearVisible(boolean visible);

    void setDescriptionClearEnabled(boolean enabled);

    void setTeamsEditVisible(boolean visible);

    void setCategoriesEditVisible(boolean visible);

    void setFollowingEditVisible(boolean visible);

    /**
     * Switches the screen into or out of edit mode.
     */
    void setEditing(boolean editing);

    void showSavingProgress();

    void hideSavingProgress();

    /**
     * Shows why saving the profile failed.
     */
    void showError(UserProfileError error);

    void showPredictionTotal(int total);

    void showPredictionsLoading();

    void showPredictionsError();

    void showNoPredictions(boolean currentUser);

    /** The prediction rows: date headers, league groups, predictions and a load-more row. */
    void showPredictions(List<Object> items);

    void dismissDialog();

    /**
     * Opens the dialog for editing the name.
     */
    void openNameDialog(String userId, String description);

    void openTextDialog(String userId, String description);

    /**
     * Opens another user's profile.
     */
    void openUserProfile(String userId, String userName);

    /** Opens the event; the ranking flag opens the event of the user's global ranking. */
    void openEvent(League league, Event event, boolean ranking);

    void openLeague(League league);

    /**
     * Opens the sign-in screen.
     */
    void openLogin();
}
