package com.prolificinteractive.materialcalendarview.weekday;

import java.util.Calendar;
import java.util.Locale;

/**
 * Use a {@link Calendar Calendar.DAY_OF_WEEK} to compute the formatted name
 */
public class CalendarWeekDayFormatter implements WeekDayFormatter {

  private final Calendar calendar;

  /**
   * @param calendar calendar used to compute the day names
   */
  public CalendarWeekDayFormatter(Calendar calendar) {
    // forces the calendar fields to be computed
    calendar.get(Calendar.DAY_OF_WEEK);

    // The calendar is held, not copied, and each format call moves its day field.
    this.calendar = calendar;
  }

  /**
   * {@inheritDoc}
   */
  @Override public CharSequence format(int day) {
    // Setting DAY_OF_WEEK on the shared calendar mutates it, so one instance must not be formatted
    // from several threads at once.
    calendar.set(Calendar.DAY_OF_WEEK, day);
    return calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
  }
}
