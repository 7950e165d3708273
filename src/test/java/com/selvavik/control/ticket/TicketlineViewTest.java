package com.selvavik.control.ticket;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The sample line chart draws its points on a grid 294 dp wide that starts 15 dp in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TicketlineViewTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLineAndItsFillStayInsideTheGrid() {
        Context context = RuntimeEnvironment.getApplication();
        TicketlineView chart = new TicketlineView(context, null);
        chart.measure(View.MeasureSpec.makeMeasureSpec(TicketlineView.dpToPx(context, 400), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(TicketlineView.dpToPx(context, 240), View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, chart.getMeasuredWidth(), chart.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
        chart.draw(new Canvas(bitmap));

        // 20 dp right of the grid's end, just above its bottom line: only the background is there.
        assertEquals(Color.parseColor("#f6f6f6"),
                bitmap.getPixel(TicketlineView.dpToPx(context, 329), TicketlineView.dpToPx(context, 200)));
    }
}
