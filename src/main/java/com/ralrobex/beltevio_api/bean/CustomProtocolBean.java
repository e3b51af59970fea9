/*
 * Pairs a URL string with the AppTaskBean task it belongs to; the constructor sets both once.
 */
package com.ralrobex.beltevio_api.bean;

public class CustomProtocolBean {
    public String rurl;
    public AppTaskBean.TaskData.Task task;

    public CustomProtocolBean(String rurl, AppTaskBean.TaskData.Task task) {
       this.rurl = rurl;
       this.task = task;
    }
}
