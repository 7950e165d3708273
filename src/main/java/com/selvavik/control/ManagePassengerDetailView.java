package com.selvavik.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ticket.cache.TicketDataCenter;

import com.peltemex.module.task.BackgroundTask;
import com.peltemex.module.task.TaskExecutor;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.ProcessMember;
import com.selvavik.network.ApiRequests;
import com.selvavik.utility.method.MultiRefreshObservable;
import com.selvavik.utility.method.SharedPreferencesHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Form to add or edit one passenger: name, paper type, paper number and phone. The paper types come
 * from the stored certificate list ("id,name,scope" entries), limited to the domestic ones for a
 * domestic flight and to the given papers when a list is set. Saving checks the form, sends it as
 * one member change (add or modify) and, on success, returns the passenger to the host activity.
 */
public class ManagePassengerDetailView extends LinearLayout {

    /** A paper type: its id (idtype), display name and scope ("domestic", "international" or "all"). */
    public static class Certificate {
        public String CardID;
        public String CardName;
        public String CardType;
    }

    /** Paper type of the resident identity card. */
    public static final String ID_CARD_TYPE = "0";
    public static final String EXTRA_PASSENGER = "passenger";

    private Activity parentActivity;
    private boolean fromKtPaper;
    private String ret = "";
    private String flightType = "";
    private String domesticUrl = "";
    private String internationalUrl = "";
    private String param = "";
    private ArrayList<String> papers;
    private int operationType = -1;
    private String fromPage = "";
    private BunkPrice.ps passenger;
    private final List<Certificate> certificates = new ArrayList<>();
    private Certificate selectedCertificate;
    /** The form as last filled or saved; back asks before dropping changes made since. */
    private String savedState = "";

    protected final EditText nameEdit;
    private final TextView paperTypeView;
    private final EditText paperNumberEdit;
    private final EditText phoneEdit;

    public ManagePassengerDetailView(Context context) {
        this(context, null);
    }

    public ManagePassengerDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        nameEdit = addEdit("姓名");
        paperTypeView = new TextView(context);
        paperTypeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePaperType();
            }
        });
        addView(paperTypeView);
        paperNumberEdit = addEdit("证件号码");
        phoneEdit = addEdit("手机号码");
        Button save = new Button(context);
        save.setText("保存");
        save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        addView(save);
    }

    private EditText addEdit(String hint) {
        EditText edit = new EditText(getContext());
        edit.setHint(hint);
        edit.setSingleLine(true);
        addView(edit);
        return edit;
    }

    public void setParentActivity(Activity activity) {
        this.parentActivity = activity;
    }

    public void setFromKtPaper(boolean fromKtPaper) {
        this.fromKtPaper = fromKtPaper;
    }

    /** Paper type to preselect for a new passenger. */
    public void setRet(String ret) {
        this.ret = ret == null ? "" : ret;
    }

    public void setFlightType(String flightType) {
        this.flightType = flightType == null ? "" : flightType;
    }

    public void setDomesticUrl(String domesticUrl) {
        this.domesticUrl = domesticUrl;
    }

    public void setInternationalUrl(String internationalUrl) {
        this.internationalUrl = internationalUrl;
    }

    public void setParam(String param) {
        this.param = param;
    }

    /** Paper type ids allowed for this booking; null allows every stored type. */
    public void setPapers(ArrayList<String> papers) {
        this.papers = papers;
    }

    /**
     * Fills the form for an operation: 0 or 3 (or no passenger) adds a new passenger, 2 deletes the
     * given one, any other value edits it. Call after the setters.
     */
    public void handlePassenger(int operationType, BunkPrice.ps passenger, String fromPage) {
        this.operationType = operationType;
        this.passenger = passenger;
        this.fromPage = fromPage == null ? "" : fromPage;
        if (operationType == 2) {
            deletePassenger();
            return;
        }
        certificates.clear();
        certificates.addAll(loadCertificates(SharedPreferencesHelper.getCertificate(), isDomestic(), papers).values());
        String idType = ret;
        // idType is only used for a new passenger; an edited one keeps its own paper type.
        if (!isAdding()) {
            fillForm(passenger);
        } else {
            selectCertificate(idType);
            savedState = formState();
        }
    }

    protected boolean isAdding() {
        return passenger == null || operationType == 0 || operationType == 3;
    }

    private boolean isDomestic() {
        return !"1".equals(flightType) && !"international".equalsIgnoreCase(flightType);
    }

    /**
     * Reads stored "id,name,scope" entries; incomplete entries are skipped, a later entry with the
     * same id replaces the earlier one. Domestic bookings keep the "domestic" and "all" types; when
     * allowed is set, only those ids are kept.
     */
    static Map<String, Certificate> loadCertificates(String[] entries, boolean domestic, List<String> allowed) {
        Map<String, Certificate> map = new LinkedHashMap<>();
        if (entries == null) {
            return map;
        }
        for (String entry : entries) {
            if (TextUtils.isEmpty(entry)) {
                continue;
            }
            String[] parts = entry.split(",");
            if (parts.length < 3 || TextUtils.isEmpty(parts[0]) || TextUtils.isEmpty(parts[1]) || TextUtils.isEmpty(parts[2])) {
                continue;
            }
            Certificate c = new Certificate();
            c.CardID = parts[0];
            c.CardName = parts[1];
            c.CardType = parts[2];
            if (domestic && !"domestic".equals(c.CardType) && !"all".equals(c.CardType)) {
                continue;
            }
            if (allowed != null && !allowed.isEmpty() && !allowed.contains(c.CardID)) {
                continue;
            }
            map.put(c.CardID, c);
        }
        return map;
    }

    /**
     * Puts a passenger's name, paper and phone into the form, keeping the operation. A paper of
     * the given type (ret) that comes with the passenger, such as the one being edited, is shown.
     */
    protected void fillForm(BunkPrice.ps source) {
        BunkPrice.Paper paper = null;
        for (BunkPrice.Paper attached : source.getPapers()) {
            if (attached != null && ret.equals(attached.getIdtype())) {
                paper = attached;
            }
        }
        nameEdit.setText(source.getName());
        paperNumberEdit.setText(paper == null ? source.getIdcard() : paper.getIdcard());
        phoneEdit.setText(source.getPhone());
        selectCertificate(paper == null ? source.getIdtype() : paper.getIdtype());
        savedState = formState();
    }

    private String formState() {
        return nameEdit.getText() + "\n" + paperNumberEdit.getText() + "\n" + phoneEdit.getText() + "\n"
                + (selectedCertificate == null ? "" : selectedCertificate.CardID);
    }

    /** A page that returns a passenger (such as a scanned paper) fills the form with it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(EXTRA_PASSENGER)) {
            BunkPrice.ps returned = data.getParcelableExtra(EXTRA_PASSENGER);
            if (returned != null) {
                fillForm(returned);
            }
        }
    }

    /**
     * Back with unsaved changes asks whether to leave them (and returns true, keeping the page);
     * without changes it returns false and the page closes.
     */
    public boolean onBackPressed() {
        if (formState().equals(savedState)) {
            return false;
        }
        new AlertDialog.Builder(getContext()).setMessage("放弃本次编辑？")
                .setNegativeButton("取消", null)
                .setPositiveButton("放弃", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (parentActivity != null) {
                            parentActivity.finish();
                        }
                    }
                }).show();
        return true;
    }

    private void selectCertificate(String idType) {
        selectedCertificate = null;
        for (Certificate c : certificates) {
            if (c.CardID.equals(idType)) {
                selectedCertificate = c;
            }
        }
        if (selectedCertificate == null && !certificates.isEmpty()) {
            selectedCertificate = certificates.get(0);
        }
        paperTypeView.setText(selectedCertificate == null ? "证件类型" : selectedCertificate.CardName);
    }

    private void choosePaperType() {
        if (certificates.isEmpty()) {
            return;
        }
        String[] names = new String[certificates.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = certificates.get(i).CardName;
        }
        new AlertDialog.Builder(getContext()).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectCertificate(certificates.get(which).CardID);
            }
        }).show();
    }

    /**
     * The first problem of the form, or null when it can be saved: a name is required, a paper
     * number is required, an identity card number must be a valid 18-figure number, and a phone,
     * when given, must have 11 figures starting with 1.
     */
    static String validate(String name, String idType, String number, String phone) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
            return "请输入乘机人姓名";
        }
        if (TextUtils.isEmpty(idType)) {
            return "请选择证件类型";
        }
        if (TextUtils.isEmpty(number) || TextUtils.isEmpty(number.trim())) {
            return "请输入证件号码";
        }
        if (ID_CARD_TYPE.equals(idType) && !isValidIdCard(number.trim())) {
            return "身份证号码有误，请核对";
        }
        if (!TextUtils.isEmpty(phone) && !phone.trim().matches("1\\d{10}")) {
            return "手机号码有误，请核对";
        }
        return null;
    }

    /** An 18-figure identity card number whose last character matches the ISO 7064 check digit. */
    static boolean isValidIdCard(String number) {
        if (number == null || !number.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] checks = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * weights[i];
        }
        return Character.toUpperCase(number.charAt(17)) == checks[sum % 11];
    }

    /** Sends the passenger's delete as a save is sent; on success the passenger lists refresh. */
    private void deletePassenger() {
        final String psid = passenger.getPsid();
        final String json;
        try {
            json = new JSONObject().put("psid", psid == null ? "" : psid).toString();
        } catch (JSONException e) {
            return;
        }
        sendMember(json, "delete", psid, "删除失败，请稍后重试", new Runnable() {
            @Override
            public void run() {
                MultiRefreshObservable refreshObservable = TicketDataCenter.getInstance().getRefreshObservable();
                refreshObservable.setmActionType(MultiRefreshObservable.ActionType.DeletePassenger);
                refreshObservable.notifyObservers(psid);
            }
        });
    }

    private void save() {
        final String name = nameEdit.getText().toString().trim();
        final String number = paperNumberEdit.getText().toString().trim();
        final String phone = phoneEdit.getText().toString().trim();
        final String idType = selectedCertificate == null ? "" : selectedCertificate.CardID;
        String error = validate(name, idType, number, phone);
        if (error != null) {
            SnackBarUtil.showError(getContext(), error);
            return;
        }
        final BunkPrice.ps result = isAdding() ? new BunkPrice.ps() : passenger;
        result.setName(name);
        result.setIdtype(idType);
        result.setIdcard(number);
        result.setPhone(phone);
        final String json;
        try {
            JSONObject object = new JSONObject();
            object.put("psid", result.getPsid() == null ? "" : result.getPsid());
            object.put("name", name);
            object.put("idtype", idType);
            object.put("idcard", number);
            object.put("phone", phone);
            json = object.toString();
        } catch (JSONException e) {
            return;
        }
        sendMember(json, isAdding() ? "add" : "modify", result.getPsid(), "保存失败，请稍后重试", new Runnable() {
            @Override
            public void run() {
                savedState = formState();
                if (parentActivity != null) {
                    Intent data = new Intent();
                    data.putExtra(EXTRA_PASSENGER, result);
                    parentActivity.setResult(Activity.RESULT_OK, data);
                    parentActivity.finish();
                }
            }
        });
    }

    /** Sends the passenger's add, modify or delete; onSuccess runs when the server takes it. */
    private void sendMember(final String json, final String action, final String psid, final String failure,
                            final Runnable onSuccess) {
        TaskExecutor.getInstance().submit(new BackgroundTask<ProcessMember>() {
            @Override
            public ProcessMember doInBackground() {
                return ApiRequests.processMember(getContext(), json, action, "passenger", psid, param);
            }

            @Override
            public void onFinish(ProcessMember response) {
                if (response != null && response.getCode() == 1) {
                    onSuccess.run();
                } else {
                    SnackBarUtil.showError(getContext(), response == null || TextUtils.isEmpty(response.desc)
                            ? failure : response.desc);
                }
            }

            @Override
            public void onFailure(Exception e) {
                SnackBarUtil.showError(getContext(), failure);
            }
        });
    }
}
