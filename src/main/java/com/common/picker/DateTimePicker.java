/*
 * Holds a year range and a selected date-time; show builds a bottom dialog with five NumberPickers
 * for year, month, day, hour and minute. The year and month pickers share one listener that
 * resizes the day picker to the month's length. Confirm passes the values, zero-padded except the
 * year, to the listener; its return value decides whether the dialog closes. Cancel only closes
 * it. Each show builds a fresh dialog from the stored fields, and the picked values are not
 * written back into them.
 */
package com.common.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间选择器（底部弹出，年月日时分，24小时制）
 */
public class DateTimePicker {

    private Activity activity;
    private int startYear, endYear;
    private int selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute;
    private OnYearMonthDayTimePickListener listener;

    /**
     * @param mode 只用到3：年月日+24小时制的时分
     */
    public DateTimePicker(Activity activity, int mode) {
        this.activity = activity;
        Calendar c = Calendar.getInstance();
        // Defaults to a range of only the current year, with the current moment selected.
        startYear = c.get(Calendar.YEAR);
        endYear = startYear;
        setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    /**
     * 超出的时分会进位，如 24点 是第二天0点，70分 是下一小时10分
     */
    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, seconds and milliseconds included, before the set below.
        c.clear();
        // The lenient Calendar normalises out-of-range values: month 13 becomes January of the
        // next year, and day 31 of April rolls to the first of May.
        c.set(year, month - 1, day, hour, minute);
        selectedYear = c.get(Calendar.YEAR);
        selectedMonth = c.get(Calendar.MONTH) + 1;
        selectedDay = c.get(Calendar.DAY_OF_MONTH);
        selectedHour = c.get(Calendar.HOUR_OF_DAY);
        selectedMinute = c.get(Calendar.MINUTE);
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(activity);
        TextView tvCancel = button("取消");
        TextView tvSure = button("确定");
        top.addView(tvCancel);
        top.addView(new View(activity), new LinearLayout.LayoutParams(0, 0, 1));
        top.addView(tvSure);
        root.addView(top);

        LinearLayout wheels = new LinearLayout(activity);
        wheels.setGravity(Gravity.CENTER);
        root.addView(wheels);
        //选中的年份不在范围内时取最近的一年
        final NumberPicker year = number(wheels, startYear, endYear, Math.max(startYear, Math.min(endYear, selectedYear)), "年");
        final NumberPicker month = number(wheels, 1, 12, selectedMonth, "月");
        // Starts with a 31-day range; the listener call below narrows it to the selected month.
        final NumberPicker day = number(wheels, 1, 31, selectedDay, "日");
        final NumberPicker hour = number(wheels, 0, 23, selectedHour, "时");
        final NumberPicker minute = number(wheels, 0, 59, selectedMinute, "分");

        //年或月变化时，日的最大值跟着变
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year.getValue(), month.getValue() - 1, 1);
                // getActualMaximum gives the month's true length, leap years included: February
                // gives 29 or 28.
                day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        year.setOnValueChangedListener(dayRange);
        month.setOnValueChangedListener(dayRange);
        // Called by hand once so the day range fits the initial month before the dialog appears;
        // values set in code do not fire the pickers' listeners.
        dayRange.onValueChange(month, 0, month.getValue());
        // Reapplied after the maximum changes so the initial day is set against the final range.
        day.setValue(selectedDay);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回false时不关闭，可以重新选择
                if (listener.onDateTimePicked(year.getValue() + "", two(month.getValue()), two(day.getValue()),
                        two(hour.getValue()), two(minute.getValue()))) {
                    dialog.dismiss();
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full width and wrap height, anchored to the bottom of the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView button(String text) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.parseColor("#04B45F"));
        int p = (int) (12 * activity.getResources().getDisplayMetrics().density);
        tv.setPadding(p, p, p, p);
        return tv;
    }

    private NumberPicker number(LinearLayout parent, int min, int max, int value, String label) {
        NumberPicker picker = new NumberPicker(activity);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // Blocking descendant focus keeps the picker's text field from taking focus, so values are
        // chosen by scrolling rather than typed.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // Displays 5 as "05"; the picker's value stays the int.
                return two(value);
            }
        });
        parent.addView(picker);
        TextView tv = new TextView(activity);
        tv.setText(label);
        parent.addView(tv);
        return picker;
    }

    private static String two(int value) {
        // Locale.US keeps ASCII digits whatever the device locale.
        return String.format(Locale.US, "%02d", value);
    }

    public interface OnYearMonthDayTimePickListener {
        /**
         * 月日时分都是两位数，如 "03"；返回true时关闭选择器
         */
        boolean onDateTimePicked(String year, String month, String day, String hour, String minute);
    }
}
