/*
 * Sends a form-encoded POST and returns the whole response body as text, decoded as UTF-8 unless
 * another charset is passed.
 */
package com.selriza.util;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.StringJoiner;

/**
 * @Description: POST表单, 返回响应
 */
public class Https {

    public static String post(String url, Map<String, String> params) throws IOException {
        return post(url, params, Charsets.UTF_8);
    }

    public static String post(String url, Map<String, String> params, Charset charset) throws IOException {
        StringJoiner form = new StringJoiner("&");
        // Only values are URL-encoded, so {"reg": "a b"} becomes "reg=a+b"; keys go in as given.
        params.forEach((k, v) -> form.add(k + "=" + URLEncoder.encode(v, charset)));
        URLConnection conn = new URL(url).openConnection();
        // getOutputStream needs this flag; for an http URL, writing a body makes the request a
        // POST.
        conn.setDoOutput(true);
        conn.getOutputStream().write(form.toString().getBytes(charset));
        // Reading the reply sends the request; an HTTP error status throws IOException here.
        return new String(conn.getInputStream().readAllBytes(), charset);
    }
}
