/*
 * Turns an activity's content view into a bottom sheet that slides up after layout and finishes
 * the activity once it is hidden. attach sizes the target and configures the behavior to start
 * hidden. On the first global layout it posts expandRunnable after the given delay, and that
 * runnable keeps reposting itself until the behavior accepts the expanded state. While the sheet
 * slides, the callback fades the window background between translucent black and transparent.
 * setSheetState and cancelPending act on the behavior and handler set up by attach.
 */
package app.startup;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.peltemex.common.app.AppContext;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.notch.NotchDetector;
import com.peltemex.module.tool.ActivityLauncher;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.HBBottomSheetBehavior;

public class BottomSheetHelper {

    HBBottomSheetBehavior behavior;
    Activity activity = null;
    boolean hideable=false;

    public BottomSheetHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Created with the constructing thread's looper, so expandRunnable runs on that thread.
     */
    Handler handler=new Handler();

    public <V extends View> HBBottomSheetBehavior attach(View blankSpace,com.gyf.barlibrary.ImmersionBar immersionBar,final V target, final long delayMillis,boolean hideable,int viewHeightLevel){
        // A null target returns null without touching the activity or creating a behavior.
        if(target==null){
            return null;
        }
        try {
            if(immersionBar!=null) {
                immersionBar.transparentStatusBar();
                immersionBar.init();
            }
            this.hideable=hideable;
            ActivityLauncher.disableAnimation();
            int h=viewHeightLevel;
            if(h<=0){
                // 刘海高度为0时退回状态栏高度
                h= NotchDetector.notchHeight==0? DensityUtils.getStatusBarHeight(AppContext.getContext()):NotchDetector.notchHeight;
                // The sheet fills the screen minus that top inset, a dimension resource and 3 more
                // pixels.
                target.getLayoutParams().height= DensityUtils.getScreenHeight()-h-(int)AppContext.getContext().getResources().getDimension(2131165404)-3;
            }
            else {
                // A positive level is taken as a dp gap from the top, with the height floored at a
                // quarter of the screen: on a 2000 px screen a 700 dp gap at density 3 gives
                // 2000-2100=-100, so the height becomes 500.
                h= DensityUtils.dp2px(viewHeightLevel);
                int maxH=DensityUtils.getScreenHeight()-h;
                int maxVH=DensityUtils.getScreenHeight()/4;
                maxH=Math.max(maxH,maxVH);
                target.getLayoutParams().height=maxH;
            }
            activity.setFinishOnTouchOutside(true);
            target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing itself means the expansion is scheduled only on the first layout
                    // pass.
                    target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    handler.postDelayed(expandRunnable, delayMillis);
                }
            });
            behavior =  HBBottomSheetBehavior.from(target);
            behavior.setHideable(!this.hideable);
            behavior.setPeekHeight(0);
            behavior.setBottomSheetCallback(sheetCallback);
            behavior.setSkipCollapsed(true);
            // The sheet starts hidden. expandRunnable later expands it once start
            // succeeds.
            behavior.setState(HBBottomSheetBehavior.STATE_HIDDEN);
            // Every touch on the sheet is consumed by this listener, so taps on it don't fall
            // through to views behind it.
            target.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            if(blankSpace!=null) {
                blankSpace.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This reads the attach parameter, not the field; hiding triggers the
                        // callback that finishes the activity.
                        if(!hideable) {
                            behavior.setState(HBBottomSheetBehavior.STATE_HIDDEN);
                        }
                    }
                });
            }
        }
        catch (Exception e){
            // On failure the current behavior is still returned, which is null if the error came
            // before it was created.
            LoggerTool.e(e.getMessage());
        }
        return behavior;
    }

    ArgbEvaluator colorEvaluator=new ArgbEvaluator();
    Runnable expandRunnable = new Runnable() {
        @Override
        public void run() {
            // Retries every 100 ms until canSetState returns true. Call cancelPending to stop the
            // loop.
            if(behavior==null) {
                return;
            }
            if(behavior.canSetState(HBBottomSheetBehavior.STATE_EXPANDED)) {
                behavior.setState(HBBottomSheetBehavior.STATE_EXPANDED);
                LoggerTool.d("ttt2","start1");
            }
            else {
                LoggerTool.d("ttt2","start2");
                handler.postDelayed(expandRunnable,100);
            }
        }
    };
    private HBBottomSheetBehavior.BottomSheetCallback sheetCallback = new HBBottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Reaching STATE_HIDDEN closes the activity.
            if(newState==HBBottomSheetBehavior.STATE_HIDDEN){
                activity.finish();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            if(slideOffset>=0){
                float p = 1f-slideOffset;
                p =  p<0?0f:p;
                // p runs from 1 to 0 as slideOffset goes from 0 to 1, so a fully expanded sheet
                // gets #88000000 and offset 0.5 gives the halfway color; p is clamped at 0 for
                // offsets above 1.
                int  newColor=   (int)colorEvaluator.evaluate(p, Color.parseColor("#88000000"),Color.parseColor("#00000000"));
                activity.getWindow().setBackgroundDrawable(new ColorDrawable(newColor));
            }
            else{
                activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            }
        }
    };

    /**
     * attach must have run first, since behavior is otherwise null.
     */
    public void setSheetState(int state){
        // Hideable is forced on before moving to STATE_HIDDEN, so the behavior accepts that state.
        if(state == HBBottomSheetBehavior.STATE_HIDDEN) {
            behavior.setHideable(true);
        }
        behavior.setState(state);
    }

    /**
     * Removes both the initial delayed expansion and any retry that expandRunnable has reposted.
     */
    public void cancelPending(){
        handler.removeCallbacks(expandRunnable);
    }

}
