/*
 * Holds one odds entry as a label and its odds value, both text starting empty.
 */
package shared.betting.data.remote.model.odds;

import java.io.Serializable;

public class Odd implements Serializable {
    public String label = "";
    public String value = "";
}
