/*
 * Wraps one EventDetail; match is null until it is set, so readers need to check it.
 */
package core.base.common.shared.data.model.tv;

import core.base.common.shared.data.model.EventDetail;

import java.io.Serializable;

/** A row of the TV schedule: the match on TV. */
public class TvScheduleItem implements Serializable {
    public EventDetail match;
}
