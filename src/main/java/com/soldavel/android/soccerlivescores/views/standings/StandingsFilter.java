/*
 * Which split of the table the standings show: overall, home matches only or away matches only.
 */
package com.soldavel.android.soccerlivescores.views.standings;

public enum StandingsFilter
{
    ALL, HOME, AWAY
}
