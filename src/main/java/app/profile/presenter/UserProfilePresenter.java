/*
 * Presents a user profile screen. It requests a FollowingUser through the profile loader and draws
 * it. It pages that user's predictions into one flat list of mixed item objects. It also runs an
 * edit session whose pending values override the loaded user until they are saved or discarded.
 * updatePendingProfile is the entry point: while loaded is false it stores the request keys and
 * asks the loader, and the listener then sets loaded and calls renderProfile. Every navigation
 * method clears loaded and the prediction paging, so the next entry reloads both. Most methods
 * dereference user and view(), so they assume a profile has loaded and a view is attached.
 */
package app.profile.presenter;

import lib.sports.live.scores.core.AppState;
import app.client.mobile.core.data.manager.DataManager;
import app.client.mobile.core.data.manager.usecase.PredictionsLoader;
import app.client.mobile.core.data.manager.usecase.ProfileActions;
import app.client.mobile.core.data.manager.usecase.ProfileLoader;
import app.client.mobile.core.data.manager.usecase.ProfileUpdateStatus;
import lib.sports.live.scores.core.model.Category;
import lib.sports.live.scores.core.model.Event;
import lib.sports.live.scores.core.model.FavoriteTeam;
import lib.sports.live.scores.core.model.FollowingUser;
import lib.sports.live.scores.core.model.League;
import lib.sports.live.scores.core.model.PredictionPage;
import app.client.mobile.core.presenter.BasePresenter;
import app.client.mobile.core.view.UserProfileView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserProfilePresenter extends BasePresenter<FollowingUser, UserProfileView> {

    private final DataManager dataManager;
    private final AppState appConfig;
    /**
     * Set only by a successful profile load and cleared by navigation. It decides whether
     * updatePendingProfile redraws the cached user or makes a new request.
     */
    private boolean loaded = false;
    /**
     * Blocks a second profile request while one is running. Both listener callbacks clear it,
     * including when the view has detached.
     */
    private boolean updating = false;
    private String pendingKeyword = "";
    private String pendingSortOrder = "";
    private boolean editMode = false;
    private boolean submitting = false;
    /**
     * -1 means paging has not started. loadFirstPredictionPage moves it to 0, and each successful
     * page adds one, so after pages 0 and 1 have loaded it holds 2 and the next request asks for
     * page 2.
     */
    private int predictionPage = -1;
    /**
     * Running total of the counts reported by each loaded page. A total of 0 after a load selects
     * the empty state.
     */
    private int loadedCount = 0;
    /**
     * Stays null until the first page is built. It then holds DateHeaderItem, GroupItem,
     * PredictionItem, MarkedItem and LoadMoreItem objects in display order.
     */
    private List<Object> items = null;
    // 0 = loading, 1 = error, 2 = empty, 3 = items available
    private int itemsState = 0;
    /**
     * The pending fields stay null when nothing was edited. pendingDescription is drawn through
     * showName and is copied into user.profilePicture on a save; the empty string marks it as
     * cleared.
     */
    private String pendingDescription;
    private String pendingPicture;
    private String pendingUserName;
    private List<FavoriteTeam> pendingTags;
    private List<Category> pendingCategories;
    /**
     * Edited copy of user.followingUsers, created on the first removal. addedTags, addedCategories
     * and removedPhotos record the changes sent along with the update.
     */
    private List<FollowingUser> photos;
    private List<FavoriteTeam> addedTags;
    private List<Category> addedCategories;
    private List<FollowingUser> removedPhotos;
    /**
     * Remember the last day and league written to items, so a page that continues the same day or
     * league adds no duplicate header.
     */
    private PredictionPage.PredictionDay currentDateGroup = null;
    private PredictionPage.PredictionGroup currentGroup = null;
    private final ProfileLoader.ProfileLoadListener profileListener = new ProfileLoader.ProfileLoadListener() {
        @Override
        public void onLoaded(FollowingUser user) {
            // Results that arrive after the view has detached are dropped. The updating flag is
            // cleared, so the view that attaches next requests the profile again.
            if (!UserProfilePresenter.this.isViewAttached()) {
                UserProfilePresenter.this.updating = false;
                return;
            }

            UserProfilePresenter.this.loaded = true;
            UserProfilePresenter.this.updating = false;
            UserProfilePresenter.this.setUser(user);
            // The loaded user's id is replaced with the keyword the request was made with. Later
            // follow, prediction and avatar calls use that value.
            UserProfilePresenter.this.user.id = UserProfilePresenter.this.pendingKeyword;
            UserProfilePresenter.this.view().showLoading(false);
            UserProfilePresenter.this.renderProfile();
        }

        // The user is set to null and loaded stays false, so the next updatePendingProfile call
        // requests the profile again.
        @Override
        public void onError() {
            if (!UserProfilePresenter.this.isViewAttached()) {
                UserProfilePresenter.this.updating = false;
                return;
            }

            UserProfilePresenter.this.updating = false;
            UserProfilePresenter.this.user = null;
            UserProfilePresenter.this.view().showLoading(false);
            UserProfilePresenter.this.view().setOwnerMenuVisible(false);
            UserProfilePresenter.this.view().setEditButtonVisible(false);
            UserProfilePresenter.this.view().setFollowButtonVisible(false);
            UserProfilePresenter.this.view().showLoadError();
        }
    };

    public UserProfilePresenter(DataManager dataManager) {
        this.dataManager = dataManager;
        this.appConfig = AppState.getInstance();
    }

    /**
     * Returns paging to its not-started state so loadFirstPredictionPage fetches page 0 again.
     * Clearing the remembered day and group makes that page begin with headers. items is kept here
     * and is emptied when page 0 arrives.
     */
    private void resetPredictionState() {
        this.predictionPage = -1;
        this.loadedCount = 0;
        this.currentDateGroup = null;
        this.currentGroup = null;
    }

    /**
     * The avatar is always redrawn from the saved user, while the name, teams, categories and
     * following sections are redrawn only where a pending value existed. The empty hint is
     * recomputed after the pending lists are cleared, so it reflects the saved lists. The added
     * and removed lists are left as they are.
     */
    private void clearPendingEdits() {
        this.showName(this.user.profilePicture, false);
        this.pendingDescription = null;
        this.pendingPicture = null;
        if (this.pendingUserName != null) {
            this.view().showUserName(this.user.name);
            this.pendingUserName = null;
        }

        if (this.pendingTags != null) {
            this.view().showFavoriteTeams(this.user.favoriteTeams);
            this.pendingTags = null;
        }

        if (this.pendingCategories != null) {
            this.view().showCategories(this.user.favoritePlayers);
            this.pendingCategories = null;
        }

        this.updateEditEnabled();
        if (this.photos != null) {
            this.showPhotos(this.user.followingUsers);
            this.photos = null;
        }
    }

    private void showPhotos(List<FollowingUser> photos) {
        this.view().showFollowing(photos);
        this.view().setFollowingCount(photos.size());
    }

    /**
     * Own profile: shows the given key. Another user whose profilePicture is "" or "0": shows a
     * blank key. Any other user: uses user.id and ignores the argument. For example, another user
     * with profilePicture "0" calls showAvatar("", …).
     */
    private void showName(String name, boolean animate) {
        if (this.user.isMe) {
            this.view().showAvatar(name, this.user.defaultPhotoUrl, animate);
            this.view().setAvatarKey(name);
        } else if (this.user.profilePicture.equals("") || this.user.profilePicture.equals("0")) {
            this.view().showAvatar("", this.user.defaultPhotoUrl, animate);
            this.view().setAvatarKey("");
        } else {
            this.view().showAvatar(this.user.id, this.user.defaultPhotoUrl, animate);
            this.view().setAvatarKey(this.user.id);
        }
    }

    private boolean isDifferentDay(PredictionPage.PredictionDay day) {
        return this.currentDateGroup == null || !this.currentDateGroup.date.equals(day.date);
    }

    /**
     * A null group, or any difference in league id, name or country, starts a new league header.
     */
    private boolean isDifferentGroup(PredictionPage.PredictionGroup group) {
        return this.currentGroup == null || !this.currentGroup.league.id.equals(group.league.id) || !this.currentGroup.league.name.equals(group.league.name) || !this.currentGroup.league.country.equals(group.league.country);
    }

    /**
     * The view is reset first and every section is drawn again. Pending values override the saved
     * fields, so a redraw during editing keeps the edits. Avatar: with no pending value it uses
     * profilePicture; for a demo app user it is blank; otherwise the pending value is shown
     * animated. Edit mode and the saving indicator are applied last.
     */
    private void renderProfile() {
        this.view().resetProfile();
        if (this.pendingDescription == null) {
            this.showName(this.user.profilePicture, false);
        } else if (this.appConfig.user.isDemo) {
            this.view().showAvatar("", this.user.defaultPhotoUrl, false);
            this.view().setAvatarKey("");
        } else {
            this.showName(this.pendingDescription, true);
        }

        this.view().setCurrentUser(this.user.isMe);
        if (this.pendingUserName == null) {
            this.view().showUserName(this.user.name);
        } else {
            this.view().showUserName(this.pendingUserName);
        }

        this.view().showStatus(this.user.status);
        this.view().showStats(this.user.points, this.user.predictionsWon, this.user.winRate, this.user.defaultPhotoUrl, this.user.pointsForNextLevel);
        this.view().setLastSeen(this.user.lastSeen, this.user.isMe);
        this.view().setCountryFlag(this.user.userCountry);
        // Only a globalRank of -1 together with a non-empty rankingEventId counts as pending. A
        // rank of -1 with an empty id is shown as not pending. Your own profile always passes rank
        // 0.
        boolean rankPending;
        if (this.user.globalRank == -1L && !this.user.rankingEventId.isEmpty()) {
            rankPending = true;
        } else {
            rankPending = false;
        }

        this.view().showRank(this.user.isMe ? 0L : this.user.globalRank, rankPending);
        this.updateItemsState();
        if (this.pendingTags == null) {
            this.view().showFavoriteTeams(this.user.favoriteTeams);
        } else {
            this.view().showFavoriteTeams(this.pendingTags);
        }

        if (this.pendingCategories == null) {
            this.view().showCategories(this.user.favoritePlayers);
        } else {
            this.view().showCategories(this.pendingCategories);
        }

        this.updateEditEnabled();
        if (this.photos == null) {
            this.showPhotos(this.user.followingUsers);
        } else {
            this.showPhotos(this.photos);
        }

        // The followers page lists the users who follow this one.
        this.view().setFollowers(this.user.userFollowers);
        this.view().showAbout(this.user.about);
        this.view().showBadges(this.user.badges);
        this.view().setOwnerMenuVisible(this.user.isMe);
        this.view().setFollowButtonVisible(!this.user.isMe);
        if (!this.user.isMe) {
            this.view().setFollowing(this.appConfig.user.isFollowing(this.user.id));
        }

        this.setEditMode(this.editMode);
        if (this.submitting) {
            this.view().showSavingProgress();
        }

    }

    /**
     * The total is drawn only when a user exists. State 2 reads user.isMe, so it needs a loaded
     * user. A value outside 0 to 3 draws nothing.
     */
    private void updateItemsState() {
        if (this.user != null) {
            this.view().showPredictionTotal(this.user.predictionTotal);
        }

        switch (this.itemsState) {
            case 0:
                this.view().showPredictionsLoading();
                break;
            case 1:
                this.view().showPredictionsError();
                break;
            case 2:
                this.view().showNoPredictions(this.user.isMe);
                break;
            case 3:
                this.view().showPredictions(this.items);
        }

    }

    /**
     * Requests the profile with the stored keyword and sort order, and does nothing while a
     * request is running. The edit button stays hidden until the redraw calls setEditMode.
     */
    private void submitPendingSave() {
        if (!this.updating) {
            this.updating = true;
            this.view().showLoading(true);
            this.view().setEditButtonVisible(false);
            this.dataManager.getProfileLoader().load(this.pendingKeyword, this.pendingSortOrder, this.view().getContext(), this.profileListener);
        }
    }

    /**
     * The empty hint shows only when all four checks hold. && binds tighter than ||, so noTags is
     * true when the pending list is empty or when the saved list is empty. For example, two
     * pending teams with no saved teams still give noTags true.
     */
    private void updateEditEnabled() {
        boolean noPhoto = this.user.globalRank == 0L;
        boolean noItems = this.user.badges.size() == 0;
        boolean noTags = this.pendingTags != null && this.pendingTags.size() == 0 || this.user.favoriteTeams.size() == 0;
        boolean noCategories = this.pendingCategories != null && this.pendingCategories.size() == 0 || this.user.favoritePlayers.size() == 0;
        this.view().setEmptyHintVisible(noPhoto && noItems && noTags && noCategories);
    }

    /**
     * Page 0 empties the list. A trailing LoadMoreItem is removed before new items are added, and
     * one is added again only while pages remain; with pageCount 3, pages 0 and 1 end with one and
     * page 2 does not. A new day clears currentGroup, so the league header repeats under each day.
     * Entries with a non-zero viewRestriction become MarkedItem. The static ownPredictions flag is
     * shared by every user of PredictionPage.
     */
    private void buildPredictionItems(PredictionPage page) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }

        if (page.page == 0) {
            this.items.clear();
        }

        if (this.items.size() > 0) {
            int i = this.items.size() - 1;
            Object lastItem = this.items.get(i);
            if (lastItem instanceof UserProfilePresenter.LoadMoreItem) {
                this.items.remove(lastItem);
            }
        }

        Iterator dayIterator = page.days.iterator();

        while (dayIterator.hasNext()) {
            PredictionPage.PredictionDay day = (PredictionPage.PredictionDay) dayIterator.next();
            if (this.isDifferentDay(day)) {
                this.items.add(new UserProfilePresenter.DateHeaderItem(day));
                this.currentGroup = null;
            }

            this.currentDateGroup = day;
            Iterator groupIterator = day.groups.iterator();

            while (groupIterator.hasNext()) {
                PredictionPage.PredictionGroup group = (PredictionPage.PredictionGroup) groupIterator.next();
                if (this.isDifferentGroup(group)) {
                    this.items.add(new UserProfilePresenter.GroupItem(group));
                }

                this.currentGroup = group;
                Iterator entryIterator = group.predictions.iterator();

                while (entryIterator.hasNext()) {
                    PredictionPage.PredictionEntry entry = (PredictionPage.PredictionEntry) entryIterator.next();
                    if (entry.viewRestriction != 0) {
                        this.items.add(new UserProfilePresenter.MarkedItem(entry));
                    } else {
                        this.items.add(new UserProfilePresenter.PredictionItem(group.league, entry));
                    }
                }
            }
        }

        if (page.page < page.pageCount - 1) {
            this.items.add(new UserProfilePresenter.LoadMoreItem());
        }

        PredictionPage.ownPredictions = this.user.isMe;
    }

    private void clearAddedItems() {
        this.addedTags = null;
        this.addedCategories = null;
        this.removedPhotos = null;
    }

    /**
     * Edit, save and cancel are shown to the owner or to a demo app user; edit appears when not
     * editing, and save and cancel appear while editing. Avatar, teams, categories and following
     * editing are for the owner only. Id editing needs the owner's id to start with "6". Clearing
     * the description is only for a demo app user.
     */
    private void setEditMode(boolean enabled) {
        boolean isDemo = this.appConfig.user.isDemo;
        boolean isOwner = this.user.isMe;
        boolean isDemoUser = isOwner && this.user.id.startsWith("6");
        this.view().setEditButtonVisible((isOwner || isDemo) && !enabled);
        this.view().setSaveButtonVisible((isOwner || isDemo) && enabled);
        this.view().setCancelButtonVisible((isOwner || isDemo) && enabled);
        this.view().setAvatarEditVisible(isOwner && enabled);
        this.view().setIdEditVisible(isDemoUser && enabled);
        this.view().setDescriptionClearVisible(isDemo && enabled);
        this.view().setTeamsEditVisible(isOwner && enabled);
        this.view().setCategoriesEditVisible(isOwner && enabled);
        this.view().setFollowingEditVisible(isOwner && enabled);
        this.view().setEditing(enabled);
    }

    /**
     * Requests page predictionPage of this user's predictions, with the app user's id passed as
     * well. On success the items are extended, the total is copied into user, and the counters
     * move forward. The state follows loadedCount: 0 gives empty, anything else gives items. An
     * error sets state 1 without moving the page forward, so the next request asks for the same
     * page again.
     */
    private void loadPredictions() {
        this.dataManager.getPredictionsLoader().load(this.view().getContext(), this.user.id, this.appConfig.user.id, this.predictionPage, new PredictionsLoader.PredictionsLoadListener() {
            @Override
            public void onLoaded(PredictionPage page, int count) {
                if (UserProfilePresenter.this.isViewAttached()) {
                    UserProfilePresenter.this.buildPredictionItems(page);
                    UserProfilePresenter.this.user.predictionTotal = page.total;
                    UserProfilePresenter.this.loadedCount = UserProfilePresenter.this.loadedCount + count;
                    ++UserProfilePresenter.this.predictionPage;
                    if (UserProfilePresenter.this.items == null) {
                        UserProfilePresenter.this.itemsState = 1;
                    } else if (UserProfilePresenter.this.loadedCount == 0) {
                        UserProfilePresenter.this.itemsState = 2;
                    } else {
                        UserProfilePresenter.this.itemsState = 3;
                    }

                    UserProfilePresenter.this.updateItemsState();
                }
            }

            @Override
            public void onError() {
                if (UserProfilePresenter.this.isViewAttached()) {
                    UserProfilePresenter.this.itemsState = 1;
                    UserProfilePresenter.this.updateItemsState();
                }
            }
        });
    }

    /**
     * For the owner, a name counts only when it is non-empty and differs from the saved name. Any
     * non-null picture, tag, category or photo list counts even if it matches the saved value. For
     * anyone else, only a demo app user whose pending description was cleared to "" counts.
     */
    private boolean hasPendingChanges() {
        if (this.user.isMe) {
            return this.pendingUserName != null && !this.pendingUserName.equals("") && !this.pendingUserName.equals(this.user.name) || this.pendingPicture != null || this.pendingTags != null || this.pendingCategories != null || this.photos != null;
        } else {
            return this.appConfig.user.isDemo && this.pendingDescription != null && this.pendingDescription.equals("");
        }
    }

    public void clearDialog() {
        this.view().dismissDialog();
    }

    /**
     * "" is the value hasPendingChanges and refreshNameValidity treat as a cleared description.
     */
    public void clearDescription() {
        this.pendingDescription = "";
        this.view().showAvatar("", this.user.defaultPhotoUrl, false);
        this.view().setAvatarKey("");
    }

    /**
     * When the view has detached, only the pending values are stored; renderProfile draws them
     * later.
     */
    public void setPendingProfile(String picture, String description) {
        this.pendingPicture = picture;
        this.pendingDescription = description;
        if (this.isViewAttached()) {
            this.showName(description, true);
        }

    }

    public void clearPendingProfile() {
        this.pendingPicture = "";
        this.pendingDescription = "";
        this.showName("", true);
    }

    /**
     * Ignored while editing. Like each navigation method here, it clears loaded and the paging so
     * the profile and predictions load again on return.
     */
    public void showNameDialog(String userId, String description) {
        if (!this.editMode) {
            this.resetPredictionState();
            this.loaded = false;
            this.view().openNameDialog(userId, description);
        }

    }

    public void showTextDialog(String userId, String description) {
        if (!this.editMode) {
            this.resetPredictionState();
            this.loaded = false;
            this.view().openTextDialog(userId, description);
        }

    }

    public void setNickname(String text) {
        this.pendingUserName = text;
    }

    /**
     * Works only after the first page has been requested; otherwise it just logs.
     */
    public void loadNextPredictionPage() {
        if (this.predictionPage >= 0) {
            this.loadPredictions();
        } else {
            System.out.println("DEBUG UserProfilePresenter.onUserPredictionsLoad Error: userPredictionsPage=-1");
        }

    }

    /**
     * Fetches page 0 once after each reset. Later calls do nothing until resetPredictionState runs
     * again.
     */
    public void loadFirstPredictionPage() {
        if (this.isViewAttached()) {
            if (this.predictionPage == -1) {
                this.predictionPage = 0;
                this.loadPredictions();
            }

        }
    }

    public void showUserProfile(FollowingUser user) {
        if (!this.editMode && !user.isMe) {
            this.resetPredictionState();
            this.loaded = false;
            this.view().openUserProfile(user.id, user.name);
        }

    }

    /**
     * The source and sort order are stored only when a request is needed. A loaded profile is just
     * drawn again.
     */
    public void updatePendingProfile(String source, String sortOrder) {
        if (this.loaded) {
            this.renderProfile();
        } else {
            this.pendingKeyword = source;
            this.pendingSortOrder = sortOrder;
            this.submitPendingSave();
        }

    }

    public void cancelEdit() {
        this.editMode = false;
        this.setEditMode(false);
        this.clearPendingEdits();
    }

    /**
     * Edit mode ends before any request starts. An owner with no changes just discards the edits.
     * On success the pending values are copied into user, with lists copied, and clearPendingEdits
     * then draws from them. A failure also discards the edits, and NOT_EDITED is shown as
     * CANNOT_UPDATE_PICTURE. A demo app user viewing someone else triggers the clear-description
     * action instead. Any other viewer only leaves edit mode.
     */
    public void saveProfile() {
        this.editMode = false;
        this.setEditMode(false);
        if (this.user.isMe) {
            if (this.hasPendingChanges()) {
                this.submitting = true;
                this.view().showSavingProgress();
                this.dataManager.getProfileUpdater().update(this.pendingUserName, this.pendingDescription, this.pendingPicture, this.view().getContext(), this.pendingTags, this.pendingCategories, this.photos, this.addedTags, this.addedCategories, this.removedPhotos, new ProfileUpdateStatus.ProfileUpdateCallback() {
                    @Override
                    public void onCompleted() {
                        if (UserProfilePresenter.this.isViewAttached()) {
                            if (UserProfilePresenter.this.pendingDescription != null) {
                                UserProfilePresenter.this.user.profilePicture = UserProfilePresenter.this.pendingDescription;
                            }

                            if (UserProfilePresenter.this.pendingUserName != null) {
                                UserProfilePresenter.this.user.name = UserProfilePresenter.this.pendingUserName;
                            }

                            if (UserProfilePresenter.this.pendingTags != null) {
                                UserProfilePresenter.this.user.favoriteTeams = new ArrayList(UserProfilePresenter.this.pendingTags);
                            }

                            if (UserProfilePresenter.this.pendingCategories != null) {
                                UserProfilePresenter.this.user.favoritePlayers = new ArrayList(UserProfilePresenter.this.pendingCategories);
                            }

                            if (UserProfilePresenter.this.photos != null) {
                                UserProfilePresenter.this.user.followingUsers = new ArrayList(UserProfilePresenter.this.photos);
                            }

                            UserProfilePresenter.this.clearPendingEdits();
                            UserProfilePresenter.this.view().hideSavingProgress();
                            UserProfilePresenter.this.submitting = false;
                        }
                    }

                    @Override
                    public void onFailed(ProfileUpdateStatus.ProfileUpdateError error) {
                        if (UserProfilePresenter.this.isViewAttached()) {
                            UserProfilePresenter.this.clearPendingEdits();
                            UserProfilePresenter.this.view().hideSavingProgress();
                            if (error == ProfileUpdateStatus.ProfileUpdateError.USER_NAME_EXISTS) {
                                UserProfilePresenter.this.view().showError(UserProfileView.UserProfileError.USER_NAME_EXISTS);
                            } else if (error == ProfileUpdateStatus.ProfileUpdateError.NOT_EDITED) {
                                UserProfilePresenter.this.view().showError(UserProfileView.UserProfileError.CANNOT_UPDATE_PICTURE);
                            } else {
                                UserProfilePresenter.this.view().showError(UserProfileView.UserProfileError.CANNOT_UPDATE_USER_PROFILE);
                            }

                            UserProfilePresenter.this.submitting = false;
                        }
                    }
                });
            } else {
                this.clearPendingEdits();
            }
        } else if (this.appConfig.user.isDemo && this.hasPendingChanges()) {
            this.submitting = true;
            this.view().showSavingProgress();
            this.dataManager.getProfileActions().clearDescription(this.view().getContext(), this.appConfig.user.id, this.user.id, new ProfileActions.ProfileActionListener() {
                @Override
                public void onCompleted() {
                    if (UserProfilePresenter.this.isViewAttached()) {
                        UserProfilePresenter.this.user.profilePicture = "";
                        UserProfilePresenter.this.view().hideSavingProgress();
                        UserProfilePresenter.this.submitting = false;
                    }
                }

                @Override
                public void onError() {
                    if (UserProfilePresenter.this.isViewAttached()) {
                        UserProfilePresenter.this.clearPendingEdits();
                        UserProfilePresenter.this.view().hideSavingProgress();
                        UserProfilePresenter.this.submitting = false;
                    }
                }
            });
        }

    }

    /**
     * The clear button is disabled when the saved value is already empty or a pending clear
     * exists.
     */
    public void refreshNameValidity() {
        boolean isOwnerEmpty = this.user.profilePicture.equals("") || this.pendingDescription != null && this.pendingDescription.equals("");
        if (isOwnerEmpty) {
            this.view().setDescriptionClearEnabled(false);
        } else {
            this.view().setDescriptionClearEnabled(true);
        }

    }

    /**
     * Only the added and removed lists restart. Pending values from an earlier session stay until
     * they are cancelled or saved.
     */
    public void startEditing() {
        this.editMode = true;
        this.setEditMode(true);
        this.clearAddedItems();
    }

    public void showUserPhotos(League user, Event event) {
        if (!this.editMode) {
            this.resetPredictionState();
            this.loaded = false;
            this.view().openEvent(user, event, false);
        }

    }

    public void setCategories(List<Category> categories) {
        this.pendingCategories = new ArrayList();
        this.pendingCategories.addAll(categories);
    }

    /**
     * Replaces the pending list with a copy, records the new category for the update, and
     * refreshes the empty hint, which setCategories does not do.
     */
    public void addCategory(List<Category> categories, Category newCategory) {
        this.pendingCategories = new ArrayList();
        this.pendingCategories.addAll(categories);
        if (this.addedCategories == null) {
            this.addedCategories = new ArrayList();
        }

        this.addedCategories.add(newCategory);
        this.updateEditEnabled();
    }

    public void setTags(List<FavoriteTeam> tags) {
        this.pendingTags = new ArrayList();
        this.pendingTags.addAll(tags);
    }

    public void addTag(List<FavoriteTeam> tags, FavoriteTeam newTag) {
        this.pendingTags = new ArrayList();
        this.pendingTags.addAll(tags);
        if (this.addedTags == null) {
            this.addedTags = new ArrayList();
        }

        this.addedTags.add(newTag);
        this.updateEditEnabled();
    }

    /**
     * The direction comes from the app user's follow list. Only a new follow shows a message, and
     * a sync runs in both cases.
     */
    public void toggleFollowing() {
        if (this.appConfig.user.isFollowing(this.user.id)) {
            this.dataManager.getFollowManager().setFollowing(this.user, false, this.view().getContext());
            this.view().setFollowing(false);
        } else {
            this.dataManager.getFollowManager().setFollowing(this.user, true, this.view().getContext());
            this.view().setFollowing(true);
            this.view().showFollowedMessage(this.user.name);
        }

        this.dataManager.getFollowingSync().sync(this.view().getContext(), null);
    }

    /**
     * The saved list is copied on the first removal, and only the first matching id is removed.
     * The break is needed because removing from a list while iterating it throws
     * ConcurrentModificationException on the next step. An unknown id removes nothing but still
     * creates the list, which makes hasPendingChanges true for the owner.
     */
    public void removePhoto(String photoId) {
        if (this.photos == null) {
            this.photos = new ArrayList<>(this.user.followingUsers);
        }
        if (this.removedPhotos == null) {
            this.removedPhotos = new ArrayList<>();
        }

        for (FollowingUser photo : this.photos) {
            if (photo.id.equals(photoId)) {
                this.photos.remove(photo);
                this.removedPhotos.add(photo);
                break;
            }
        }

        this.view().setFollowingCount(this.photos.size());
    }

    public void setPublicVisibility(boolean isPublic) {
        if (this.user != null && !this.user.id.isEmpty()) {
            this.view().showMenu(this.user.isMe, isPublic);
        }

    }

    /**
     * Needs a loaded user with a non-empty id. While editing, the buttons keep their edit-mode
     * state.
     */
    public void updateVisibility(boolean isPublic) {
        if (this.user != null && !this.user.id.isEmpty()) {
            boolean isDemo = this.appConfig.user.isDemo;
            boolean isOwner = this.user.isMe;
            if ((isOwner || isDemo) && !this.editMode) {
                this.view().setEditButtonVisible(isPublic);
            }

            if (isOwner && !this.editMode) {
                this.view().setOwnerMenuVisible(isPublic);
            }

        }
    }

    /**
     * Opens an event built only from rankingEventId, passing true as the last flag where
     * showUserPhotos passes false.
     */
    public void showDefaultView() {
        if (!this.editMode) {
            this.loaded = false;
            this.resetPredictionState();
            League user = new League();
            Event event = new Event();
            event.id = this.user.rankingEventId;
            this.view().openEvent(user, event, true);
        }
    }

    public void showAlbum(League user) {
        if (!this.editMode) {
            this.resetPredictionState();
            this.loaded = false;
            this.view().openLeague(user);
        }
    }

    /**
     * The session is cleared after the logout request starts and before the login screen opens.
     */
    public void logout() {
        this.dataManager.getLogoutAction().execute(this.view().getContext(), null);
        this.appConfig.clearSession();
        this.view().openLogin();
    }

    /**
     * Placeholder row for a restricted entry; kind carries the entry's non-zero viewRestriction.
     */
    public static class MarkedItem {
        public final int kind;

        MarkedItem(PredictionPage.PredictionEntry prediction) {
            this.kind = prediction.viewRestriction;
        }
    }

    public static class PredictionItem {
        public final League user;
        public final PredictionPage.PredictionEntry prediction;

        PredictionItem(League user, PredictionPage.PredictionEntry prediction) {
            this.user = user;
            this.prediction = prediction;
        }
    }

    public static class GroupItem {
        public final League group;

        GroupItem(PredictionPage.PredictionGroup group) {
            this.group = group.league;
        }
    }

    public static class DateHeaderItem {
        public final String date;

        DateHeaderItem(PredictionPage.PredictionDay day) {
            this.date = day.date;
        }
    }

    /**
     * Marker placed last in items while more prediction pages remain.
     */
    public static class LoadMoreItem {
        public LoadMoreItem() {
        }
    }
}
