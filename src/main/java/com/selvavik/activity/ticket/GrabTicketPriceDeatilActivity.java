/*
 * Shows the price breakdown of one ticket order. canCreate reads a TicketOrderDetail parcelable
 * from the launching intent under extraPriceInfoKey. onViewCreated sets up the title bar and
 * passes the detail's total and its price lists to a TicketOrder_PriceInfo view.
 */
package com.selvavik.activity.ticket;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.hb.module.core.util.Constants;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.control.pay.TicketOrder_PriceInfo;
import com.selvavik.httpdata.ticket.TicketOrderDetail;

public class GrabTicketPriceDeatilActivity extends BaseActivity {

    public static final String extraPriceInfoKey = Constants.PACKAGE_PREFIX + "GrabTicketPriceDeatilActivity.EXTRA_GRAB_TICKET_PRICE_INFO";
    private TicketOrder_PriceInfo priceInfoView;
    TicketOrderDetail orderDetail;
    @Override
    protected int getLayoutId() {
        return 2131427519;
    }

    @Override
    protected int getTitleBarColorRes() {
        return 2131099784;
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    protected boolean canCreate(Bundle extras, Bundle savedInstanceState) {
        // Creation goes ahead even when the extra is absent; orderDetail is then null and no
        // prices are bound.
        orderDetail = getIntent().getParcelableExtra(extraPriceInfoKey);
        return true;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
        getTitleBar().setBackIcon(2131231772);
        getTitleBar().setTitle("价格详情");
        getTitleBar().setTitleColor(2131099723);
        FrameLayout layout = (FrameLayout) findViewById(2131297181);
        // The container's layout params are replaced so it fills its parent in both directions.
        layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        setDarkFont(true);
        priceInfoView = (TicketOrder_PriceInfo) findViewById(2131297698);
        // Binding needs the detail read in canCreate, so it happens only when that detail exists.
        if (null != orderDetail) {
            priceInfoView.bindPriceDetails(orderDetail.getTotal(),orderDetail.getListPriceGrp(),
                    orderDetail.getListPrice(),orderDetail.getAppendsPriceList(), orderDetail.getGrabPricesList());
        }
    }

    @Override
    protected void onViewClicked(View rootView) {

    }
}
