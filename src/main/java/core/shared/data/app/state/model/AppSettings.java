/*
 * A tree of serializable nested holders laid out like the remote config. Every branch is created
 * up front, so a path such as features.videos.player.embedEnabled can be read without null checks
 * and reads false until the config sets it.
 */
package core.shared.data.app.state.model;

import shared.lib.core.app.model.data.config.EventSampling;

import java.io.Serializable;

/**
 * The settings the server's remote config sends (AppConfig.getSettings()): which paid and ad
 * features are on, the analytics sampling and the video player. Not the user's AppSettings.
 */
public class AppSettings implements Serializable {
    public Subscription subscription = new Subscription();
    public Monetization monetization = new Monetization();
    public RemoteConfig remoteConfig = new RemoteConfig();
    public Analytics analytics = new Analytics();
    public Features features = new Features();
    /** The base address the logos and pictures are loaded from. */
    public String serverUrl = "";

    /** A feature that the server switches on or off. */
    public static class Switch implements Serializable {
        public boolean enabled;
    }

    public static class Subscription implements Serializable {
        /**
         * Switch wraps a single flag, so each switched feature is read as something.enabled.
         */
        public Switch status = new Switch();
    }

    public static class Monetization implements Serializable {
        public Switch removeAds = new Switch();
    }

    public static class RemoteConfig implements Serializable {
        public RemoteFeatures features = new RemoteFeatures();

        public static class RemoteFeatures implements Serializable {
            /**
             * Unlike the other features, adsEnabled is a bare flag rather than a Switch.
             */
            public boolean adsEnabled;
        }
    }

    public static class Analytics implements Serializable {
        /**
         * A default Limits object is created, so the analytics branch is never null.
         */
        public EventSampling.Limits limits = new EventSampling.Limits();
    }

    public static class Features implements Serializable {
        public Videos videos = new Videos();
        /** Player pictures. */
        public Switch pictures = new Switch();

        public static class Videos implements Serializable {
            public Player player = new Player();

            public static class Player implements Serializable {
                public boolean embedEnabled;
            }
        }
    }
}
