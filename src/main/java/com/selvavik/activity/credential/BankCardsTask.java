/*
 * Fetches the user's bank cards in the background through PayApi and hands the result to
 * SafeAsyncTask's own post-execute handling, then calls executeFinished. When the base class's
 * verify or voice callback fires, a new task with the same context is started, because one
 * AsyncTask instance can run only once.
 */
package com.selvavik.activity.credential;

import android.content.Context;

import app.base.task.async.SafeAsyncTask;
import com.selvavik.httpdata.pay.BankCardsResult;
import com.selvavik.network.PayApi;

public class BankCardsTask extends SafeAsyncTask<String, Void, BankCardsResult> {
    private Context context;

    public BankCardsTask(Context context) {
        super(context, "");
        this.context = context;
    }

    @Override
    protected BankCardsResult doInBackground(String... strings) {
        return PayApi.queryAllBankCards(getDialogContext());
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    public void verify(String msg) {
        super.verify(msg);
        new BankCardsTask(context).safeExecute();
    }

    @Override
    public void voice(String msg) {
        super.voice(msg);
        new BankCardsTask(context).safeExecute();
    }

    @Override
    protected void onPostExecute(BankCardsResult result) {
        super.onPostExecute(result);
        executeFinished();
    }
}
