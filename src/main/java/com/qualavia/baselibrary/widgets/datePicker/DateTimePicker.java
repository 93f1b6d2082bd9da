/*
 * Shows a full-width dialog at the bottom of the screen with up to five scrolling columns (year,
 * month, day, hour, minute) for picking a moment between a start and an end date. The constructor
 * builds the dialog, binds its views and applies a Builder's texts, colors, visible columns and
 * loop flag. show then clamps the initial date, caches the bounds, fills the lists, attaches
 * listeners and selects the date. One shared Calendar, currentCalendar, holds the selection: the
 * year, month, day and hour listeners write their field and rebuild the next finer column, and
 * each rebuild posts the one after it 100 ms later, so a change cascades downward. A column is
 * trimmed to a bound only when every coarser field equals that bound's fields, and ShowType's rank
 * decides how far the cascade runs.
 */
package com.qualavia.baselibrary.widgets.datePicker;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import unnamed.R;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;

/**
 * Android日期时间选择控件, 可选择年份、月份、天、小时、分钟
 */
public class DateTimePicker {

    /**
     * Receives the text built when the OK button is pressed; it is stored as given in the
     * constructor.
     */
    private OnDateSelectListener callback;

    /**
     * Inclusive lower bound, set once in the constructor from startDate; show clamps the initial
     * date to it and initCalendars reads its fields.
     */
    private Calendar minCalendar;
    /**
     * 默认为当前时间
     */
    private Calendar currentCalendar;
    /**
     * Inclusive upper bound from endDate, used the same way as minCalendar.
     */
    private Calendar maxCalendar;

    /**
     * Backing lists for the five columns, created lazily in prepareLists and then reused: every
     * rebuild clears and refills the same list before handing it to setData.
     */
    private ArrayList<String> yearItems;
    private ArrayList<String> monthItems;
    private ArrayList<String> dayItems;
    private ArrayList<String> hourItems;
    private ArrayList<String> minuteItems;

    /**
     * Field values of the bounds, cached by initCalendars; months are 1-based (Calendar.MONTH + 1)
     * and hours run 0 to 23, so they compare directly with the numbers shown in the columns.
     */
    private int minYear;
    private int maxYear;
    private int minMonth;
    private int maxMonth;
    private int minDay;
    private int maxDay;
    private int minHour;
    private int maxHour;
    private int minMinute;
    private int maxMinute;

    private Context context;
    /**
     * Created once in createDialog and kept for the picker's lifetime, so show can be called
     * repeatedly on the same dialog.
     */
    private Dialog dialog;

    private FrameLayout headerLayout;
    private LinearLayout bodyLayout;
    private View segmentLine;
    private DatePickerView yearPicker,
            monthPicker,
            dayPicker,
            hourPicker,
            minutePicker;
    private TextView cancelButton,
            titleView,
            okButton;
    private TextView yearLabel,
            monthLabel,
            dayLabel,
            hourLabel,
            minuteLabel;

    /**
     * Copied from the builder; its rank (YEAR 0 to MINUTE 4) makes each update method return early
     * when its column is hidden.
     */
    private ShowType showType;
    /**
     * 更新列表时是否保留当前选中的值
     */
    private boolean selectCurrent;

    /**
     * Throws IllegalArgumentException when startDate is after endDate; equal dates are accepted
     * and yield single-entry columns. The three calls must stay in this order: bindViews looks
     * views up in the content view set by createDialog, and applyBuilder writes to those bound
     * views. A null builder falls back to a default Builder.
     */
    public DateTimePicker(@NonNull Context context,
                          OnDateSelectListener callback,
                          @NonNull final Date startDate,
                          @NonNull final Date endDate,
                          Builder builder) {
        if (startDate.after(endDate))
            throw new IllegalArgumentException("开始日期必须在结束日期之前。");

        this.context = context;
        this.callback = callback;
        // Starts at the current time but is overwritten by initCalendars each time show runs.
        currentCalendar = Calendar.getInstance();
        minCalendar = Calendar.getInstance();
        maxCalendar = Calendar.getInstance();

        minCalendar.setTime(startDate);
        maxCalendar.setTime(endDate);

        createDialog();
        bindViews();
        applyBuilder(builder);
    }

    /**
     * The null check makes repeated calls keep the existing dialog. requestWindowFeature has to
     * come before setContentView, as the platform requires window features to be requested before
     * content is added. Bottom gravity plus a width equal to the display's pixel width makes the
     * window span the screen at its bottom edge.
     */
    private void createDialog() {
        if (dialog == null) {
            dialog = new Dialog(context, R.style.DateTimePickerDialog);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.date_time_picker_layout);

            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = context.getResources().getDisplayMetrics().widthPixels;
            window.setAttributes(lp);
        }
    }

    /**
     * Must run after createDialog, because every lookup goes through the dialog's content view;
     * the casts assume the layout's view types match.
     */
    private void bindViews() {
        headerLayout = (FrameLayout) dialog.findViewById(R.id.fy_header);
        bodyLayout = (LinearLayout) dialog.findViewById(R.id.ly_body);
        segmentLine = dialog.findViewById(R.id.segment_line_view);
        yearPicker = (DatePickerView) dialog.findViewById(R.id.year_picker);
        monthPicker = (DatePickerView) dialog.findViewById(R.id.month_picker);
        dayPicker = (DatePickerView) dialog.findViewById(R.id.day_picker);
        hourPicker = (DatePickerView) dialog.findViewById(R.id.hour_picker);
        minutePicker = (DatePickerView) dialog.findViewById(R.id.minute_picker);
        cancelButton = (TextView) dialog.findViewById(R.id.btn_cancel);
        titleView = (TextView) dialog.findViewById(R.id.tv_title);
        okButton = (TextView) dialog.findViewById(R.id.btn_ok);
        yearLabel = (TextView) dialog.findViewById(R.id.year_label);
        monthLabel = (TextView) dialog.findViewById(R.id.month_label);
        dayLabel = (TextView) dialog.findViewById(R.id.day_label);
        hourLabel = (TextView) dialog.findViewById(R.id.hour_label);
        minuteLabel = (TextView) dialog.findViewById(R.id.minute_label);

        // Cancel only dismisses; the callback is not invoked.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only year and month go into the text, with the month shifted to 1-based: YEAR
                // 2017 and MONTH 3 give "2017年4月". Day, hour and minute stay in currentCalendar
                // and are not reported.
                callback.onSelect(currentCalendar.get(Calendar.YEAR) + "年" + (currentCalendar.get(Calendar.MONTH) + 1) + "月");
                dialog.dismiss();
            }
        });
    }

    /**
     * Pushes every builder setting onto the bound views, then stores showType and selectCurrent
     * for the later update methods.
     */
    private void applyBuilder(Builder builder) {
        if (builder == null)
            builder = new Builder(context);

        headerLayout.setBackgroundColor(builder.headerBackground);
        bodyLayout.setBackgroundColor(builder.bodyBackground);
        segmentLine.setBackgroundColor(builder.lineColor);
        // lineHeight is passed straight into LayoutParams, so it is in pixels; the default is 1.
        segmentLine.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, builder.lineHeight));

        yearPicker.setColors(builder.pickerNormalColor, builder.pickerSelectedColor);
        monthPicker.setColors(builder.pickerNormalColor, builder.pickerSelectedColor);
        dayPicker.setColors(builder.pickerNormalColor, builder.pickerSelectedColor);
        hourPicker.setColors(builder.pickerNormalColor, builder.pickerSelectedColor);
        minutePicker.setColors(builder.pickerNormalColor, builder.pickerSelectedColor);

        cancelButton.setText(builder.cancelText);
        titleView.setText(builder.title);
        okButton.setText(builder.okText);
        yearLabel.setText(builder.yearText);
        monthLabel.setText(builder.monthText);
        dayLabel.setText(builder.dayText);
        hourLabel.setText(builder.hourText);
        minuteLabel.setText(builder.minuteText);

        cancelButton.setTextColor(builder.cancelColor);
        titleView.setTextColor(builder.titleColor);
        okButton.setTextColor(builder.okColor);
        yearLabel.setTextColor(builder.yearColor);
        monthLabel.setTextColor(builder.monthColor);
        dayLabel.setTextColor(builder.dayColor);
        hourLabel.setTextColor(builder.hourColor);
        minuteLabel.setTextColor(builder.minuteColor);

        showType = builder.showType;
        selectCurrent = builder.selectCurrent;
        // Hides the columns finer than showType and shows or hides the visible columns' labels.
        applyShowType(showType, builder.showLabel);
        applyLoop(builder.loop);
    }

    /**
     * 读取起止日期的各项数值
     */
    private void initCalendars() {
        // Months are shifted to 1-based so they match the padded strings in the month column.
        minYear = minCalendar.get(YEAR);
        minMonth = minCalendar.get(MONTH) + 1;
        minDay = minCalendar.get(DAY_OF_MONTH);
        minHour = minCalendar.get(HOUR_OF_DAY);
        minMinute = minCalendar.get(MINUTE);

        maxYear = maxCalendar.get(YEAR);
        maxMonth = maxCalendar.get(MONTH) + 1;
        maxDay = maxCalendar.get(DAY_OF_MONTH);
        maxHour = maxCalendar.get(HOUR_OF_DAY);
        maxMinute = maxCalendar.get(MINUTE);

        // Resets the selection to the start bound, so each show begins from the range's start
        // before setSelectedDate moves it.
        currentCalendar.setTime(minCalendar.getTime());
    }

    /**
     * Builds the first lists using the start bound as the lower limit of every column. For a start
     * of 2017-04-15 10:30 it gives months 04 to 12, days 15 to 30, hours 10 to 23 and minutes 30
     * to 59. In show, setSelectedDate rebuilds the month, day, hour and minute lists right
     * afterwards for the columns that showType makes visible.
     */
    private void fillLists() {
        prepareLists();

        for (int i = minYear; i <= maxYear; i++)
            yearItems.add(String.valueOf(i));
        for (int i = minMonth; i <= 12; i++)
            monthItems.add(pad(i));
        // Length of the start bound's month, e.g. 30 for April or 29 for February 2016.
        int maxDaysOfMonth = minCalendar.getActualMaximum(DAY_OF_MONTH);
        for (int i = minDay; i <= maxDaysOfMonth; i++)
            dayItems.add(pad(i));
        for (int i = minHour; i <= 23; i++)
            hourItems.add(pad(i));
        for (int i = minMinute; i <= 59; i++)
            minuteItems.add(pad(i));

        bindPickerData();
    }

    /**
     * 时间填充, 对不足两位数的数字, 补0成两位数
     */
    private String pad(int i) {
        // Gives two digits below 10, e.g. 7 becomes "07" and 12 stays "12", so list entries match
        // the strings passed to setSelected(String) in setSelectedDate.
        return (i < 10 ? "0" + String.valueOf(i) : String.valueOf(i));
    }

    /**
     * Reuses the same list objects across calls and empties them before refilling.
     */
    private void prepareLists() {
        if (yearItems == null) yearItems = new ArrayList<>();
        if (monthItems == null) monthItems = new ArrayList<>();
        if (dayItems == null) dayItems = new ArrayList<>();
        if (hourItems == null) hourItems = new ArrayList<>();
        if (minuteItems == null) minuteItems = new ArrayList<>();

        yearItems.clear();
        monthItems.clear();
        dayItems.clear();
        hourItems.clear();
        minuteItems.clear();
    }

    /**
     * 绑定数据列表
     */
    private void bindPickerData() {
        // Hands the lists to the columns, selects index 0 (the smallest entry) in each, and then
        // refreshes which columns may scroll.
        yearPicker.setData(yearItems);
        monthPicker.setData(monthItems);
        dayPicker.setData(dayItems);
        hourPicker.setData(hourItems);
        minutePicker.setData(minuteItems);

        yearPicker.setSelected(0);
        monthPicker.setSelected(0);
        dayPicker.setSelected(0);
        hourPicker.setSelected(0);
        minutePicker.setSelected(0);

        updateScrollStates();
    }

    /**
     * 绑定各列表的选择监听
     */
    private void bindListeners() {
        // Each listener parses the picked string back to an int; padded entries like "07" parse to
        // 7.
        yearPicker.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                // Changing the year rebuilds the months, which then cascades down to the finer
                // columns.
                currentCalendar.set(YEAR, Integer.parseInt(text));
                updateMonths();
            }
        });
        monthPicker.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                // Day is parked at 1 before the month changes, so that e.g. January 31 moved to
                // February does not roll over into March through Calendar's lenient field
                // handling.
                currentCalendar.set(DAY_OF_MONTH, 1);
                currentCalendar.set(MONTH, Integer.parseInt(text) - 1);
                updateDays();
            }
        });
        dayPicker.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                currentCalendar.set(DAY_OF_MONTH, Integer.parseInt(text));
                updateHours();
            }
        });
        hourPicker.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                currentCalendar.set(HOUR_OF_DAY, Integer.parseInt(text));
                updateMinutes();
            }
        });
        minutePicker.setOnSelectListener(new DatePickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                // Minutes are the finest column, so nothing cascades from here.
                currentCalendar.set(MINUTE, Integer.parseInt(text));
            }
        });
    }

    /**
     * 更新月份列表
     */
    private void updateMonths() {
        // Returns at once when the month column is hidden, which also ends the cascade. Otherwise
        // it lists months for the selected year: from minMonth in the start year, 1 to maxMonth in
        // the end year, and 1 to 12 otherwise. The start-year branch is checked first.
        if (showType.value < ShowType.MONTH.value)
            return;
        monthItems.clear();

        int selectedYear = currentCalendar.get(YEAR);
        int selectedMonth = currentCalendar.get(MONTH) + 1;
        // tmp is the month to apply and monthIndex is its position in the list. Both point at the
        // list's first entry unless selectCurrent is true and the previous month is in the list.
        // Example: start 2017-04, year 2017, previous month 6: with selectCurrent the list is 04
        // to 12, index 2 and tmp 6; without it, index 0 and tmp 4.
        int tmp = 0;
        int monthIndex = 0;
        if (selectedYear == minYear) {
            tmp = minMonth;
            for (int i = minMonth; i <= 12; i++) {
                monthItems.add(pad(i));
                if (selectCurrent && selectedMonth == i) {
                    monthIndex = i - minMonth;
                    tmp = i;
                }
            }
        } else if (selectedYear == maxYear) {
            tmp = 1;
            for (int i = 1; i <= maxMonth; i++) {
                monthItems.add(pad(i));
                if (selectCurrent && selectedMonth == i) {
                    monthIndex = i - 1;
                    tmp = i;
                }
            }
        } else {
            tmp = 1;
            for (int i = 1; i <= 12; i++) {
                monthItems.add(pad(i));
                if (selectCurrent && selectedMonth == i) {
                    monthIndex = i - 1;
                    tmp = i;
                }
            }
        }

        // Day goes to 1 while the month changes and is then restored, capped at the new month's
        // length: a kept day of 31 with tmp 6 gives June 30.
        int keptDay = currentCalendar.get(DAY_OF_MONTH);
        currentCalendar.set(DAY_OF_MONTH, 1);
        currentCalendar.set(MONTH, tmp - 1);
        currentCalendar.set(DAY_OF_MONTH, Math.min(keptDay, currentCalendar.getActualMaximum(DAY_OF_MONTH)));
        monthPicker.setData(monthItems);
        monthPicker.setSelected(monthIndex);
        animateView(monthPicker);
        updateScrollStates();

        // The day column is rebuilt after a 100 ms post on the month view rather than immediately,
        // so days, hours and minutes update over successive delays.
        monthPicker.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateDays();
            }
        }, 100);
    }

    /**
     * 更新日的列表
     */
    private void updateDays() {
        // Same pattern as updateMonths, keyed on year and month. The start month lists minDay to
        // the month's last day, the end month lists 1 to maxDay, and any other month lists 1 to
        // its last day. getActualMaximum reads currentCalendar, whose month was already set by the
        // caller.
        if (showType.value < ShowType.DAY.value)
            return;
        dayItems.clear();

        int selectedYear = currentCalendar.get(YEAR);
        int selectedMonth = currentCalendar.get(MONTH) + 1;
        int selectedDay = currentCalendar.get(DAY_OF_MONTH);
        int tmp = 0;
        int dayIndex = 0;
        // The start-month test comes first, so when start and end fall in the same month this
        // branch wins.
        if (selectedYear == minYear && selectedMonth == minMonth) {
            tmp = minDay;
            for (int i = minDay; i <= currentCalendar.getActualMaximum(DAY_OF_MONTH); i++) {
                dayItems.add(pad(i));
                if (selectCurrent && selectedDay == i) {
                    dayIndex = i - minDay;
                    tmp = i;
                }
            }
        } else if (selectedYear == maxYear && selectedMonth == maxMonth) {
            tmp = 1;
            for (int i = 1; i <= maxDay; i++) {
                dayItems.add(pad(i));
                if (selectCurrent && selectedDay == i) {
                    dayIndex = i - 1;
                    tmp = i;
                }
            }
        } else {
            tmp = 1;
            for (int i = 1; i <= currentCalendar.getActualMaximum(DAY_OF_MONTH); i++) {
                dayItems.add(pad(i));
                if (selectCurrent && selectedDay == i) {
                    dayIndex = i - 1;
                    tmp = i;
                }
            }
        }
        // Applies the chosen day (the first entry, or the kept day when selectCurrent finds it)
        // before the hour column reads it.
        currentCalendar.set(DAY_OF_MONTH, tmp);
        dayPicker.setData(dayItems);
        dayPicker.setSelected(dayIndex);
        animateView(dayPicker);
        updateScrollStates();

        dayPicker.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateHours();
            }
        }, 100);
    }

    /**
     * 更新小时列表
     */
    private void updateHours() {
        // Keyed on year, month and day: the start day lists minHour to 23, the end day lists 0 to
        // maxHour, and any other day lists all 24 hours.
        if (showType.value < ShowType.HOUR.value)
            return;
        hourItems.clear();

        int selectedYear = currentCalendar.get(YEAR);
        int selectedMonth = currentCalendar.get(MONTH) + 1;
        int selectedDay = currentCalendar.get(DAY_OF_MONTH);
        int selectedHour = currentCalendar.get(HOUR_OF_DAY);
        int tmp = 0;
        int hourIndex = 0;
        // Because the start check comes first, a date equal to the start bound gets the
        // start-bound list even if it also equals the end bound.
        if (selectedYear == minYear && selectedMonth == minMonth && selectedDay == minDay) {
            tmp = minHour;
            for (int i = minHour; i <= 23; i++) {
                hourItems.add(pad(i));
                if (selectCurrent && selectedHour == i) {
                    hourIndex = i - minHour;
                    tmp = i;
                }
            }
        } else if (selectedYear == maxYear && selectedMonth == maxMonth && selectedDay == maxDay) {
            tmp = 0;
            for (int i = 0; i <= maxHour; i++) {
                hourItems.add(pad(i));
                if (selectCurrent && selectedHour == i) {
                    hourIndex = i - 0;
                    tmp = i;
                }
            }
        } else {
            tmp = 0;
            for (int i = 0; i <= 23; i++) {
                hourItems.add(pad(i));
                if (selectCurrent && selectedHour == i) {
                    hourIndex = i - 0;
                    tmp = i;
                }
            }
        }

        // Applies the chosen hour so updateMinutes compares the current hour against the bounds.
        currentCalendar.set(HOUR_OF_DAY, tmp);
        hourPicker.setData(hourItems);
        hourPicker.setSelected(hourIndex);
        animateView(hourPicker);
        updateScrollStates();

        hourPicker.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateMinutes();
            }
        }, 100);
    }

    /**
     * 更新分钟列表
     */
    private void updateMinutes() {
        // Last level of the cascade, so no further post. Keyed on all four coarser fields: the
        // start hour lists minMinute to 59, the end hour lists 0 to maxMinute, and any other hour
        // lists 0 to 59.
        if (showType.value < ShowType.MINUTE.value)
            return;
        minuteItems.clear();

        int selectedYear = currentCalendar.get(YEAR);
        int selectedMonth = currentCalendar.get(MONTH) + 1;
        int selectedDay = currentCalendar.get(DAY_OF_MONTH);
        int selectedHour = currentCalendar.get(HOUR_OF_DAY);
        int selectedMinute = currentCalendar.get(MINUTE);
        int tmp = 0;
        int minuteIndex = 0;
        if (selectedYear == minYear && selectedMonth == minMonth && selectedDay == minDay && selectedHour == minHour) {
            tmp = minMinute;
            for (int i = minMinute; i <= 59; i++) {
                minuteItems.add(pad(i));
                if (selectCurrent && selectedMinute == i) {
                    minuteIndex = i - minMinute;
                    tmp = i;
                }
            }
        } else if (selectedYear == maxYear && selectedMonth == maxMonth && selectedDay == maxDay && selectedHour == maxHour) {
            tmp = 0;
            for (int i = 0; i <= maxMinute; i++) {
                minuteItems.add(pad(i));
                if (selectCurrent && selectedMinute == i) {
                    minuteIndex = i - 0;
                    tmp = i;
                }
            }
        } else {
            tmp = 0;
            for (int i = 0; i <= 59; i++) {
                minuteItems.add(pad(i));
                if (selectCurrent && selectedMinute == i) {
                    minuteIndex = i - 0;
                    tmp = i;
                }
            }
        }

        // Applies the chosen minute; the other fields of currentCalendar are already set by the
        // earlier levels.
        currentCalendar.set(MINUTE, tmp);
        minutePicker.setData(minuteItems);
        minutePicker.setSelected(minuteIndex);
        animateView(minutePicker);
        updateScrollStates();
    }

    /**
     * Plays a 200 ms pulse: alpha goes 1 to 0 to 1 while both scales go 1 to 1.3 to 1.
     * ObjectAnimator resolves the property names to the View's alpha and scale setters.
     */
    private void animateView(View view) {

        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0.0f, 1f);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f, 1f);
        ObjectAnimator.ofPropertyValuesHolder(view, alpha, scaleX, scaleY).setDuration(200).start();
    }

    /**
     * 列表多于一项时才允许滚动
     */
    private void updateScrollStates() {
        // A single-entry column cannot scroll, e.g. minutes when the end bound is exactly on the
        // hour and that hour is selected, giving only "00".
        yearPicker.setCanScroll(yearItems.size() > 1);
        monthPicker.setCanScroll(monthItems.size() > 1);
        dayPicker.setCanScroll(dayItems.size() > 1);
        hourPicker.setCanScroll(hourItems.size() > 1);
        minutePicker.setCanScroll(minuteItems.size() > 1);
    }

    /**
     * A date before the start or after the end is replaced by that bound. The order matters:
     * initCalendars caches the bounds and resets the selection, fillLists depends on those cached
     * values, and setSelectedDate then rebuilds the lists around the chosen date before the dialog
     * appears. Listeners are set again on every call.
     */
    public void show(Date initDate) {
        if (initDate.before(minCalendar.getTime()))
            initDate = minCalendar.getTime();
        else if (initDate.after(maxCalendar.getTime()))
            initDate = maxCalendar.getTime();

        initCalendars();
        fillLists();
        bindListeners();
        setSelectedDate(initDate);
        dialog.show();
    }

    /**
     * Shows every column up to showType and hides the rest. Labels follow showLabel only for
     * visible columns; labels of hidden columns are always hidden.
     */
    private void applyShowType(ShowType showType, boolean showLabel) {
        switch (showType) {
            case YEAR:
                yearPicker.setVisibility(View.VISIBLE);
                monthPicker.setVisibility(View.GONE);
                dayPicker.setVisibility(View.GONE);
                hourPicker.setVisibility(View.GONE);
                minutePicker.setVisibility(View.GONE);

                yearLabel.setVisibility(showLabel ? VISIBLE : GONE);
                monthLabel.setVisibility(View.GONE);
                dayLabel.setVisibility(View.GONE);
                hourLabel.setVisibility(View.GONE);
                minuteLabel.setVisibility(View.GONE);
                break;
            case MONTH:
                yearPicker.setVisibility(View.VISIBLE);
                monthPicker.setVisibility(View.VISIBLE);
                dayPicker.setVisibility(View.GONE);
                hourPicker.setVisibility(View.GONE);
                minutePicker.setVisibility(View.GONE);

                yearLabel.setVisibility(showLabel ? VISIBLE : GONE);
                monthLabel.setVisibility(showLabel ? VISIBLE : GONE);
                dayLabel.setVisibility(View.GONE);
                hourLabel.setVisibility(View.GONE);
                minuteLabel.setVisibility(View.GONE);
                break;
            case DAY:
                yearPicker.setVisibility(View.VISIBLE);
                monthPicker.setVisibility(View.VISIBLE);
                dayPicker.setVisibility(View.VISIBLE);
                hourPicker.setVisibility(View.GONE);
                minutePicker.setVisibility(View.GONE);

                yearLabel.setVisibility(showLabel ? VISIBLE : GONE);
                monthLabel.setVisibility(showLabel ? VISIBLE : GONE);
                dayLabel.setVisibility(showLabel ? VISIBLE : GONE);
                hourLabel.setVisibility(View.GONE);
                minuteLabel.setVisibility(View.GONE);
                break;
            case HOUR:
                yearPicker.setVisibility(View.VISIBLE);
                monthPicker.setVisibility(View.VISIBLE);
                dayPicker.setVisibility(View.VISIBLE);
                hourPicker.setVisibility(View.VISIBLE);
                minutePicker.setVisibility(View.GONE);

                yearLabel.setVisibility(showLabel ? VISIBLE : GONE);
                monthLabel.setVisibility(showLabel ? VISIBLE : GONE);
                dayLabel.setVisibility(showLabel ? VISIBLE : GONE);
                hourLabel.setVisibility(showLabel ? VISIBLE : GONE);
                minuteLabel.setVisibility(View.GONE);
                break;
            case MINUTE:
                yearPicker.setVisibility(View.VISIBLE);
                monthPicker.setVisibility(View.VISIBLE);
                dayPicker.setVisibility(View.VISIBLE);
                hourPicker.setVisibility(View.VISIBLE);
                minutePicker.setVisibility(View.VISIBLE);

                yearLabel.setVisibility(showLabel ? VISIBLE : GONE);
                monthLabel.setVisibility(showLabel ? VISIBLE : GONE);
                dayLabel.setVisibility(showLabel ? VISIBLE : GONE);
                hourLabel.setVisibility(showLabel ? VISIBLE : GONE);
                minuteLabel.setVisibility(showLabel ? VISIBLE : GONE);
                break;
        }
    }

    /**
     * All five columns get the same loop flag; the builder default is false.
     */
    private void applyLoop(boolean isLoop) {
        yearPicker.setIsLoop(isLoop);
        monthPicker.setIsLoop(isLoop);
        dayPicker.setIsLoop(isLoop);
        hourPicker.setIsLoop(isLoop);
        minutePicker.setIsLoop(isLoop);
    }

    /**
     * Selects the given date directly and rebuilds the finer lists in place, with no 100 ms
     * cascade. It does not clamp the date itself; show does that before calling it. It relies on
     * the bounds cached by initCalendars, so it belongs after a show has started. At each level
     * the start-bound branch also caps the upper end when the date matches both bounds.
     */
    public void setSelectedDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int numOfYear = calendar.get(YEAR);
        int numOfMonth = calendar.get(MONTH) + 1;
        int numOfDay = calendar.get(DAY_OF_MONTH);
        int numOfHour = calendar.get(HOUR_OF_DAY);
        int numOfMinute = calendar.get(MINUTE);

        // 直接指定了当前日期
        yearPicker.setSelected(String.valueOf(numOfYear));
        // Day is set to 1 before the year and month change to avoid the same lenient rollover; the
        // real day is written once the month is known.
        currentCalendar.set(DAY_OF_MONTH, 1);
        currentCalendar.set(YEAR, numOfYear);
        if (showType.value >= ShowType.MONTH.value) {
            monthItems.clear();
            // When start and end share a year, both month limits apply: a range of 2017-04 to
            // 2017-09 gives 04 to 09. For a date in 2018 within 2017-04 to 2019-02, the list is 01
            // to 12.
            if (minYear == maxYear) {
                for (int i = minMonth; i <= maxMonth; i++)
                    monthItems.add(pad(i));
            } else if (numOfYear == minYear) {
                for (int i = minMonth; i <= 12; i++)
                    monthItems.add(pad(i));
            } else if (numOfYear == maxYear) {
                for (int i = 1; i <= maxMonth; i++)
                    monthItems.add(pad(i));
            } else {
                for (int i = 1; i <= 12; i++)
                    monthItems.add(pad(i));
            }
            monthPicker.setData(monthItems);
            monthPicker.setSelected(pad(numOfMonth));
            currentCalendar.set(MONTH, numOfMonth - 1);
            animateView(monthPicker);
        }

        if (showType.value >= ShowType.DAY.value) {
            dayItems.clear();
            if (numOfYear == minYear && numOfMonth == minMonth) {
                // getActualMaximum uses currentCalendar, whose year and month were just set, so
                // the list matches the selected month's length unless the end bound cuts it short.
                for (int i = minDay; i <= (numOfYear == maxYear && numOfMonth == maxMonth ? maxDay : currentCalendar.getActualMaximum(DAY_OF_MONTH)); i++)
                    dayItems.add(pad(i));
            } else if (numOfYear == maxYear && numOfMonth == maxMonth) {
                for (int i = 1; i <= maxDay; i++)
                    dayItems.add(pad(i));
            } else {
                for (int i = 1; i <= currentCalendar.getActualMaximum(DAY_OF_MONTH); i++)
                    dayItems.add(pad(i));
            }
            dayPicker.setData(dayItems);
            dayPicker.setSelected(pad(numOfDay));
            currentCalendar.set(DAY_OF_MONTH, numOfDay);
            animateView(dayPicker);
        }

        if (showType.value >= ShowType.HOUR.value) {
            hourItems.clear();
            // Read back from currentCalendar, so it equals numOfDay as written by the day block.
            int selectedDay = currentCalendar.get(DAY_OF_MONTH);
            if (numOfYear == minYear && numOfMonth == minMonth && selectedDay == minDay) {
                for (int i = minHour; i <= (numOfYear == maxYear && numOfMonth == maxMonth && selectedDay == maxDay ? maxHour : 23); i++)
                    hourItems.add(pad(i));
            } else if (numOfYear == maxYear && numOfMonth == maxMonth && selectedDay == maxDay) {
                for (int i = 0; i <= maxHour; i++)
                    hourItems.add(pad(i));
            } else {
                for (int i = 0; i <= 23; i++)
                    hourItems.add(pad(i));
            }
            hourPicker.setData(hourItems);
            hourPicker.setSelected(pad(numOfHour));
            // Writing the hour here lets the minute block read it back in the same way.
            currentCalendar.set(HOUR_OF_DAY, numOfHour);
            animateView(hourPicker);
        }

        if (showType.value >= ShowType.MINUTE.value) {
            minuteItems.clear();
            int selectedDay = currentCalendar.get(DAY_OF_MONTH);
            int selectedHour = currentCalendar.get(HOUR_OF_DAY);
            if (numOfYear == minYear && numOfMonth == minMonth && selectedDay == minDay && selectedHour == minHour) {
                for (int i = minMinute; i <= (numOfYear == maxYear && numOfMonth == maxMonth && selectedDay == maxDay && selectedHour == maxHour ? maxMinute : 59); i++)
                    minuteItems.add(pad(i));
            } else if (numOfYear == maxYear && numOfMonth == maxMonth && selectedDay == maxDay && selectedHour == maxHour) {
                for (int i = 0; i <= maxMinute; i++)
                    minuteItems.add(pad(i));
            } else {
                for (int i = 0; i <= 59; i++)
                    minuteItems.add(pad(i));
            }
            minutePicker.setData(minuteItems);
            minutePicker.setSelected(pad(numOfMinute));
            currentCalendar.set(MINUTE, numOfMinute);
            animateView(minutePicker);
        }

        // The list sizes have changed, so each column's scroll flag is recomputed once at the end.
        updateScrollStates();
    }

    /**
     * 日期时间选择回调
     */
    public interface OnDateSelectListener {
        /**
         * @param month 如 2017年4月
         */
        void onSelect(String month);
    }

    /**
     * 各列表数据显示模式
     */
    public enum ShowType {
        /** 仅显示年份列表 */
        YEAR(0),
        /** 显示年和月份列表 */
        MONTH(1),
        /** 显示年、月和天的列表 */
        DAY(2),
        /** 显示包括时的列表 */
        HOUR(3),
        /** 显示时间至分钟列表 */
        MINUTE(4);

        /**
         * Rank used for comparisons: a mode includes every column whose rank is at or below its
         * own.
         */
        public int value;

        ShowType(int type) {
            this.value = type;
        }
    }

    /**
     * 链式编程风格 各项参数配置
     */
    public static class Builder {
        /**
         * Texts for the title, the two buttons and the five column labels.
         */
        CharSequence title;
        CharSequence cancelText;
        CharSequence okText;
        CharSequence yearText;
        CharSequence monthText;
        CharSequence dayText;
        CharSequence hourText;
        CharSequence minuteText;

        /**
         * Text colors as ARGB ints for the header, buttons and labels.
         */
        int titleColor;
        int cancelColor;
        int okColor;
        int yearColor;
        int monthColor;
        int dayColor;
        int hourColor;
        int minuteColor;

        /**
         * Item colors for the columns, background colors, and the separator line's color and
         * height in pixels.
         */
        int pickerNormalColor;
        int pickerSelectedColor;
        int headerBackground;
        int bodyBackground;
        int lineColor;
        int lineHeight;

        ShowType showType;
        /**
         * selectCurrent makes rebuilds keep the previous value when it is still listed; showLabel
         * controls the unit labels; loop is passed to every column.
         */
        boolean selectCurrent,
                showLabel,
                loop;

        /**
         * Defaults: the title and unit labels come from this library's string resources and the
         * buttons use the platform's cancel and ok strings. Colors are fully opaque ARGB values,
         * backgrounds are white and the line is 1 pixel high. The mode shows all columns down to
         * minutes with labels, no looping and selectCurrent off.
         */
        public Builder(Context context) {
            title = context.getString(R.string.title);
            cancelText = context.getString(android.R.string.cancel);
            okText = context.getString(android.R.string.ok);

            yearText = context.getString(R.string.year);
            monthText = context.getString(R.string.month);
            dayText = context.getString(R.string.day);
            hourText = context.getString(R.string.hour);
            minuteText = context.getString(R.string.minute);

            titleColor = 0xff333333;
            cancelColor = 0xff333333;
            okColor = 0xff333333;

            yearColor = 0xff333333;
            monthColor = 0xff333333;
            dayColor = 0xff333333;
            hourColor = 0xff333333;
            minuteColor = 0xff333333;

            pickerNormalColor = 0xff333333;
            pickerSelectedColor = 0xff59b29c;
            headerBackground = Color.WHITE;
            bodyBackground = Color.WHITE;
            lineColor = 0xffc9c9c9;
            lineHeight = 1;

            showType = ShowType.MINUTE;
            selectCurrent = false;
            showLabel = true;
            loop = false;
        }

        /**
         * Each setter stores its value and returns this for chaining. Fields without a setter
         * here, such as the button and label texts, backgrounds and line, keep the constructor
         * defaults.
         */
        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitleColor(@ColorInt int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setCancelColor(@ColorInt int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setOkColor(@ColorInt int okColor) {
            this.okColor = okColor;
            return this;
        }

        public Builder setPickerSelectedColor(@ColorInt int pickerSelectedColor) {
            this.pickerSelectedColor = pickerSelectedColor;
            return this;
        }

        /**
         * Sets how many columns are shown and how deep the update cascade runs.
         */
        public Builder setShowType(ShowType showType) {
            this.showType = showType;
            return this;
        }

        /**
         * When true, rebuilding a column keeps the previously selected value if it is still in the
         * new list; otherwise the column jumps to its first entry.
         */
        public Builder setSelectCurrent(boolean selectCurrent) {
            this.selectCurrent = selectCurrent;
            return this;
        }

        public Builder setShowLabel(boolean showLabel) {
            this.showLabel = showLabel;
            return this;
        }
    }
}
