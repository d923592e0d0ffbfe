/*
 * Shows a month calendar in a title-less dialog, preselects and scrolls to the day passed to the
 * constructor, and reports the first day the user taps to the DateSelectionListener before closing
 * itself. The constructor only stores its arguments and removes the title. The layout is inflated
 * later, in onCreate.
 */
package com.soldavel.android.soccerlivescores.views.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;

import com.soldavel.android.soccerlivescores.R;
import com.soldavel.android.soccerlivescores.network.AppPreferences;
import com.soldavel.android.soccerlivescores.theme.ThemeColors;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.Calendar;

public class CalendarPickerDialog extends Dialog {
    private DateSelectionListener listener;
    private Context context;

    private CalendarDay selectedDay;

    public CalendarPickerDialog(Context context, CalendarDay selectedDay, DateSelectionListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.selectedDay = selectedDay;

        // This must run before the content view is set in onCreate, because a window feature
        // cannot be requested after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_calendar_picker);

        MaterialCalendarView mcv = findViewById(R.id.calendarView);

        // cal ends up twelve months ahead and becomes the maximum. calAfter ends up twelve months
        // back and becomes the minimum.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, 12);
        Calendar calAfter = Calendar.getInstance();
        calAfter.add(Calendar.MONTH, -12);

        // limit the selectable range to twelve months before and after today
        mcv.state().edit().setMaximumDate(cal).setMinimumDate(calAfter).commit();
        mcv.setSelectionColor(ThemeColors.accentColor);
        // Scrolls the view, with animation, to the month of the preselected day, then marks that
        // day as selected.
        mcv.setCurrentDate(selectedDay, true);
        mcv.setSelectedDate(selectedDay);

        // the dark theme's dialog: white arrows and the theme's (light) date text
        if (AppPreferences.isNonDefaultTheme(context)) {

            mcv.setArrowColor(Color.WHITE);
            mcv.setDateTextAppearance(R.style.TextStyle);
        }

        // Each selection event forwards the date and then dismisses the dialog, so a showing
        // reports one date and then closes. The selected flag is not checked.
        mcv.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                listener.onDateSelected(date);
                CalendarPickerDialog.this.dismiss();
            }
        });
    }

    public interface DateSelectionListener {
        void onDateSelected(CalendarDay calendarDay);
    }
}
