package com.peltemex.weex.component;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.control.ticket.LineChartView;
import com.selvavik.httpdata.hpg.PricedateBean;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.Component;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import java.util.List;

/**
 * "hl-chart": the price trend line chart for Weex pages. The "data" attribute is a JSON array of
 * {date, price, show, isToady} points; "showfuture" says whether the points after today are drawn
 * as a forecast.
 */
@Component(lazyload = false)
public class HlChart extends WXComponent<LineChartView> {

    private List<PricedateBean> prices;
    private boolean showFuture = true;

    public HlChart(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @Override
    protected LineChartView initComponentHostView(Context context) {
        return new LineChartView(context);
    }

    @WXComponentProp(name = "data")
    public void setData(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            prices = JSON.parseArray(json, PricedateBean.class);
            refresh();
        } catch (Exception e) {
            LoggerTool.e("HlChart", "bad chart data: " + e.getMessage());
        }
    }

    @WXComponentProp(name = "showfuture")
    public void setShowFuture(boolean showFuture) {
        this.showFuture = showFuture;
        refresh();
    }

    private void refresh() {
        LineChartView view = getHostView();
        if (view != null && prices != null) {
            view.setData(prices, showFuture);
        }
    }
}
