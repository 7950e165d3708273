/*
 * Hosts ManagePaperPassengerDetailView for adding or editing a passenger identified by ID papers.
 * readExtras reads the passenger, operation type, ret and flight type from the intent, and
 * initConfig passes them to the view. initConfig also hides the title bar and pads the view by the
 * status bar height for the immersive layout. Activity results and window focus changes are
 * forwarded to the view.
 */
package com.selvavik.activity.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.peltemex.common.tool.DensityUtils;
import com.peltemex.module.annotation.HLActivityConfig;
import com.selvavik.activity.base.BaseActivity;
import com.selvavik.control.ticket.ManagePaperPassengerDetailView;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.hltmc.R;

/**
 * 新增或修改证件乘机人
 * 
 */
@HLActivityConfig(isDefaultShowTitle = false, isImmersionBarEnabled = true)
public class PapersAddorEditPassenge extends BaseActivity {
	
	// UI
	private ManagePaperPassengerDetailView detailView = null;
	
	// Data
	private BunkPrice.ps passenger = null;
	/**
	 * Stays -1 when the intent has no "operation_type" extra.
	 */
	private int operationType = -1;
	/**
	 * ret and flightType keep "" when their extras are absent.
	 */
	private String ret = "";
	private String flightType = "";

	/**
	 * 界面配置
	 */
	private void initConfig() {
		detailView = (ManagePaperPassengerDetailView)findViewById(R.id.detailview);
		detailView.setParentActivity(this);
		detailView.setRet(this.ret);
		detailView.setFlightType(flightType);
		// passenger stays null here when the intent had no "passenger" extra.
		detailView.bindPassenger(operationType, passenger);
		
		getTitleBar().setVisibility(View.GONE);
		//默认是沉浸模式
		detailView.setPadding(0, DensityUtils.getStatusBarHeight(this), 0, 0);
		setDarkFont(true);
	}

	/**
	 * 格式化处理所有的参数
	 */
	private void readExtras() {
		Intent it = getIntent();
		if (it != null) {
			if (it.hasExtra("passenger"))
				passenger = it.getParcelableExtra("passenger");

			operationType = it.getIntExtra("operation_type", -1);
			if (it.hasExtra("INTENT_DATA_RET")) {
				ret = it.getStringExtra("INTENT_DATA_RET");
			}
			if (it.hasExtra("INTENT_DATA_FLIGHTTYPE")) {
				flightType = it.getStringExtra("INTENT_DATA_FLIGHTTYPE");
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The null check covers results that arrive before initConfig has assigned detailView.
		if (detailView != null)
			detailView.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before initConfig, which passes these values to the view.
		readExtras();
		initConfig();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// No null check is made because onCreate assigns detailView before the window can gain
		// focus.
		detailView.setWinFocus(hasFocus);
	}

	@Override
	protected int getLayoutId() {
        return R.layout.activity_paper_passenger;
    }

	@Override
	protected void onViewClicked(View v) {

	}
}
