// Stand-in for PickerView (duanhong169, top.defaults.view): DateTimePickerView, a row of wheels (Android
// NumberPickers) for date and time, limited to dates from the start date on, in 5-minute steps.
package top.defaults.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Lays out one NumberPicker per column of the chosen type (an unknown type falls back to year,
 * month, day) and rebuilds them on setType. setStartDate and setSelectedDate round the passed
 * Calendar itself up to the next 5-minute mark, keep that same object, and move the other date so
 * the selection is never before the start. Each wheel change edits a clone of the selection,
 * raises it to the start date if it falls before it, then refresh resets every wheel's range,
 * labels and value before the listener is called. The date column counts days from the start day
 * across 365 days, and the year column spans 100 years from the start year. getSelectedDate
 * returns the held object, not a copy.
 */
public class DateTimePickerView extends LinearLayout {

    public static final int TYPE_DATE_TIME = 0;
    public static final int TYPE_DATE_HOUR_MINUTE = 1;
    public static final int TYPE_YEAR_MONTH_DAY_HOUR_MINUTE = 2;
    public static final int TYPE_YEAR_MONTH_DAY = 3;

    public interface OnSelectedDateChangedListener {
        void onSelectedDateChanged(Calendar date);
    }

    private static final int DATE = 0, TIME = 1, YEAR = 2, MONTH = 3, DAY = 4, HOUR = 5, MINUTE = 6;
    private static final int DATE_SPAN = 365, YEAR_SPAN = 100;
    private static final int[][] COLUMNS = {{DATE, TIME}, {DATE, HOUR, MINUTE},
            {YEAR, MONTH, DAY, HOUR, MINUTE}, {YEAR, MONTH, DAY}};

    private final int minutesInterval = 5;
    private int type = TYPE_YEAR_MONTH_DAY;
    private Calendar startDate = Calendar.getInstance();
    private Calendar selectedDate = (Calendar) startDate.clone();
    private NumberPicker[] pickers = new NumberPicker[0];
    private OnSelectedDateChangedListener onSelectedDateChangedListener;

    public DateTimePickerView(Context context) {
        this(context, null);
    }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        buildViews();
    }

    public void setOnSelectedDateChangedListener(OnSelectedDateChangedListener listener) {
        this.onSelectedDateChangedListener = listener;
    }

    public void setType(int type) {
        this.type = type;
        buildViews();
    }

    public void setStartDate(Calendar date) {
        startDate = roundUp(date);
        if (selectedDate.before(startDate)) selectedDate = (Calendar) startDate.clone();
        refresh();
    }

    public void setSelectedDate(Calendar date) {
        selectedDate = roundUp(date);
        if (startDate.after(selectedDate)) startDate = (Calendar) selectedDate.clone();
        refresh();
    }

    public Calendar getSelectedDate() {
        return selectedDate;
    }

    private Calendar roundUp(Calendar date) {
        int remain = date.get(Calendar.MINUTE) % minutesInterval;
        if (remain != 0) date.add(Calendar.MINUTE, minutesInterval - remain);
        date.set(Calendar.SECOND, 0);
        date.set(Calendar.MILLISECOND, 0);
        return date;
    }

    private int[] columns() {
        return COLUMNS[type >= 0 && type < COLUMNS.length ? type : TYPE_YEAR_MONTH_DAY];
    }

    private void buildViews() {
        removeAllViews();
        int[] columns = columns();
        pickers = new NumberPicker[columns.length];
        for (int i = 0; i < columns.length; i++) {
            final int column = columns[i];
            NumberPicker picker = new NumberPicker(getContext());
            picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(false);
            picker.setOnValueChangedListener((p, oldVal, newVal) -> onColumnChanged(column, newVal));
            addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, column == DATE ? 2 : 1));
            pickers[i] = picker;
        }
        refresh();
    }

    private void onColumnChanged(int column, int value) {
        Calendar c = (Calendar) selectedDate.clone();
        switch (column) {
            case DATE:
                Calendar day = dayOf(startDate);
                day.add(Calendar.DAY_OF_YEAR, value);
                c.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
                break;
            case TIME:
                c.set(Calendar.HOUR_OF_DAY, value * minutesInterval / 60);
                c.set(Calendar.MINUTE, value * minutesInterval % 60);
                break;
            case YEAR:
            case MONTH:
                int dayOfMonth = c.get(Calendar.DAY_OF_MONTH);
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.set(column == YEAR ? Calendar.YEAR : Calendar.MONTH, value);
                c.set(Calendar.DAY_OF_MONTH, Math.min(dayOfMonth, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
                break;
            case DAY:
                c.set(Calendar.DAY_OF_MONTH, value);
                break;
            case HOUR:
                c.set(Calendar.HOUR_OF_DAY, value);
                break;
            default:
                c.set(Calendar.MINUTE, value * minutesInterval);
                break;
        }
        selectedDate = c.before(startDate) ? (Calendar) startDate.clone() : c;
        refresh();
        if (onSelectedDateChangedListener != null) onSelectedDateChangedListener.onSelectedDateChanged(selectedDate);
    }

    private void refresh() {
        int[] columns = columns();
        for (int i = 0; i < pickers.length; i++) {
            int column = columns[i];
            int min = 0, max, value;
            switch (column) {
                case DATE:
                    max = DATE_SPAN - 1;
                    value = (int) Math.round((dayOf(selectedDate).getTimeInMillis() - dayOf(startDate).getTimeInMillis()) / 86400000.0);
                    break;
                case TIME:
                    max = 24 * 60 / minutesInterval - 1;
                    value = (selectedDate.get(Calendar.HOUR_OF_DAY) * 60 + selectedDate.get(Calendar.MINUTE)) / minutesInterval;
                    break;
                case YEAR:
                    min = startDate.get(Calendar.YEAR);
                    max = min + YEAR_SPAN - 1;
                    value = selectedDate.get(Calendar.YEAR);
                    break;
                case MONTH:
                    max = 11;
                    value = selectedDate.get(Calendar.MONTH);
                    break;
                case DAY:
                    min = 1;
                    max = selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH);
                    value = selectedDate.get(Calendar.DAY_OF_MONTH);
                    break;
                case HOUR:
                    max = 23;
                    value = selectedDate.get(Calendar.HOUR_OF_DAY);
                    break;
                default:
                    max = 60 / minutesInterval - 1;
                    value = selectedDate.get(Calendar.MINUTE) / minutesInterval;
                    break;
            }
            String[] labels = new String[max - min + 1];
            for (int v = min; v <= max; v++) labels[v - min] = label(column, v);
            NumberPicker picker = pickers[i];
            picker.setDisplayedValues(null);
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setDisplayedValues(labels);
            picker.setValue(Math.max(min, Math.min(max, value)));
        }
    }

    private String label(int column, int value) {
        switch (column) {
            case DATE:
                Calendar day = dayOf(startDate);
                day.add(Calendar.DAY_OF_YEAR, value);
                if (isToday(day)) return "今天";
                return String.format(Locale.CHINA, "%tm月%<td日 %<ta", day);
            case TIME:
                return String.format(Locale.CHINA, "%02d:%02d", value * minutesInterval / 60, value * minutesInterval % 60);
            case YEAR:
                return value + "年";
            case MONTH:
                return String.format(Locale.CHINA, "%02d月", value + 1);
            case DAY:
                return String.format(Locale.CHINA, "%02d日", value);
            case HOUR:
                return String.format(Locale.CHINA, "%02d点", value);
            default:
                return String.format(Locale.CHINA, "%02d分", value * minutesInterval);
        }
    }

    private static Calendar dayOf(Calendar date) {
        Calendar day = (Calendar) date.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private static boolean isToday(Calendar date) {
        return dayOf(date).equals(dayOf(Calendar.getInstance()));
    }
}
