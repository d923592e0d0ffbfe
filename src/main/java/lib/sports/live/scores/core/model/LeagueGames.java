package lib.sports.live.scores.core.model;

import java.io.Serializable;

public class LeagueGames implements Serializable {
}
