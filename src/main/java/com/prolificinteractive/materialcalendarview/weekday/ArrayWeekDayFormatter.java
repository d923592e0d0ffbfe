package com.prolificinteractive.materialcalendarview.weekday;

/**
 * Formats the days using an array of strings
 */
public class ArrayWeekDayFormatter implements WeekDayFormatter {

    private final CharSequence[] weekdays;

    /**
     * @param weekdays labels to use for the names of the days of the week,
     *                 indexed by {@link java.util.Calendar#DAY_OF_WEEK} minus one
     */
    public ArrayWeekDayFormatter(CharSequence[] weekdays) {
        if (weekdays == null) {
            throw new IllegalArgumentException("Cannot be null");
        }
        if (weekdays.length != 7) {
            throw new IllegalArgumentException("Array must contain exactly 7 elements");
        }
        // The array is kept as given, so later changes to it by the caller change the labels.
        this.weekdays = weekdays;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CharSequence format(int dayOfWeek) {
        // Calendar.DAY_OF_WEEK runs 1 (Sunday) to 7, so subtracting one maps it onto array slots 0
        // to 6; any value outside 1..7 throws ArrayIndexOutOfBoundsException.
        return weekdays[dayOfWeek - 1];
    }

}
