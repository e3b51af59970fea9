/*
 * Today's step count, with a status kept as a string.
 */
package com.ralrobex.beltevio_api.bean.step;

public class PunchInTodayBean {
    public int steps;
    public String punchInStatus;
}
