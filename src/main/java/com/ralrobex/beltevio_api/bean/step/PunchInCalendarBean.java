/*
 * One calendar cell: a date string, two day flags and a count.
 */
package com.ralrobex.beltevio_api.bean.step;

public class PunchInCalendarBean {
    public String date;
    public boolean isCurrentMonth;
    public boolean isCurrentDay;
    public int punchInCount;
}
