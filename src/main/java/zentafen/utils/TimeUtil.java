/*
 * Gives the current wall-clock time and tests whether two timestamps fall on the same calendar
 * day.
 */
package zentafen.utils;

import java.util.Calendar;

public class TimeUtil {
    public static long getNowMillis() {
        return System.currentTimeMillis();
    }

    /**
     * True when both instants fall on the same calendar day in the device's time zone.
     */
    public static boolean isSameDay(long a, long b) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(a);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(b);
        // Both fields are needed because DAY_OF_YEAR repeats every year; 23:30 and 00:10 the next
        // morning compare as different days.
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }
}
