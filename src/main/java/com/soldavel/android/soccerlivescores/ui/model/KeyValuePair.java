/*
 * A mutable, serializable key and value whose fields start as empty strings rather than null.
 */
package com.soldavel.android.soccerlivescores.ui.model;

import java.io.Serializable;

public class KeyValuePair implements Serializable {
    public String key = "";
    public String value = "";
}
