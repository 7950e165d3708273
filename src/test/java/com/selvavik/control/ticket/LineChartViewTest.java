package com.selvavik.control.ticket;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.selvavik.httpdata.hpg.PricedateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The price trend chart as the Weex "hl-chart" component makes it: in code, from a context only. */
@RunWith(RobolectricTestRunner.class)
public class LineChartViewTest {

    @Test
    public void chartMadeInCodeDrawsItsPrices() {
        List<PricedateBean> prices = new ArrayList<>();
        prices.add(price("2020-01-01", "800"));
        prices.add(price("2020-01-02", "650"));
        LineChartView chart = new LineChartView(RuntimeEnvironment.getApplication());
        chart.setData(prices, true);

        chart.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, chart.getMeasuredWidth(), chart.getMeasuredHeight());
        // Drawing needs the paints and paths the view makes for itself.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private static PricedateBean price(String date, String price) {
        PricedateBean bean = new PricedateBean();
        bean.setDate(date);
        bean.setPrice(price);
        return bean;
    }
}
