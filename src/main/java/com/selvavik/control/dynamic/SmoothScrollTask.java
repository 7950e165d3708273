/*
 * Timer task that eases the picker toward a target: each run moves totalScrollY by a tenth of the
 * remaining distance, at least one pixel, and posts 1000 to redraw. Once one pixel or less
 * remains, it calls cancelFuture and posts 3000. Without looping, reaching an end undoes that step
 * and stops the same way.
 */
package com.selvavik.control.dynamic;

import java.util.TimerTask;

/** 智能滚动线程 **/
final class SmoothScrollTask extends TimerTask {
	final HbPickView picker;
	int distance;

	int remaining = Integer.MAX_VALUE;
	int step = 0;
	
	SmoothScrollTask(HbPickView picker, int distance) {
		this.picker = picker;
		this.distance = distance;
		this.remaining = Integer.MAX_VALUE;
		this.step = 0;
	}
	
	@Override
	public final void run() {
		if(remaining == Integer.MAX_VALUE){ //第一次执行此任务，记录需要滚动的距离。
			remaining = distance;
		}
		// Example: distance 50 gives steps 5, 4, 4 and 3; remaining 5 gives 0, so a step of 1 is
		// used.
		step = (int) (remaining *0.1f);//每次滚动距离为剩余的10%
		if(step==0){ //如果到最后step==0了，设为1或-1，保证结束循环。
			if(remaining<0){
				step = -1;
			}else{
				step = 1;
			}
		}
		
		if(Math.abs(remaining)<=1){// 判断是否达到了停止条件
			picker.cancelFuture();
			picker.handler.sendEmptyMessage(3000);// 平滑滚动结束
		} else {
			picker.totalScrollY += step;
			if(!picker.isLoop){
				float maxRealY = -picker.initPosition * picker.itemHeight;//画面滚动到第一行时的偏移量。
				float minRealY = (picker.getItemsCount() - 1 - picker.initPosition) * picker.itemHeight;//画面滚动到最后一行时的偏移量。
				if(picker.totalScrollY<=maxRealY){
					picker.totalScrollY=picker.totalScrollY-step;
					picker.cancelFuture();
					picker.handler.sendEmptyMessage(3000);
					return;
				}
				if(picker.totalScrollY>=minRealY){
					picker.totalScrollY=picker.totalScrollY-step;
					picker.cancelFuture();
					picker.handler.sendEmptyMessage(3000);
					return;
				}
			}
			picker.handler.sendEmptyMessage(1000);// 重绘
			remaining -= step;
		}
		
	}
}
