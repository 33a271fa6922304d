/*
 * Holds one shared trip date range as boxed day, month and year values for the from and to ends.
 * All members are static, so the range is global to the process and stays in place until it is
 * overwritten. Setters store values as given, without checking range or order.
 */
package com.soltelin.gaffl.home.view.tripcreate.model;

public class TripDateHandler {
    /**
     * Integer rather than int, so each field is null until set; unboxing a null getter result into
     * an int throws NullPointerException.
     */
    private static Integer fromDay;
    private static Integer fromMonth;
    private static Integer fromYear;
    private static Integer toDay;
    private static Integer toMonth;
    private static Integer toYear;

    public static Integer getFromDay() {
        return fromDay;
    }

    public static Integer getFromMonth() {
        return fromMonth;
    }

    public static Integer getFromYear() {
        return fromYear;
    }

    public static Integer getToDay() {
        return toDay;
    }

    public static Integer getToMonth() {
        return toMonth;
    }

    public static Integer getToYear() {
        return toYear;
    }

    public static void setFromDay(Integer fromDay) {
        TripDateHandler.fromDay = fromDay;
    }

    public static void setFromMonth(Integer fromMonth) {
        TripDateHandler.fromMonth = fromMonth;
    }

    public static void setFromYear(Integer fromYear) {
        TripDateHandler.fromYear = fromYear;
    }

    public static void setToDay(Integer toDay) {
        TripDateHandler.toDay = toDay;
    }

    public static void setToMonth(Integer toMonth) {
        TripDateHandler.toMonth = toMonth;
    }

    public static void setToYear(Integer toYear) {
        TripDateHandler.toYear = toYear;
    }
}
