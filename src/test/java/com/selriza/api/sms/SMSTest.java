/*
 * Integration tests that start a separate JVM running the stub gateway on a free port, point the
 * SMS.URL system property at it, and capture root-logger output. Each test calls one SMS operation
 * and checks either the returned Result or the last logged message, so the log checks depend on
 * SMS logging the gateway's raw reply.
 */
package com.selriza.api.sms;

import com.selriza.bean.Result;
import org.junit.*;

import java.io.*;
import java.util.logging.*;

import static org.junit.Assert.*;

public class SMSTest {

    static Process gateway;
    /**
     * Holds only the latest log message, so each assertion must read it right after the call that
     * should log.
     */
    static String logged;

    @BeforeClass
    public static void start() throws IOException {
        // Port 0 lets the OS pick a free port; readLine blocks until the stub prints its base URL.
        gateway = new ProcessBuilder("java", "stubs/SmsGateway.java", "0").start();
        System.setProperty("SMS.URL", new BufferedReader(new InputStreamReader(gateway.getInputStream())).readLine());
        Logger.getLogger("").addHandler(new Handler() {
            public void publish(LogRecord record) { logged = record.getMessage(); }
            public void flush() {}
            public void close() {}
        });
    }

    @AfterClass
    public static void stop() {
        gateway.destroy();
    }

    @Test
    public void send() throws IOException {
        Result sent = SMS.send(SMS.TEST_PHONE, SMS.TEST_CONTENT);
        assertTrue(sent.isSuccess());
        assertNotNull(sent.getData());
        // An empty phone makes the stub answer result=2 with this message.
        Result failed = SMS.send("", SMS.TEST_CONTENT);
        assertFalse(failed.isSuccess());
        assertEquals("empty phone or content", failed.getMsg());
    }

    @Test
    public void sendScheduled() throws IOException {
        Object smsid = SMS.send(SMS.TEST_PHONE_DX, SMS.TEST_CONTENT, "2026-12-12 08:00").getData();
        SMS.status();
        // The stub records scheduled sends as smsid:phone@time, so this checks that both the id
        // and the time reached it.
        assertTrue(logged.contains(smsid + ":" + SMS.TEST_PHONE_DX + "@2026-12-12 08:00"));
    }

    @Test
    public void balance() throws IOException {
        SMS.balance();
        assertTrue(logged.matches("result=0&balance=\\d+"));
    }

    @Test
    public void status() throws IOException {
        SMS.status();
        assertTrue(logged.startsWith("result=0&report="));
    }

    @Test
    public void update() throws IOException {
        // Reusing the current password keeps the credentials valid for later tests, because one
        // gateway process serves the whole class.
        SMS.update(SMS.PWD);
        assertTrue(logged.startsWith("result=0"));
    }
}
