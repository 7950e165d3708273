/*
 * Notice screen whose single confirm button sets RESULT_OK and closes it. Leaving any other way
 * keeps Android's default canceled result.
 */
package com.selvavik.activity.pay;

import android.os.Bundle;
import android.view.View;

import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.hltmc.R;

/**
 * FlyPay 注意事项页面
 */
public class FlyPayAttentionActivity extends PageIdActivity {

    private void setupConfirmButton() {
        findViewById(R.id.btn_fly_pay_attention_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the calling activity the user confirmed the notice.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fly_pay_attention);
        setupConfirmButton();
    }
}
