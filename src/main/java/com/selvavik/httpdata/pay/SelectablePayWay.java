/*
 * Contract for a pay option whose enabled, selected and coupon-compatibility state can be set,
 * read by type.
 */
package com.selvavik.httpdata.pay;

public interface SelectablePayWay
{
    public boolean isEnable();

    public void setEnable(boolean enable);

    public boolean isActive();

    public void setSelected(boolean selected);

    public String getType();

    public void setIsCanSelectedWithCoupons(boolean selected);

    public void setCouponsUnSupportPrompt(String prompt);
}
