/*
 * Renders an order's price breakdown in an inflated layout: a header of price titles, one row each
 * for ADT and CHD, a total line, and three optional item lists. bindPriceDetails is the entry
 * point. It fills the header, asks calcPassTypeTotal to rebuild the ADT or CHD row for each price
 * group, then rebuilds each item list. Every rebuild starts with removeAllViews, so binding again
 * replaces the old content instead of adding to it. The view references are resolved once, in
 * bindViews, which both constructors call right after inflation.
 */
package com.selvavik.control.pay;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.DensityUtils;
import com.selvavik.httpdata.PriceGrp;
import com.selvavik.httpdata.ticket.TicketOrderDetail;

import java.text.DecimalFormat;
import java.util.List;
import com.selvavik.hltmc.R;

public class TicketOrder_PriceInfo extends LinearLayout {
    private LinearLayout headContainer;
    private LinearLayout adtContainer;
    private LinearLayout adtPriceList;
    private TextView adtCountText;
    private LinearLayout chdContainer;
    private LinearLayout chdPriceList;
    private TextView chdCountText;
    private LinearLayout priceListContainer;
    private TextView totalText;
    private Context context;
    private LinearLayout appendContainer;
    private LinearLayout appendSection;
    private LinearLayout grabSection;
    private LinearLayout grabContainer;
    private LinearLayout priceSection;

    public TicketOrder_PriceInfo(Context context) {
        super(context);
        this.context = context;
        // attachToRoot is true, so the layout's children become children of this view and
        // findViewById can reach them.
        LayoutInflater.from(context).inflate(R.layout.layout_ticket_order_price_info, this, true);
        bindViews();
    }

    public TicketOrder_PriceInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_ticket_order_price_info, this, true);
        bindViews();
    }

    private void bindViews() {
        headContainer = (LinearLayout) findViewById(R.id.head_container);
        adtContainer = (LinearLayout) findViewById(R.id.adt_container);
        adtPriceList = (LinearLayout) findViewById(R.id.adt_price_list);
        adtCountText = (TextView) findViewById(R.id.adt_count_text);//adt人数
        chdContainer = (LinearLayout) findViewById(R.id.chd_container);
        chdPriceList = (LinearLayout) findViewById(R.id.chd_price_list);
        chdCountText = (TextView) findViewById(R.id.chd_count_text);//chd人数
        totalText = (TextView) findViewById(R.id.total_price_text);//总价
        priceListContainer = (LinearLayout) findViewById(R.id.price_list_container);
        RelativeLayout totalPriceContainer = (RelativeLayout) findViewById(R.id.total_price_container);
        priceSection = (LinearLayout) findViewById(R.id.price_section);
        appendContainer = (LinearLayout) findViewById(R.id.append_container);
        appendSection = (LinearLayout) findViewById(R.id.append_section);
        grabSection = (LinearLayout) findViewById(R.id.grab_section);
        grabContainer = (LinearLayout) findViewById(R.id.grab_container);
        new DecimalFormat("0");
        LinearLayout contactInfo = (LinearLayout) findViewById(R.id.contact_infor);
    }

    public void setTotalPriceContainerVisibility(int visibility){
    }

    /**
     * 价格明细
     */
    public void bindPriceDetails(String totalPays, List<PriceGrp> lstTotalPaysObject, List<TicketOrderDetail.Price> priceList,
                                 List<TicketOrderDetail.Append> appendList, List<TicketOrderDetail.GrabPrice> grabPriceList) {
        setHead(lstTotalPaysObject);

        // Each group's sum is parsed into an int count. The returned total is not used here; the
        // call is made to fill the ADT or CHD row.
        for (PriceGrp item : lstTotalPaysObject) {
            int childCount = ParseUtils.toInt(item.getSum());
            calcPassTypeTotal(lstTotalPaysObject, childCount, item.getPasstype());
        }

        // The total shown is the totalPays string as passed in, prefixed with the price resource.
        // It is not recomputed from the groups.
        totalText.setText(getResources().getString(R.string.price) + totalPays);
        priceListContainer.removeAllViews();
        for (TicketOrderDetail.Price price : priceList) {
            priceListContainer.addView(createPriceView(price));
        }
        // The grap_line separator is shown or hidden together with the price section.
        if (priceListContainer.getChildCount() > 0) {
            priceSection.setVisibility(View.VISIBLE);
            findViewById(R.id.grap_line).setVisibility(View.VISIBLE);
        } else {
            priceSection.setVisibility(View.GONE);
            findViewById(R.id.grap_line).setVisibility(View.GONE);
        }
        // The add-on and grab-price lists follow the same steps: clear, rebuild, and hide the
        // section when nothing was added. All three lists must be non-null for the for-each loops.
        appendContainer.removeAllViews();
        for (TicketOrderDetail.Append append : appendList) {
            appendContainer.addView(createAppendView(append));
        }
        if (appendContainer.getChildCount() > 0) {
            appendSection.setVisibility(View.VISIBLE);
        } else {
            appendSection.setVisibility(View.GONE);
        }

        grabContainer.removeAllViews();
        for(TicketOrderDetail.GrabPrice grabPrice:grabPriceList){
            grabContainer.addView(createGrabPriceView(grabPrice));
        }
        if(grabContainer.getChildCount() > 0){
            grabSection.setVisibility(View.VISIBLE);
        } else {
            grabSection.setVisibility(View.GONE);
        }
    }

    private View createPriceView(TicketOrderDetail.Price priceInfo) {
        // The item is inflated with a null parent, so the container supplies default layout params
        // when addView is called.
        View child = LayoutInflater.from(context).inflate(R.layout.layout_ticket_order_price_item, null);
        TextView nameText = (TextView) child.findViewById(R.id.price_item_name);
        nameText.setText(priceInfo.getT());
        TextView priceText = (TextView) child.findViewById(R.id.price_item_value);
        priceText.setText(getResources().getString(R.string.price) + priceInfo.getP());
        return child;
    }

    private View createAppendView(TicketOrderDetail.Append append) {
        // Add-on rows reuse the grab-price item layout, so both kinds share the name_text and
        // price_text views.
        View child = LayoutInflater.from(context).inflate(R.layout.layout_grab_price_item, null);
        TextView nameText = (TextView) child.findViewById(R.id.name_text);
        nameText.setText(append.getTitle());
        TextView priceText = (TextView) child.findViewById(R.id.price_text);
        priceText.setText(getResources().getString(R.string.price) + append.getValue());

        return child;
    }

    private View createGrabPriceView(TicketOrderDetail.GrabPrice grabPrice){
        View child = LayoutInflater.from(context).inflate(R.layout.layout_grab_price_item, null);
        TextView nameText = (TextView) child.findViewById(R.id.name_text);
        nameText.setText(grabPrice.getN());
        TextView priceText = (TextView) child.findViewById(R.id.price_text);
        String price = getResources().getString(R.string.price) + grabPrice.getP();
        // A non-empty G is appended as a multiplier. For example, P 120 and G 2 give the price
        // string followed by "120 x 2". With an empty G, only the price is shown.
        if(!TextUtils.isEmpty(grabPrice.getG())){
            price = price + " x " +grabPrice.getG();
        }
        priceText.setText(price);

        return child;
    }

    /**
     * Adds one header cell per price title from the first group whose price list is non-empty,
     * then stops. If every group is empty, the header stays empty.
     */
    private void setHead(List<PriceGrp> lstTotalPaysObject) {
        headContainer.removeAllViews();
        for (PriceGrp priceGrp : lstTotalPaysObject) {
            if (priceGrp.getListPrice().size() <= 0) {
                continue;
            }
            for (PriceGrp.price price : priceGrp.getListPrice()) {
                addHeadCell(price.getTitle());
            }
            break;
        }
    }

    /**
     * Rebuilds the row for type and returns the sum of the per-passenger prices times childCount.
     * The outer type check ignores case, but the match against each group's passtype is exact.
     * Example: childCount 2 with ADT prices 100 and 50 adds two cells, sets the count text to 2
     * and returns 300. A count of 0 or less hides the row and returns 0. Every group whose
     * passtype equals ADT adds its prices to the same row.
     */
    public double calcPassTypeTotal(List<PriceGrp> lstTotalPays, int childCount, String type) {
        double total = 0;    //单人总价
        if (type.toUpperCase().equals("ADT")) {
            if (childCount <= 0) {
            	adtContainer.setVisibility(View.GONE);
                return 0;
            }
            adtContainer.setVisibility(View.VISIBLE);
            // Clearing first stops repeated calls from stacking duplicate cells.
            adtPriceList.removeAllViews();
            for (PriceGrp obj : lstTotalPays) {
                if (obj.getPasstype().equals("ADT")) {
                    for (PriceGrp.price price : obj.getListPrice()) {
                        total += ParseUtils.toDouble(price.getValue());
                        addPassengerLine(price.getValue(), price.getTitle(), "ADT");
                    }
                }
            }
            adtCountText.setText(String.valueOf(childCount));
        } else if (type.toUpperCase().equals("CHD")) {
            if (childCount <= 0) {
            	chdContainer.setVisibility(View.GONE);
                return 0;
            }
            chdContainer.setVisibility(View.VISIBLE);
            chdPriceList.removeAllViews();
            for (PriceGrp obj : lstTotalPays) {
                if (obj.getPasstype().equals("CHD")) {
                    for (PriceGrp.price price : obj.getListPrice()) {
                        total += ParseUtils.toDouble(price.getValue());
                        addPassengerLine(price.getValue(), price.getTitle(), "CHD");
                    }
                }
            }
            chdCountText.setText(String.valueOf(childCount));
        }
        // For any other type, total stays 0, so the result is 0.
        return total * childCount;
    }

    /**
     * Each cell gets width 0 and weight 1, so the prices split the row evenly. The price is
     * formatted with ParseUtils.formatPrice. A passtype other than ADT or CHD builds the view but
     * adds it nowhere.
     */
    private void addPassengerLine(String price, String title, String passtype) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        TextView childPriceText = new TextView(context);
        childPriceText.setLayoutParams(params);
        String text =  getResources().getString(R.string.price) + ParseUtils.formatPrice(price);
        childPriceText.setText(text);
        childPriceText.setTextSize(15);
        childPriceText.setCompoundDrawablePadding(DensityUtils.dip2px(context, 2f));
        childPriceText.setTextColor(getResources().getColor(R.color.black_333333));
        if(passtype.equals("ADT")){
        	adtPriceList.addView(childPriceText);
        }else if(passtype.equals("CHD")){
        	chdPriceList.addView(childPriceText);
        }
    }

    /**
     * Header cells use the same zero-width, weight-1 sizing as the price cells, so the columns
     * share widths when the containers are equally wide.
     */
    private void addHeadCell(String title) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        TextView childPriceText = new TextView(context);
        childPriceText.setLayoutParams(params);
        childPriceText.setText(title);
        childPriceText.setTextSize(15);
        childPriceText.setTextColor(getResources().getColor(R.color.hl_orange));
        headContainer.addView(childPriceText);
    }
}
