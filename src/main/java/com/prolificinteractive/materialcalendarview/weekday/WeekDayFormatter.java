package com.prolificinteractive.materialcalendarview.weekday;

import com.prolificinteractive.materialcalendarview.CalendarUtils;

/**
 * Generates labels for the days of the week
 */
public interface WeekDayFormatter {

  /**
   * Shared default built once when the interface loads; every user formats through the same
   * calendar instance.
   */
  WeekDayFormatter DEFAULT = new CalendarWeekDayFormatter(CalendarUtils.getInstance());

  /**
   * @param dayOfWeek number from {@link java.util.Calendar#DAY_OF_WEEK} to format
   * @return a text label to represent the day.
   */
  CharSequence format(int dayOfWeek);

}
