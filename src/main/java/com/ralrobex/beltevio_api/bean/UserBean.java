/*
 * User snapshot nested in many answers. coin is an int, while coinCost and money are doubles; all
 * three are 0 when absent.
 */
package com.ralrobex.beltevio_api.bean;

public class UserBean {
    public String uid;
    public String nickname;
    public String avatar;
    public String sex;
    public String mobile;
    public String birthday;
    public int coin;
    public double coinCost;
    public double money;
    public String qrCode;
    public String region;
    public String invitation;
    public String mallRole;
}
