/*
 * Read-only contract for a pay status: code, description, status string and PayConfirmWaitInfo.
 */
package com.selvavik.httpdata.pay;

import com.selvavik.httpdata.PayConfirmWaitInfo;

public interface PayStatusInfo
{
    public int getCode();
    public String getDesc();
    public String getStatus();
    public PayConfirmWaitInfo getWaitInfo();
}
