/*
 * Passes the address screen's data and the original callback to
 * NativeApiHandler.handlePostAddressResult only on success; otherwise that callback is never
 * called.
 */
package com.selvavik.jrpc;

import android.content.Intent;

import com.peltemex.module.host.ActivityResultCallback;

class PostAddrResult implements ActivityResultCallback{
		final PostAddrCallback outer;
		PostAddrResult(PostAddrCallback postAddrCallback){
			this.outer = postAddrCallback;
		}
		
		@Override
		public void onResult(boolean success, Intent data, int requestCode) {
			if(success){
				this.outer.owner.handlePostAddressResult(data, this.outer.callback);
			}
		}
	}
