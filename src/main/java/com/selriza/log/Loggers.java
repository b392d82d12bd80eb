/*
 * Sends each message at INFO level through one logger named after this class.
 */
package com.selriza.log;

import java.util.logging.Logger;

public class Loggers {

    private final static Logger LOGGER = Logger.getLogger(Loggers.class.getName());

    public static void msg(String msg) {
        LOGGER.info(msg);
    }
}
