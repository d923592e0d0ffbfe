// Stand-in for the PrineRel mediation core: finds each network's adapters by name, starts the init adapters and keeps the shared ones.
package prinerel.sdk.base;

import android.app.Activity;
import android.os.Build;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import prinerel.sdk.adnetwork.PrineRelStartAppAdManager;
import prinerel.sdk.interfaces.PrineRelAdNetworkInitInterface;
import prinerel.sdk.interfaces.PrineRelBannerInterface;
import prinerel.sdk.interfaces.PrineRelFullScreenInterface;
import prinerel.sdk.listener.PrineRelInitializationListener;
import prinerel.sdk.model.PrineRelBannerResponseItem;

public class PrineRelAdNetworkManager {

    private static final String ADAPTER_PACKAGE = "prinerel.sdk.adnetwork.PrineRel";

    /**
     * Network key -> the adapters' class-name stem (PrineRel{stem}BannerAdapter, ...FullScreenAdapter,
     * ...InitAdapter). The keys are the stems in capitals, except the two the adapters name otherwise.
     */
    private static final Map<String, String> STEMS = new HashMap<>();

    static {
        for (String stem : new String[]{"AdView", "Adcolony", "Admixer", "Admob", "Amazon", "Applovin", "Appnext",
                "Avocarrot", "ChartBoost", "DisplayIO", "Facebook", "Flurry", "Fyber", "Glispa", "Inmobi", "Inneractive",
                "Ironsource", "LeadBolt", "LoopMe", "Mobfox", "Mopub", "Pubnative", "Revmob", "Smaato", "StartApp",
                "Tappx", "Vungle", "YouAppi"}) {
            STEMS.put(stem.toUpperCase(Locale.ROOT), stem);
        }
        STEMS.put("NEXTAGE", "Nexage"); // PrineRelNexageInitAdapter reads its ids under "NEXTAGE"
        STEMS.put("UNITYAD", "UnityAds"); // PrineRelUnityAdsFullScreenAdapter asks for the "UNITYAD" init adapter
    }

    private static PrineRelAdNetworkManager instance;

    /** The StartApp natives shared by the StartApp banner adapters. */
    public final PrineRelStartAppAdManager startAppAdManager = new PrineRelStartAppAdManager();

    private final Map<String, PrineRelAdNetworkInitInterface> initAdapters = new LinkedHashMap<>();
    private final Map<String, PrineRelFullScreenInterface> sharedFullScreenAdapters = new HashMap<>();

    public static synchronized PrineRelAdNetworkManager getInstance() {
        if (instance == null) instance = new PrineRelAdNetworkManager();
        return instance;
    }

    private static Object create(String network, String kind, PrineRelBannerResponseItem item) {
        String stem = network == null ? null : STEMS.get(network.toUpperCase(Locale.ROOT));
        if (stem == null) return null;
        Class<?> type;
        try {
            type = Class.forName(ADAPTER_PACKAGE + stem + kind);
        } catch (ClassNotFoundException e) {
            return null;
        }
        try {
            // the adapter's constructor with the fewest arguments that takes the item first (the others get
            // null), else the no-argument one
            Constructor<?> chosen = null;
            int chosenRank = Integer.MAX_VALUE;
            for (Constructor<?> c : type.getConstructors()) {
                Class<?>[] p = c.getParameterTypes();
                int rank = p.length == 0 ? 100 : p[0] == PrineRelBannerResponseItem.class ? p.length : -1;
                if (rank >= 0 && rank < chosenRank) {
                    chosen = c;
                    chosenRank = rank;
                }
            }
            if (chosen == null) return null;
            Object[] args = new Object[chosen.getParameterTypes().length];
            if (args.length > 0) args[0] = item;
            return chosen.newInstance(args);
        } catch (Exception e) {
            PrineRelLog.log("cannot create " + type.getName() + ": " + e);
            return null;
        }
    }

    /** The network's init adapter, made on first use; null when the network has none. */
    public synchronized PrineRelAdNetworkInitInterface getInitAdapter(String network) {
        String key = network.toUpperCase(Locale.ROOT);
        PrineRelAdNetworkInitInterface adapter = initAdapters.get(key);
        if (adapter == null) {
            adapter = (PrineRelAdNetworkInitInterface) create(key, "InitAdapter", null);
            if (adapter != null) initAdapters.put(key, adapter);
        }
        return adapter;
    }

    public synchronized Collection<PrineRelAdNetworkInitInterface> startedInitAdapters() {
        List<PrineRelAdNetworkInitInterface> started = new ArrayList<>();
        for (PrineRelAdNetworkInitInterface a : initAdapters.values()) {
            if (a.isInitialized) started.add(a);
        }
        return started;
    }

    /** Starts the init adapter of every network that has init ids. */
    void initNetworks(Activity activity, Map<String, String[]> initIds) {
        for (Map.Entry<String, String[]> entry : initIds.entrySet()) {
            final String network = entry.getKey();
            String[] ids = entry.getValue();
            PrineRelAdNetworkInitInterface adapter = getInitAdapter(network);
            if (adapter == null) {
                PrineRelLog.log(network + ": no init adapter");
                continue;
            }
            if (Build.VERSION.SDK_INT < adapter.minApiLevel) {
                PrineRelLog.log(network + ": needs API " + adapter.minApiLevel);
                continue;
            }
            if (adapter.requiresInit && ids.length < adapter.minInitIdCount) {
                PrineRelLog.log(network + ": needs " + adapter.minInitIdCount + " init ids, has " + ids.length);
                continue;
            }
            try {
                adapter.initialize(activity, ids, new PrineRelInitializationListener() {
                    @Override
                    public void onInitialized() {
                        PrineRelLog.log(network + " initialized");
                    }

                    @Override
                    public void onError(String errorMessage) {
                        PrineRelLog.log(network + ": " + errorMessage);
                    }
                });
            } catch (Throwable t) {
                PrineRelLog.log(network + " init threw " + t);
            }
        }
    }

    PrineRelBannerInterface createBannerAdapter(PrineRelBannerResponseItem item) {
        return (PrineRelBannerInterface) create(item.Network, "BannerAdapter", item);
    }

    /** A new full-screen adapter, or the network's shared one when the adapter says it is a singleton. */
    synchronized PrineRelFullScreenInterface getFullScreenAdapter(PrineRelBannerResponseItem item) {
        String network = item.Network.toUpperCase(Locale.ROOT);
        PrineRelFullScreenInterface shared = sharedFullScreenAdapters.get(network);
        if (shared == null) shared = sharedFullScreenAdapters.get(network + "/" + item.Type);
        if (shared != null) return shared;
        PrineRelFullScreenInterface adapter = (PrineRelFullScreenInterface) create(network, "FullScreenAdapter", item);
        if (adapter != null && adapter.isSingleton) {
            sharedFullScreenAdapters.put(adapter.isSingletonForIntAndRewardedBoth ? network : network + "/" + item.Type, adapter);
        }
        return adapter;
    }
}
