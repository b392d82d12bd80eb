// Stands in for the SMS gateway's sdkhttp pages; it reaches no phone. Start: java stubs/SmsGateway.java PORT
import com.sun.net.httpserver.HttpServer;
import java.net.*;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class SmsGateway {

    static String reg = "YOUR_SMS_REG", pwd = "YOUR_SMS_PWD";
    static int balance = 100, smsid;
    static List<String> report = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/sdkhttp/", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String kv : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                String[] p = kv.split("=", 2);
                form.put(p[0], p.length < 2 ? "" : URLDecoder.decode(p[1], UTF_8));
            }
            byte[] body = answer(exchange.getRequestURI().getPath().substring(9), form).getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort() + "/sdkhttp");
    }

    static synchronized String answer(String page, Map<String, String> form) {
        String phone = form.getOrDefault("phone", "");
        if (!reg.equals(form.get("reg")) || !pwd.equals(form.get("pwd"))) {
            return "result=1&message=wrong reg or pwd";
        }
        switch (page) {
            case "getbalance.aspx": return "result=0&balance=" + balance;
            case "getmtreport.aspx": return "result=0&report=" + String.join(";", report);
            case "uptpwd.aspx":
                pwd = form.get("newpwd");
                return "result=0";
            case "sendsms.aspx", "sendschsms.aspx":
                if (phone.isEmpty() || form.getOrDefault("content", "").isEmpty()) {
                    return "result=2&message=empty phone or content";
                }
                balance -= phone.split(",").length;
                report.add(++smsid + ":" + phone + (page.startsWith("sendsch") ? "@" + form.get("tim") : ""));
                return "result=0&message=sent&smsid=" + smsid;
        }
        return "result=3&message=no page";
    }
}
