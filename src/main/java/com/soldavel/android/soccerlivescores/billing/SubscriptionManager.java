/*
 * Wraps the Play Billing client to list, buy and check the app's ad-removal subscriptions. Every
 * public entry point goes through ensureConnected, which builds one lazily created client and runs
 * a BillingAction once it is connected. loadSubscriptionDetails returns the known products sorted
 * by price, purchaseSubscription launches the store flow and marks a purchase as pending, and
 * refreshSubscriptionStatus reads current purchases into the shared AppState, preferences and a
 * local broadcast. The pending flag connects a launched flow to the analytics event logged by the
 * next status refresh that finds an active subscription.
 */
package com.soldavel.android.soccerlivescores.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.analytics.Analytics;
import com.soldavel.android.soccerlivescores.analytics.AnalyticsParams;
import com.soldavel.android.soccerlivescores.network.ApiClient;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import lib.sports.live.scores.core.AppState;
import lib.sports.live.scores.core.model.ListItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SubscriptionManager {
    /**
     * Set to true in the static block and never changed, so isEnabled always returns true.
     */
    private static final boolean enabled;

    /**
     * Shared AppState singleton, whose subscribed flag and feature switches are read and written
     * here.
     */
    private final AppState settings;
    /**
     * Product IDs requested from the store, and the filter that decides which owned purchases
     * count as a subscription.
     */
    private final List<String> subscriptionIds;
    private Context context;
    private BillingClient billingClient;
    /**
     * Set when a billing flow launches successfully; cleared only after the purchase analytics
     * event has been logged.
     */
    private boolean purchasePending;

    static {
        enabled = true;
    }

    public SubscriptionManager(Context context) {
        this.settings = AppState.getInstance();
        this.billingClient = null;
        this.purchasePending = false;
        this.subscriptionIds = new ArrayList<String>() {{
            add("ag.noad.sub.3m");
            add("ag.noad.sub.6m");
            add("ag.noad.sub.1y");
        }};

        // Only the application context is kept, so the manager holds no Activity reference after
        // construction.
        this.context = context.getApplicationContext();
    }

    private void showPurchaseError() {
        Toast.makeText(this.context, R.string.ERROR_IN_PURCHASE, Toast.LENGTH_SHORT).show();
    }

    /**
     * Must run on a connected client, which is why it is only called from ensureConnected's
     * action.
     */
    private void querySubscriptionDetails(final DetailsCallback callback) {
        SkuDetailsParams.Builder b = SkuDetailsParams.newBuilder();
        b.setType("subs");
        b.setSkusList(this.subscriptionIds);
        SkuDetailsParams params = b.build();

        this.billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> list) {
                // A failed query, a null list and an empty list all count as errors: a toast is
                // shown and the callback gets onError, never an empty list.
                if (responseCode == 0 && list != null && !list.isEmpty()) {
                    List<ListItem> items = new ArrayList();

                    for (SkuDetails bd : list) {
                        ListItem item = new ListItem();

                        item.productId = bd.getSku();
                        item.title = bd.getTitle();
                        item.price = bd.getPrice();
                        item.priceMicros = bd.getPriceAmountMicros();

                        items.add(item);
                    }

                    // Sorts cheapest first by micro-units, so 2,990,000 comes before 4,990,000
                    // whatever order the store returned them in; compareTo-style results avoid
                    // overflow from subtracting longs.
                    Collections.sort(items, new Comparator<ListItem>() {
                        @Override
                        public int compare(ListItem o1, ListItem o2) {
                            long p1 = o1.priceMicros;
                            long p2 = o2.priceMicros;

                            return ((p1 > p2) ? 1 : ((p1 < p2) ? -1 : 0));
                        }
                    });

                    callback.onDetailsLoaded(items);
                } else {
                    showPurchaseError();
                    callback.onError();
                }
            }
        });
    }

    /**
     * A null purchase means no active subscription. The toast, the analytics event and the
     * purchase preferences only change when the state flips; the flag and the ads preference are
     * rewritten every time.
     */
    private void applyPurchaseState(Purchase p) {
        boolean isActive = (p != null);
        boolean changed = false;

        // Example: subscribed is false and a purchase is found, so changed becomes true, the toast
        // shows, the IDs are stored and a broadcast follows; a second refresh with the same
        // purchase changes nothing visible.
        if(settings.subscribed != isActive) {
            changed = true;
            if(isActive) {
                Toast.makeText(this.context, R.string.INFO_EVENT_REMOVE_ADS, Toast.LENGTH_LONG).show();
                // Only purchases started through purchaseSubscription in this instance are logged,
                // and each is logged once.
                if(this.purchasePending) {
                    Analytics.logEvent(this.context, "in_app_purchase_detail", new AnalyticsParams() {{
                        this.add("item_id", ApiClient.getUserId(settings));
                        this.add("item_name", p.getOrderId());
                        this.add("productID", p.getSku());
                    }});

                    this.purchasePending = false;
                }

                AppPreferences.saveString(this.context, this.context.getString(R.string.PREFERENCE_PURCHASE_PRODUCT_ID), p.getSku());
                AppPreferences.saveString(this.context, this.context.getString(R.string.PREFERENCE_PURCHASE_ORDER_ID), p.getOrderId());
                AppPreferences.saveString(this.context, this.context.getString(R.string.PREFERENCE_PURCHASE_TOKEN), p.getPurchaseToken());
            }
            else {
                // Clears the stored product, order and token so they do not outlive the
                // subscription.
                AppPreferences.saveString(this.context, this.context.getString(R.string.PREFERENCE_PURCHASE_PRODUCT_ID), "");
                AppPreferences.saveString(this.context, this.context.getString(R.string.PREFERENCE_PURCHASE_ORDER_ID), "");
                AppPreferences.saveString(this.context, this.context.getString(R.string.PREFERENCE_PURCHASE_TOKEN), "");
            }
        }

        this.settings.subscribed = isActive;
        // Stores isActive under the show-ads menu key on every call, not only on a change.
        AppPreferences.saveBoolean(this.context, this.context.getString(R.string.KEY_MENU_SHOW_ADS), isActive);

        if(changed) {
            // Sent only on an actual change, so listeners are not told about repeated refreshes
            // that find the same state.
            LocalBroadcastManager.getInstance(this.context).sendBroadcast(new Intent("BROADCAST_ACTION_SHOW_ADS_CHANGED"));
        }
    }

    public static boolean isEnabled() {
        return SubscriptionManager.enabled;
    }

    // Creates the billing client if needed and runs the action once it is connected.
    private void ensureConnected(final BillingAction action) {
        // The listener is attached only when the client is first built; a client kept from an
        // earlier call reuses it.
        if(this.billingClient == null) {
            BillingClient.Builder builder = BillingClient.newBuilder(this.context);
            builder.setListener(new PurchasesUpdatedListener() {
                @Override
                public void onPurchasesUpdated(int responseCode, List<Purchase> list) {
                    // Only response code 1 is acted on here, with a cancel-purchase toast; other
                    // purchase updates are picked up by refreshSubscriptionStatus.
                    if(responseCode == 1) {
                        Toast.makeText(context, R.string.ERROR_IN_CANCEL_PURCHASE, Toast.LENGTH_SHORT).show();
                    }
                }
            });

            this.billingClient = builder.build();
        }

        // A ready client runs the action straight away on the calling thread; otherwise it runs
        // later from the setup callback.
        if(this.billingClient.isReady())
        {
            action.run();
        }
        else
        {
            this.billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(int responseCode) {
                    // Skips both action and error if the client field was cleared while the
                    // connection was being set up.
                    if(billingClient == null) {
                        return;
                    }

                    if(responseCode == 0) {
                        action.run();
                    }
                    else {
                        action.onError();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // Nothing
                }
            });
        }
    }

    /**
     * callback.onSuccess means the store flow was launched, not that the purchase went through;
     * the subscription state is set later by refreshSubscriptionStatus.
     */
    public void purchaseSubscription(final Activity activity, final ListItem item, final PurchaseCallback callback) {
        this.ensureConnected(new BillingAction() {
            @Override
            public void run() {
                // The purchase flow is only built when the device reports subscription support
                // with code 0.
                int result = billingClient.isFeatureSupported("subscriptions");
                if(result == 0) {
                    BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                    builder.setSku(item.productId);
                    builder.setType("subs");

                    if (billingClient.launchBillingFlow(activity, builder.build()) == 0) {
                        purchasePending = true;
                        callback.onSuccess();
                    }
                    else {
                        showPurchaseError();
                        callback.onError();
                    }
                }
                else {
                    showPurchaseError();
                }
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    /**
     * Only a ready client is ended and dropped; any later call builds and connects a fresh one.
     */
    public void disconnect() {
        if(this.billingClient != null && this.billingClient.isReady()) {
            this.billingClient.endConnection();
            this.billingClient = null;
        }
    }

    public void loadSubscriptionDetails(final DetailsCallback callback) {
        this.ensureConnected(new BillingAction() {
            @Override
            public void run() {
                querySubscriptionDetails(callback);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    /**
     * Exits without a billing call when the class is disabled or the subscriptions feature is off
     * in AppState, leaving the stored state as it is.
     */
    public void refreshSubscriptionStatus() {
        if(!SubscriptionManager.isEnabled()) {
            return;
        }

        if(!this.settings.features.subscriptionsEnabled) {
            return;
        }

        this.ensureConnected(new BillingAction() {
            @Override
            public void run() {
                Purchase.PurchasesResult p = billingClient.queryPurchases("subs");
                Purchase purchase = null;

                if(p.getResponseCode() == 0 && p.getPurchasesList() != null) {
                    // Takes the first owned purchase whose SKU is one of subscriptionIds;
                    // purchases of other products are ignored.
                    for (Purchase purchase1 : p.getPurchasesList()) {
                        if(subscriptionIds.indexOf(purchase1.getSku()) != -1) {
                            purchase = purchase1;
                            break;
                        }
                    }
                }

                applyPurchaseState(purchase);
            }

            @Override
            public void onError() {
                // A failed connection is treated as having no subscription, which clears the flag
                // and stored purchase details.
                applyPurchaseState(null);
            }
        });
    }

    /**
     * Work to run once the client is connected, with onError called when setup fails.
     */
    private interface BillingAction {
        void run();
        void onError();
    }

    public interface PurchaseCallback {
        void onSuccess();

        void onError();
    }

    public interface DetailsCallback {
        void onError();

        void onDetailsLoaded(List<ListItem> products);
    }
}
