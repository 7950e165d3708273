/*
 * Draws a horizontal step indicator for a refund or change flow. The constructor reads type, step
 * count and done count from XML attributes, gives itself a white background drawn at 0.9 alpha,
 * and builds one equal-width item per step. Steps before doneProcessCount get a done icon, blue
 * connectors and blue text; later steps are grey. The setters only store values, so buildSteps
 * must be called again after changing them in code.
 */
package com.selvavik.control.ticket;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvavik.hltmc.R;

public class RefundChangeProcessView extends LinearLayout
{

    /**
     * Titles are indexed by step position: type 0 uses the four-entry list and type 1 the
     * five-entry list, so processCount must not exceed the chosen list's length.
     */
    private static final String[] typeStepTitles = new String[]{"选择方式", "信息确认", "选乘机人", "提交退票"};
    private static final String[] fullStepTitles = new String[]{"选择方式", "信息确认", "选乘机人", "选择航班", "提交确认",};

    private int processCount = 0;
    private int doneProcessCount = 0;
    /**
     * The -1 default means no type, and buildSteps then hides every title.
     */
    private int processType = -1;


    public RefundChangeProcessView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // Attributes are read before buildSteps so the first build already uses them.
        readAttributes(context, attrs);

        setOrientation(HORIZONTAL);
        initBackground();
        buildSteps();


    }

    /**
     * 获取自定义属性值
     */
    private void readAttributes(Context context, AttributeSet attrs)
    {
        try
        {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RefundChangeProcessView);

            int orderProcessType = array.getInt(R.styleable.RefundChangeProcessView_processType, -1);
            // A negative type keeps the -1 default; negative counts below are ignored, and a count
            // of zero builds no items.
            if (orderProcessType >= 0)
            {
                setProcessType(orderProcessType);
            }

            int orderStepCount = array.getInt(R.styleable.RefundChangeProcessView_processCount, 0);
            if (orderStepCount >= 0)
            {
                setProcessCount(orderStepCount);
            }

            int orderDoneStepCount = array.getInt(R.styleable.RefundChangeProcessView_doneProcessCount, 0);
            if (orderDoneStepCount >= 0)
            {
                setDoneProcessCount(orderDoneStepCount);
            }

            array.recycle();

        } catch (Exception e)
        {
            // On any failure while reading, the fields keep whatever values were set before it.
            e.printStackTrace();
        }

    }

    /**
     * 初始化背景色
     */
    private void initBackground()
    {
        setBackgroundColor(0xffffffff);
        // A zero-duration AlphaAnimation with fillAfter keeps the view drawn at 0.9 alpha without
        // changing its alpha property.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1F, 0.9F);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setDuration(0);
        startAnimation(alphaAnimation);
    }

    public void setDoneProcessCount(int doneProcessCount)
    {
        this.doneProcessCount = doneProcessCount;
    }

    public void setProcessCount(int processCount)
    {
        this.processCount = processCount;
    }

    public void setProcessType(int processType)
    {
        this.processType = processType;
    }


    /**
     * 重建步骤进度view
     */
    public void buildSteps()
    {
        // Clearing first keeps repeated calls from stacking old items next to new ones.
        removeAllViews();
        for (int i = 0, size = processCount; i < size; i++)
        {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.layout_refund_process_step, null);
            View lineLeftView = itemView.findViewById(R.id.view_line_left);
            // The first step has no left connector; later steps color it blue when that step is
            // done.
            if (i == 0)
            {
                lineLeftView.setVisibility(View.INVISIBLE);
            }
            else
            {
                if (i < doneProcessCount)
                {
                    lineLeftView.setBackgroundColor(0xff1188ff);
                }
                else
                {
                    lineLeftView.setBackgroundColor(0xffeeeeee);
                }
            }

            ImageView stepIconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            if (i < doneProcessCount)
            {
                stepIconView.setImageResource(R.drawable.img_refund_change_step_done);
            }
            else
            {
                stepIconView.setImageResource(R.drawable.img_refund_change_step_undone);
            }

            View lineRightView = itemView.findViewById(R.id.view_line_right);
            // The last step has no right connector.
            if (i == processCount - 1)
            {
                lineRightView.setVisibility(View.INVISIBLE);
            }
            else
            {
                if (i < doneProcessCount)
                {
                    // The right connector of the last done step stays grey because the next step
                    // is not done. Example: 4 steps, 2 done: step 0's right connector is blue,
                    // step 1's right connector is grey.
                    if (i == doneProcessCount - 1)
                    {
                        lineRightView.setBackgroundColor(0xffeeeeee);
                    }
                    else
                    {
                        lineRightView.setBackgroundColor(0xff1188ff);
                    }
                }
                else
                {
                    lineRightView.setBackgroundColor(0xffeeeeee);
                }
            }


            TextView stepTitleView = (TextView) itemView.findViewById(R.id.tv_text);
            if (i < doneProcessCount)
            {
                stepTitleView.setTextColor(0xff138eea);
            }
            else
            {
                stepTitleView.setTextColor(0xff6e899a);
            }

            if (processType == 0)
            {
                stepTitleView.setText(typeStepTitles[i]);
            }
            else if (processType == 1)
            {
                stepTitleView.setText(fullStepTitles[i]);
            }
            else
            {
                stepTitleView.setVisibility(View.GONE);
            }

            // Zero width with weight 1 splits the row's width equally among the steps.
            LayoutParams layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            addView(itemView, layoutParams);
        }
    }


}
