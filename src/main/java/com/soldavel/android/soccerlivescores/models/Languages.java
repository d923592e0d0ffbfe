/*
 * Reads the integer "ids" array of the given object into ids. Without that array, ids stays a
 * zero-length array and is never null.
 */
package com.soldavel.android.soccerlivescores.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * The news sources the latest news were picked from, as feeds/news/last sends them under
 * "languages": {"ids": [source ids]}.
 */
public class Languages implements Serializable {
    public int[] ids = new int[0];

    public Languages(JSONObject languages) throws JSONException {
        JSONArray list = languages.optJSONArray("ids");
        if (list != null) {
            ids = new int[list.length()];
            for (int i = 0; i < list.length(); i++) {
                // getInt throws a JSONException for an entry that cannot be read as an int, and
                // the constructor passes it on.
                ids[i] = list.getInt(i);
            }
        }
    }
}
