/*
 * Factory for a fresh Result that is neither success nor error yet, so isSuccess is false.
 */
package com.selriza.util;

import com.selriza.bean.Result;

public class Results {

    public static Result newResult() {
        return new Result();
    }
}
