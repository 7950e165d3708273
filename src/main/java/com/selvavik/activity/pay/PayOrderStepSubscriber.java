/*
 * Each value the stream emits hides the activity's loading view, sets payResultStatus to "1" and
 * asks the activity to query the order status.
 */
package com.selvavik.activity.pay;

import com.peltemex.module.tool.rx.RxObserver;

class PayOrderStepSubscriber extends RxObserver<Long> {

  final PayOrderBaseActivity activity;

  PayOrderStepSubscriber(PayOrderBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNext(Long aLong) {
    activity.hideLoading();
    activity.payResultStatus = "1";
    activity.queryOrderStatus();
  }
}
