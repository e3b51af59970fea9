/*
 * Payload of requestConfig inside Response; timestamp is a long and reads 0 when absent.
 */
package com.ralrobex.beltevio_api.bean;

public class RequestConfigBean {
    public String recentRecordNew;
    public long timestamp;
}
