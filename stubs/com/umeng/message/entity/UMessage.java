// Stand-in for the Umeng push message (com.umeng.message.entity.UMessage): the fields a click carries.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public String title;
    public String text;
    public String after_open = "go_custom";
    public String custom;
    public Map<String, String> extra = new HashMap<>();
}
