/*
 * Builds one page of widgets by hand from an org.json object, not through Gson. It reads page and
 * limit, then wraps each element of the items array in a new Widget.
 */
package com.example.gomakit.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PagedResponse implements Serializable {

    public int page = 0;
    public int limit = 0;
    public ArrayList<Widget> items;

    public PagedResponse(JSONObject response) {
        try {
            page = response.getInt("page");
            limit = response.getInt("limit");
            items = new ArrayList<Widget>();
            for (int i = 0; i < response.getJSONArray("items").length(); i++) {
                Widget widget = new Widget(response.getJSONArray("items").getJSONObject(i));
                items.add(widget);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
