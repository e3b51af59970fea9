/*
 * One day's step record with value equality over date, steps and complete, so equal records
 * collapse in sets and compare equal in lists.
 */
package com.ralrobex.beltevio_api.bean.step;

public class StepStatisticsBean {
    public String date;
    public int steps;
    public boolean complete;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StepStatisticsBean)) return false;
        StepStatisticsBean that = (StepStatisticsBean) o;
        return java.util.Objects.equals(date, that.date) && java.util.Objects.equals(steps, that.steps) && java.util.Objects.equals(complete, that.complete);
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal records hash alike.
        return java.util.Objects.hash(date, steps, complete);
    }
}
