/*
 * Handles the passenger lookup for post addresses. When the code is 1, it copies the returned list
 * into an ArrayList and opens SelectPostAddressActivity in select mode, marked as entered from a
 * weex page, with any current address preselected and the given title. The screen's outcome
 * returns through PostAddrResult to the owning NativeApiHandler. Any other code shows desc as a
 * toast.
 */
package com.selvavik.jrpc;

import android.content.Intent;

import com.peltemex.common.tool.ToastUtil;
import com.peltemex.module.bridge.ResultCallback;
import com.peltemex.module.tool.ActivityLauncher;
import com.selvavik.activity.ticket.SelectPostAddressActivity;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.Passenger;

import java.util.ArrayList;

	class PostAddrCallback implements com.hb.module.core.task.BaseAsyncTask.OnResultListener<Passenger>{
		final NativeApiHandler owner;
		final BunkPrice.tk_ct address;
		final String title;
		final ResultCallback callback;
		PostAddrCallback(NativeApiHandler owner, BunkPrice.tk_ct data, String title, ResultCallback callback){
			this.owner = owner;
			this.address = data;
			this.title = title;
			this.callback = callback;
		}
		
		@Override
		public void onSuccess(Passenger pa) {
			if (pa.code == 1) {// 查询成功
				ArrayList<BunkPrice.tk_ct> list = new ArrayList<BunkPrice.tk_ct>();
				// An empty list still opens the screen, whereas the invoice flow leaves an empty
				// list out.
				list.addAll(pa.getListCt());
				Intent inetPost = new Intent(this.owner.activity, SelectPostAddressActivity.class);
				if(this.address != null){
					inetPost.putExtra("selected_post_addr",
							this.address);
				}
				// 标记从weex页面进入
				inetPost.putExtra("from_weex_operate",
						"from_weex_operate");
				// 选择地址模式
				inetPost.putExtra("post_addr_type",
						"select_addr");
				inetPost.putParcelableArrayListExtra(
						"post_addr_list", list);
				inetPost.putExtra(SelectPostAddressActivity.EXTRA_TITLE, this.title);
				ActivityLauncher.startForResult(this.owner.activity,new PostAddrResult(this),inetPost, 4116);
			} else {
				ToastUtil.show(pa.desc, this.owner.activity);
			}
		}
	}
