/*
 * Lets the user create, edit or delete an invoice title (a name, a tax code and optional address,
 * phone and bank details), submits it and then finishes. An intent extra picks add or edit mode.
 * In edit mode a parcelable invoice fills the form and sets the selected title type. Typing a name
 * opens a dropdown popup, and after a one-second pause the screen queries matching companies;
 * picking one fills the name and tax code. Confirm checks the visible fields, builds JSON from
 * them and passes it to a runner that allows one background request at a time. On success the
 * result goes out through the shared refresh observable and the screen closes.
 */
package com.selvavik.activity.ticket;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.hb.module.core.entity.Entity;
import com.hb.module.core.entity.KeyValuePair;
import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.module.control.FlatButton;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.control.pay.TicketOrder_Prompt;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.InvoiceCompany;
import com.selvavik.httpdata.ProcessMember;
import com.selvavik.network.ApiRequests;
import com.selvavik.utility.method.MultiRefreshObservable;
import app.base.task.async.SafeAsyncTask;
import app.ticket.cache.TicketDataCenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import com.selvavik.hltmc.R;

/**
 * 新建/编辑发票抬头
 */
public class EditInputInvoiceActivity extends PageIdActivity {

    /**
     * Intent key for the mode string. The code only reacts to "invoice_type_edit" and
     * "invoice_type_add"; any other value leaves the title text unchanged and is submitted as an
     * add.
     */
    public static final String EXTRA_INVOICE_TYPE = Constants.PACKAGE_PREFIX + ".INVOICE_TYPE";

    /**
     * Intent key for the parcelable BunkPrice.Invoice to edit. It is read only when the mode is
     * "invoice_type_edit".
     */
    public static final String EXTRA_INVOICE_INFO = Constants.PACKAGE_PREFIX + ".INVOICE_INFO";
    /**
     * Intent key for the caller tag. When it equals "ticket_order", a successful add is announced
     * as UpdateSelectInvoice instead of AddInvoice.
     */
    public static final String EXTRA_INVOICE_FROM = Constants.PACKAGE_PREFIX + ".INVOICE_FROM";

    /**
     * Shared observable from TicketDataCenter. Success results from the request task are pushed
     * through it to other listeners.
     */
    private MultiRefreshObservable refreshObservable = null;
    private String fromSource = ""; //拥有这个标识码 就是 机票支付页面过来的
    /**
     * Pixel height of the action bar, read in initData. The scroll handlers subtract it so the
     * name row ends up just below the bar.
     */
    private float scrollOffset = 0;

    /**
     * Clears focus from the focused input and hides the soft keyboard. When the view's context is
     * an Activity, that activity's current focus is used and overrides v, even when v is itself an
     * EditText. v is only the fallback when it is an EditText and its context is not an Activity.
     * A null view, or no focus, does nothing.
     */
    public static void hideSoftKeyboard(View v) {
        if (v == null) {
            return;
        }

        View view = null;

        if (v instanceof EditText) {
            view = v;
        }

        Context context = v.getContext();

        if (context instanceof Activity) {
            view = ((Activity) context).getCurrentFocus();
        }

        if (view != null) {
            if (view.isFocused()) {
                view.clearFocus();
            }
            // The window token of the focused view tells the input method which window's keyboard
            // to hide. A null manager is skipped.
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }


    private ScrollView scrollView;
    private TextView titleText;
    private FlatButton confirmButton;

    private LinearLayout taxCodeRow;
    private LinearLayout nameRow;
    private LinearLayout addressRow;
    private LinearLayout telRow;
    private LinearLayout openBankRow;
    private LinearLayout bankAccountRow;
    private LinearLayout typeRow;
    private LinearLayout detailsLayout;
    private LinearLayout bankInfoLayout;
    private EditText nameEdit;
    private EditText telEdit;
    private EditText addressEdit;
    private EditText openBankEdit;
    private EditText bankAccountEdit;
    private EditText taxCodeEdit;
    private TextView telLabel;
    private TextView accountLabel;
    private TextView bankLabel;
    private TextView addressLabel;
    private TextView nameAnchor;
    private TextView taxCodeLabel;
    private ToggleButton defaultToggle;
    private TextView deleteButton;
    private TicketOrder_Prompt ticketPrompt;
    private TextView typeText;
    private ImageButton clearButton;


    private String invoiceAction;
    /**
     * Invoice passed in for editing; stays null in add mode. It supplies the prefilled values, the
     * id sent with modify, and the object announced after a delete.
     */
    private BunkPrice.Invoice editingInvoice;
    /**
     * Created once in initData and reused for add, modify and delete. Its running flag blocks a
     * second submit until the current request finishes or is cancelled.
     */
    private InvoiceRequestRunner requestRunner;


    private ToggleButton bankInfoToggle;

    InvoiceCompanyAdapter companyAdapter;

    /**
     * Title types built from the invoice_type_list string array. Each pair holds the display text
     * as key and "1" or "0" as value, plus a selected flag. The type dialog and the JSON builder
     * share this same list.
     */
    private List<KeyValuePair> typeList = new ArrayList<>();

    /**
     * Scrolls the form so the name anchor sits just under the action bar. Example: anchor top at
     * 900 px in the window, scrollOffset 168 and anchor height 60 gives scrollBy(0, 672).
     */
    View.OnClickListener anchorScrollListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int[] location = new int[2];
            nameAnchor.getLocationInWindow(location);

            int move = (int) (location[1] - scrollOffset - nameAnchor.getHeight());
            scrollView.scrollBy(0, move);
        }
    };

    /**
     * Validation turns a label red when its field is empty. This and the next four watchers reset
     * their label to black as soon as the matching field changes.
     */
    TextWatcher telColorWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            telLabel.setTextColor(Color.BLACK);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    TextWatcher addressColorWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            addressLabel.setTextColor(Color.BLACK);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    TextWatcher bankColorWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            bankLabel.setTextColor(Color.BLACK);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    TextWatcher accountColorWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            accountLabel.setTextColor(Color.BLACK);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    TextWatcher taxCodeColorWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            taxCodeLabel.setTextColor(Color.BLACK);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    /**
     * Wall-clock time of the latest name edit. Each one-second timer compares against it, so only
     * the timer started by the last keystroke searches.
     */
    private long lastInputTime;

    /**
     * Drives the company lookup while the name is typed. Every change shows the popup in its
     * progress state, toggles the clear button and starts a one-second timer.
     */
    TextWatcher companySearchWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Popup already built: switch it back to the progress text and show it again if an
            // earlier dismiss hid it. The isFinishing check avoids attaching a window to an
            // activity that is going away.
            if (companyPopup != null) {
                TextView textView = (TextView) companyPopup.getContentView().findViewById(R.id.search_company_progress);
                ListView listView = (ListView) companyPopup.getContentView().findViewById(R.id.search_company_list);
                if (textView != null && listView != null) {
                    textView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }

                if (!companyPopup.isShowing() && getSelfContext() != null && !getSelfContext().isFinishing()) {
                    companyPopup.showAsDropDown(nameEdit, 0, DensityUtils.dip2px(EditInputInvoiceActivity.this.getSelfContext(), 7));
                }
            } else {
                // First edit: build the popup with an empty adapter and an empty keyword; the
                // search results fill it later. It is not focusable so keystrokes keep reaching
                // nameEdit, and INPUT_METHOD_NEEDED keeps the keyboard up alongside it.
                View view = LayoutInflater.from(EditInputInvoiceActivity.this).inflate(R.layout.layout_search_invoice, new LinearLayout(EditInputInvoiceActivity.this));
                ListView listView = (ListView) view.findViewById(R.id.search_company_list);
                TextView textView = (TextView) view.findViewById(R.id.search_company_progress);
                textView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);

                List<InvoiceCompany.DataBean.DetailsBean> details = new ArrayList();
                companyAdapter = new InvoiceCompanyAdapter(EditInputInvoiceActivity.this, details, "");
                listView.setAdapter(companyAdapter);

                companyPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                companyPopup.setOutsideTouchable(true);
                companyPopup.setFocusable(false);
                companyPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                companyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                if (nameEdit != null) {
                    // Showing is posted to nameEdit's queue, so it runs after this text-change
                    // callback returns instead of inside it.
                    nameEdit.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getSelfContext() != null && !getSelfContext().isFinishing()) {
                                companyPopup.showAsDropDown(nameEdit, 0, DensityUtils.dip2px(EditInputInvoiceActivity.this.getSelfContext(), 7));
                            }
                        }
                    });
                }
            }
            lastInputTime = System.currentTimeMillis();
            // The clear button is shown only while the name has text, so clearing the name also
            // hides it.
            if (nameEdit != null && !TextUtils.isEmpty(nameEdit.getText().toString())) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }

            // search only once the input has been idle for a second
            Observable.timer(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Long interval) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // Debounce check. With keys at 0 ms and 600 ms, the first timer ends
                            // near 1000 ms, only about 400 ms after the last key, and does
                            // nothing. The second ends after 1600 ms; if more than 1000 ms have
                            // passed by then, it searches. An empty name dismisses the popup
                            // instead of searching.
                            if (System.currentTimeMillis() - lastInputTime > 1000) {
                                if (nameEdit != null) {
                                    if (!TextUtils.isEmpty(nameEdit.getText().toString())) {
                                        // Passes "5" as pageSize and "1" as pageNumber.
                                        searchCompany(nameEdit.getText().toString(), "5", "1");
                                    } else if (companyPopup != null) {
                                        companyPopup.dismiss();
                                    }
                                }
                            }
                        }
                    });
        }
    };
    /**
     * Company dropdown. It is created lazily, either by the first name edit or by the first search
     * result, and then reused for the life of the screen.
     */
    private PopupWindow companyPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_edit_input_invoice);

        // initData must run before initViews. The views read the mode, the invoice being edited
        // and the type selection that initData prepares.
        initData();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A popup still showing is dismissed here, so its window is not left attached to the
        // destroyed activity.
        if (companyPopup != null && companyPopup.isShowing()) {
            companyPopup.dismiss();
        }
    }

    /**
     * Serializes the form for the request task. The name, isDefault ("1" or "0") and type are
     * always written. taxCode is added only for type value "1", and the four bank fields only when
     * the bank toggle is also on. In edit mode the id of the edited invoice is added. If an
     * exception occurs, it is printed and the JSON built up to that point is returned.
     */
    private String buildInvoiceJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            KeyValuePair keyValuePair = getSelectedType();
            jsonObject.put("name", nameEdit.getText());
            if (keyValuePair.getValue().equals("1")) {
                jsonObject.put("taxCode", taxCodeEdit.getText());
                if (bankInfoToggle.isChecked()) {
                    jsonObject.put("tel", telEdit.getText());
                    jsonObject.put("address", addressEdit.getText());
                    jsonObject.put("openbank", openBankEdit.getText());
                    jsonObject.put("bankno", bankAccountEdit.getText());
                }
            }
            jsonObject.put("isDefault", defaultToggle.isChecked() ? "1" : "0");
            if (!TextUtils.isEmpty(invoiceAction) && invoiceAction.equals("invoice_type_edit")) {
                if (editingInvoice != null) {
                    jsonObject.put("id", editingInvoice.getId());
                }
            }
            jsonObject.put("type", keyValuePair.getValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Returns the first pair marked selected. If none is marked, it returns the first pair in the
     * list; it returns null only when typeList is empty.
     */
    private KeyValuePair getSelectedType() {
        KeyValuePair selectedPair = null;
        for (KeyValuePair pair : typeList) {
            if (pair != null) {
                if (pair.isSelect()) {
                    selectedPair = pair;
                    break;
                }
            }
        }

        if (selectedPair == null && typeList.size() > 0) {
            selectedPair = typeList.get(0);
        }
        return selectedPair;
    }

    /**
     * Reads the intent extras. editingInvoice is loaded before loadTypeList because loadTypeList
     * uses its type to choose the initial selection.
     */
    private void initData() {
        refreshObservable = TicketDataCenter.getInstance().getRefreshObservable();

        requestRunner = new InvoiceRequestRunner();
        Intent intent = this.getIntent();
        invoiceAction = intent.getStringExtra(EditInputInvoiceActivity.EXTRA_INVOICE_TYPE);

        if (!TextUtils.isEmpty(invoiceAction) && invoiceAction.equals("invoice_type_edit")) {
            editingInvoice = (BunkPrice.Invoice) intent.getParcelableExtra(EXTRA_INVOICE_INFO);
        }
        fromSource = intent.getStringExtra(EditInputInvoiceActivity.EXTRA_INVOICE_FROM);
        loadTypeList();
        // getDimension returns the dimension already converted to pixels, which matches the window
        // coordinates used by the scroll handlers.
        scrollOffset = getResources().getDimension(R.dimen.action_bar_height);
    }

    /**
     * Rebuilds typeList from resources. The first array entry gets value "1" and starts selected;
     * every later entry gets "0". In edit mode the selection moves to the entries whose value
     * equals the saved type. If no entry matches, or the saved type is empty, the first entry
     * stays selected.
     */
    private void loadTypeList() {
        typeList.clear();
        String[] stringArray = getResources().getStringArray(R.array.invoice_type_list);
        if (stringArray != null && stringArray.length > 0) {
            for (int index = 0; index < stringArray.length; index++) {
                KeyValuePair entity = new KeyValuePair();
                entity.setKey(stringArray[index]);
                if (index == 0) {
                    entity.setValue("1");
                    entity.setSelect(true);
                } else {
                    entity.setValue("0");
                    entity.setSelect(false);
                }
                typeList.add(entity);
            }

            if (!TextUtils.isEmpty(invoiceAction) && invoiceAction.equals("invoice_type_edit")) {
                if (editingInvoice != null && !TextUtils.isEmpty(editingInvoice.getType())) {
                    // The first pass only checks that the saved type exists. That way an unknown
                    // type never clears every selection in the second pass.
                    boolean isInclude = false;
                    for (KeyValuePair pair : typeList) {
                        if (pair.getValue().equals(editingInvoice.getType())) {
                            isInclude = true;
                            break;
                        }
                    }
                    if (isInclude) {
                        for (KeyValuePair pair : typeList) {
                            if (pair.getValue().equals(editingInvoice.getType())) {
                                pair.setSelect(true);
                            } else {
                                pair.setSelect(false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up every view, attaches press feedback to the six inputs, and then wires the
     * listeners. Wiring has to come last because it uses all of these fields.
     */
    private void initViews() {
        scrollView = (ScrollView) this.findViewById(R.id.invoice_scroll_view);
        titleText = (TextView) this.findViewById(R.id.header_bar_title);
        confirmButton = (FlatButton) this.findViewById(R.id.main_normal_button);

        taxCodeRow = (LinearLayout) this.findViewById(R.id.invoice_taxcode_row);
        nameRow = (LinearLayout) this.findViewById(R.id.invoice_name_row);
        addressRow = (LinearLayout) this.findViewById(R.id.invoice_address_row);
        telRow = (LinearLayout) this.findViewById(R.id.invoice_tel_row);
        openBankRow = (LinearLayout) this.findViewById(R.id.invoice_openbank_row);
        bankAccountRow = (LinearLayout) this.findViewById(R.id.invoice_bankno_row);
        bankInfoLayout = (LinearLayout) this.findViewById(R.id.invoice_bank_info_layout);

        typeRow = (LinearLayout) this.findViewById(R.id.invoice_type_row);
        detailsLayout = (LinearLayout) this.findViewById(R.id.invoice_details_layout);

        nameEdit = (EditText) this.findViewById(R.id.invoice_name_edit);
        nameAnchor = (TextView) this.findViewById(R.id.invoice_name_anchor);
        clearButton = (ImageButton) this.findViewById(R.id.invoice_clear_button);
        telEdit = (EditText) this.findViewById(R.id.invoice_tel_edit);
        addressEdit = (EditText) this.findViewById(R.id.invoice_address_edit);
        openBankEdit = (EditText) this.findViewById(R.id.invoice_openbank_edit);
        bankAccountEdit = (EditText) this.findViewById(R.id.invoice_bankno_edit);
        taxCodeEdit = (EditText) this.findViewById(R.id.invoice_taxcode_edit);

        taxCodeLabel = (TextView) this.findViewById(R.id.invoice_taxcode_label);
        addressLabel = (TextView) this.findViewById(R.id.invoice_address_label);
        telLabel = (TextView) this.findViewById(R.id.invoice_tel_label);
        bankLabel = (TextView) this.findViewById(R.id.invoice_openbank_label);
        accountLabel = (TextView) this.findViewById(R.id.invoice_bankno_label);

        defaultToggle = (ToggleButton) this.findViewById(R.id.invoice_default_toggle);
        ticketPrompt = (TicketOrder_Prompt) this.findViewById(R.id.ticket_prompt);
        typeText = (TextView) this.findViewById(R.id.invoice_type_text);
        deleteButton = (TextView) this.findViewById(R.id.invoice_delete_button);
        bankInfoToggle = (ToggleButton) this.findViewById(R.id.invoice_bank_info_toggle);

        PressFeedback.attach(nameEdit);
        PressFeedback.attach(telEdit);
        PressFeedback.attach(addressEdit);
        PressFeedback.attach(openBankEdit);
        PressFeedback.attach(bankAccountEdit);
        PressFeedback.attach(taxCodeEdit);

        bindViewsAndListeners();
    }

    private void bindViewsAndListeners() {


        if ("invoice_type_edit".equals(invoiceAction)) {
            titleText.setText("编辑发票抬头");
        } else if ("invoice_type_add".equals(invoiceAction)) {
            titleText.setText("新建发票抬头");
        }


        // Edit mode prefill. Optional fields are set only when non-empty, while the name and tax
        // code are always set. For type "1" the detail block is shown, and the bank block and
        // toggle follow whether a phone number was saved.
        if (!TextUtils.isEmpty(invoiceAction) && invoiceAction.equals("invoice_type_edit")) {
            if (editingInvoice != null) {
                nameEdit.setText(editingInvoice.getName());
                // The name was just filled in, so the clear button starts visible.
                clearButton.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(editingInvoice.getTel())) {
                    telEdit.setText(editingInvoice.getTel());
                }
                if (!TextUtils.isEmpty(editingInvoice.getAddress())) {
                    addressEdit.setText(editingInvoice.getAddress());
                }
                if (!TextUtils.isEmpty(editingInvoice.getBankno())) {
                    bankAccountEdit.setText(editingInvoice.getBankno());
                }
                if (!TextUtils.isEmpty(editingInvoice.getOpenbank())) {
                    openBankEdit.setText(editingInvoice.getOpenbank());
                }
                taxCodeEdit.setText(editingInvoice.getTaxcode());

                if (editingInvoice.getmDefault().equals("1")) {
                    defaultToggle.setChecked(true);
                } else {
                    defaultToggle.setChecked(false);
                }

                if (!TextUtils.isEmpty(editingInvoice.getType()) && editingInvoice.getType().equals("1")) {
                    detailsLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(editingInvoice.getTel())) {
                        bankInfoLayout.setVisibility(View.VISIBLE);
                        bankInfoToggle.setChecked(true);
                    } else {
                        bankInfoLayout.setVisibility(View.GONE);
                        bankInfoToggle.setChecked(false);
                    }
                } else {
                    detailsLayout.setVisibility(View.GONE);
                }
            }
        }

        // Add mode starts with no delete button, no clear button and the bank block collapsed.
        if (!TextUtils.isEmpty(invoiceAction) && invoiceAction.equals("invoice_type_add")) {
            deleteButton.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
            bankInfoLayout.setVisibility(View.GONE);
            bankInfoToggle.setChecked(false);
        }

        // The bank toggle controls both whether the bank block is visible and whether
        // buildInvoiceJson and validation include the bank fields.
        bankInfoToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    bankInfoLayout.setVisibility(View.VISIBLE);
                } else {
                    bankInfoLayout.setVisibility(View.GONE);
                }
            }
        });

        typeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTypeDialog();
            }
        });

        ticketPrompt.setDisplayInfo("请确保填写的购买方信息完整且准确,否则会造成发票无法开具或无法报销。");

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation stops at the first problem. An empty name always blocks. The tax code
                // and the bank fields are checked only when the tax code row is visible and the
                // selected type is "1". The four bank fields are checked only with the toggle on,
                // in order: address, phone, bank, account. Each failure turns its label red and
                // shows an error snack bar.
                hideSoftKeyboard(view);
                if (TextUtils.isEmpty(nameEdit.getText())) {
                    SnackBarUtil.showError(getSelfContext(), "请输入发票抬头");
                    return;
                }
                KeyValuePair keyValuePair = getSelectedType();
                if (taxCodeRow.getVisibility() == View.VISIBLE) {
                    if (keyValuePair.getValue().equals("1")) {
                        if (TextUtils.isEmpty(taxCodeEdit.getText())) {
                            taxCodeLabel.setTextColor(Color.RED);
                            SnackBarUtil.showError(getSelfContext(), "请输入纳税人识别号");
                            return;
                        }
                        if (bankInfoToggle.isChecked()) {
                            if (TextUtils.isEmpty(addressEdit.getText())) {
                                addressLabel.setTextColor(Color.RED);
                                SnackBarUtil.showError(getSelfContext(), "请输入单位地址");
                                return;
                            }
                            if (TextUtils.isEmpty(telEdit.getText())) {
                                telLabel.setTextColor(Color.RED);
                                SnackBarUtil.showError(getSelfContext(), "请输入电话号码");
                                return;
                            }
                            if (TextUtils.isEmpty(openBankEdit.getText())) {
                                bankLabel.setTextColor(Color.RED);
                                SnackBarUtil.showError(getSelfContext(), "请输入开户银行");
                                return;
                            }

                            if (TextUtils.isEmpty(bankAccountEdit.getText())) {
                                accountLabel.setTextColor(Color.RED);
                                SnackBarUtil.showError(getSelfContext(), "请输入银行账户");
                                return;
                            }
                        }
                    }
                }

                // Same JSON for both paths; only the action string differs. In edit mode the JSON
                // also carries the invoice id.
                if (!TextUtils.isEmpty(invoiceAction) && invoiceAction.equals("invoice_type_edit")) {
                    requestRunner.execute(buildInvoiceJson(), "modify", "invoice", "");
                } else {
                    requestRunner.execute(buildInvoiceJson(), "add", "invoice", "");
                }
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the full form JSON with action "delete". In edit mode the JSON includes
                // the id.
                requestRunner.execute(buildInvoiceJson(), "delete", "invoice", "");
            }
        });

        // Sets the type text and the detail block to match the initial selection from
        // loadTypeList.
        KeyValuePair keyValuePair = getSelectedType();

        typeText.setText(keyValuePair.getKey());
        if (keyValuePair.getValue().equals("1")) {
            detailsLayout.setVisibility(View.VISIBLE);
        } else {
            detailsLayout.setVisibility(View.GONE);
        }

        // Tapping anywhere on a row focuses its input and forces the keyboard open. The remaining
        // row listeners follow the same pattern.
        taxCodeRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taxCodeEdit.requestFocus();
                InputMethodManager manager = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(taxCodeEdit, InputMethodManager.SHOW_FORCED);
            }
        });

        nameRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nameEdit.requestFocus();
                InputMethodManager manager = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(nameEdit, InputMethodManager.SHOW_FORCED);


                // The name row also scrolls the name anchor under the action bar, using the same
                // arithmetic as anchorScrollListener.
                int[] location = new int[2];
                nameAnchor.getLocationInWindow(location);

                int move = (int) (location[1] - scrollOffset - nameAnchor.getHeight());
                scrollView.scrollBy(0, move);
            }
        });

        addressRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressEdit.requestFocus();
                InputMethodManager manager = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(addressEdit, InputMethodManager.SHOW_FORCED);
            }
        });

        telRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                telEdit.requestFocus();
                InputMethodManager manager = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(telEdit, InputMethodManager.SHOW_FORCED);
            }
        });

        openBankRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBankEdit.requestFocus();
                InputMethodManager manager = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(openBankEdit, InputMethodManager.SHOW_FORCED);
            }
        });

        bankAccountRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bankAccountEdit.requestFocus();
                InputMethodManager manager = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                manager.showSoftInput(bankAccountEdit, InputMethodManager.SHOW_FORCED);
            }
        });

        // The search watcher is attached after the prefill above. Setting the edited invoice's
        // name therefore does not trigger a company search.
        nameEdit.addTextChangedListener(companySearchWatcher);
        nameEdit.setOnClickListener(anchorScrollListener);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires the search watcher. That hides the clear button, and
                // after the one-second wait the empty name dismisses the popup.
                nameEdit.setText("");
            }
        });
        telEdit.addTextChangedListener(telColorWatcher);
        addressEdit.addTextChangedListener(addressColorWatcher);
        openBankEdit.addTextChangedListener(bankColorWatcher);
        bankAccountEdit.addTextChangedListener(accountColorWatcher);
        taxCodeEdit.addTextChangedListener(taxCodeColorWatcher);
    }

    /**
     * Shows the type list in a plain dialog, with a non-selectable header titled "抬头类型". The
     * adapter reads the shared typeList directly, so it shows the current selection.
     */
    private void showTypeDialog() {
        final ListView listView = new ListView(getSelfContext());
        listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        View header = LayoutInflater.from(getSelfContext()).inflate(R.layout.dialog_list_header, null);
        listView.addHeaderView(header, null, false);
        listView.setHeaderDividersEnabled(true);
        listView.setAdapter(new InvoiceTypeAdapter(getSelfContext(), typeList));

        TextView titleText = (TextView) listView.findViewById(R.id.dialog_list_header_text);
        titleText.setTextColor(this.getResources().getColor(R.color.hb_c1));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleText.setText("抬头类型");

        final Dialog dialog = DialogUtils.createPlainDialog(getSelfContext(), listView);
        if (dialog != null) {
            dialog.show();
        }

        /////////////////////////对话框内选项的点击事件////////////////////////
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                /////////////////类型//////////////////////
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The header occupies position 0, so list positions are shifted by one. Tapping
                // the first type gives position 1, which maps to typeList index 0.
                KeyValuePair selectedPair = typeList.get(position - 1);
                for (KeyValuePair pair : typeList) {
                    // Entries are matched by value, not by identity. Every pair with the same
                    // value as the tapped one becomes selected and sets the type text.
                    if (pair.getValue().equals(selectedPair.getValue())) {
                        pair.setSelect(true);
                        typeText.setText(pair.getKey());
                    } else {
                        pair.setSelect(false);
                    }
                }

                // Type "1" shows the tax code and bank block; any other type hides it.
                // buildInvoiceJson also omits those fields for other types.
                if (selectedPair.getValue().equals("1")) {
                    detailsLayout.setVisibility(View.VISIBLE);
                } else {
                    detailsLayout.setVisibility(View.GONE);
                }

                ((InvoiceTypeAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter()).updateItems(typeList);
            }
        });
    }

    /**
     * Queries companies matching the typed name and shows them in the popup, switching it from the
     * progress text to the list. Each result keeps the search text as the keyword to bold. A
     * missing or empty result, or an error, dismisses the popup.
     */
    private void searchCompany(@NonNull String search, String pageSize, String pageNumber) {
        ApiRequests.queryInvoiceCompany(getSelfContext(), search, pageSize, pageNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Entity<InvoiceCompany>, InvoiceCompany>() {
                    @Override
                    public InvoiceCompany apply(Entity<InvoiceCompany> entity) {
                        // Unwraps the response envelope to its data. The null checks in onNext
                        // cover an empty payload.
                        return entity.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<InvoiceCompany>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InvoiceCompany invoiceCompany) {
                        if (invoiceCompany != null && invoiceCompany.getData() != null && invoiceCompany.getData().getDetails() != null && invoiceCompany.getData().getDetails().size() != 0) {
                            if (companyPopup != null) {
                                // The existing adapter gets the new rows and keyword. The popup is
                                // then shown again if it was hidden.
                                companyAdapter.updateItems(invoiceCompany.getData().getDetails(), search);
                                if (nameEdit != null) {
                                    nameEdit.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!companyPopup.isShowing() && getSelfContext() != null && !getSelfContext().isFinishing()) {
                                                companyPopup.showAsDropDown(nameEdit, 0, DensityUtils.dip2px(EditInputInvoiceActivity.this.getSelfContext(), 7));
                                            }
                                        }
                                    });
                                }


                                ListView listView = (ListView) companyPopup.getContentView().findViewById(R.id.search_company_list);
                                TextView textView = (TextView) companyPopup.getContentView().findViewById(R.id.search_company_progress);
                                textView.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                            } else {
                                // No popup exists yet, because no name edit built one first. Build
                                // it here already in list state with these results and show it
                                // right away.
                                View view = LayoutInflater.from(EditInputInvoiceActivity.this).inflate(R.layout.layout_search_invoice, new LinearLayout(EditInputInvoiceActivity.this));
                                ListView listView = (ListView) view.findViewById(R.id.search_company_list);
                                TextView textView = (TextView) view.findViewById(R.id.search_company_progress);
                                textView.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);

                                List<InvoiceCompany.DataBean.DetailsBean> details = invoiceCompany.getData().getDetails();
                                companyAdapter = new InvoiceCompanyAdapter(EditInputInvoiceActivity.this, details, search);
                                listView.setAdapter(companyAdapter);

                                companyPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                companyPopup.setOutsideTouchable(true);
                                companyPopup.setFocusable(false);
                                companyPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                companyPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


                                if (getSelfContext() != null && !getSelfContext().isFinishing()) {
                                    companyPopup.showAsDropDown(nameEdit, 0, DensityUtils.dip2px(EditInputInvoiceActivity.this.getSelfContext(), 7));
                                }
                            }
                        } else {
                            if (companyPopup != null) {
                                companyPopup.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (companyPopup != null) {
                            companyPopup.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Dialog adapter over the shared typeList. The icon shows btn_choose for the selected pair and
     * btn_unchoose for every other pair.
     */
    private class InvoiceTypeAdapter extends BaseAdapter {

        private Context context;
        private List<KeyValuePair> types;

        public InvoiceTypeAdapter(Context context, List<KeyValuePair> invoices) {
            this.context = context;
            this.types = invoices;
        }

        public void updateItems(List<KeyValuePair> entities) {
            this.types = entities;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (types != null) {
                return types.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int index) {
            if (types != null && types.size() > index) {
                return types.get(index);
            }
            return null;
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            View view;
            ViewHolder viewHolder;
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(R.layout.dialog_agent_item, null);
                viewHolder = new ViewHolder();
                viewHolder.textView = (TextView) view.findViewById(R.id.text_view);
                viewHolder.subtitleView = (TextView) view.findViewById(R.id.subtitle_view);
                viewHolder.iconView = (ImageView) view.findViewById(R.id.icon_view);
                viewHolder.dividerView = view.findViewById(R.id.bottom_divider);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }

            // Rows are reused through the ViewHolder tag. Every field is reset for each pair so a
            // recycled row keeps no old state.
            KeyValuePair pair = types.get(index);
            if (pair != null) {
                viewHolder.dividerView.setVisibility(View.GONE);
                viewHolder.textView.setText(pair.getKey());
                viewHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                viewHolder.textView.setTextColor(EditInputInvoiceActivity.this.getResources().getColor(R.color.hb_c1));
                viewHolder.subtitleView.setVisibility(View.GONE);
                if (pair.isSelect()) {
                    viewHolder.iconView.setImageResource(R.drawable.btn_choose);
                } else {
                    viewHolder.iconView.setImageResource(R.drawable.btn_unchoose);
                }
            }

            return view;
        }

        class ViewHolder {
            TextView textView;
            TextView subtitleView;
            ImageView iconView;
            View dividerView;
        }
    }

    /**
     * Company dropdown adapter. It holds the result rows and the keyword, and updateItems replaces
     * both before redrawing.
     */
    private class InvoiceCompanyAdapter extends BaseAdapter {

        private Context context;
        private List<InvoiceCompany.DataBean.DetailsBean> details;
        private String keyword;

        public InvoiceCompanyAdapter(Context context, List<InvoiceCompany.DataBean.DetailsBean> invoices, String searchKeyword) {
            this.context = context;
            this.details = invoices;
            this.keyword = searchKeyword;
        }

        public void updateItems(List<InvoiceCompany.DataBean.DetailsBean> entities, String search) {
            this.details = entities;
            this.keyword = search;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (details != null) {
                return details.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int index) {
            if (details != null && details.size() > index) {
                return details.get(index);
            }
            return null;
        }

        @Override
        public long getItemId(int index) {
            return index;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            View view;
            ViewHolder viewHolder;
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(R.layout.select_invoice_company_item, null);
                viewHolder = new ViewHolder();
                viewHolder.nameView = (TextView) view.findViewById(R.id.select_invoice_company_item_name);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }

            final InvoiceCompany.DataBean.DetailsBean detail = details.get(index);
            if (detail != null) {

                // Every occurrence of the keyword is wrapped in bold tags and rendered as HTML.
                // Example: "Acme Trading" with keyword "Acme" becomes "<b>Acme</b> Trading".
                String value = detail.getInvoName().replace(keyword, "<b>" + keyword + "</b>");
                viewHolder.nameView.setText(Html.fromHtml(value));

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (companyPopup != null) {
                            companyPopup.dismiss();
                        }
                        // The watcher is detached while the chosen name is written. Otherwise the
                        // write would reopen the popup and start a new search for the name just
                        // picked. Empty name or tax code values leave the current field text
                        // unchanged.
                        nameEdit.removeTextChangedListener(companySearchWatcher);
                        if (!TextUtils.isEmpty(detail.getInvoName())) {
                            nameEdit.setText(detail.getInvoName());
                        }

                        if (!TextUtils.isEmpty(detail.getGmfNsrsbh())) {
                            taxCodeEdit.setText(detail.getGmfNsrsbh());
                        }
                        nameEdit.addTextChangedListener(companySearchWatcher);
                    }
                });
            }

            return view;
        }

        class ViewHolder {
            TextView nameView;
        }
    }

    /**
     * Serializes submissions. execute starts a task only while no task is running. The task calls
     * cancel when it finishes or is cancelled, and that resets the flag so the buttons work again.
     */
    private class InvoiceRequestRunner {

        private InvoiceRequestTask task;
        private boolean running = false;

        public void execute(String param, String submitType, String interfaceType, String useType) {
            if (!running) {
                running = true;
                task = new InvoiceRequestTask(getSelfContext());
                task.safeExecute(param, submitType, interfaceType, useType);
            }
        }

        /**
         * Cancels any task still held, drops it and clears the flag. It is called from both the
         * completion and cancellation paths of the task.
         */
        public void cancel() {
            if (task != null) {
                task.cancel(true);
                task = null;
            }
            running = false;
        }
    }

    private class InvoiceRequestTask extends SafeAsyncTask<String, Void, ProcessMember> {

        private String json = "";
        private String action = "";
        private String category = "";
        private String extra = "";

        public InvoiceRequestTask(Context context) {
            super(context);
        }

        /**
         * Parameters are positional: form JSON, action ("add", "modify" or "delete"), category,
         * then a fourth string. Missing positions keep their empty defaults. An empty string is
         * passed between the category and the fourth argument.
         */
        @Override
        protected ProcessMember doInBackground(String... params) {
            if (params.length > 0) {
                this.json = params[0];
            }
            if (params.length > 1) {
                this.action = params[1];
            }
            if (params.length > 2) {
                this.category = params[2];
            }
            if (params.length > 3) {
                this.extra = params[3];
            }
            return ApiRequests.processMember(EditInputInvoiceActivity.this, json, action, category, "", extra);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            requestRunner.cancel();
        }

        @Override
        public void verify(String message) {
            super.verify(message);
        }

        @Override
        public void voice(String message) {
            super.voice(message);
        }

        @Override
        protected void onPostExecute(ProcessMember processMember) {
            super.onPostExecute(processMember);
            // Code 1 means success. The action chooses the refresh event: an add from
            // "ticket_order" becomes UpdateSelectInvoice, any other add becomes AddInvoice, and
            // modify becomes UpdateInvoice. All three send the invoice returned in the response.
            if (processMember.code == 1) {
                if (action.equals("add")) {
                    if (!TextUtils.isEmpty(fromSource) && fromSource.equals("ticket_order")) {
                        refreshObservable.setmActionType(MultiRefreshObservable.ActionType.UpdateSelectInvoice);
                        refreshObservable.notifyObservers(processMember.getmInvoice());
                    } else {
                        refreshObservable.setmActionType(MultiRefreshObservable.ActionType.AddInvoice);
                        refreshObservable.notifyObservers(processMember.getmInvoice());
                    }
                } else if (action.equals("modify")) {
                    refreshObservable.setmActionType(MultiRefreshObservable.ActionType.UpdateInvoice);
                    refreshObservable.notifyObservers(processMember.getmInvoice());
                } else if (action.equals("delete")) {
                    refreshObservable.setmActionType(MultiRefreshObservable.ActionType.DeleteInvoice);
                    if (editingInvoice != null) {
                        refreshObservable.notifyObservers(editingInvoice);
                    }
                }
                // The screen closes only on success. On failure it stays open and shows the
                // server's description.
                finish();
            } else {
                SnackBarUtil.showError((EditInputInvoiceActivity.this), processMember.desc);
            }
            // Resetting the runner on every outcome lets the user fix the form and submit again
            // after a failure.
            requestRunner.cancel();
        }
    }
}
