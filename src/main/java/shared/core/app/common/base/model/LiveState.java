/*
 * A single flag that tells whether a match is being played live now.
 */
package shared.core.app.common.base.model;

import java.io.Serializable;

/** Whether a match has a live scoreboard now. */
public class LiveState implements Serializable {
    public boolean isLive;
}
