/*
 * Formats the date with the caller's DateFormat, so the pattern, locale and time zone all come
 * from the caller.
 */
package unnamed;

import java.text.DateFormat;
import java.util.Date;

/**
 * 日期格式化
 */
public class DateUtils {

    public static String format(Date date, DateFormat format) {
        return format.format(date);
    }
}
