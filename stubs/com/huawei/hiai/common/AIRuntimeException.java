// Stand-in for Huawei HiAI vision (com.huawei.hiai, not served; its engine is a service on Huawei devices): engine error.
package com.huawei.hiai.common;

public class AIRuntimeException extends RuntimeException {

    public AIRuntimeException(int errorCode) {
        super("HiAI error " + errorCode);
    }

    public AIRuntimeException(String message) {
        super(message);
    }

}
