/*
 * One statistics row of key, label, value and unit strings, each empty by default.
 */
package com.soldavel.android.soccerlivescores.models;

import java.io.Serializable;

public class StatRow implements Serializable {
    public String key = "";
    public String label = "";
    public String value = "";
    public String unit = "";
}
