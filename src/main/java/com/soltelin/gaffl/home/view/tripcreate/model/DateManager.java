/*
 * Keeps one process-wide start date and end date as separate day, month and year numbers, plus two
 * flags telling whether each date has been picked. Every member is static, so all callers read and
 * write the same single copy and there is no per-instance state. Setters store values as given,
 * with no check of range, of real calendar dates or of the end coming after the start.
 */
package com.soltelin.gaffl.home.view.tripcreate.model;

public class DateManager {
    /**
     * Static ints default to zero, so a getter called before its setter returns 0.
     */
    private static int StartYear,StartMonth,StartDay,EndYear,EndMonth,EndDay;
    /**
     * Both flags start false and change only through their setters; nothing ties them to the date
     * fields.
     */
    private static boolean isStartDateSelected,isEndDateSelected;

    public static int getEndDay() {
        return EndDay;
    }

    public static int getEndMonth() {
        return EndMonth;
    }

    public static int getEndYear() {
        return EndYear;
    }

    public static int getStartDay() {
        return StartDay;
    }

    public static int getStartMonth() {
        return StartMonth;
    }

    public static int getStartYear() {
        return StartYear;
    }

    public static boolean isIsEndDateSelected() {
        return isEndDateSelected;
    }

    public static boolean isIsStartDateSelected() {
        return isStartDateSelected;
    }

    public static void setEndDay(int endDay) {
        EndDay = endDay;
    }

    public static void setEndMonth(int endMonth) {
        EndMonth = endMonth;
    }

    public static void setEndYear(int endYear) {
        EndYear = endYear;
    }

    public static void setIsEndDateSelected(boolean isEndDateSelected) {
        DateManager.isEndDateSelected = isEndDateSelected;
    }

    public static void setIsStartDateSelected(boolean isStartDateSelected) {
        DateManager.isStartDateSelected = isStartDateSelected;
    }

    public static void setStartDay(int startDay) {
        StartDay = startDay;
    }

    public static void setStartMonth(int startMonth) {
        StartMonth = startMonth;
    }

    public static void setStartYear(int startYear) {
        StartYear = startYear;
    }
}
