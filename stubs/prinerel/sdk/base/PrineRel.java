// Stand-in for the PrineRel mediation core: the SDK's entry (context, activity, user targeting, init ids, executor); init starts the networks.
package prinerel.sdk.base;

import android.app.Activity;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import prinerel.sdk.model.PrineRelConfiguration;

public class PrineRel {

    private static final String VERSION = "4.0";
    private static PrineRel instance;

    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private Context context;
    private WeakReference<Activity> activity = new WeakReference<>(null);
    private boolean initStarted;
    private int age;
    /** 0 male, 1 female, 2 unknown. */
    private int gender = 2;
    private String interests;
    private final Map<String, String[]> initIds = new LinkedHashMap<>();
    private PrineRelConfiguration configuration = new PrineRelConfiguration(true);

    public static synchronized PrineRel getInstance() {
        if (instance == null) instance = new PrineRel();
        return instance;
    }

    /**
     * Starts the SDK. config: {"UseHttps": true, "InitIds": {"NETWORK": ["id", ...], ...},
     * "Zones": [zone waterfall, ...]} (see PrineRelBannerResponse); the zones are stored as the
     * zones' saved copies, the networks with init ids are started.
     */
    public void init(Activity activity, JSONObject config) throws JSONException {
        context = activity.getApplicationContext();
        this.activity = new WeakReference<>(activity);
        if (PrineRelPreferences.getInstance() == null) PrineRelPreferences.newInstance(context);
        PrineRelLocation.start(context);
        configuration = new PrineRelConfiguration(config.optBoolean("UseHttps", true));
        initIds.clear();
        JSONObject ids = config.optJSONObject("InitIds");
        if (ids != null) {
            for (Iterator<String> it = ids.keys(); it.hasNext(); ) {
                String network = it.next();
                JSONArray array = ids.getJSONArray(network);
                String[] values = new String[array.length()];
                for (int i = 0; i < values.length; i++) values[i] = array.getString(i);
                initIds.put(network.toUpperCase(Locale.ROOT), values);
            }
        }
        JSONArray zones = config.optJSONArray("Zones");
        if (zones != null) {
            for (int i = 0; i < zones.length(); i++) {
                PrineRelPreferences.getInstance().setCache(zones.getJSONObject(i), false);
            }
        }
        initStarted = true;
        PrineRelAdNetworkManager.getInstance().initNetworks(activity, initIds);
    }

    public boolean isInitStarted() {
        return initStarted;
    }

    public Executor getExecutor() {
        return executor;
    }

    public String getVersion() {
        return VERSION;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return activity.get();
    }

    /** The activity in front; PrineRelManager.onResume keeps it current. */
    public void setActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
        if (context == null && activity != null) context = activity.getApplicationContext();
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getInterests() {
        return interests;
    }

    public void setInterests(String interests) {
        this.interests = interests;
    }

    /** The network's init ids, empty when it has none. */
    public String[] getInitId(String network) {
        String[] ids = initIds.get(network.toUpperCase(Locale.ROOT));
        return ids == null ? new String[0] : ids;
    }

    public PrineRelConfiguration getConfiguration() {
        return configuration;
    }
}
