/*
 * Timer task that slows a fling: each run shifts totalScrollY by a hundredth of the current speed,
 * moves the speed 20 closer to zero and posts 1000 to redraw. On the first run the speed is
 * clamped to ±2000. Once it is 20 or less, the task calls cancelFuture and posts 2000 to start the
 * settling scroll.
 */
package com.selvavik.control.dynamic;

import java.util.TimerTask;

/** 惯性滚动线程 **/
final class FlingTask extends TimerTask {
	final HbPickView picker;
	final float velocity;
	float dY;
	
	/**
	 * 构造函数
	 * @param picker
	 * @param velocity 初始滚动速度
	 */
	FlingTask(HbPickView picker, float velocity) {
		this.picker = picker;
		this.velocity = velocity;
		// Integer.MAX_VALUE marks that run has not yet set the starting speed.
		this.dY = Integer.MAX_VALUE;
	}
	
	@Override
	public final void run() {
		//第一次执行此任务，速度还没有初始化,这里进行第一次速度的计算
		if(dY == Integer.MAX_VALUE){
			if (Math.abs(velocity) > 2000) {//如果初始速度大于2000，规整到2000
				if (velocity > 0) {// 速度控制在2000以内
					dY = 2000;
				} else {
					dY = -2000;
				}
			} else {// 否则获取真实初始速度
				dY = velocity;
			}
		}
		if (Math.abs(dY) >= 0 && Math.abs(dY) <= 20) {// 判断是否达到了停止条件,如果滚动速度小于20, 结束滚动
			picker.cancelFuture();
			picker.handler.sendEmptyMessage(2000);// 惯性滚动结束
		} else {
			// Example: dY 2000 gives (int)(20000 / 1000) = 20 pixels this run, and dY then becomes
			// 1980.
			int dValueDesc = (int) (((dY * 10) / 1000.0f));
			picker.totalScrollY -= dValueDesc;// 套用公式：距离=当前速度*时间
			if(!picker.isLoop){
				float maxRealY = -picker.initPosition * picker.itemHeight;
				float minRealY = (picker.getItemsCount() - 1 - picker.initPosition) * picker.itemHeight;
				if (picker.totalScrollY - picker.itemHeight * 0.3 < maxRealY) {
					maxRealY = picker.totalScrollY + dValueDesc;// 接近边界时调整边界值
				} else if (picker.totalScrollY + picker.itemHeight * 0.3 > minRealY) {
					minRealY = picker.totalScrollY + dValueDesc;
				}
				if (picker.totalScrollY <= maxRealY) {
					// Reaching an end sets the speed to 40, which the decrement below turns into
					// 20, so the next run stops the fling.
					dY = 40;
					picker.totalScrollY = (int) maxRealY;
				} else if (picker.totalScrollY >= minRealY) {
					picker.totalScrollY = (int) minRealY;
					dY = -40;
				}
			}
			if (dY < 0) {
				dY = dY + 20;
			} else {
				dY = dY - 20;
			}
			picker.handler.sendEmptyMessage(1000);// 重绘
		}
		
	}
}
