// Stand-in for the AATKit ad kit (com.taltator.addapptr): has no ads; called members only.
package com.taltator.addapptr.consent;

/** One consent purpose: an IAB purpose, or the kit's own "more partners" entry (id -1). */
public class Purpose {
    private final int id;
    private final String name;
    private final String description;
    private boolean enabled;

    public Purpose(int id, boolean enabled, String name, String description) {
        this.id = id;
        this.enabled = enabled;
        this.name = name;
        this.description = description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return name;
    }
}
