/*
 * Gives each thread its own yyyy-MM-dd SimpleDateFormat, because one instance must not be shared
 * between threads.
 */
package com.elnomex.app.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

final class DateFormatHolder extends ThreadLocal<DateFormat> {
    @Override
    protected final DateFormat initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd");
    }
}
