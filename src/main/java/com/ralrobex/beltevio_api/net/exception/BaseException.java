/*
 * Base class for API errors that carry a numeric code and a message. It also has a static mapper
 * that turns any Throwable from a request into an ApiException or a NetworkException with a
 * localized message. Every branch of handleException sends one "error_toast" report through the
 * report service provider, and the branches differ only in error_msg ("1" to "5"). The branches
 * are tested in order, and the first match wins.
 */
package com.ralrobex.beltevio_api.net.exception;

import com.google.gson.JsonParseException;
import com.ralrobex.beltevio_api.R;

import app.router.ServiceProviders;
import app.common.util.AppContextHolder;
import app.net.http.error.ServerResponseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 异常类编写需要的类基类
 * 错误码统一都放在这里
 */
public abstract class BaseException extends Exception {

    /**
     * Holds one of the four constants below or any code a subclass caller passes in.
     */
    public int code;
    public String errMsg;

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;

    /**
     * Example of the ordering: a SocketTimeoutException whose message contains "json" becomes
     * PARSE_ERROR, because the message test sits in the first branch.
     */
    public static Exception handleException(Throwable e) {
        e.printStackTrace();
        // The message test is case-insensitive after toLowerCase, so "JSON" also matches. Because
        // && binds tighter than ||, the null check guards only the message test.
        if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException
                || e instanceof ServerResponseException
                || e.getMessage() != null && e.getMessage().toLowerCase().contains("json")//json解析失败
        ) {
            Exception ex = new ApiException(PARSE_ERROR, AppContextHolder.getContext().getString(R.string.service_error));
            // The double-brace map is an anonymous HashMap subclass. Its four fields are the same
            // in every branch except error_msg.
            ServiceProviders.getReportServiceProvider().reportClick(new HashMap<String, String>() {
                {
                    put("path","error_toast");
                    put("slot_id","get");
                    put("action","100");
                    put("error_msg","1");

                }
            });
            return ex;
        } else if (e instanceof ConnectException) {//未连接网络
            // No connection gives NETWORK_ERROR with the net_error text and report code "2".
            Exception ex = new NetworkException(NETWORK_ERROR, AppContextHolder.getContext().getString(R.string.net_error));
            ServiceProviders.getReportServiceProvider().reportClick(new HashMap<String, String>() {
                {
                    put("path","error_toast");
                    put("slot_id","get");
                    put("action","100");
                    put("error_msg","2");
                }
            });

            return ex;
        } else if (e instanceof UnknownHostException) {//域名解析失败
            // Host lookup failures share NETWORK_ERROR with the other network cases, so only the
            // message text and report code "3" tell them apart.
            Exception ex = new NetworkException(NETWORK_ERROR, AppContextHolder.getContext().getString(R.string.unknown_host_error));
            ServiceProviders.getReportServiceProvider().reportClick(new HashMap<String, String>() {
                {
                    put("path","error_toast");
                    put("slot_id","get");
                    put("action","100");
                    put("error_msg","3");
                }
            });

            return ex;
        } else if (e instanceof SocketTimeoutException) {//请求超时
            // Timeouts are a third NETWORK_ERROR case, with their own text and report code "4".
            Exception ex = new NetworkException(NETWORK_ERROR, AppContextHolder.getContext().getString(R.string.time_out_error));
            ServiceProviders.getReportServiceProvider().reportClick(new HashMap<String, String>() {
                {
                    put("path","error_toast");
                    put("slot_id","get");
                    put("action","100");
                    put("error_msg","4");
                }
            });
            return ex;
        } else {
            // Any other throwable is wrapped as a NetworkException, yet with the UNKNOWN code and
            // the same service_error text as parse errors. Only the code (1000 against 1001) and
            // report code "5" separate it from parse errors.
            Exception ex = new NetworkException(UNKNOWN, AppContextHolder.getContext().getString(R.string.service_error));
            ServiceProviders.getReportServiceProvider().reportClick(new HashMap<String, String>() {
                {
                    put("path","error_toast");
                    put("slot_id","get");
                    put("action","100");
                    put("error_msg","5");
                }
            });
            return ex;
        }
    }


    public BaseException(int code, String error) {
        // In this form the Exception message and errMsg are the same string.
        super(error);
        this.code = code;
        this.errMsg = error;

    }

    public BaseException(int code, String error, String msg) {
        // In this form getMessage() returns error while errMsg holds msg, so the two can differ.
        super(error);
        this.code = code;
        this.errMsg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        // Changes errMsg only; getMessage() keeps the text given to the constructor.
        this.errMsg = errMsg;
    }
}
