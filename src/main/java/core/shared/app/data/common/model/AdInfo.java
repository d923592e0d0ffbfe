package core.shared.app.data.common.model;

import java.io.Serializable;

/** The ad shown on a match's details page. */
public class AdInfo implements Serializable {
}
