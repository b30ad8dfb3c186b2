// Stand-in for the commerce tools' promotion object: what every promotion holds (name, schedule, currency, priority).
package com.ibm.commerce.tools.epromotion;

import java.sql.Timestamp;
import java.util.Vector;

public class RLPromotion {

    private String name;
    private String currency;
    private int priority;
    private Timestamp startTimeStamp;
    private Timestamp endTimeStamp;
    private Vector dayInWeek = new Vector();
    private boolean validForAllCustomers = true;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public Timestamp getStartTimeStamp() {
        return startTimeStamp;
    }

    public void setStartTimeStamp(Timestamp startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public Timestamp getEndTimeStamp() {
        return endTimeStamp;
    }

    public void setEndTimeStamp(Timestamp endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    /** The days the promotion runs on ("Monday", ...); all seven when it runs every day. */
    public Vector getDayInWeek() {
        return dayInWeek;
    }

    public void setDayInWeek(Vector dayInWeek) {
        this.dayInWeek = dayInWeek;
    }

    public boolean isValidForAllCustomers() {
        return validForAllCustomers;
    }

    public void setValidForAllCustomers(boolean validForAllCustomers) {
        this.validForAllCustomers = validForAllCustomers;
    }
}
