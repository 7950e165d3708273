/*
 * Identity-entry page for bank-card binding. It keeps only cards that support bank-card
 * authentication, and on confirm starts a "flypay" task through the shared taskController. The
 * resulting PayStatus decides the next step: the page either broadcasts the binding change and
 * closes, or forwards the entered details and order ids to the add-card page. The controller is
 * released when the page is destroyed.
 */
package com.selvavik.activity.credential;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.hb.module.core.task.BaseAsyncTask;
import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.ToastUtil;
import com.selvavik.activity.pay.AddNewBankCardActivity;
import com.selvavik.activity.pay.EditNewBankCardActivity;
import com.selvavik.activity.pay.PayOrderBaseActivity;
import com.selvavik.httpdata.IDCard;
import com.selvavik.httpdata.PayStatus;
import com.selvavik.utility.pay.OrderPayManager;

import java.util.ArrayList;

public class BankCardCredentialActivity extends EditUnBindingCredentialInfoBaseActivity {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whatever the shared taskController still holds once the page is torn down.
        taskController.release();
    }

    @Override
    protected ArrayList<IDCard> filterCards(ArrayList<IDCard> cards) {
        // A null list gives null rather than an empty list; a list with no supported cards gives
        // an empty list.
        if (cards == null) return null;
        final ArrayList<IDCard> result = new ArrayList<IDCard>();
        for (IDCard card : cards) {
            if (card.isBankCardAuthSupported()) {
                result.add(card);
            }
        }
        return result;
    }

    @Override
    protected void onConfirm(View confirmButton) {
        BaseAsyncTask bindingCardTask = taskController.startTask("flypay");
        // A null task means nothing was started, so no listener is attached and the tap has no
        // effect.
        if (bindingCardTask == null) return ;
        bindingCardTask.setOnFinishedListener(new BaseAsyncTask.OnFinishedListener<PayStatus>() {
            @Override
            public void onFinished(PayStatus result) {
                // The task is cleared first in every branch, so a later confirm can start a new
                // one whatever the outcome.
                taskController.cancelTask();
                if (result == null) {
                    ToastUtil.show("获取数据错误", BankCardCredentialActivity.this);
                } else if (result.code == 1) {
                    String validState = result.getPayStatus();
                    // Status "0" broadcasts BINDING_CARD_ACTION and closes the page; an empty
                    // status, or any status other than "0" or "1", leaves the page open with no
                    // message.
                    if (!TextUtils.isEmpty(validState) && validState.equals("0")) {
                        sendBroadcast(new Intent(Constants.BINDING_CARD_ACTION));
                        finish();
                    } else if (!TextUtils.isEmpty(validState) && validState.equals("1")) {
                        // the card still needs details, continue on the add-card page
                        openAddNewCard(result);
                    }
                } else {
                    // Any code other than 1 shows the server's description through the base error
                    // display.
                    showError(result.desc);
                }
            }
        });
    }
    /**
     * Builds the add-card intent from the bind name, the typed card number, the selected card
     * type, bind-flow flag "1", both order ids, and the whole PayStatus.
     */
    private void openAddNewCard(PayStatus result) {
        Intent callIntent = new Intent(BankCardCredentialActivity.this, AddNewBankCardActivity.class);
        callIntent.putExtra(EditNewBankCardActivity.INTENT_EXTRA_USERNAME,getBindName());
        callIntent.putExtra(EditNewBankCardActivity.INTENT_EXTRA_CARDNUMBER,cardInput.getText().toString());
        callIntent.putExtra(AddNewBankCardActivity.INTENT_EXTRA_LAUNCHER_TYPE, AddNewBankCardActivity.AddBankType.BindingIDCard);
        callIntent.putExtra(OrderPayManager.INTENT_EXTRA_ORDER_ID, result.getOrderId());
        callIntent.putExtra(PayOrderBaseActivity.INTENT_EXTRA_PAY_ORDER_ID, result.getPayOrderId());
        callIntent.putExtra(EditNewBankCardActivity.INTENT_EXTRA_CARDTYPE,selectedCard);
        callIntent.putExtra(EditNewBankCardActivity.INTENT_EXTRA_BIND_CARD_FLOW,"1");
        callIntent.putExtra(AddNewBankCardActivity.INTENT_EXTRA_BIND_CARD_INFO,result);
        startActivity(callIntent);
    }

    @Override
    protected String getTitleText() {
        // Title, button hint and an empty tip are returned to the base class.
        return "填写身份信息";
    }

    @Override
    protected String getHintText() {
        return "下一步";
    }

    @Override
    protected String getTipText() {
        return "";
    }

}
