// Stand-in for Play Billing's BillingClient (library 1.x): no store here, so nothing is paid unless a test's own call says so.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers like a store where the user owns nothing: purchases list empty, a started purchase flow
 * ends cancelled. Tests register products with {@link #addSkuDetailsForTest} and make a purchase
 * with {@link #setPurchasedForTest}.
 */
public abstract class BillingClient {
    /** Response codes of the 1.x API (BillingResponse). */
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int SERVICE_UNAVAILABLE = 2;
    public static final int ITEM_UNAVAILABLE = 4;

    /**
     * Both stores are static and shared by every client. They persist between tests until
     * resetForTest, unlike the library, which asks the Play Store for the user's products and
     * purchases.
     */
    private static final Map<String, SkuDetails> catalogue = new LinkedHashMap<>();
    private static final List<Purchase> purchases = new ArrayList<>();

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Test hook: the store offers this product. */
    public static synchronized void addSkuDetailsForTest(SkuDetails details) {
        catalogue.put(details.getSku(), details);
    }

    /** Test hook: the user owns a subscription of this product (null clears every purchase). */
    public static synchronized void setPurchasedForTest(String sku) {
        purchases.clear();
        if (sku != null) {
            purchases.add(new Purchase("GPA.test-" + sku, sku, "token-" + sku));
        }
    }

    /** Test hook: forget products and purchases. */
    public static synchronized void resetForTest() {
        catalogue.clear();
        purchases.clear();
    }

    public abstract boolean isReady();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract int isFeatureSupported(String feature);

    public abstract int launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public abstract Purchase.PurchasesResult queryPurchases(String skuType);

    public static class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new StandInClient(listener);
        }
    }

    /** The client: answers on the main thread, as the library does. */
    private static final class StandInClient extends BillingClient {
        private final PurchasesUpdatedListener listener;
        private final Handler main = new Handler(Looper.getMainLooper());
        private boolean ready;

        StandInClient(PurchasesUpdatedListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void startConnection(final BillingClientStateListener stateListener) {
            // Ready at once with OK posted, unlike the library, which binds to the Play Store
            // service and can fail or later call onBillingServiceDisconnected.
            ready = true;
            main.post(new Runnable() {
                @Override
                public void run() {
                    stateListener.onBillingSetupFinished(OK);
                }
            });
        }

        @Override
        public void endConnection() {
            ready = false;
        }

        @Override
        public int isFeatureSupported(String feature) {
            // Any feature answers OK once connected, unlike the library, which can answer
            // FEATURE_NOT_SUPPORTED.
            return ready ? OK : SERVICE_UNAVAILABLE;
        }

        @Override
        public int launchBillingFlow(Activity activity, final BillingFlowParams params) {
            if (!ready) {
                return SERVICE_UNAVAILABLE;
            }
            synchronized (BillingClient.class) {
                if (!catalogue.containsKey(params.getSku())) {
                    return ITEM_UNAVAILABLE;
                }
            }
            // Nobody is there to pay: the flow ends as if the user closed it.
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPurchasesUpdated(USER_CANCELED, null);
                }
            });
            return OK;
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
            final List<SkuDetails> found = new ArrayList<>();
            synchronized (BillingClient.class) {
                for (String sku : params.getSkusList()) {
                    SkuDetails details = catalogue.get(sku);
                    if (details != null && details.getType().equals(params.getSkuType())) {
                        found.add(details);
                    }
                }
            }
            final int code = ready ? OK : SERVICE_UNAVAILABLE;
            main.post(new Runnable() {
                @Override
                public void run() {
                    responseListener.onSkuDetailsResponse(code, code == OK ? found : null);
                }
            });
        }

        @Override
        public Purchase.PurchasesResult queryPurchases(String skuType) {
            if (!ready) {
                return new Purchase.PurchasesResult(SERVICE_UNAVAILABLE, null);
            }
            synchronized (BillingClient.class) {
                // Lists only what setPurchasedForTest set, copied into an unmodifiable list,
                // whatever skuType is asked for.
                return new Purchase.PurchasesResult(OK, Collections.unmodifiableList(new ArrayList<>(purchases)));
            }
        }
    }
}
