/*
 * Loads the settings for one zone as a PrineRelBannerResponse, trying the HTTP response cache
 * first, then the network, then a copy kept in preferences. The constructor makes sure the
 * preferences singleton and an HTTP response cache exist and builds the URL once, and go() starts
 * the task. doInBackground first asks only for a cached reply and, if that misses, repeats the
 * request over the network; CACHE_INVALIDATED carries the miss from the first call to the second.
 * onPostExecute sends the result, or an error message naming the zone.
 */
package prinerel.sdk.base;

import prinerel.sdk.listener.PrineRelRequestListener;
import prinerel.sdk.model.PrineRelBannerResponse;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.os.AsyncTask;
import android.os.Build;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class PrineRelRequestGet extends AsyncTask<String, Integer, PrineRelBannerResponse> {

    /**
     * Set by a cache miss on the first attempt. It tells doInBackground to retry over the network,
     * and it makes a second miss fall back to the stored copy.
     */
    private boolean CACHE_INVALIDATED;
    private int TIMEOUT = 5000;

    /**
     * Four placeholders, filled in order in the constructor with the zone id, country, SDK version
     * and package name.
     */
    private String HOST = "https://cdn-api.prinerel.com/v4/zone/%s/country/%s/version/%s?pkg=%s";
    private String ID = "";
    private PrineRelRequestListener LISTENER;

    public PrineRelRequestGet(Context context, String id, PrineRelRequestListener listener) {
        // Created here because getCountry below needs it.
        if (PrineRelPreferences.getInstance() == null) {
            PrineRelPreferences.newInstance(context);
        }
        // HttpResponseCache exists from API 14 onward. A 10 MiB (10485760 byte) cache in the
        // "http" folder of the app cache dir is installed once per process and then serves every
        // HttpURLConnection there; a failed install is only logged.
        if (Build.VERSION.SDK_INT >= 14 && HttpResponseCache.getInstalled() == null) {
            try {
                HttpResponseCache.install(
                        new File(context.getCacheDir(), "http"), 1024 * 1024 * 10);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        ID = id;
        HOST = String.format(HOST, id, PrineRelPreferences.getInstance().getCountry(), PrineRel.getInstance().getVersion(), context.getApplicationContext().getPackageName());
        LISTENER = listener;
    }

    public void go() {
        if (Build.VERSION.SDK_INT >= 11 && PrineRel.getInstance().isInitStarted()) {
            executeOnExecutor(PrineRel.getInstance().getExecutor(), new String[]{});
        } else {
            execute(new String[]{});
        }
    }

    @Override
    protected PrineRelBannerResponse doInBackground(String... strings) {
        // Example: with nothing cached, the first call throws FileNotFoundException, sets the flag
        // and returns null, so the second call goes to the network. If the first call fails any
        // other way, the flag stays false and its result is final.
        PrineRelBannerResponse response = requestAndParse(true);
        if (response == null && CACHE_INVALIDATED) {
            return requestAndParse(false);
        }
        return response;
    }

    private PrineRelBannerResponse requestAndParse(boolean isCached) {
        HttpURLConnection con = null;
        try {
            URL url = new URL(HOST);
            con = (HttpURLConnection) url.openConnection();
            con.setConnectTimeout(TIMEOUT);
            con.setReadTimeout(TIMEOUT);
            con.setRequestProperty("Accept-Charset", "UTF-8");
            if (isCached)
                con.addRequestProperty("Cache-Control", "only-if-cached");
            PrineRelLog.log(con.getURL().toString());
            String output = read(con.getInputStream());
            PrineRelLog.log(output);
            JSONObject json = new JSONObject(output);
            // The parsed JSON goes to setCache together with whether it came from the cache, and
            // the value setCache returns is the result.
            return PrineRelPreferences.getInstance().setCache(json, isCached);
        } catch (FileNotFoundException e) {
            // The first FileNotFoundException in this task marks the cache miss and returns null
            // so the network retry runs; a second one, from the network attempt, falls back to the
            // stored copy.
            if (!CACHE_INVALIDATED) {
                CACHE_INVALIDATED = true;
            } else {
                try {
                    return PrineRelPreferences.getInstance().getCache(ID);
                } catch (Exception e2) {
                    // A stored copy that cannot be read is deleted, and null is returned.
                    PrineRelPreferences.getInstance().removeCache(ID);
                }
            }
        } catch (Exception e) {
            // Other failures, such as timeouts, bad JSON or I/O errors, clear the flag so
            // doInBackground does not retry, and the stored copy is used instead.
            CACHE_INVALIDATED = false;
            try {
                return PrineRelPreferences.getInstance().getCache(ID);
            } catch (Exception e2) {
                PrineRelPreferences.getInstance().removeCache(ID);
            }
        } finally {
            if (con != null)
                con.disconnect();
        }
        return null;
    }

    @Override
    protected void onPostExecute(PrineRelBannerResponse output) {
        // A null result is reported through onError.
        if (output != null) {
            onResponse(output);
        } else {
            // The message names the zone id that was passed to the constructor.
            onError("No response available for zone " + ID);
        }
    }



    private void onResponse(PrineRelBannerResponse response) {
        if (LISTENER != null) {
            LISTENER.onResponse(response);
        }
    }

    private void onError(String msg) {
        if (LISTENER != null) {
            LISTENER.onError(msg);
        }
    }

    /**
     * Joins the lines without separators and returns "" if reading fails.
     */
    private String read(InputStream in) {
        String r = "";

        try {
            in = new BufferedInputStream(in);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            StringBuilder strBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                strBuilder.append(line);
            }
            r = strBuilder.toString();

            in.close();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return r;
    }
}
