/*
 * Shows the current user's quiz level, points and ranking, and opens the ranking, levels and quiz
 * content screens. onCreate settles the context and preferences; onCreateView themes the layout,
 * wires navigation and starts a DataLoadTask whose statsListener passes the result to showStats.
 * showStats fills the views, keeps the stats in quizStats and sets the retry view to fetch
 * questions through a DataObjectTask, whose contentListener starts QuizContentActivity. The
 * loading and content layouts are swapped at each step so only one is visible. onResume reloads
 * the stats when the shared AppState asks for a refresh.
 */
package com.soldavel.android.soccerlivescores.fragments;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.soldavel.android.soccerlivescores.activities.QuizContentActivity;
import com.soldavel.android.soccerlivescores.activities.QuizLevelsActivity;
import com.soldavel.android.soccerlivescores.activities.QuizRakingActivity;
import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.models.QuizList;
import com.soldavel.android.soccerlivescores.models.UserQuizStatus;
import com.soldavel.android.soccerlivescores.network.AdsUtils;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.network.NavigationDrawerHelper;
import com.soldavel.android.soccerlivescores.tasks.DataLoadTask;
import com.soldavel.android.soccerlivescores.tasks.DataObjectTask;
import com.soldavel.android.soccerlivescores.views.adBanner.AdBannerView;
import com.soldavel.android.soccerlivescores.views.images.ImageTransforms.CircleTransformation;
import com.taltator.addapptr.AATKit;
import com.squareup.picasso.Picasso;
import lib.sports.live.scores.core.AppState;

import java.util.Map;

public class QuizFragment extends Fragment {
   /**
    * Static and shared by every instance; it is assigned in onCreate, so the view code relies on
    * onCreate having run first.
    */
   protected static AppState appState;
   private FragmentActivity activity;
   private FragmentManager fragmentManager;
   private TextView pointsText;
   private TextView correctText;
   private TextView winsText;
   private TextView retryView;
   private LinearLayout rankingLayout;
   private FrameLayout containerLayout;
   private LinearLayout statsLayout;
   private Toolbar toolbar;
   private View rootView;
   private AdBannerView adBanner;
   private ImageView iconView;
   private TextView streakText;
   private TextView accuracyText;
   private TextView bonusText;
   private TextView scoreRatioText;
   private ImageView avatarView;
   private LinearLayout loadingLayout;
   private RelativeLayout contentLayout;
   private TextView scoreText;
   private TextView quizzesText;
   private TextView levelText;
   private ImageView rankIcon;
   private ImageView levelIcon;
   private ImageView badgeIcon;
   private TextView levelsLabel;
   private LinearLayout levelsLayout;
   private ImageView arrowIcon;
   private LinearLayout levelsCard;
   private SharedPreferences prefs;
   /**
    * Null until showStats runs; it is passed on to the levels screen and to QuizContentActivity.
    */
   private UserQuizStatus quizStats;
   /**
    * Comes from the constructor, or from the host activity in onCreate when none was given.
    */
   private Context context;
   /**
    * Receives the question set fetched through the retry view and hands it, together with the
    * stored stats, to QuizContentActivity; on error it only restores the content view so the
    * screen stays usable.
    */
   private DataObjectTask.DataObjectListener contentListener = new DataObjectTask.DataObjectListener() {
      @Override
      public void onLoaded(QuizList questionsContent) {
         QuizFragment.this.loadingLayout.setVisibility(View.GONE);
         QuizFragment.this.contentLayout.setVisibility(View.VISIBLE);
         Intent intent = new Intent(QuizFragment.this.context, QuizContentActivity.class);
         intent.putExtra("questionsContent", questionsContent);
         intent.putExtra("quizStats", QuizFragment.this.quizStats);
         QuizFragment.this.startActivity(intent);
      }

      @Override
      public void onError(String error) {
         QuizFragment.this.loadingLayout.setVisibility(View.GONE);
         QuizFragment.this.contentLayout.setVisibility(View.VISIBLE);
      }
   };
   /**
    * Stats loads feed showStats. A failed load hides the loading view, shows the content and lets
    * the retry view load the stats again.
    */
   private DataLoadTask.DataListener statsListener = new DataLoadTask.DataListener() {
      @Override
      public void onDataLoaded(UserQuizStatus userStats) {
         QuizFragment.this.showStats(userStats);
      }

      @Override
      public void onError(String error) {
         // loadingLayout is only set once onCreateView has run, so this check skips the view
         // changes when there are no views yet.
         if(QuizFragment.this.loadingLayout != null) {
            QuizFragment.this.loadingLayout.setVisibility(View.GONE);
            QuizFragment.this.contentLayout.setVisibility(View.VISIBLE);
            // This handler replaces any earlier one on the retry view, so a tap here reloads the
            // stats instead of fetching questions.
            QuizFragment.this.retryView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                  QuizFragment.this.loadQuestions();
               }
            });
         }
      }
   };

   /**
    * The context is passed in; when re-created by the system, the host activity is used. It is
    * used for preferences, resources and intents.
    */
   public QuizFragment() {
   }

   /**
    * A context given here takes precedence over the host activity, because onCreate only falls
    * back when the field is still null.
    */
   public QuizFragment(Context context) {
      this.context = context;
   }

   /**
    * Needs rootView to be inflated first. Progress 1 draws the full arrow shape. Tapping it clears
    * the back stack and replaces the main container with MoreFragment without adding to the back
    * stack.
    */
   private void setupToolbar() {
      this.toolbar = (Toolbar)this.rootView.findViewById(2131363379);
      this.toolbar.setVisibility(View.VISIBLE);
      DrawerArrowDrawable arrowDrawable = new DrawerArrowDrawable(this.activity);
      arrowDrawable.setDirection(2);
      arrowDrawable.setProgress(1.0F);
      this.toolbar.setNavigationIcon(arrowDrawable);
      this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            FragmentManager manager = QuizFragment.this.activity.getSupportFragmentManager();
            MoreFragment fragment = new MoreFragment();
            AdsUtils.clearBackStack(manager);
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(2131362214, fragment);
            transaction.commit();
         }
      });
      this.toolbar.setTitle("Quiz");
      this.toolbar.setSubtitle("");
   }

   /**
    * Despite its name, this reloads the stats: it shows the loading view and runs a DataLoadTask
    * that reports to statsListener, which ends in showStats or in the error path. Unlike the first
    * load it uses the default execute.
    */
   private void loadQuestions() {
      this.loadingLayout.setVisibility(View.VISIBLE);
      this.contentLayout.setVisibility(View.GONE);
      (new DataLoadTask(this.context, this.statsListener)).execute(new Void[0]);
   }

   /**
    * adBanner is looked up in onCreateView, so this only works after the view exists.
    */
   protected void pauseBanner() {
      this.adBanner.stop();
   }

   /**
    * commit writes synchronously. The put in the same edit replaces the removed key, so the stored
    * value is the given one.
    */
   public void saveSetting(String key, String value) {
      SharedPreferences.Editor editor = this.prefs.edit();
      editor.remove(key);
      editor.putString(key, value);
      editor.commit();
   }

   protected void resumeBanner() {
      this.adBanner.start();
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.activity = this.getActivity();
      // Covers re-creation through the no-argument constructor, where the context would otherwise
      // stay null.
      if(this.context == null) {
         this.context = this.activity;
      }
      appState = AppState.getInstance();
      // The manager is kept for the tablet transactions in the ranking and levels click handlers.
      this.fragmentManager = this.activity != null?this.getFragmentManager():null;
      // Mode 0 is the private mode; these preferences hold the one-time flags read by getSetting.
      this.prefs = this.context.getSharedPreferences("QuizFragment", 0);
      // Resets the shared in-progress flag each time this screen is created.
      appState.quizInProgress = Boolean.valueOf(false);
   }

   @Override
   @SuppressLint({"ResourceType"})
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned view to the
      // container.
      this.rootView = inflater.inflate(2131558651, container, false);
      this.setupToolbar();
      // When the drawer is enabled, the drawer toggle is set on this toolbar after setupToolbar
      // has run, so it replaces the arrow's role.
      if(!appState.drawerDisabled) {
         NavigationDrawerHelper.setUpDrawerToggle((AppCompatActivity)this.activity, this.toolbar);
      }

      // Shown only once, for users without a name set
      if(appState.user.name.length() == 0 && !this.getSetting("isScreenQuizOpen").equals("true")) {
         // The flag is saved right after show, so the dialog appears only once even if the user
         // never taps a button.
         AlertDialog.Builder adb = new AlertDialog.Builder(this.context);
         View view = LayoutInflater.from(this.context).inflate(2131558500, (ViewGroup)null);
         TextView text_view_title = (TextView)view.findViewById(2131362986);
         TextView text_view_title2 = (TextView)view.findViewById(2131363906);
         text_view_title2.setVisibility(View.GONE);
         if(AppPreferences.isNonDefaultTheme(this.context)) {
            text_view_title.setTextColor(this.getResources().getColor(2131099716));
         } else {
            text_view_title.setTextColor(this.getResources().getColor(2131099813));
         }

         text_view_title.setText(this.getResources().getString(2131756264));
         adb.setCustomTitle(view);
         // Cancelable, so back or a tap outside dismisses it; the positive button cancels the
         // dialog explicitly.
         adb.setCancelable(true);
         adb.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
               dialog.cancel();
            }
         });
         // The label is a single space and the handler is empty; AlertDialog still dismisses
         // itself when this button is tapped.
         adb.setNegativeButton(" ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
         });
         AlertDialog levelDialog = adb.create();
         levelDialog.show();
         this.saveSetting("isScreenQuizOpen", "true");
      }

      this.pointsText = (TextView)this.rootView.findViewById(2131363142);
      this.correctText = (TextView)this.rootView.findViewById(2131362665);
      this.winsText = (TextView)this.rootView.findViewById(2131363877);
      this.retryView = (TextView)this.rootView.findViewById(2131363699);
      this.rankingLayout = (LinearLayout)this.rootView.findViewById(2131363566);
      this.containerLayout = (FrameLayout)this.rootView.findViewById(2131363368);
      this.statsLayout = (LinearLayout)this.rootView.findViewById(2131362456);
      this.adBanner = (AdBannerView)this.rootView.findViewById(2131361885);
      this.iconView = (ImageView)this.rootView.findViewById(2131363383);
      this.loadingLayout = (LinearLayout)this.rootView.findViewById(2131363347);
      this.contentLayout = (RelativeLayout)this.rootView.findViewById(2131362220);
      this.scoreText = (TextView)this.rootView.findViewById(2131362886);
      this.quizzesText = (TextView)this.rootView.findViewById(2131363143);
      this.levelText = (TextView)this.rootView.findViewById(2131362986);
      this.rankIcon = (ImageView)this.rootView.findViewById(2131363141);
      this.levelIcon = (ImageView)this.rootView.findViewById(2131362664);
      this.badgeIcon = (ImageView)this.rootView.findViewById(2131363873);
      this.levelsLabel = (TextView)this.rootView.findViewById(2131362982);
      this.levelsLayout = (LinearLayout)this.rootView.findViewById(2131363563);
      this.arrowIcon = (ImageView)this.rootView.findViewById(2131362887);
      this.levelsCard = (LinearLayout)this.rootView.findViewById(2131364079);
      this.streakText = (TextView)this.rootView.findViewById(2131364068);
      this.accuracyText = (TextView)this.rootView.findViewById(2131364070);
      this.bonusText = (TextView)this.rootView.findViewById(2131364065);
      this.scoreRatioText = (TextView)this.rootView.findViewById(2131364078);
      this.avatarView = (ImageView)this.rootView.findViewById(2131364064);
      GradientDrawable statsRankingLayoutDrawable;
      // Both themes set text colors and icons, and recolor the four rounded backgrounds of the
      // stats, ranking, levels and card layouts, with different pairs of colors.
      if(AppPreferences.isNonDefaultTheme(this.context)) {
         this.containerLayout.setBackground(this.context.getResources().getDrawable(2131099728));
         this.pointsText.setTextColor(this.context.getResources().getColor(2131099716));
         this.correctText.setTextColor(this.context.getResources().getColor(2131099716));
         this.winsText.setTextColor(this.context.getResources().getColor(2131099716));
         this.iconView.setImageDrawable(this.context.getResources().getDrawable(2131231373));
         this.scoreText.setTextColor(this.context.getResources().getColor(2131099716));
         this.quizzesText.setTextColor(this.context.getResources().getColor(2131099716));
         this.levelText.setTextColor(this.context.getResources().getColor(2131099716));
         this.rankIcon.setImageDrawable(this.context.getResources().getDrawable(2131231318));
         this.levelIcon.setImageDrawable(this.context.getResources().getDrawable(2131230994));
         this.badgeIcon.setImageDrawable(this.context.getResources().getDrawable(2131230944));
         this.levelsLabel.setTextColor(this.context.getResources().getColor(2131099813));
         this.arrowIcon.setImageDrawable(this.context.getResources().getDrawable(2131231233));
         this.streakText.setTextColor(this.context.getResources().getColor(2131099716));
         this.accuracyText.setTextColor(this.context.getResources().getColor(2131099716));
         this.bonusText.setTextColor(this.context.getResources().getColor(2131099716));
         this.scoreRatioText.setTextColor(this.context.getResources().getColor(2131099716));
         statsRankingLayoutDrawable = (GradientDrawable)this.statsLayout.getBackground();
         // mutate gives this view its own drawable state, so setting the color and stroke does not
         // recolor other views that share the same resource drawable.
         statsRankingLayoutDrawable.mutate();
         statsRankingLayoutDrawable.setColor(this.context.getResources().getColor(2131099717));
         statsRankingLayoutDrawable.setStroke(1, this.context.getResources().getColor(2131099747));
         statsRankingLayoutDrawable = (GradientDrawable)this.rankingLayout.getBackground();
         statsRankingLayoutDrawable.mutate();
         statsRankingLayoutDrawable.setColor(this.context.getResources().getColor(2131099716));
         statsRankingLayoutDrawable.setStroke(1, this.context.getResources().getColor(2131099716));
         statsRankingLayoutDrawable = (GradientDrawable)this.levelsLayout.getBackground();
         statsRankingLayoutDrawable.mutate();
         statsRankingLayoutDrawable.setColor(this.context.getResources().getColor(2131099716));
         statsRankingLayoutDrawable.setStroke(1, this.context.getResources().getColor(2131099716));
         statsRankingLayoutDrawable = (GradientDrawable)this.levelsCard.getBackground();
         statsRankingLayoutDrawable.mutate();
         statsRankingLayoutDrawable.setColor(this.context.getResources().getColor(2131099717));
         statsRankingLayoutDrawable.setStroke(1, this.context.getResources().getColor(2131099747));
      } else {
         this.containerLayout.setBackground(this.context.getResources().getDrawable(2131099812));
         this.pointsText.setTextColor(this.context.getResources().getColor(2131099728));
         this.correctText.setTextColor(this.context.getResources().getColor(2131099728));
         this.winsText.setTextColor(this.context.getResources().getColor(2131099728));
         this.iconView.setImageDrawable(this.context.getResources().getDrawable(2131231373));
         this.scoreText.setTextColor(this.context.getResources().getColor(2131099728));
         this.quizzesText.setTextColor(this.context.getResources().getColor(2131099728));
         this.levelText.setTextColor(this.context.getResources().getColor(2131099813));
         this.rankIcon.setImageDrawable(this.context.getResources().getDrawable(2131231319));
         this.levelIcon.setImageDrawable(this.context.getResources().getDrawable(2131230993));
         this.badgeIcon.setImageDrawable(this.context.getResources().getDrawable(2131230943));
         this.levelsLabel.setTextColor(this.context.getResources().getColor(2131099813));
         this.arrowIcon.setImageDrawable(this.context.getResources().getDrawable(2131231233));
         this.streakText.setTextColor(this.context.getResources().getColor(2131099728));
         this.accuracyText.setTextColor(this.context.getResources().getColor(2131099728));
         this.bonusText.setTextColor(this.context.getResources().getColor(2131099728));
         this.scoreRatioText.setTextColor(this.context.getResources().getColor(2131099728));
         statsRankingLayoutDrawable = (GradientDrawable)this.rankingLayout.getBackground();
         // Same mutate step as in the other theme, for the same reason.
         statsRankingLayoutDrawable.mutate();
         statsRankingLayoutDrawable.setColor(this.context.getResources().getColor(2131099722));
         statsRankingLayoutDrawable.setStroke(1, this.context.getResources().getColor(2131099722));
         statsRankingLayoutDrawable = (GradientDrawable)this.statsLayout.getBackground();
         statsRankingLayoutDrawable.mutate();
         statsRankingLayoutDrawable.setColor(this.context.getResources().getColor(2131099716));
         statsRankingLayoutDrawable.setStroke(1, this.context.getResources().getColor(2131099716));
         statsRankingLayoutDrawable = (GradientDrawable)this.levelsLayout.getBackground();
         statsRankingLayoutDrawable.mutate();
         statsRankingLayoutDrawable.setColor(this.context.getResources().getColor(2131099722));
         statsRankingLayoutDrawable.setStroke(1, this.context.getResources().getColor(2131099722));
         statsRankingLayoutDrawable = (GradientDrawable)this.levelsCard.getBackground();
         statsRankingLayoutDrawable.mutate();
         statsRankingLayoutDrawable.setColor(this.context.getResources().getColor(2131099716));
         statsRankingLayoutDrawable.setStroke(1, this.context.getResources().getColor(2131099716));
      }

      // On tablets the screens open as fragments, otherwise as activities
      this.rankingLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            // Large screens replace the detail container and add the change to the back stack so
            // back returns here; smaller screens start a separate activity.
            if(appState.largeScreen) {
               Bundle arguments = new Bundle();
               QuizRankingFragment fragment = new QuizRankingFragment();
               fragment.setArguments(arguments);
               FragmentTransaction transaction = QuizFragment.this.fragmentManager.beginTransaction();
               transaction.replace(2131362594, fragment);
               transaction.addToBackStack((String)null);
               transaction.commit();
            } else {
               Intent intent = new Intent(QuizFragment.this.context, QuizRakingActivity.class);
               QuizFragment.this.startActivity(intent);
            }

         }
      });
      this.levelsLayout.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            if(appState.largeScreen) {
               Bundle arguments = new Bundle();
               // quizStats is still null if this is tapped before the first stats load has
               // finished.
               arguments.putSerializable("quizStats", QuizFragment.this.quizStats);
               QuizLevelsFragment fragment = new QuizLevelsFragment();
               fragment.setArguments(arguments);
               FragmentTransaction transaction = QuizFragment.this.fragmentManager.beginTransaction();
               transaction.replace(2131362594, fragment);
               transaction.addToBackStack((String)null);
               transaction.commit();
            } else {
               Intent intent = new Intent(QuizFragment.this.context, QuizLevelsActivity.class);
               intent.putExtra("quizStats", QuizFragment.this.quizStats);
               QuizFragment.this.startActivity(intent);
            }

         }
      });
      // The loading view stays up until statsListener answers, either through showStats or through
      // onError.
      this.loadingLayout.setVisibility(View.VISIBLE);
      this.contentLayout.setVisibility(View.GONE);

      // The thread pool lets the stats load run beside other AsyncTasks; if that call throws, a
      // new task is run with the default execute instead.
      try {
         (new DataLoadTask(this.context, this.statsListener)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
      } catch (Exception executorError) {
         (new DataLoadTask(this.context, this.statsListener)).execute(new Void[0]);
      }

      return this.rootView;
   }

   @Override
   public void onPause() {
      // The banner and AATKit are paused before super.onPause.
      this.pauseBanner();
      AATKit.onActivityPause(this.activity);
      super.onPause();
   }

   @Override
   public void onResume() {
      super.onResume();
      Analytics.trackScreen(this.activity, "Quiz");
      AATKit.onActivityResume(this.activity);
      // The check matters when onResume comes before the view exists.
      if(this.adBanner != null) {
         this.adBanner.onResume();
      }

      // Orientation value 2 is landscape.
      boolean landscape = this.context.getResources().getConfiguration().orientation == 2;
      // For example, a large screen in portrait pauses the banner, while the same screen in
      // landscape, or any phone, resumes it.
      if(appState.largeScreen && !landscape) {
         this.pauseBanner();
      } else {
         this.resumeBanner();
      }

      // The flag is cleared before reloading, so later resumes do not reload again unless
      // something sets it again.
      if(appState.isQuizStatsRefreshNeeded()) {
         appState.setQuizStatsRefreshNeeded(Boolean.valueOf(false));
         this.loadQuestions();
      }

   }

   /**
    * Stores the stats so later level and content screens get them. It also attaches the retry
    * handler that loads the content; after a failed stats load it loads the stats again.
    */
   public void showStats(UserQuizStatus quizStats) {
      this.quizStats = quizStats;
      // Each localized template holds a #X# placeholder; with 250 points, #X# becomes "250".
      String temp = this.context.getResources().getString(2131756269).replace("#X#", String.valueOf(quizStats.userQuizLevel.points));
      this.pointsText.setText(temp);
      // Builds the label, the level number and the difficulty name, as in "<label> 4 - <name>".
      this.scoreText.setText(this.context.getResources().getString(2131756277) + " " + String.valueOf(quizStats.userQuizLevel.level) + " - " + quizStats.userQuizLevel.difficulties.name);
      // Shows progress toward the next level; 3 succeeded of 10 needed gives "3 / 10 Quizzes".
      this.quizzesText.setText(String.valueOf(quizStats.userQuizLevel.quizzesSucceeded) + " / " + quizStats.userQuizLevel.quizzesToLevelUp + " Quizzes");
      temp = this.context.getResources().getString(2131756258).replace("#X#", String.valueOf(quizStats.userQuizLevel.correctAnswers));
      this.correctText.setText(temp);
      temp = this.context.getResources().getString(2131756272).replace("#X#", String.valueOf(quizStats.userQuizLevel.wins));
      this.winsText.setText(temp);
      // streakText shows the ranking points; scoreRatioText shows position of total, for example
      // "12 / 340".
      this.streakText.setText(String.valueOf(quizStats.userQuizRanking.points));
      this.scoreRatioText.setText(String.valueOf(quizStats.userQuizRanking.position) + " / " + String.valueOf(quizStats.userQuizRanking.total));
      // A non-empty photo URL is loaded directly; otherwise the picture URL is built from the
      // ApiClient.getApiKey value and the user id, with a placeholder shown while it loads.
      if(appState.user.photoUrl.length() > 0) {
         Picasso.get().load(appState.user.photoUrl).transform(new CircleTransformation(0)).into(this.avatarView);
      } else {
         String imagePath = ApiClient.getApiKey() + "userpicture/1?id=" + appState.user.id;
         Picasso.get().load(imagePath).transform(new CircleTransformation(0)).placeholder(this.context.getResources().getDrawable(2131231067)).into(this.avatarView);
      }

      // Only now does the loading view give way to the content view.
      this.loadingLayout.setVisibility(View.GONE);
      this.contentLayout.setVisibility(View.VISIBLE);
      // This handler replaces the stats-reload handler that a failed load may have set. It uses
      // the application context for the DataObjectTask and reports to contentListener.
      this.retryView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            QuizFragment.this.loadingLayout.setVisibility(View.VISIBLE);
            QuizFragment.this.contentLayout.setVisibility(View.GONE);
            (new DataObjectTask(QuizFragment.this.activity.getApplicationContext(), QuizFragment.this.contentListener)).execute(new Void[0]);
         }
      });
   }

   /**
    * Reads the whole preference map and returns the value as text, or an empty string when the key
    * is absent. For example, before the first dialog isScreenQuizOpen is missing, so this returns
    * "" and the dialog check passes.
    */
   public String getSetting(String key) {
      Map settings = this.prefs.getAll();
      return settings.get(key) != null && settings.get(key).toString() != null?settings.get(key).toString():"";
   }
}
