/*
 * Shows a contact list, optionally with phones pre-selected, and returns the chosen contacts'
 * names and phones to the caller. The mode comes from INTENT_EXTRA_NUMBER and defaults to 1. In
 * mode 1 any selection submits at once and the confirm button is hidden. Every other mode submits
 * only through the confirm button.
 */
package com.selvavik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hb.module.core.entity.general.ContactInfo;
import com.hb.module.core.util.Constants;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.control.ContactView;
import com.selvavik.httpdata.JsonContactInfo;

import java.util.ArrayList;
import com.selvavik.hltmc.R;

/**
 * 选择联系人>提交
 *
 */
public class SelectContactActivity extends PageIdActivity {


    public static final String INTENT_EXTRA_NUMBER = Constants.PACKAGE_PREFIX + ".SelectContactActivity.INTENT_EXTRA_NUMBER";

    public static final String INTENT_EXTRA_RESULT = Constants.PACKAGE_PREFIX + ".SelectContactActivity.INTENT_EXTRA_RESULT";

    public static final String INTENT_EXTRA_SELECTED_PHONES = Constants.PACKAGE_PREFIX + ".SelectContactActivity.INTENT_EXTRA_SELECTED_PHONES";

    private ContactView contactView;

    private View confirmButton;

    private TextView closeButton;

    /**
     * Stays 1 when the launch intent has no INTENT_EXTRA_NUMBER extra.
     */
    private int selectMode = 1;

    private String[] selectedPhones = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_contact);
        contactView = findViewById(R.id.view_contact);
        confirmButton = findViewById(R.id.btn_confirm);
        closeButton = findViewById(R.id.right_button);

        if(getIntent().hasExtra(INTENT_EXTRA_NUMBER)){
            selectMode = getIntent().getIntExtra(INTENT_EXTRA_NUMBER, 1);
        }

        if(getIntent().hasExtra(INTENT_EXTRA_SELECTED_PHONES)){
            selectedPhones = getIntent().getStringArrayExtra(INTENT_EXTRA_SELECTED_PHONES);
        }

        // The mode and the pre-selected phones go to ContactView before any listener is attached.
        // The phones may be null.
        contactView.setSelectionOptions(selectMode, selectedPhones);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSelection();
            }
        });

        // In mode 1 the view's select callback submits directly, so the confirm button is not
        // needed and is hidden.
        if(selectMode == 1){
            contactView.setOnSelectListener(new ContactView.OnSelectListener() {
                @Override
                public void onSelected() {
                    submitSelection();
                }
            });
            confirmButton.setVisibility(View.GONE);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * With nothing selected a message is shown and the activity stays open. Otherwise each
     * selected contact's name and tel are copied in list order into a JsonContactInfo, and the
     * list is returned under INTENT_EXTRA_RESULT.
     */
    private void submitSelection(){

        if(contactView.getSelectCount() == 0){
            contactView.showMessageDialog("请选择联系人");
            return;
        }

        ArrayList<JsonContactInfo> result = new ArrayList<>();
        for(int i = 0; i < contactView.getSelectContactsList().size(); i ++){

            JsonContactInfo jci = new JsonContactInfo();

            String name = contactView.getSelectContactsList().get(i).getName();
            String phone = contactView.getSelectContactsList().get(i).getTel();

            jci.setName(name);
            jci.setPhone(phone);

            result.add(jci);
        }

        Intent intent = new Intent();
        intent.putExtra(INTENT_EXTRA_RESULT, result);
        setResult(RESULT_OK, intent);
        finish();
    }

}
