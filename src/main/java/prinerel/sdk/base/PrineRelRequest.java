/*
 * Runs one HTTP GET in the background and gives the listener the body parsed as a JSON object, on
 * the main thread. get() starts the task with a path to append to HOST. doInBackground fetches,
 * logs and parses the body, or keeps the failure in error, and onPostExecute delivers exactly one
 * callback. A body that is not a JSON object, including an empty one, fails to parse and is
 * reported through onError, just like a network or status failure.
 */
package prinerel.sdk.base;

import prinerel.sdk.listener.PrineRelRequestListenerJSON;

import android.os.AsyncTask;
import android.os.Build;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Same GET flow as PrineRelCPRequest, but the body must parse as a JSON object before the listener
 * sees it.
 */
public class PrineRelRequest extends AsyncTask<String, Integer, JSONObject> {

    /**
     * Milliseconds, applied separately to connecting and to reading.
     */
    private int TIMEOUT = 10000;
    private String HOST;
    private PrineRelRequestListenerJSON LISTENER;
    private Exception error;


    public PrineRelRequest(String host, PrineRelRequestListenerJSON listener) {
        HOST = host;
        LISTENER = listener;
    }

    public void onResponse(JSONObject response) {
        if (LISTENER != null) {
            LISTENER.onResponse(response);
        }
    }

    public void onError(String msg, Exception e) {
        if (LISTENER != null) {
            LISTENER.onError(msg, e);
        }
    }

    /**
     * The first parameter becomes the path appended to HOST in doInBackground. The shared executor
     * is used only on API 11 or later and only after the SDK has started init.
     */
    public void get(String... params) {
        if (Build.VERSION.SDK_INT >= 11 && PrineRel.getInstance().isInitStarted()) {
            executeOnExecutor(PrineRel.getInstance().getExecutor() ,params);
        } else {
            execute(params);
        }
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        HttpURLConnection con = null;
        try {
            long startTime = System.currentTimeMillis();
            URL url = new URL(HOST + params[0]);
            con = (HttpURLConnection) url.openConnection();
            con.setConnectTimeout(TIMEOUT);
            con.setReadTimeout(TIMEOUT);
            con.setRequestProperty("Accept-Charset", "UTF-8");

            con.setRequestProperty("Content-Language","tr-TR");

            PrineRelLog.log(url.toString());

            // Any status other than 200 goes to the error branch.
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = new BufferedInputStream(con.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                StringBuilder strBuilder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    strBuilder.append(line);
                }
                String r = strBuilder.toString();
                in.close();
                PrineRelLog.log(r);
                // A JSONException from parsing is caught below and reported as the error, so the
                // listener never receives a partial result.
                return new JSONObject(r);
            } else {
                // For example, a 404 after 120 ms gives "120 ms Error:404 " followed by the
                // connection's final URL.
                String msg = System.currentTimeMillis() - startTime + " ms Error:" + con.getResponseCode() + " " + con.getURL().toString();
                PrineRelLog.log(msg);
                // The error body only feeds the log; if reading it fails, that failure is ignored
                // so the status exception is still thrown.
                try {
                    InputStream in = new BufferedInputStream(con.getErrorStream());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                    StringBuilder strBuilder = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        strBuilder.append(line);
                    }
                    PrineRelLog.log(strBuilder.toString());
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                throw new Exception(msg);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // Kept here and delivered on the main thread by onPostExecute, like onResponse.
            error = e;
        } finally {
            // Disconnects on every path, including after the successful return.
            if (con != null)
                con.disconnect();
        }
        return null;
    }

    @Override
    protected void onPostExecute(JSONObject output) {
        // Because the catch stores an exception on every path that returns null, a null output
        // here always comes with an error to report.
        if (output != null) {
            onResponse(output);
        } else if (error != null) {
            onError("", error);
        }
    }
}
