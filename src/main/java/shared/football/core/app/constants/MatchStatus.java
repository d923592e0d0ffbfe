/*
 * Gives each match state its own bit of a long, from 1 for not started up to 1 << 15 for canceled.
 * Several states can then share one number and be tested with a bitwise AND. For example, 6144
 * (2048 + 4096) has both STATUS_FINISHED and STATUS_AFTER_EXTRA_TIME set.
 */
package shared.football.core.app.constants;

/**
 * Match status bits. A match's statusId is a set of these bits; ModelParser tests them in order.
 */
public enum MatchStatus {
    STATUS_NOT_STARTED(1L),
    STATUS_FIRST_HALF(1L << 1),
    STATUS_HALF_TIME(1L << 2),
    STATUS_SECOND_HALF(1L << 3),
    STATUS_EXTRA_TIME(1L << 4),
    STATUS_PENALTIES(1L << 5),
    STATUS_BREAK(1L << 6),
    STATUS_INTERRUPTED(1L << 7),
    STATUS_SUSPENDED(1L << 8),
    STATUS_POSTPONED(1L << 9),
    STATUS_DELAYED(1L << 10),
    STATUS_FINISHED(1L << 11),
    STATUS_AFTER_EXTRA_TIME(1L << 12),
    STATUS_AFTER_PENALTIES(1L << 13),
    STATUS_ABANDONED(1L << 14),
    STATUS_CANCELED(1L << 15);

    private final long value;

    /**
     * Every constant is a distinct single bit. A new state needs the next unused shift so that its
     * bit does not overlap an existing one.
     */
    MatchStatus(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
