/*
 * Login data that thirdLogin and phoneLogin return wrapped in Response. ApiHelper sends its uid
 * and token as common query parameters.
 */
package com.ralrobex.beltevio_api.bean;

public class LoginInfoBean {
    public String uid;
    public String nickname;
    public String avatar;
    public String sex;
    public String mobile;
    public String authkey;
    public String token;
    public String needBind;
    public String thirdId;
    public String isVisitor;
    public String mallRole;
    public String newUser;
}
