/*
 * Fetches a JSON object from a fixed endpoint with one background GET and hands it, or the
 * exception, to the listener on the main thread. go() starts the task with no parameters.
 * requestAndParse does the request and the parsing, and onPostExecute picks onResponse or onError
 * depending on whether a result came back.
 */
package prinerel.sdk.base;

import prinerel.sdk.listener.PrineRelImpressionRequestListener;

import android.content.Context;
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

public class PrineRelRequestCountryGet extends AsyncTask<String, Integer, JSONObject> {
    /**
     * 5000 ms each for connecting and for reading.
     */
    private int TIMEOUT = 5000;

    private PrineRelImpressionRequestListener LISTENER;

    private Exception error;

    public PrineRelRequestCountryGet(Context context, PrineRelImpressionRequestListener listener) {
        LISTENER = listener;
    }

    public void go() {
        // The shared executor is used only on API 11 or later after init has started; otherwise
        // the task runs with plain execute().
        if (Build.VERSION.SDK_INT >= 11 && PrineRel.getInstance().isInitStarted()) {
            executeOnExecutor(PrineRel.getInstance().getExecutor(), new String[]{});
        } else {
            execute(new String[]{});
        }
    }

    @Override
    protected JSONObject doInBackground(String... strings) {
        return requestAndParse();
    }

    private JSONObject requestAndParse() {
        HttpURLConnection con = null;
        try {
            URL url = new URL("https://med-api.prinerel.com/v4/country");
            con = (HttpURLConnection) url.openConnection();
            con.setConnectTimeout(TIMEOUT);
            con.setReadTimeout(TIMEOUT);
            con.setRequestProperty("Accept-Charset", "UTF-8");
            // getInputStream throws for HTTP error statuses (400 and above), and the catch below
            // turns that into the reported error.
            String output = read(con.getInputStream());
            // If read failed it returns the empty string, and parsing that throws, so a broken
            // read still ends as an error rather than an empty object.
            return new JSONObject(output);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            error = e;
        } finally {
            if (con != null)
                con.disconnect();
        }
        return null;
    }

    @Override
    protected void onPostExecute(JSONObject output) {
        if (output != null) {
            onResponse(output);
        } else if (error != null) {
            onError(error);
        }
    }

    private void onResponse(JSONObject response) {
        if (LISTENER != null) {
            LISTENER.onResponse(response);
        }
    }

    private void onError(Exception e) {
        if (LISTENER != null) {
            // The message is always empty; the details are carried by the exception.
            LISTENER.onError("", e);
        }
    }

    /**
     * Joins the lines without separators. If reading fails partway, it returns "" and discards
     * what was read.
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
