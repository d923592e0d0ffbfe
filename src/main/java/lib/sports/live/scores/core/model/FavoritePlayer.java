package lib.sports.live.scores.core.model;

import java.io.Serializable;

/** A favourite player; kept with the other favourite players in AppState.User.teams. */
public class FavoritePlayer extends Category implements Serializable {
}
