/*
 * Sends one form-encoded POST to a fixed host in the background and delivers the reply, parsed as
 * a JSON object, or an error to the listener on the main thread. go() passes the encoded body as
 * the first parameter. doInBackground writes it and reads the reply, and on failure fills
 * errorMessage and error, which onPostExecute hands to onError. Replies other than 200 become
 * PrineRelServerException with the status code and body. Transport and parsing failures keep the
 * original exception, use the posted body as the message, and are also passed to the SDK's error
 * listener.
 */
package prinerel.sdk.base;

import prinerel.sdk.listener.PrineRelImpressionRequestListener;
import prinerel.sdk.model.PrineRelServerException;

import android.os.AsyncTask;
import android.os.Build;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.json.JSONObject;

public class PrineRelRequestPost extends AsyncTask<String, Integer, JSONObject> {
    private int TIMEOUT = 10000;

    private PrineRelImpressionRequestListener LISTENER;
    private String HOST;
    private String errorMessage;
    private Exception error;

    public PrineRelRequestPost(PrineRelImpressionRequestListener listener, String host) {
        LISTENER = listener;
        HOST = host;
    }

    public void go(String... params) {
        if (Build.VERSION.SDK_INT >= 11 && PrineRel.getInstance().isInitStarted()) {
            executeOnExecutor(PrineRel.getInstance().getExecutor(), params);
        } else {
            execute(params);
        }
    }

    @Override
    protected JSONObject doInBackground(String... strings) {
        HttpURLConnection con = null;
        // A first parameter is required, and it must already be form-encoded since nothing encodes
        // it here. It is read outside the try, so its absence is not turned into an error
        // callback.
        String postParams = strings[0];

        try {
            URL url = new URL(HOST);
            con = (HttpURLConnection) url.openConnection();
            con.setConnectTimeout(TIMEOUT);
            con.setReadTimeout(TIMEOUT);
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            con.setRequestProperty("Accept-Charset", "UTF-8");
            con.setRequestProperty("Content-Length", "" + Integer.toString(postParams.getBytes().length));

            try {
                // Sends the default locale in lower case, so en_US becomes "en_us". A failure here
                // is logged and the request goes on without the header.
                con.setRequestProperty("Accept-Language", Locale.getDefault().toString().toLowerCase());
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
            // Caching is off for the POST. Input and output are both enabled so the body can be
            // written and the reply read.
            con.setUseCaches(false);
            con.setDoInput(true);
            con.setDoOutput(true);


            PrineRelLog.log(postParams);

            // Writing the body sends the request, and getResponseCode below then waits for the
            // reply.
            DataOutputStream wr = new DataOutputStream(con.getOutputStream());
            wr.write(postParams.getBytes("UTF-8"));
            wr.flush();
            wr.close();

            // Only 200 is parsed. If a 200 body is not a JSON object, parsing throws into the
            // outer catch, and errorMessage becomes the posted body.
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
                String output = read(con.getInputStream());
                PrineRelLog.log(output);
                return new JSONObject(output);
            } else {
                StringBuilder strBuilder = null;
                int code = con.getResponseCode();
                try {
                    strBuilder = new StringBuilder();
                    // If the error stream is null or unreadable, the exception is logged and
                    // whatever was appended so far, possibly nothing, becomes the message.
                    InputStream in = new BufferedInputStream(con.getErrorStream());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        strBuilder.append(line);
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
                // Non-200 replies are reported with the status code and error body wrapped in
                // PrineRelServerException, on the main thread by onPostExecute, like onResponse.
                errorMessage = strBuilder.toString();
                error = new PrineRelServerException(code, errorMessage);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // For transport or parse failures the message is the posted body, which gives the
            // error report its context.
            errorMessage = postParams;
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
            onError(errorMessage, error);
        }
    }

    private void onResponse(JSONObject response) {
        if (LISTENER != null) {
            LISTENER.onResponse(response);
        }
    }

    private void onError(String msg, Exception e) {
        if (LISTENER != null) {
            LISTENER.onError(msg, e);
            // Server errors reach only the listener. Other exceptions are also wrapped with HOST
            // and the message and sent to the SDK's error listener, and only when a listener is
            // set.
            if (!(e instanceof PrineRelServerException)) {
                PrineRelLog.sendErrorToListener(new Exception(HOST + " " + msg, e));
            }
        }
    }



    /**
     * Unlike the other read helpers, this one ends each line with '\r', so a body "a\nb" comes
     * back as "a\rb\r". It reads with the platform default charset and returns "" if reading
     * fails.
     */
    private String read(InputStream in) {
        String r = "";

        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            StringBuffer sb = new StringBuffer();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append('\r');
            }
            reader.close();
            return sb.toString();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return r;
    }

}
