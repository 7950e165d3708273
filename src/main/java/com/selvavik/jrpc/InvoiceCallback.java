/*
 * Handles the result of a passenger lookup. When the result code is 1, it opens the invoice list
 * screen in edit mode. It passes the current invoice id, any returned invoices and an optional
 * title, and an InvoiceResult hands the screen's outcome back to the owning NativeApiHandler. Any
 * other code shows the result's desc as a toast.
 */
package com.selvavik.jrpc;

import android.content.Intent;
import android.text.TextUtils;

import com.peltemex.common.tool.ToastUtil;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.tool.ActivityLauncher;
import com.selvavik.activity.ticket.InputInvoiceListActivity;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.Passenger;

import java.util.ArrayList;

	class InvoiceCallback implements com.hb.module.core.task.BaseAsyncTask.OnResultListener<Passenger>{
		final NativeApiHandler owner;
		final BunkPrice.Invoice invoice;
		final String title;
		final ResultCallback callback;
		
		InvoiceCallback(NativeApiHandler owner,BunkPrice.Invoice data, String title, ResultCallback callback){
			this.owner = owner;
			this.invoice = data;
			this.title = title;
			this.callback = callback;
		}
		
		@Override
		public void onSuccess(Passenger result) {
			if (result.code == 1) {
				Intent intent = new Intent(this.owner.activity, InputInvoiceListActivity.class);
				intent.putExtra(InputInvoiceListActivity.EXTRA_INVOICE_EDIT, "1");
				if (this.invoice != null) {
					intent.putExtra(InputInvoiceListActivity.EXTRA_INVOICE_SELECT,
							this.invoice.getId());
				}
				// The list extra is added only when the list is non-empty. The cast needs
				// getInvoiceList to return an ArrayList at runtime, or a ClassCastException is
				// thrown.
				if (result.getInvoiceList() != null && result.getInvoiceList().size() > 0) {
					intent.putParcelableArrayListExtra(InputInvoiceListActivity.EXTRA_INVOICE_LIST, (ArrayList<BunkPrice.Invoice>)result.getInvoiceList());
				}
				
				if (!TextUtils.isEmpty(this.title)) {
					intent.putExtra(InputInvoiceListActivity.EXTRA_TITLE, this.title);
				}
				//去发票列表处理
				ActivityLauncher.startForResult(this.owner.activity,new InvoiceResult(this),intent, 4129);
			} else {
				ToastUtil.show(result.desc, this.owner.activity);
			}
		}

	}
