/*
 * Loads a user's favorites in the background and delivers them to a Listener as an ArrayList of
 * ObjectRef. doInBackground reads the "favorites" array nested under the response's "data" object
 * and stores it in the favorites field. After that, onPostExecute passes either that list or an
 * error to the listener on the UI thread.
 */
package com.example.gomakit.tasks;

import android.os.AsyncTask;

import com.example.gomakit.helpers.FeedClient;
import com.example.gomakit.model.ObjectRef;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

public class FavoritesTask extends AsyncTask<Void, Void, FavoritesTask.Result> {
    public interface Listener {
        void onLoaded(ArrayList<ObjectRef> data);
        void onError(String message);
    }

    static class Result {
        boolean succeeded = false;
    }

    private Listener listener = null;
    private String response = "";
    private Gson converter = new Gson();
    private String userId;
    private ArrayList<ObjectRef> favorites;

    public FavoritesTask(Listener l, String userId) {
        this.listener = l;
        this.userId = userId;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        Result result = new Result();
        try {
            this.response = FeedClient.getFavoritesByClient(userId);

            JSONObject json = new JSONObject(response);

            // The list is created before the nested lookup. If "data" or "favorites" is missing,
            // or Gson throws, favorites ends up as an empty list rather than null, but the
            // listener still gets onError and never sees it.
            this.favorites = new ArrayList<ObjectRef>();
            String jsonData = json.getJSONObject("data").getJSONArray("favorites").toString();
            ObjectRef[] jfavs = converter.fromJson(jsonData, ObjectRef[].class);
            // Copies the parsed array into the list element by element, keeping server order. An
            // empty array gives an empty list and counts as success.
            for (int i=0; i<jfavs.length; i++){
                this.favorites.add(jfavs[i]);
            }

            result.succeeded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Result result) {
        // entrega os dados do modelo, que já foram convertidos
        // na Thread de segundo plano
        if(listener!=null)
            if(result.succeeded)
                listener.onLoaded(favorites);
            else
                listener.onError(null);
    }
}
