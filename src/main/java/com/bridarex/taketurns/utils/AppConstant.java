/*
 * Defines two int result codes in a nested interface: SUCCESS is 0 and FAILURE is 1.
 */
package com.bridarex.taketurns.utils;

public class AppConstant {
    public static interface WHAT {
        public int SUCCESS = 0;
        public int FAILURE = 1;
    }

}
