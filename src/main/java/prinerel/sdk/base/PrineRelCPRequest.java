/*
 * Runs one HTTP GET on a background thread and hands the response body, as a string, to a listener
 * on the main thread. get() starts the task, and doInBackground builds the URL from HOST plus the
 * first parameter and reads the body line by line. On failure it keeps the exception in ERROR and
 * returns null, so onPostExecute calls exactly one of onResponse or onError. Like any AsyncTask,
 * an instance can be executed only once.
 */
package prinerel.sdk.base;

import prinerel.sdk.listener.PrineRelCPRequestListener;

import android.os.AsyncTask;
import android.os.Build;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class PrineRelCPRequest extends AsyncTask<String, Integer, String> {

    /**
     * Used for both the connect and the read timeout, in milliseconds, so each phase may take up
     * to 10 seconds.
     */
    private int TIMEOUT = 10000;
    private String HOST;
    private PrineRelCPRequestListener LISTENER;
    private Exception ERROR;


    public PrineRelCPRequest(String host, PrineRelCPRequestListener listener) {
        HOST = host;
        LISTENER = listener;
    }

    public void onResponse(String response) {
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
     * The params go straight to doInBackground, so the first one must be the path or query to
     * append to HOST. The shared executor is used only on API 11 or later, where executeOnExecutor
     * exists, and only once the SDK singleton reports that init has started; otherwise plain
     * execute() runs the task.
     */
    public void get(String... params) {
        if (Build.VERSION.SDK_INT >= 11 && PrineRel.getInstance().isInitStarted()) {
            executeOnExecutor(PrineRel.getInstance().getExecutor() ,params);
        } else {
            execute(params);
        }
    }

    @Override
    protected String doInBackground(String... params) {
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

            // Only status 200 counts as success; every other code, including other 2xx codes,
            // takes the error branch.
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = new BufferedInputStream(con.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                StringBuilder strBuilder = new StringBuilder();
                String line;
                // readLine drops the line breaks, so a multi-line body is joined with no
                // separators.
                while ((line = reader.readLine()) != null) {
                    strBuilder.append(line);
                }
                String r = strBuilder.toString();
                in.close();
                PrineRelLog.log(r);
                return r;
            } else {
                // The elapsed time counts from before the connection was opened, so it includes
                // connecting and waiting for the status line.
                String msg = System.currentTimeMillis() - startTime + " ms Error:" + con.getResponseCode() + " " + con.getURL().toString();
                PrineRelLog.log(msg);
                // The error body is read only for the log; a failure here, such as a null error
                // stream, is swallowed so the status message below is still thrown.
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
                // Caught by the outer handler, so a non-200 reply is stored in ERROR carrying this
                // timing and status text.
                throw new Exception(msg);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // This runs on the background thread, so the error is kept and passed to onError
            // from onPostExecute on the main thread, like onResponse.
            ERROR = e;
        } finally {
            // Runs on every path, including the early return of the body, so the connection is
            // released.
            if (con != null)
                con.disconnect();
        }
        // A null result means failure; onPostExecute reports the kept error instead, so the
        // listener never gets both callbacks.
        return null;
    }

    @Override
    protected void onPostExecute(String output) {
        // An empty 200 body is an empty but non-null string, so it still counts as a response.
        if (output != null) {
            onResponse(output);
        } else if (ERROR != null) {
            onError("", ERROR);
        }
    }
}
