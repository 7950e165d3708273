/*
 * Passes the invoice screen's data and the original callback to
 * NativeApiHandler.handleInvoiceResult, but only on success; otherwise that callback is never
 * called.
 */
package com.selvavik.jrpc;

import android.content.Intent;

import com.peltemex.module.host.ActivityResultCallback;

	class InvoiceResult implements ActivityResultCallback{
		final InvoiceCallback outer;
		InvoiceResult(InvoiceCallback invoice){
			this.outer = invoice;
		}
		@Override
		public void onResult(boolean success, Intent data, int requestCode) {
			if(success){
				this.outer.owner.handleInvoiceResult(data,this.outer.callback);
			}
		}
	}
