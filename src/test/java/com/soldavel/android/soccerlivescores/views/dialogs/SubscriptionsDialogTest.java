/*
 * Exercises the remove-ads subscription flow with the test BillingClient, whose products and
 * purchase are set through static test hooks. Before each test, two subscriptions are registered,
 * subscriptions are enabled in AppState, and a BannerSlot that counts its ad requests is loaded
 * into a plain activity. The tests open SubscriptionsDialog, tap the cheapest offer, and call
 * refreshSubscriptionStatus. They check that a purchase hides the banner and stops requests, and
 * that ending it brings them back. MainActivity is also checked for noticing a purchase and the
 * offer on its own. Billing state is reset after each test so purchases do not carry over.
 */
package com.soldavel.android.soccerlivescores.views.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.soldavel.android.soccerlivescores.Backend;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.activities.MainActivity;
import com.soldavel.android.soccerlivescores.billing.SubscriptionManager;
import com.soldavel.android.soccerlivescores.views.adBanner.AdBannerView;

import lib.sports.live.scores.core.AppState;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The very tall screen lets the RecyclerView lay out both product rows at once, because it only
 * creates children for rows that fit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp")
public class SubscriptionsDialogTest {
    @Rule
    public Backend backend = new Backend();

    /** A screen's banner slot, with the ad layer handing it a banner whenever it asks. */
    static class BannerSlot extends AdBannerView {
        /**
         * Counts requestAdView calls so a test can tell whether a load asked for an ad.
         */
        int requests = 0;

        BannerSlot(Context context) {
            super(context);
        }

        @Override
        protected View requestAdView(Object forCampaign) {
            requests++;
            return new View(getContext());
        }
    }

    private AppCompatActivity activity;
    private BannerSlot banner;

    @Before
    public void screenWithABanner() {
        // Resetting first clears any products and purchases left from an earlier test before the
        // two offers are added.
        BillingClient.resetForTest();
        BillingClient.addSkuDetailsForTest(new SkuDetails("ag.noad.sub.3m", "subs", "No ads, 3 months", "2,99 €", 2990000L));
        BillingClient.addSkuDetailsForTest(new SkuDetails("ag.noad.sub.1y", "subs", "No ads, 1 year", "8,99 €", 8990000L));
        AppState appState = AppState.getInstance();
        // the server's config offers the subscriptions
        appState.features.subscriptionsEnabled = true;
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        banner = new BannerSlot(activity);
        FrameLayout content = activity.findViewById(android.R.id.content);
        content.addView(banner);
        // The banner loads while no subscription exists, so it starts out visible.
        banner.load();
    }

    @After
    public void forgetPurchases() {
        BillingClient.resetForTest();
    }

    /**
     * Each try advances the main looper clock by 20 ms, then sleeps 10 ms so background work can
     * post its results. After 200 tries it fails with an AssertionError.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** Opens the remove-ads dialog and taps the first (cheapest) subscription. */
    private void buy(SubscriptionManager subscriptions) throws InterruptedException {
        AlertDialog dialog = new SubscriptionsDialog(activity, subscriptions).show();
        RecyclerView products = dialog.findViewById(R.id.subscriptionsFeaturesList);
        // Both product rows must be bound before the first row's price is read.
        waitFor(() -> products.getChildCount() == 2);
        TextView price = products.getChildAt(0).findViewById(R.id.subtitle);
        assertEquals("2,99 €", price.getText().toString());
        price.performClick();
        // Idling runs whatever the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unpaidKeepsTheBannersAndPaidHidesThem() throws Exception {
        assertEquals(View.VISIBLE, banner.getVisibility());
        SubscriptionManager subscriptions = new SubscriptionManager(activity);

        // nobody pays: the store's flow ends cancelled, and the banner stays
        buy(subscriptions);
        subscriptions.refreshSubscriptionStatus();
        shadowOf(Looper.getMainLooper()).idle();
        // After a cancelled flow and a refresh, no subscription is recorded.
        assertFalse(AppState.getInstance().hasSubscription());
        assertEquals(View.VISIBLE, banner.getVisibility());

        // the store now holds the user's subscription: the host's refresh finds it, ads go
        BillingClient.setPurchasedForTest("ag.noad.sub.3m");
        buy(subscriptions);
        subscriptions.refreshSubscriptionStatus();
        // Hiding happens asynchronously, so the test polls until the banner is gone before
        // checking subscribed.
        waitFor(() -> banner.getVisibility() == View.GONE);
        assertTrue(AppState.getInstance().subscribed);
        // The request count is saved so the next load can be shown to ask for nothing while
        // subscribed.
        int asked = banner.requests;
        banner.load();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(asked, banner.requests);

        // the subscription ends: the banners come back
        BillingClient.setPurchasedForTest(null);
        subscriptions.refreshSubscriptionStatus();
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        // When the subscription ends, the banner reloads on its own and the request count goes up.
        assertTrue(banner.requests > asked);
    }

    @Test
    public void closingTheOfferWithoutBuyingSaysNothingWasBought() throws Exception {
        AlertDialog dialog = new SubscriptionsDialog(activity, new SubscriptionManager(activity)).show();
        // The negative button closes the dialog without starting a purchase, and a toast reports
        // that nothing was bought.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Purchase cancelled: nothing was bought.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMainScreenNoticesAPaidSubscriptionAndAPurchaseEndsCancelled() throws Exception {
        // until the server's config offers the subscriptions
        AppState.getInstance().features.subscriptionsEnabled = false;
        // The store already holds a purchase before the main screen starts.
        BillingClient.setPurchasedForTest("ag.noad.sub.3m");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity checks the store during setup with no explicit refresh.
        // subscriptionsEnabled being true afterwards shows the main screen turned the offers on.
        waitFor(() -> AppState.getInstance().subscribed);
        assertTrue(AppState.getInstance().features.subscriptionsEnabled);

        // the subscription ended: back on the main screen the ads return; a new purchase ends cancelled
        BillingClient.setPurchasedForTest(null);
        // Pausing and resuming makes the main screen check the store again.
        main.pause().resume();
        waitFor(() -> !AppState.getInstance().hasSubscription());
        // showSubscription opens the offer dialog, which the test then picks up as the latest
        // dialog.
        main.get().showSubscription();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView products = dialog.findViewById(R.id.subscriptionsFeaturesList);
        waitFor(() -> products.getChildCount() == 2);
        products.getChildAt(0).findViewById(R.id.subtitle).performClick();
        // With no purchase set, the store flow ends cancelled, and the main screen reports it with
        // its own toast text.
        waitFor(() -> "The purchase was cancelled.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppState.getInstance().hasSubscription());
    }
}
