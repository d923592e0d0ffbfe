// Stand-in for the ironSource mediation SDK: has no ads; called members only.
package com.ironsource.mediationsdk.model;

public class Placement {
}
