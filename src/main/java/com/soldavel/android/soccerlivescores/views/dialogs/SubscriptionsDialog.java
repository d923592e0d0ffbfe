/*
 * A builder subclass whose show() sets the title, cancel button, dismiss listener and custom view,
 * shows the dialog, and then asks SubscriptionManager for subscription items. When the items
 * arrive, the list is filled through ItemListAdapter and the loading view gives way to the
 * content. Tapping an item marks purchaseStarted and starts a purchase. If loading fails, the
 * dialog is dismissed with a toast. dismissDialog closes it from outside.
 */
package com.soldavel.android.soccerlivescores.views.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.adapters.ItemListAdapter;
import com.soldavel.android.soccerlivescores.billing.SubscriptionManager;
import com.soldavel.android.soccerlivescores.network.ViewUtils;

import lib.sports.live.scores.core.model.ListItem;

import java.util.List;

public class SubscriptionsDialog extends AlertDialog.Builder {

    private Activity activity;
    private AlertDialog dialog = null;
    private SubscriptionManager subscriptions = null;

    /**
     * Set when an item is tapped and read on dismiss: closing without a purchase shows the cancel
     * toast.
     */
    private boolean purchaseStarted = false;

    public SubscriptionsDialog(Activity activity, SubscriptionManager subscriptions) {
        super(activity);

        this.activity = activity;
        this.subscriptions = subscriptions;
    }

    private void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public AlertDialog show() {
        this.setTitle(this.activity.getString(R.string.res_0x7f1105cf_subscriptions_controldialogtitle));
        setNegativeButton(R.string.res_0x7f11002b_alert_cancel, null);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (!purchaseStarted) {
                    showToast(activity.getString(R.string.res_0x7f1101f3_cancel_purchase_processing));
                }
            }
        });

        // The content root is passed only for layout params; with attachToRoot false the view is
        // not added to it.
        View view = LayoutInflater.from(activity).inflate(R.layout.widget_subscription_dialog, ViewUtils.getContentRoot(activity), false);
        setView(view);

        // Every builder setting above must come before super.show; the returned dialog is kept for
        // later dismissal.
        dialog = super.show();

        final RecyclerView recyclerView = view.findViewById(R.id.subscriptionsFeaturesList);
        final View loadingView = view.findViewById(R.id.subscriptionsLoadingView);

        final View contentView = view.findViewById(R.id.subscriptionsContentView);

        recyclerView.setNestedScrollingEnabled(false);

        subscriptions.loadSubscriptionDetails(new SubscriptionManager.DetailsCallback() {
            @Override
            public void onDetailsLoaded(List<ListItem> items) {
                ItemListAdapter adapter = new ItemListAdapter(items, new ItemListAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(ListItem item) {
                        // Set before the purchase begins, so a later dismissal does not show the
                        // cancel toast; the purchase callbacks do nothing.
                        purchaseStarted = true;
                        subscriptions.purchaseSubscription(activity, item, new SubscriptionManager.PurchaseCallback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError() {
                            }
                        });
                    }
                });
                recyclerView.setAdapter(adapter);
                loadingView.setVisibility(View.GONE);
                contentView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError() {
                // Dismissing runs the dismiss listener, so with no purchase started the cancel
                // toast shows as well as the error toast.
                if (dialog != null) {
                    dialog.dismiss();
                }
                Toast.makeText(activity, "Cannot get subscriptions. Please try later.", Toast.LENGTH_LONG).show();
            }
        });

        return dialog;
    }

    public void dismissDialog() {
        // Does nothing before show or once the dialog has already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
