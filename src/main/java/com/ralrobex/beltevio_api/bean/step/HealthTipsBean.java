/*
 * A title, an image resource id and a url; imageResId is an int and is 0 when unset.
 */
package com.ralrobex.beltevio_api.bean.step;

public class HealthTipsBean {
    public String title;
    public int imageResId;
    public String url;
}
