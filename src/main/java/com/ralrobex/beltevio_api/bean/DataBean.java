/*
 * Holds a list of Bean entries, each with five strings and a float, plus one avatarPath string.
 */
package com.ralrobex.beltevio_api.bean;

import java.util.List;

public class DataBean {
    public List<Bean> list;
    public String avatarPath;

    public static class Bean {
        public String p;
        public String n;
        public String t;
        public String a;
        public String r;
        public float m;
    }
}
