package app.web.url;

import java.util.HashMap;

/**
 * Fixed query parameters that getWithdrawUrl passes with the withdraw page URL.
 */
public class WithdrawParams extends HashMap<String, String> {
    public WithdrawParams() {
        put("c", "App_Member");
        put("m", "withdrawLog");
    }
}
