/*
 * Lets the user enter or edit an invoice name and saves it through a background member-processing
 * request. If an Invoice is passed in the intent, the screen runs in "modify" mode and sends that
 * invoice's id; if not, it runs in "add" mode. On success, it creates or renames the local
 * Invoice, sets the action type on the shared refresh observable, notifies observers with the
 * invoice and closes. onCreate must call loadExtras before initViews, because initViews reads the
 * invoice.
 */
package com.selvavik.activity.ticket;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.ProcessMember;
import com.selvavik.network.ApiRequests;
import com.selvavik.utility.method.MultiRefreshObservable;

import org.json.JSONObject;

import app.ticket.cache.TicketDataCenter;
import app.base.task.async.SafeAsyncTask;
import com.selvavik.hltmc.R;

public class InputInvoiceActivity extends PageIdActivity {
    /**
     * The key a caller uses to pass the Invoice to edit; if it is absent, a new invoice is added.
     */
    public static final String EXTRA_INVOICE = Constants.PACKAGE_PREFIX + ".INTENT_EXTRA_INVOICE";

    /**
     * The shared observable from TicketDataCenter, through which added or updated invoices are
     * announced.
     */
    private MultiRefreshObservable refreshObservable = null;
    private EditText nameInput;
    private View saveButton;

    /**
     * Null in add mode; in modify mode, the intent's invoice, which is renamed in place after a
     * successful save.
     */
    private BunkPrice.Invoice invoice = null;

    /**
     * Builds the request body from the current text; the id is added only when editing. A JSON
     * error is printed and whatever was built is still returned.
     */
    private String buildInvoiceJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", nameInput.getText().toString());
            if (invoice != null) {
                json.put("id", invoice.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /** 加载数据 */
    private void loadExtras(){
        refreshObservable = TicketDataCenter.getInstance().getRefreshObservable();
        invoice = getIntent().getParcelableExtra(EXTRA_INVOICE);
    }

    /**
     * 初始化所有控件
     */
    private void initViews(){

        nameInput = findViewById(R.id.edtInvoice);
        if(invoice != null) {
            nameInput.setText(invoice.getName());
        }
        // The watcher is added after the prefill setText, so prefilling does not trigger it;
        // saveButton is assigned below, before any user edit can reach the watcher.
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text leaves the button disabled; any non-empty text enables it.
                if(TextUtils.isEmpty(s)){
                    ViewUtil.enableWithFade(saveButton);
                    ViewUtil.disableWithFade(saveButton);
                } else {
                    ViewUtil.enableWithFade(saveButton);
                }
            }
        });

        saveButton = findViewById(R.id.btnRight);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes body, action and category; with no fourth value, the task's extra stays
                // "".
                new SaveInvoiceTask(InputInvoiceActivity.this).safeExecute(buildInvoiceJson(), invoice != null ? "modify" : "add", "invoice");
            }
        });

        // Sets the starting button state, because the watcher only reacts to later edits.
        if(TextUtils.isEmpty(nameInput.getText())) {
            ViewUtil.disableWithFade(saveButton);
        } else {
            ViewUtil.enableWithFade(saveButton);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_modify_invoice);
        loadExtras();
        initViews();
    }

    /**
     * The positional parameters are kept in fields so that the verify and voice callbacks can send
     * the same request again.
     */
    private class SaveInvoiceTask extends SafeAsyncTask<String, Void, ProcessMember> {

        private String json = "", action = "", category = "", extra = "";

        public SaveInvoiceTask(Context context) {
            super(context);
        }

        @Override
        protected ProcessMember doInBackground(String... params) {
            // Missing trailing parameters keep their "" defaults, so a three-argument call leaves
            // extra as "".
            if(params.length > 0) {
                json = params[0];
            }
            if(params.length > 1) {
                action = params[1];
            }
            if(params.length > 2) {
                category = params[2];
            }
            if(params.length > 3) {
                extra = params[3];
            }
            return ApiRequests.processMember(InputInvoiceActivity.this, json, action, category, "", extra);
        }

        @Override
        public void verify(String SMS) {
            // After the verification step, sends the same body, action and category again in a new
            // task, with an explicit empty extra.
            super.verify(SMS);
            new SaveInvoiceTask(InputInvoiceActivity.this).safeExecute(json, action, category, "");
        }

        @Override
        public void voice(String SMS) {
            super.voice(SMS);
            new SaveInvoiceTask(InputInvoiceActivity.this).safeExecute(json, action, category, "");
        }

        @Override
        protected void onPostExecute(ProcessMember ret) {
            super.onPostExecute(ret);
            // Code 1 means success: add mode builds a new Invoice holding only the name, and
            // modify mode renames the existing invoice; observers then receive it with the
            // matching action type.
            if (ret.code == 1) {
                if ("add".equals(action)) {
                    invoice = new BunkPrice.Invoice();
                    invoice.setName(nameInput.getText().toString());
                    refreshObservable.setmActionType(MultiRefreshObservable.ActionType.AddInvoice);

                } else if ("modify".equals(action)) {
                    invoice.setName(nameInput.getText().toString());
                    refreshObservable.setmActionType(MultiRefreshObservable.ActionType.UpdateInvoice);
                }
                refreshObservable.notifyObservers(invoice);
                InputInvoiceActivity.this.finish();
            } else if(TextUtils.isEmpty(ret.getButtonOK()) && TextUtils.isEmpty(ret.getButtonCancel()) && !TextUtils.isEmpty(ret.desc)) {
                SnackBarUtil.showError(InputInvoiceActivity.this.getSelfContext(), ret.desc);
            }
        }
    }
}
