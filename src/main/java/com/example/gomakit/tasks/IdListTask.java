/*
 * Fetches a keyed JSON object for a season and reduces it to a list of its integer values, which
 * it delivers to a Listener on the UI thread. doInBackground fills the ids field, and
 * onPostExecute reads it once the background work has finished. Keys are discarded; only the
 * values reach the caller.
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;

import com.example.gomakit.helpers.FeedClient;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class IdListTask extends AsyncTask<Void, Void, IdListTask.Result>
{
    public interface Listener
    {
        void onLoaded(
                ArrayList<Integer> ids);

        void onError(
                String message);
    }

    private String        seasonId;

    private Listener listener = null;
    private String   response = "";

    public IdListTask(
            Listener listener,
            String seasonId)
    {
        super();
        new Gson();
        this.listener = listener;

        this.seasonId = seasonId;
    }

    private ArrayList<Integer> ids;

    @Override
    protected IdListTask.Result doInBackground(Void... params)
    {
        IdListTask.Result result = new IdListTask.Result();
        try {
            // The reply must be a JSON object whose "data" member is itself an object, not an
            // array.
            response = FeedClient.getUserLanguages(seasonId);

            JSONObject jsonObj = new JSONObject(response);

            // A new list is made on each run. If parsing fails part way, success stays false, so
            // the partly filled list is never delivered.
            ids = new ArrayList<>();
            Iterator<String> keys = jsonObj.getJSONObject("data")
                                           .keys();
            // Values are collected in the order the JSONObject key iterator yields them. Example:
            // {"data":{"a":3,"b":7}} gives [3, 7]. getInt also coerces numeric strings such as
            // "5", but a non-numeric value throws and fails the whole task.
            while (keys.hasNext()) {
                String key = keys.next();
                ids.add(
                        (Integer) jsonObj.getJSONObject("data")
                                         .getInt(
                                                 key));
            }

            result.success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(
            IdListTask.Result result)
    {
        if (listener != null) {
            // onLoaded receives the same list instance that the background thread filled.
            if (result.success)
                listener.onLoaded(ids);
            else
                listener.onError(null);
        }
    }

    static class Result
    {
        boolean success = false;
    }
}
