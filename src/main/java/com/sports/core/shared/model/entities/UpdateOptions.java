package com.sports.core.shared.model.entities;

import java.io.Serializable;

/** How a playoff bracket update is shown. */
public class UpdateOptions implements Serializable {
}
