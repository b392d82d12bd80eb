/*
 * Sends text messages through an HTTP gateway and can also query the balance, fetch delivery
 * reports and change the account password. Each request starts from the shared credentials in
 * initParams. send adds the signature suffix, switches to the scheduled endpoint when a time is
 * given, posts as UTF-8 and turns the reply into a Result through result. balance, status and
 * update only log the raw gateway reply.
 */
package com.selriza.api.sms;

import com.google.common.collect.Maps;
import com.selriza.bean.Result;
import com.selriza.log.Loggers;
import com.selriza.util.Charsets;
import com.selriza.util.Configs;
import com.selriza.util.Https;
import com.selriza.util.Results;
import com.selriza.util.Strings;

import java.io.IOException;
import java.util.Map;

/**
 * @Description: 平台SMS相关的业务逻辑
 */
public class SMS {

    public final static String URL    = Configs.getString("SMS.URL", "http://www.stongnet.com/sdkhttp");
    public final static String REG    = Configs.getString("SMS.REG", "YOUR_SMS_REG");
    public final static String PWD    = Configs.getString("SMS.PWD", "YOUR_SMS_PWD");
    public final static String SOURCE = Configs.getString("SMS.SOURCE", "0532");
    public final static String SUFFIX = Configs.getString("SMS.SUFFIX", "【示例平台】");

    public final static String URL_SEND          = URL + "/sendsms.aspx";
    public final static String URL_SEND_SCHEDULE = URL + "/sendschsms.aspx";
    public final static String URL_REG           = URL + "/reg.aspx";
    public final static String URL_BALANCE       = URL + "/getbalance.aspx";
    public final static String URL_STATUS        = URL + "/getmtreport.aspx";
    public final static String URL_PWD_UPDATE    = URL + "/uptpwd.aspx";

    /**
     * Shared by every request. update and send copy it before adding keys, so the shared map keeps
     * only reg, pwd and sourceadd.
     */
    public static Map<String, String> initParams = Maps.newHashMap();

    static {
        initParams.put("reg", REG);
        initParams.put("pwd", PWD);
        initParams.put("sourceadd", SOURCE);
    }

    public static final String TEST_CONTENT_TEMPLATE                = "%s学员,您的学习账号已创建,请登陆[www.learning.example]学习.用户名为身份证号码,密码为:[%s]";

    public static final String TEST_CONTENT_TEMPLATE_SUFFIX        = TEST_CONTENT_TEMPLATE + SUFFIX;

    /**
     * Variant with the signature placed before the body instead of after it.
     */
    public static final String TEST_CONTENT_TEMPLATE_SUFFIX_START = SUFFIX + TEST_CONTENT_TEMPLATE;

    public static final String TEST_CONTENT = Strings.format(TEST_CONTENT_TEMPLATE_SUFFIX, "张三", "123456");

    public static final String TEST_PHONE_DX = "13000000001";
    public static final String TEST_PHONE_YD = "13000000002";
    public static final String TEST_PHONE_LT = "13000000003";

    /**
     * Several recipients go in one comma-joined string, which send posts unchanged as the phone
     * parameter.
     */
    public final static String TEST_PHONE = TEST_PHONE_DX + "," + TEST_PHONE_YD + "," + TEST_PHONE_LT;

    // Parses a "key=value&key=value" gateway response
    private static Result result(String value) {
        Result result = Results.newResult();

        // Each pair is split at its first '=', so "result=0&message=ok&smsid=9" gives result=0,
        // message=ok and smsid=9. A pair without '=' makes indexOf return -1, and substring then
        // throws.
        String[] kvs = value.split("&");
        Map<String, String> data = Maps.newHashMap();

        for (String kv : kvs) {
            String k = kv.substring(0, kv.indexOf("="));
            String v = kv.substring(kv.indexOf("=") + 1, kv.length());
            data.put(k, v);
        }

        String code = data.get("result");
        String msg = data.get("message");

        // The reply must contain a result key, or code is null here. A code of 0 stores smsid as
        // the success data. Any other code carries only the message.
        if (code.equals("0")) {
            result.success(data.get("smsid"), msg);
        } else {
            result.error(msg);
        }

        return result;
    }

    public static void balance() throws IOException {
        Loggers.msg(Https.post(URL_BALANCE, initParams));
    }

    public static void status() throws IOException {
        Loggers.msg(Https.post(URL_STATUS, initParams));
    }

    public static void update(String newpwd) throws IOException {
        Map<String, String> params = Maps.newHashMap(initParams);
        params.put("newpwd", newpwd);
        Loggers.msg(Https.post(URL_PWD_UPDATE, params));
    }

    public static Result send(String phones, String content) throws IOException {
        // A null time makes the gateway send at once.
        return send(phones, content, null);
    }

    public static Result send(String phones, String content, String time) throws IOException {
        String url = URL_SEND;
        Map<String, String> params = Maps.newHashMap(initParams);
        params.put("phone", phones);

        // The signature suffix is applied here, so callers may pass the bare message text.
        content = Strings.appendIfMissing(content, SUFFIX);

        params.put("content", content);

        // A null or empty time keeps the immediate endpoint. Any other value adds tim and posts to
        // the scheduled endpoint instead.
        if (!Strings.isNullOrEmpty(time)) {
            params.put("tim", time);
            url = URL_SEND_SCHEDULE;
        }

        String msg = Https.post(url, params, Charsets.UTF_8);

        return result(msg);
    }

    // Example
    public static void main(String[] args) throws IOException {
        // Sends the sample text to the three test numbers, logs the gateway message, then logs the
        // balance and status replies.
        Loggers.msg(send(TEST_PHONE, TEST_CONTENT).getMsg());
        balance();
        status();
    }
}
