/*
 * Turns Android connectivity changes into notifications on a debounced ChangeSender, exposed to
 * listeners through getStatusNotifier. On Android P and above a default-network callback feeds it,
 * and on older versions a broadcast receiver for CONNECTIVITY_ACTION does. Every event sends the
 * same Whatever.INSTANCE, so listeners learn only that connectivity changed, not what the new
 * state is.
 */
package com.smaato.sdk.core.network;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.notifier.ChangeNotifier;
import com.smaato.sdk.core.util.notifier.ChangeSender;
import com.smaato.sdk.core.util.notifier.ChangeSenderUtils;

public class ConnectionStatusWatcher {
    /**
     * Static, so on P and above only the first watcher in the process registers a callback, and
     * that callback sends only to that watcher's statusSender.
     */
    private static SomaNetworkCallback networkCallback;

    /**
     * Created with a 500L debounce argument; both the callback path and the receiver path send
     * into it.
     */
    private final ChangeSender<Whatever> statusSender = ChangeSenderUtils
            .createDebounceChangeSender(Whatever.INSTANCE, 500L);

    ConnectionStatusWatcher(Logger logger, Application application) {
        Objects.requireNonNull(application, "Parameter application cannot be null for ConnectionStatusWatcher::new");
        Objects.requireNonNull(logger, "Parameter logger cannot be null for ConnectionStatusWatcher::new");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (networkCallback == null) {
                // Objects.onNotNull passes the ConnectivityManager to registerNetworkCallback,
                // which also sets the static field that stops later registrations.
                Objects.onNotNull(application.getSystemService(ConnectivityManager.class),
                        this::registerNetworkCallback);
            }
        } else {
            // On older versions each constructed watcher registers its own receiver, so every
            // instance gets events.
            application.registerReceiver(new ConnectionBroadcastReceiver(statusSender),
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    private void registerNetworkCallback(ConnectivityManager connectivityManager) {
        networkCallback = new SomaNetworkCallback(statusSender);
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    public ChangeNotifier<Whatever> getStatusNotifier() {
        return statusSender;
    }

    private final static class SomaNetworkCallback extends ConnectivityManager.NetworkCallback {
        private final ChangeSender<Whatever> sender;

        private SomaNetworkCallback(ChangeSender<Whatever> changeSender) {
            this.sender = Objects.requireNonNull(changeSender, "Parameter changeSender cannot be null for SomaNetworkCallback::new");
        }

        /**
         * onAvailable and onLost send the same value, so a network appearing and one disappearing
         * look alike to listeners.
         */
        @Override
        public final void onAvailable(Network network) {
            sender.newValue(Whatever.INSTANCE);
        }

        @Override
        public final void onLost(Network network) {
            sender.newValue(Whatever.INSTANCE);
        }
    }

    private final static class ConnectionBroadcastReceiver extends BroadcastReceiver {
        private final ChangeSender<Whatever> sender;

        private ConnectionBroadcastReceiver(ChangeSender<Whatever> changeSender) {
            this.sender = Objects.requireNonNull(changeSender, "Parameter changeSender cannot be null for ConnectionBroadcastReceiver::new");
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            sender.newValue(Whatever.INSTANCE);
        }
    }
}
