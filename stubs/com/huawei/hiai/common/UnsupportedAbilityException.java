// Stand-in for Huawei HiAI vision (com.huawei.hiai, not served; its engine is a service on Huawei devices): an ability the engine does not have.
package com.huawei.hiai.common;

public class UnsupportedAbilityException extends AIRuntimeException {
    public UnsupportedAbilityException(String message) {
        super(message);
    }
}
