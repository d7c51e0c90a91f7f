/*
 * Same per-thread holder as DateFormatHolder, for the date plus 24-hour time pattern yyyy-MM-dd
 * HH:mm:ss.
 */
package com.elnomex.app.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

final class DateTimeFormatHolder extends ThreadLocal<DateFormat> {
    @Override
    protected final DateFormat initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }
}
