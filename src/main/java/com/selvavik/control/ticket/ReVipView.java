/*
 * Holds an optional VIP service offer during booking and answers tip, note, price, product and
 * gift queries, each returning a value only when vipInfo is set and the check box is checked, else
 * an empty string, null or 0. setPsNum derives adult, child and infant counts and two eligibility
 * flags from the passenger list; getPrice and getUsableGifts read them, so setPsNum must run after
 * the passenger list changes. Before that, the counts mean one adult and both flags are false.
 */
package com.selvavik.control.ticket;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.ParseUtils;
import com.selvavik.hltmc.R;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.ticket.TicketOrderInfo;
import com.selvavik.httpdata.ticket.TicketOrderProductBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReVipView extends LinearLayout
{
    private Context context;
    private CheckBox checkBox;
    private TicketOrderInfo.ReVipInfoBean vipInfo;

    /**
     * Defaults give one adult, so a price asked before setPsNum covers one person.
     */
    private int childCount = 0;
    private int adultCount = 1;
    private int infantCount = 0;

    private boolean myselfPassenger = false;
    private boolean idCardAuthed = false;

    public ReVipView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ReVipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView()
    {
        LayoutInflater.from(context).inflate(R.layout.layout_vip_review_view, this, true);
    }


    /**
     * Returns an empty string, not null, when there is no tip or the offer is not checked.
     */
    public String getBookTips()
    {
        if (vipInfo != null && !TextUtils.isEmpty(vipInfo.bookTip) && checkBox.isChecked())
        {
            return vipInfo.bookTip;
        }
        return "";
    }

    public TicketOrderProductBean.NoteBean getNoteBean()
    {
        if (vipInfo != null && vipInfo.product != null && checkBox.isChecked())
        {
            return vipInfo.product.note;
        }
        return null;

    }

    /**
     * A buyType that is set and not "3" charges per passenger type; "3" or an empty buyType
     * charges priceForShow once. Example: 2 adults, 1 child, price 100, child price 60 gives 260.
     */
    public double getPrice()
    {
        if (vipInfo != null && vipInfo.product != null && checkBox.isChecked())
        {
            if (!TextUtils.isEmpty(vipInfo.product.buyType) && !vipInfo.product.buyType.equals("3"))
            {
                return ParseUtils.parseDouble(vipInfo.product.priceForShow) * adultCount + ParseUtils.parseDouble(vipInfo.product.chdPriceForShow) * childCount + ParseUtils.parseDouble(vipInfo.product.infPriceForShow) * infantCount;//价格随人数改变
            }
            else
            {
                return ParseUtils.parseDouble(vipInfo.product.priceForShow);

            }
        }
        return 0;
    }

    /**
     * Builds an object with the product's id and type; on JSONException it logs and returns null,
     * the same as when nothing is selected.
     */
    public JSONObject getSelectProduct()
    {
        if (vipInfo != null && vipInfo.product != null && checkBox.isChecked())
        {
            try
            {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id", vipInfo.product.id);
                jsonObject.put("type", vipInfo.product.productType);
                return jsonObject;
            } catch (JSONException e)
            {
                e.printStackTrace();
            }
            return null;
        }
        return null;
    }

    public TicketOrderProductBean getSelectVip()
    {
        if (vipInfo != null && vipInfo.product != null && checkBox.isChecked())
        {
            return vipInfo.product;
        }
        return null;
    }

    /**
     * Keeps gifts the passengers qualify for and writes each kept gift's display quantity into
     * tempBuyNum on the shared bean. Returns an empty list when none qualify and null when the
     * offer does not apply.
     */
    public List<TicketOrderInfo.GiftsBean> getUsableGifts()
    {
        if (vipInfo != null && !CollectionUtils.isEmpty(vipInfo.gifts) && checkBox.isChecked())
        {
            List<TicketOrderInfo.GiftsBean> usableGiftsBeans = new ArrayList<>();
            List<TicketOrderInfo.GiftsBean> gifts = vipInfo.gifts;
            for (TicketOrderInfo.GiftsBean bean : gifts)
            {
                if (bean != null)
                {
                    if (TextUtils.equals(bean.needPassengerMyself, "1") && !myselfPassenger)
                    {
                        continue;
                    }
                    if (TextUtils.equals(bean.needIdCardAuth, "1") && !idCardAuthed)
                    {
                        continue;
                    }
                    // Gifts that need the booker or an ID check, or have mode "3", are counted
                    // once; others scale with passengers. Example: 2 adults and 1 child with
                    // passenger type "0" gives "x3", type "1" gives "x2".
                    if (TextUtils.equals(bean.needPassengerMyself, "1") || TextUtils.equals(bean.needIdCardAuth, "1") || TextUtils.equals(bean.mode, "3"))
                    {
                        bean.tempBuyNum = "x1";
                    }
                    else
                    {
                        if (TextUtils.equals(bean.needPassengerType, "0"))
                        {
                            bean.tempBuyNum = "x" + (adultCount + childCount + infantCount);
                        }
                        else if (TextUtils.equals(bean.needPassengerType, "1"))
                        {
                            // Adult-only or child-only gifts are dropped when that passenger count
                            // is zero.
                            if (adultCount==0)
                            {
                                continue;
                            }
                            bean.tempBuyNum = "x" + adultCount;
                        }
                        else if (TextUtils.equals(bean.needPassengerType, "2"))
                        {
                            if (childCount==0)
                            {
                                continue;
                            }
                            bean.tempBuyNum = "x" + childCount;
                        }
                    }
                    // A gift whose passenger type is none of "0", "1" or "2" is kept with whatever
                    // tempBuyNum it already had.
                    usableGiftsBeans.add(bean);
                }
            }
            return usableGiftsBeans;
        }
        return null;
    }

    /**
     * Recounts from scratch: type is compared in upper case, "CHD" counts as a child, "INF" as an
     * infant, and anything else, including a missing type, as an adult. Null entries are skipped.
     */
    public void setPsNum(List<BunkPrice.ps> passenger2s)
    {
        childCount = 0;
        adultCount = 0;
        infantCount = 0;

        myselfPassenger = false;
        idCardAuthed = false;

        // A null or empty list falls back to one adult.
        if (CollectionUtils.isEmpty(passenger2s))
        {
            childCount = 0;
            adultCount = 1;
            infantCount = 0;
        }
        else
        {
            for (BunkPrice.ps passenger2 : passenger2s)
            {
                if (passenger2 != null)
                {
                    if (!TextUtils.isEmpty(passenger2.getType()) && passenger2.getType().toUpperCase().equals("CHD"))
                    {
                        childCount++;
                    }
                    else if (!TextUtils.isEmpty(passenger2.getType()) && passenger2.getType().toUpperCase().equals("INF"))
                    {
                        infantCount++;
                    }
                    else
                    {
                        adultCount++;
                    }

                    if (TextUtils.equals(passenger2.getMyself(),"1"))
                    {
                        myselfPassenger = true;
                    }

                    List<BunkPrice.Paper> papers = passenger2.getPapers();
                    // Each non-null passenger must return a non-null papers list here.
                    for (BunkPrice.Paper paper : papers)
                    {
                        if (paper!=null && paper.isSelect() && TextUtils.equals(paper.getAuth(),"1"))
                        {
                            idCardAuthed = true;
                            // Leaves only this passenger's paper loop; the outer loop goes on to
                            // the next passenger.
                            break;
                        }
                    }

                }
            }

            // A list holding only null entries counts nothing, so it falls back to one adult as
            // well.
            if (childCount+adultCount+infantCount==0)
            {
                childCount = 0;
                adultCount = 1;
                infantCount = 0;
            }

        }
    }
}
