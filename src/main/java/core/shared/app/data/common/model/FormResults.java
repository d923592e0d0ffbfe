/*
 * Two arrays, one per side; both stay null until filled.
 */
package core.shared.app.data.common.model;

import java.io.Serializable;

/** Both teams' last results, one "W", "D" or "L" per game. */
public class FormResults implements Serializable {
    public String[] homeForm;
    public String[] awayForm;
}
