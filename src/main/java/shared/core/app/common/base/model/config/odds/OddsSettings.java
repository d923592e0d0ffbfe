/*
 * A single remote-config flag that turns the match screens' odds on or off.
 */
package shared.core.app.common.base.model.config.odds;

import java.io.Serializable;

/** The remote config's switch for the odds of the match screens. */
public class OddsSettings implements Serializable {
    public boolean enabled;
}
