// Stand-in for the AATKit ad kit (com.taltator.addapptr): has no ads; called members only.
package com.taltator.addapptr.consent;

/** One IAB feature of the vendor list. */
public class Feature {
}
