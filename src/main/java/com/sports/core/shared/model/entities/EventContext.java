package com.sports.core.shared.model.entities;

import java.io.Serializable;

/** What a playoff bracket is shown for (the league and match it was opened from). */
public class EventContext implements Serializable {
}
