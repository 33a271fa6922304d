/*
 * Holds one birth date as boxed day, month and year values on an instance rather than in static
 * fields, and implements Serializable so it can be written with Java serialization.
 */
package com.soltelin.gaffl.home.view.tripcreate.model;

import java.io.Serializable;

public class UserBirthdateHandler implements Serializable {
    /**
     * Each part is null until set, so unboxing an unset getter result throws NullPointerException.
     */
    private Integer fromDay;
    private Integer fromMonth;
    private Integer fromYear;

    public UserBirthdateHandler() {
    }

    public Integer getFromDay() {
        return fromDay;
    }

    public Integer getFromMonth() {
        return fromMonth;
    }

    public Integer getFromYear() {
        return fromYear;
    }

    public void setFromDay(Integer fromDay) {
        this.fromDay = fromDay;
    }

    public void setFromMonth(Integer fromMonth) {
        this.fromMonth = fromMonth;
    }

    public void setFromYear(Integer fromYear) {
        this.fromYear = fromYear;
    }
}
