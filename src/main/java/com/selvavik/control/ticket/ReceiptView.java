/*
 * Renders the ticket receipt options held in a CabinPrice as a vertical form and reads the user's
 * choices back as JSON strings. The form covers per-receipt option rows, pickup method, invoice,
 * issue choice, post mode and post address. setData copies the lists into fields, builds the rows
 * and wires click handlers. Choices are stored as select flags on the shared model objects, and
 * refreshVisibility then recomputes which rows show. While the view is attached, two observers on
 * the global MultiRefreshObservable apply invoice and address changes made on other screens.
 * getReceiptsJson, getDeliveryInfo and getPostPrice read row visibility and those flags, so they
 * mean something only after setData has run.
 */
package com.selvavik.control.ticket;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.hb.module.core.entity.KeyValuePair;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.host.ActivityResultCallback;
import com.peltemex.module.tool.ActivityTool;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.widget.SnackBarUtil;
import com.peltemex.widget.animation.ExpandCollapseAnimation;
import com.selvavik.activity.ticket.InputInvoiceActivity;
import com.selvavik.activity.ticket.PostAddressOperateActivity;
import com.selvavik.activity.ticket.SelectPostAddressActivity;
import com.selvavik.activity.ticket.SelfAddrActivity;
import com.selvavik.control.pay.TicketOrder_Prompt;
import com.selvavik.hltmc.R;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.BunkPrice.InsureItem;
import com.selvavik.httpdata.BunkPrice.Invoice;
import com.selvavik.httpdata.BunkPrice.PostMode;
import com.selvavik.httpdata.CabinPrice;
import com.selvavik.httpdata.CabinPrice.Append;
import com.selvavik.httpdata.CabinPrice.Get;
import com.selvavik.httpdata.CabinPrice.Receipt;
import com.selvavik.httpdata.Passenger;
import com.selvavik.network.ApiRequests;
import com.selvavik.utility.login.AuthManager;
import com.selvavik.utility.method.MultiRefreshObservable;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import app.ticket.cache.TicketDataCenter;
import app.base.task.async.SafeAsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * compact is read once in the constructor, before initView picks a layout, so only the XML
 * attribute can switch modes; nothing re-inflates later.
 */
public class ReceiptView extends LinearLayout {

	/**
	 * Holds references to the caller's Receipt objects, so select flags set here (rows, pickup
	 * methods) change the caller's data too; rebuilt by setReceiptView.
	 */
	private List<Receipt> receipts = new ArrayList<Receipt>();
	/**
	 * Only the first entry is shown and passed to the invoice editor; InvoiceObserver appends to
	 * the list or updates entries in it.
	 */
	private List<Invoice> invoices = new ArrayList<Invoice>();
	/**
	 * The chosen issue is the first pair with its select flag set; see getSelectedIssue.
	 */
	private List<KeyValuePair> issues = new ArrayList<KeyValuePair>();
	/**
	 * Post modes offered in the picker; the selection is the select flag, read by getPostModeId
	 * and getPostPrice.
	 */
	private List<PostMode> postModes = new ArrayList<PostMode>();
	/**
	 * Address entries known to the view: replaced by setPostAddrView, grown by AddPostAddr
	 * notifications and shrunk by DeletePostAddr.
	 */
	private ArrayList<BunkPrice.tk_ct> addresses = new ArrayList<BunkPrice.tk_ct>();
	/**
	 * Address shown in the container and serialized by getDeliveryInfo; null puts the container in
	 * its add-address state.
	 */
	private BunkPrice.tk_ct selectedAddress = null;
	/**
	 * Post mode last applied by setSendWayView or the picker; its update flag decides whether the
	 * address button stays enabled.
	 */
	private PostMode selectedPostMode = null;
	/**
	 * Assigned after initView, so initView must use getContext(); the dialog builders cast this
	 * field to Activity.
	 */
	private Context context;
	/**
	 * Both observers are created anew on each attach and removed on detach.
	 */
	private InvoiceObserver invoiceObserver = null;
	private PostAddrObserver postAddrObserver = null;
	private MultiRefreshObservable refreshObservable = null;
	/**
	 * True selects the compact layout; several views that exist only in the full layout stay null
	 * then.
	 */
	private boolean compact = false;
	/**
	 * Notified after the user picks a post mode in the dialog and the view has been updated.
	 */
	private OnPostModeSelectedListener postModeListener = null;
	/**
	 * Notified each time the receipt detail expand/collapse animation ends.
	 */
	private OnAnimationExecuteListener animationListener = null;
	
	// 发票提示
	private String invoiceHint = "";
	
	/**
	 * Callback for hosts that must react to a new post mode, for example to recompute a total
	 * using getPostPrice.
	 */
	public interface OnPostModeSelectedListener{
		void onPostModeSelected();
	}
	
	/**
	 * Callback fired from onAnimationEnd, after the detail column has reached its final size.
	 */
	public interface OnAnimationExecuteListener{
		void onAnimationExecute();
	}

	/**
	 * 初始化属性
	 * 
	 * @param attr
	 */
	private void initAttributes(Context context, AttributeSet attr) {
		// Failures are swallowed, which leaves compact false and the full layout.
		try {
			TypedArray typedArray = getContext().obtainStyledAttributes(attr,
					R.styleable.ReceiptView);
			// Index 0 is the first attribute of the ReceiptView styleable; it defaults to false.
			compact = typedArray.getBoolean(0, false);
			typedArray.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Called only in full mode, because the self-section views are bound only for that layout and
	 * are null in compact mode.
	 */
	private void setSelfInfo(String selfName, final String selfTxt, String selfDesc){
		// The section is hidden only when all three strings are empty; any one non-empty value
		// shows it.
		if(TextUtils.isEmpty(selfName) && TextUtils.isEmpty(selfTxt) && TextUtils.isEmpty(selfDesc)){
			// 不显示自取相关信息
			selfSection.setVisibility(View.GONE);
		}else{
			// 显示自取相关信息
			selfName_text.setText(selfName);
			// selfTxt is final so the listener can capture it and pass it as the self_addr_info
			// extra.
			selfAddr_btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getContext(), SelfAddrActivity.class);
					intent.putExtra("self_addr_info", selfTxt);
					getContext().startActivity(intent);
				}
			});
			// The description prompt is shown only for a non-empty selfDesc.
			if (!TextUtils.isEmpty(selfDesc)) {
				selfDesc_prompt.setDisplayInfo(selfDesc);
				selfDesc_prompt.setVisibility(View.VISIBLE);
			} else {
				selfDesc_prompt.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * receiptdef "1" makes the section start expanded; any other value, including null, starts it
	 * collapsed.
	 */
	private void setReceiptInfo(String receiptdef, String receiptName, String receiptDesc){
		// In compact mode the section is hidden and receiptName_text and receiptDesc_text are
		// never touched, since they are null there.
		if(compact){
			receiptSection.setVisibility(View.GONE);
		}else{
			receiptSection.setVisibility(View.VISIBLE);
			receiptName_text.setText(receiptName);
			if(!TextUtils.isEmpty(receiptDesc)){
				receiptDesc_text.setVisibility(View.VISIBLE);
				receiptDesc_text.setText(receiptDesc);
			}else{
				receiptDesc_text.setVisibility(View.GONE);
			}
			// When expanded the detail column sits under the header, so the bottom divider is
			// hidden; when collapsed the divider closes the section.
			if("1".equals(receiptdef)){
				receipt_toggle.setChecked(true);
				receiptDetail_col.setVisibility(View.VISIBLE);
				receiptSection.findViewById(R.id.bottomDivider).setVisibility(View.GONE);
			}else{
				receipt_toggle.setChecked(false);
				receiptDetail_col.setVisibility(View.GONE);
				receiptSection.findViewById(R.id.bottomDivider).setVisibility(View.VISIBLE);
			}
			
			// A new listener replaces any earlier one, so calling setData again does not stack
			// handlers.
			receipt_toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
					// Ignores toggles while an animation is still attached; onAnimationEnd clears
					// it, which re-arms this guard.
					if(receiptDetail_col.getAnimation() != null){
						return;
					}
					// Prepares the column for ExpandCollapseAnimation; the cast throws
					// ClassCastException unless the view lives in an Activity context.
					ExpandCollapseAnimation.matchContentHeight((Activity) getContext(), receiptDetail_col);
					ExpandCollapseAnimation animation = new ExpandCollapseAnimation(receiptDetail_col, 500);
					animation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation anim) {
							// The toggle is made unclickable for the whole run so a second tap
							// cannot start a competing animation.
							receipt_toggle.setClickable(false);
							if(isChecked){
								// 需要展开，展开之前应该先将分割线View隐藏
								receiptSection.findViewById(R.id.bottomDivider).setVisibility(View.GONE);
							}
						}
						@Override
						public void onAnimationRepeat(Animation anim) {
						}
						@Override
						public void onAnimationEnd(Animation anim) {
							// Detaching the animation lets the guard at the top of
							// onCheckedChanged accept the next toggle.
							receiptDetail_col.clearAnimation();
							if(!isChecked){
								// 需要隐藏，隐藏之后应该将分割线View显示
								receiptSection.findViewById(R.id.bottomDivider).setVisibility(View.VISIBLE);
							}
							// After an expand, the column gets MATCH_PARENT x WRAP_CONTENT params
							// so all its content is shown from then on.
							if(receiptDetail_col.getVisibility() == View.VISIBLE){
								// 展开看到所有内容
								LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
								receiptDetail_col.setLayoutParams(params);
							}
							// Re-enables the toggle that onAnimationStart disabled, then notifies
							// the host.
							receipt_toggle.setClickable(true);
							if(animationListener != null){
								// 回调
								animationListener.onAnimationExecute();
							}
						}
					});
					// The expand or collapse direction is left to ExpandCollapseAnimation;
					// isChecked only drives the divider handling.
					receiptDetail_col.startAnimation(animation);
				}
			});
		}
	}
	
	/**
	 * View references bound in initView; selfSection, selfAddr_btn, selfName_text,
	 * selfDesc_prompt, receiptName_text and receiptDesc_text are bound only in full mode.
	 */
	private View selfSection;
	private View receiptSection;
	private View selfAddr_btn;
	private TextView selfName_text;
	private TextView receiptName_text;
	private TextView receiptDesc_text;
	private TicketOrder_Prompt selfDesc_prompt;
	private ToggleButton receipt_toggle;
	private View receiptDetail_col;
	/**
	 * Container that setReceiptView clears and refills with one view per receipt.
	 */
	private LinearLayout receiptContainer;
	
	/**
	 * Shown by refreshVisibility only when hasInvoiceReceipt finds a selection that needs an
	 * invoice.
	 */
	private View invoice_row;
	private View invoice_btn;
	private TextView invoice_text;
	
	/**
	 * Shown by refreshVisibility whenever the issue list is non-empty.
	 */
	private View issue_row;
	private View issue_btn;
	private TextView issue_text;
	
	/**
	 * Opens the post mode picker; its labels show the selected mode's title, price and
	 * description.
	 */
	private View sendWay_btn;
	private TextView sendWay_price_text;
	private TextView sendWay_desc_text;
	
	// 邮寄方式
	private View postMode_row;
	/**
	 * Address button whose title, arrow and enabled state are set by setPostAddrInfoContainer.
	 */
	private View postAddr_btn;
	private TextView postAddr_title_text;
	private TextView postAddr_chr_text;
	/**
	 * Bound to R.id.btnDivider.
	 */
	private View postAddr_btnDivider;
	private View postAddr_container;
	private TextView contact_name_text;
	private TextView contact_phone_text;
	private TextView contact_addr_text;
	private TextView contact_tip_text;
	private TicketOrder_Prompt send_desc_prompt;
	
	/**
	 * Set from CabinPrice.isNoteTrip in setData; this view does not read it back.
	 */
	private ToggleButton noTrip_toggle;
	/**
	 * Pickup hint prompt, hidden when there is nothing to show.
	 */
	private TicketOrder_Prompt tkgetInfo;
	
	/**
	 * A null list leaves the previous invoices, text and handler as they were; an empty list
	 * clears the field but keeps the old text.
	 */
	private void setInvoiceView(List<Invoice> invoices){
		if(invoices != null){
			this.invoices.clear();
			this.invoices.addAll(invoices);
			// 显示第一条发票信息
			if(this.invoices.size() > 0){
				Invoice invoice = this.invoices.get(0);
				invoice_text.setText(invoice.getName());
				// The hint is applied only when at least one invoice exists and the hint is
				// non-empty.
				if(!TextUtils.isEmpty(invoiceHint)){
					invoice_text.setHint(invoiceHint);
				}
			}
			// The editor opens with the first invoice as a Parcelable extra, or with no extra when
			// the list is empty; this view learns of edits only through InvoiceObserver.
			invoice_btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getContext(), InputInvoiceActivity.class);
					if(ReceiptView.this.invoices.size() > 0){
						intent.putExtra(InputInvoiceActivity.EXTRA_INVOICE, (Parcelable) ReceiptView.this.invoices.get(0));
					}
					getContext().startActivity(intent);
				}
			});
		}
	}
	
	/**
	 * With one option, it is auto-selected and locked: for issues [A] with no flag set, A becomes
	 * selected, its key is shown, the button is disabled and the arrow is made invisible.
	 */
	private void setIssueView(List<KeyValuePair> issues){
		if(issues != null){
			this.issues.clear();
			this.issues.addAll(issues);
			if(this.issues.size() > 0){
				// The list has just been copied, so a select flag that arrived with the data wins
				// over the single-option default.
				KeyValuePair issue = getSelectedIssue();
				if(this.issues.size() == 1){
					if(issue == null){
						issue = this.issues.get(0);
						this.issues.get(0).setSelect(true);
					}
					issue_btn.setEnabled(false);
					issue_btn.setClickable(false);
					issue_text.setText(issue.getKey());
					issue_row.findViewById(R.id.issueArrow).setVisibility(View.INVISIBLE);
				}else{
					// With several options and none flagged, the text keeps whatever it showed
					// before until the user picks one.
					if(issue != null){
						issue_text.setText(issue.getKey());
					}
					issue_btn.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							showIssuePicker();
						}
					});
				}
			}
		}
	}
	
	/**
	 * A null list leaves the previous modes; an empty list clears them and sets no click handler.
	 */
	private void setSendWayView(List<PostMode> postModes){
		if(postModes != null){
			this.postModes.clear();
			this.postModes.addAll(postModes);
			if(this.postModes.size() > 0){
				// The first mode is always flagged selected when the list is non-empty; flags
				// already set on later modes are left as received, and getPostModeId returns the
				// first flagged one.
				this.postModes.get(0).setSelect(true);
				PostMode pm = this.postModes.get(0);
				if(pm != null){		
					selectedPostMode = pm;
					// A positive price shows a styled "title price" text built by buildPriceText
					// at 16dp; zero, empty or unparsable prices show the title alone.
					if (ParseUtils.parseNumber(pm.getPrice()) > 0) {
						SpannableString ss = buildPriceText(pm, 16);
						sendWay_price_text.setText(ss);
					} else {
						sendWay_price_text.setText(pm.getTitle());
					}
					if (!TextUtils.isEmpty(pm.getDesc())) {
						sendWay_desc_text.setText(pm.getDesc());
						sendWay_desc_text.setVisibility(View.VISIBLE);
					} else {
						sendWay_desc_text.setVisibility(View.GONE);
					}
					if (!TextUtils.isEmpty(pm.getInfo())) {
						send_desc_prompt.setDisplayInfo(pm.getInfo());
						send_desc_prompt.setVisibility(View.VISIBLE);
					} else {
						send_desc_prompt.setVisibility(View.GONE);
					}
				}
				// The picker opens only when at least one mode exists.
				sendWay_btn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						showSendWayPicker();
					}
				});
			}		
		}
	}
	
	/**
	 * 设置领取提示信息
	 * @param info
	 */
	private void setTkgetInfo(String info) {
		// Hidden for null or empty text.
		if (!TextUtils.isEmpty(info)) {
			tkgetInfo.setDisplayInfo(info);
			tkgetInfo.setVisibility(View.VISIBLE);
		} else {
			tkgetInfo.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置多条领取提示信息
	 * @param infos
	 */
	public void setTkgetInfo(String[] infos) {
		// Hidden for a null or empty array.
		if (infos != null && infos.length > 0) {
			tkgetInfo.setDisplayInfo(infos);
			tkgetInfo.setVisibility(View.VISIBLE);
		} else {
			tkgetInfo.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Must run after setSendWayView, because the locked-mode branch below reads selectedPostMode.
	 */
	private void setPostAddrView(List<BunkPrice.tk_ct> addrs){
		if(addrs != null){
			addresses.clear();
			addresses.addAll(addrs);
			// An address flagged selected replaces the current choice; otherwise a previous
			// selectedAddress survives and the default entry is used only when nothing is
			// selected.
			chooseDefaultAddr(addresses);
			// The click target depends on two things, whether an address is shown and whether the
			// user can log in (isLoggable), giving four cases handled below.
			postAddr_btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// No address shown: a logged-in user with no saved entries goes to the add
					// screen, one with entries goes to the selection screen, and anyone else gets
					// the two-item picker dialog.
					if(selectedAddress == null){
						// 当前无地址可展示
						if(ModuleManager.getInstance().isLoggable()){
							if(addresses.size() == 0){
								// 当前没有历史地址
								Intent intent = new Intent(getContext(), PostAddressOperateActivity.class);
								intent.putExtra("post_addr_operate_type", "operate_type_add");
								intent.putExtra("from_src", "ReimburseProofActivity");
								getContext().startActivity(intent);
							}else{
								// 当前存在历史地址
								Intent intent = new Intent(getContext(), SelectPostAddressActivity.class);
								intent.putExtra("post_addr_type", "select_addr");
								// The list is filtered by filterOtherAddrs, so it drops entries
								// whose type matches the locked post mode as well as untyped
								// entries.
								intent.putParcelableArrayListExtra("post_addr_list", filterOtherAddrs(addresses));
								getContext().startActivity(intent);
							}
						}else{
							// 用户未登录
							showPostAddrPicker();
						}
					}else{
						// 当前有地址可展示
						if(ModuleManager.getInstance().isLoggable()){
							// 用户已登录
							Intent intent = new Intent(getContext(), SelectPostAddressActivity.class);
							intent.putExtra("post_addr_type", "select_addr");
							intent.putParcelableArrayListExtra("post_addr_list", filterOtherAddrs(addresses));
							intent.putExtra("selected_post_addr", selectedAddress);
							getContext().startActivity(intent);
						}else{
							// 用户未登录
							Intent intent = new Intent(getContext(), PostAddressOperateActivity.class);
							intent.putExtra("post_addr_info", selectedAddress);
							intent.putExtra("post_addr_operate_type", "operate_type_edit");
							getContext().startActivity(intent);
						}
					}
				}
			});
			// Update "0" locks the address to the mode: the first entry whose type equals the
			// mode's type is shown, or the add-address state if none matches, even when
			// selectedAddress is set.
			if(selectedPostMode != null && "0".equals(selectedPostMode.getUpdate())){
				// 当前选中的邮寄方式不允许修改地址，那么就找一个与之相匹配的地址
				BunkPrice.tk_ct address = null;
				for(BunkPrice.tk_ct each : addresses){
					if(each != null){
						if(!TextUtils.isEmpty(each.getType())){
							if(each.getType().equals(selectedPostMode.getType())){
								address = each;
								break;
							}
						}
					}
				}
				setPostAddrInfoContainer(address);
			}else{
				setPostAddrInfoContainer(selectedAddress);
			}
		}
	}
	
	/**
	 * 过滤掉与不可修改地址的邮寄方式类型相同的地址
	 * @param addrs
	 * @return
	 */
	private ArrayList<BunkPrice.tk_ct> filterOtherAddrs(List<BunkPrice.tk_ct> addrs){
		// Finds the first post mode whose update flag is not "1", or a blank PostMode if there is
		// none, then keeps only non-null entries with a non-empty type different from that mode's
		// type. Example: modes [{update 1, type A}, {update 0, type B}] and entries typed A, B and
		// "" give [A].
		ArrayList<BunkPrice.tk_ct> filt = new ArrayList<BunkPrice.tk_ct>();
		PostMode current = new PostMode();
		for(PostMode each : postModes){
			if(!"1".equals(each.getUpdate())){
				current = each;
				break;
			}
		}
		if(addrs != null){
			for(BunkPrice.tk_ct each : addrs){
				if(each != null){
					if(!TextUtils.isEmpty(each.getType())){
						if(!each.getType().equals(current.getType())){
							filt.add(each);
						}
					}
				}
			}
		}
		return filt;
	}
	
	/**
	 * 从地址列表中选择一个作为默认地址
	 * @param addrList
	 */
	private void chooseDefaultAddr(List<BunkPrice.tk_ct> addrList){
		// 查找已选中的地址信息
		for(BunkPrice.tk_ct each : addrList){
			// The first pass takes the first entry flagged selected and overwrites any current
			// choice. Only when none is flagged and selectedAddress is still null does the second
			// pass take the first default entry. If neither is found, selectedAddress keeps its
			// earlier value, which may be null.
			if(each != null){
				if(each.isSelected()){
					selectedAddress = each;
					break;
				}
			}
		}
		// 查找默认地址信息
		if(selectedAddress == null){
			for(BunkPrice.tk_ct each : addrList){
				if(each != null){
					if(each.isDefault()){
						selectedAddress = each;
						break;
					}
				}
			}
		}
	}
	
	/**
	 * 渲染邮寄地址信息
	 * @param contact
	 */
	private void setPostAddrInfoContainer(BunkPrice.tk_ct contact){
		// A null contact shows the add-address title with the button enabled and the detail
		// container hidden.
		if(contact == null){
			// 不显示地址，显示出添加地址的界面
			postAddr_title_text.setText("添加邮寄地址");
			postAddr_chr_text.setVisibility(View.GONE);
			postAddr_btnDivider.setVisibility(View.VISIBLE);
			postAddr_btn.setEnabled(true);
			postAddr_btn.setClickable(true);
			postAddr_container.setVisibility(View.GONE);
		}else{
			// 展示地址信息
			if(selectedPostMode != null){
				if("1".equals(selectedPostMode.getUpdate())){
					postAddr_title_text.setText("更改邮寄地址");
					postAddr_chr_text.setVisibility(View.VISIBLE);
					postAddr_btnDivider.setVisibility(View.VISIBLE);
					postAddr_btn.setEnabled(true);
					postAddr_btn.setClickable(true);
				}else{
					postAddr_title_text.setText("邮寄地址");
					postAddr_chr_text.setVisibility(View.GONE);
					postAddr_btnDivider.setVisibility(View.GONE);
					postAddr_btn.setEnabled(false);
					postAddr_btn.setClickable(false);
				}
			}else{
				postAddr_title_text.setText("更改邮寄地址");
				postAddr_chr_text.setVisibility(View.VISIBLE);
				postAddr_btnDivider.setVisibility(View.VISIBLE);
				postAddr_btn.setEnabled(true);
				postAddr_btn.setClickable(true);
			}
			postAddr_container.setVisibility(View.VISIBLE);
			contact_name_text.setText(contact.getName());
			contact_phone_text.setText(contact.getPhone());
			// The city text and street address are joined with no separator between them.
			contact_addr_text.setText(contact.getCitys() + contact.getAddr());
			// The tip line is shown only when the contact has a non-empty tip.
			if(!TextUtils.isEmpty(contact.getTip())){
				contact_tip_text.setText(contact.getTip());
				contact_tip_text.setVisibility(View.VISIBLE);
			}else{
				contact_tip_text.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Returns the first flagged pair, or null when nothing is flagged or the list is empty.
	 */
	private KeyValuePair getSelectedIssue(){
		for(KeyValuePair item : issues){
			if(item != null){
				if(item.isSelect()){
					return item;
				}
			}
		}
		return null;
	}
	
	/**
	 * 当前选中的邮寄方式ID
	 * @return
	 */
	private String getPostModeId(){
		// The empty string stands for no post mode selected.
		String postmode = "";
		for(PostMode each : postModes){
			if(each != null){
				if(each.isSelect()){
					postmode = each.getId();
					break;
				}
			}
		}
		return postmode;
	}
	
	/**
	 * 生成凭证数据列表JSON值
	 * @return
	 */
	private JSONArray getReceiptDataJson(){
		// Builds one object per receipt that has rows: name is the receipt type, values is the
		// comma-joined selected values and get is the selected pickup value. A JSON error stops
		// the loop, and the entries added so far are still returned.
		JSONArray datas = new JSONArray();
		try{
			for(Receipt receipt : receipts){
				if(receipt != null){
					// Receipts without rows are skipped, the same rule createReceiptView uses when
					// it declines to render them.
					if(receipt.getDatas().size() == 0){
						continue;
					}
					JSONObject obj = new JSONObject();
					obj.put("name", receipt.getType());
					obj.put("values", joinSelectedValues(receipt));
					obj.put("get", selectedGetValue(receipt));
					datas.put(obj);
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return datas;
	}
	
	/**
	 * 绑定观察者
	 */
	@Override
	protected void onAttachedToWindow() {
		// The observable comes from the TicketDataCenter singleton, so any screen that notifies it
		// reaches every attached ReceiptView.
		super.onAttachedToWindow();
		invoiceObserver = new InvoiceObserver();
		postAddrObserver = new PostAddrObserver();
		refreshObservable = TicketDataCenter.getInstance().getRefreshObservable();
		refreshObservable.addObserver(invoiceObserver);
		refreshObservable.addObserver(postAddrObserver);
	}
	
	/**
	 * 解绑观察者
	 */
	@Override
	protected void onDetachedFromWindow() {
		// Removes exactly the instances added in onAttachedToWindow; this relies on attach having
		// run first, since refreshObservable is assigned only there.
		super.onDetachedFromWindow();
		refreshObservable.deleteObserver(invoiceObserver);
		refreshObservable.deleteObserver(postAddrObserver);
	}
	
	/**
	 * Applies invoices added or edited in the invoice editor; the displayed name changes even when
	 * an update matches no stored id.
	 */
	private class InvoiceObserver implements Observer{
		@Override
		public void update(Observable observable, Object data) {
			// The cast throws if another Observable type is ever used; only a null observable is
			// filtered out.
			MultiRefreshObservable multi = (MultiRefreshObservable) observable;
			if (multi == null) {
				return;
			}
			// One shared action type serves every observer, so the address actions fall through to
			// default here and are handled by PostAddrObserver.
			switch (multi.getActionType()) {
				case AddInvoice:
					// 添加了新的发票信息
					if (data != null) {
						if (data instanceof Invoice) {
							Invoice invoice = (Invoice) data;
							invoices.add(invoice);
							invoice_text.setText(invoice.getName());
						}
					}
					break;
				case UpdateInvoice:
					// 修改了发票信息
					if (data != null) {
						if (data instanceof Invoice) {
							Invoice invoice = (Invoice) data;
							for(Invoice each : invoices){
								if(each != null){
									if(!TextUtils.isEmpty(each.getId())){
										// Matching is by non-empty id; an entry without an id is
										// never updated.
										if(each.getId().equals(invoice.getId())){
											// 找到需要修改的历史记录
											each.setId(invoice.getId());
											each.setName(invoice.getName());
											break;
										}
									}
								}
							}
							invoice_text.setText(invoice.getName());
						}
					}
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * Keeps addresses and selectedAddress in step with the add, edit, delete and select screens,
	 * then redraws the container.
	 */
	private class PostAddrObserver implements Observer{
		@Override
		public void update(Observable observable, Object data) {
			MultiRefreshObservable multi = (MultiRefreshObservable) observable;
			if (multi == null) {
				return;
			}
			switch (multi.getActionType()) {
				case AddPostAddr:
					// 添加了新的邮寄地址信息
					if (data != null) {
						if (data instanceof BunkPrice.tk_ct) {
							// 添加了1个邮寄地址
							BunkPrice.tk_ct contact = (BunkPrice.tk_ct) data;
							// A single new address is appended and becomes the shown one only when
							// nothing was shown before.
							addresses.add(contact);
							if(selectedAddress == null){
								selectedAddress = contact;
								setPostAddrInfoContainer(selectedAddress);
							}
						}
						// A String payload is a JSON array of address entries, as sent by
						// ContactFetchTask; null items are dropped and the default is chosen
						// again.
						if (data instanceof String) {
							// 批量添加邮寄地址
							String json = (String) data;
							Gson gson = new Gson();
							BunkPrice.tk_ct[] contacts = gson.fromJson(json, BunkPrice.tk_ct[].class);
							for (BunkPrice.tk_ct item : contacts) {
								if (item != null) {
									addresses.add(item);
								}
							}
							chooseDefaultAddr(addresses);
							setPostAddrInfoContainer(selectedAddress);
						}
					}
					break;
				// Data for an edited address: its fields are copied onto the stored entry with the
				// same id.
				case UpdatePostAddr:
					// 修改了邮寄地址信息
					if (data != null) {
						if (data instanceof BunkPrice.tk_ct) {
							BunkPrice.tk_ct contact = (BunkPrice.tk_ct) data;
							for(BunkPrice.tk_ct each : addresses){
								// For non-matching entries, an edited address that is now default
								// clears their default flag. The loop stops at the match only when
								// the edited entry is not default, so for [X(default), Y] with Y
								// edited to default, X is cleared and Y is updated.
								if(each == null || TextUtils.isEmpty(each.getId()) || !each.getId().equals(contact.getId())){
									// 地址非当前需要编辑的地址
									if(contact.isDefault()){
										// 如果当前修改的地址属于默认地址，则重置其他地址的默认状态
										each.setDefault(false);
									}
									continue;
								}
								// 找到需要修改的历史记录
								each.setName(contact.getName());
								each.setPhone(contact.getPhone());
								each.setAddr(contact.getAddr());
								each.setPostcode(contact.getPostcode());
								each.setDefault(contact.isDefault());
								each.setCitys(contact.getCitys());
								each.setCityids(contact.getCityids());
								if(!each.isDefault()){
									break;
								}
							}
							// 更新当前展示的邮寄地址信息
							if(selectedAddress != null){
								if(!TextUtils.isEmpty(selectedAddress.getId())){
									if(selectedAddress.getId().equals(contact.getId())){
										selectedAddress = contact;
										setPostAddrInfoContainer(selectedAddress);
									}
								}
							}
						}
					}
					break;
				// A String payload is the id of a deleted address.
				case DeletePostAddr:
					// 删除了邮寄地址信息
					if (data != null) {
						if (data instanceof String) {
							String id = (String) data;
							// 如果当前显示的地址是需要删除的地址
							if(selectedAddress != null){
								if(!TextUtils.isEmpty(selectedAddress.getId())){
									if(selectedAddress.getId().equals(id)){
										selectedAddress = null;
									}
								}
							}
							// 遍历已经添加了的地址
							int index = -1;
							// Only the first entry with that id is removed; a missing id leaves
							// the list unchanged.
							int length = addresses.size();
							for(int i=0;i<length;i++){
								BunkPrice.tk_ct each = addresses.get(i);
								if(each != null){
									if(!TextUtils.isEmpty(each.getId())){
										if(each.getId().equals(id)){
											index = i;
											break;
										}
									}
								}
							}
							if(index >= 0){
								if(addresses.size() > index){
									addresses.remove(index);
								}
							}
							chooseDefaultAddr(addresses);
							setPostAddrInfoContainer(selectedAddress);
						}
					}
					break;
				// A chosen address replaces the shown one directly and is not added to addresses.
				case SelectPostAddr:
					// 用户重新选择了邮寄地址信息
					if(data != null){
						if(data instanceof BunkPrice.tk_ct){
							selectedAddress = (BunkPrice.tk_ct) data;
							setPostAddrInfoContainer(selectedAddress);
						}
					}
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * initAttributes must precede initView, because the layout choice depends on compact.
	 */
	public ReceiptView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 初始化自定义XML属性
		initAttributes(context, attrs);
		// 初始化View
		initView();
		this.context = context;
	}

	/**
	 * Same sequence as the XML constructor, with no attributes, so compact stays false.
	 */
	public ReceiptView(Context context) {
		super(context);
		// 初始化自定义XML属性
		initAttributes(context, null);
		// 初始化View
		initView();
		this.context = context;
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		// Fixed background colour for the whole form.
		setOrientation(VERTICAL);
		setBackgroundColor(0xFFF5F9FA);
		// Both layouts must define the shared ids looked up below; only the full one has the
		// self-section and receipt name views.
		if(compact){
			LayoutInflater.from(getContext()).inflate(R.layout.view_receipt_2, this, true);
		}else{
			LayoutInflater.from(getContext()).inflate(R.layout.view_receipt, this, true);
		}
		
		noTrip_toggle= (ToggleButton) findViewById(R.id.noTrip_toggle);
		
		receiptSection = findViewById(R.id.receiptSection);
		receipt_toggle = (ToggleButton) findViewById(R.id.receipt_toggle);
		receiptDetail_col = findViewById(R.id.receiptDetail_col);
		receiptContainer = (LinearLayout) findViewById(R.id.receiptContainer);
		
		invoice_row = findViewById(R.id.invoice_row);
		invoice_btn = findViewById(R.id.invoice_btn);
		invoice_text = (TextView) findViewById(R.id.invoice_text);
		
		issue_row = findViewById(R.id.issue_row);
		issue_btn = findViewById(R.id.issue_btn);
		issue_text = (TextView) findViewById(R.id.issue_text);

		sendWay_btn = findViewById(R.id.sendWay_btn);
		sendWay_price_text = (TextView) findViewById(R.id.sendWay_price_text);
		sendWay_desc_text = (TextView) findViewById(R.id.sendWay_desc_text);
		
		postMode_row = findViewById(R.id.postMode_row);
		postAddr_btn = findViewById(R.id.postAddr_btn);
		postAddr_title_text = (TextView) findViewById(R.id.postAddr_title_text);
		postAddr_chr_text = (TextView) findViewById(R.id.postAddr_chr_text);
		postAddr_btnDivider = findViewById(R.id.btnDivider);
		postAddr_container = findViewById(R.id.postAddr_container);
		contact_name_text = (TextView) findViewById(R.id.contact_name_text);
		contact_phone_text = (TextView) findViewById(R.id.contact_phone_text);
		contact_addr_text = (TextView) findViewById(R.id.contact_addr_text);
		contact_tip_text = (TextView) findViewById(R.id.contact_tip_text);
		send_desc_prompt = (TicketOrder_Prompt) findViewById(R.id.send_desc_prompt);

		tkgetInfo = (TicketOrder_Prompt) findViewById(R.id.tkget_info);
		
		// These views exist only in the full layout, so the fields stay null in compact mode.
		if(!compact){
			selfSection = findViewById(R.id.selfSection);
			selfAddr_btn = findViewById(R.id.selfAddr_btn);
			selfName_text = (TextView) findViewById(R.id.selfName_text);
			selfDesc_prompt = (TicketOrder_Prompt) findViewById(R.id.selfDesc_prompt);
			receiptName_text = (TextView) findViewById(R.id.receiptName_text);
			receiptDesc_text = (TextView) findViewById(R.id.receiptDesc_text);
		}
	}
	
	/**
	 * 拼接各行选中项的值
	 * @param receipt
	 * @return
	 */
	private String joinSelectedValues(Receipt receipt){
		// Each row contributes the value of its first selected pair plus a comma, and the final
		// comma is cut off. Rows [[a*, b], [c*]] with values va and vc give "va,vc"; a row with
		// nothing flagged adds nothing.
		String values = "";
		for(ArrayList<KeyValuePair> arrs : receipt.getDatas()){
			if(arrs != null){
				for(KeyValuePair item : arrs){
					if(item != null){
						if(item.isSelect()){
							values += item.getValue();
							values += ",";
							break;
						}
					}
				}
			}
		}
		if(!TextUtils.isEmpty(values)){
			values = values.substring(0, values.length() - 1);
		}
		return values;
	}
	
	/**
	 * 当前选中的领取方式对应的VALUE
	 * @param receipt
	 * @return
	 */
	private String selectedGetValue(Receipt receipt){
		// Returns the value of the first flagged pickup method, or the empty string.
		String selected = "";
		for (Get get : receipt.getGets()) {
			if (get != null) {
				if (get.isSelect()) {
					// 找到选中的领取方式
					selected = get.getValue();
					break;
				}
			}
		}
		return selected;
	}
	
	/**
	 * True when any receipt's selected pickup method has invoice "1", or any row's chosen entry
	 * has additioninfo "1". A single-entry row's entry is checked without its select flag, because
	 * createReceiptRow always flags it.
	 */
	private boolean hasInvoiceReceipt(){
		for (Receipt receipt : receipts) {
			if (receipt != null) {
				List<Get> gets = receipt.getGets();
				if (gets != null) {
					for (Get get : gets) {
						if (get != null) {
							if(get.isSelect()){
								// 选中的领取方式
								if("1".equals(get.getInvoice())){
									return true;
								}
							}
						}
					}
				}
				// Append rows added by addDefaultRows carry receiptinvoice in additioninfo, which
				// is what this loop detects.
				for(int i=0;i<receipt.getDatas().size();i++){
					ArrayList<KeyValuePair> arrs = receipt.getDatas().get(i);
					if(arrs != null){
						if(arrs.size() > 0){
							if(arrs.size() == 1){
								KeyValuePair kv = arrs.get(0);
								if(kv != null){
									if("1".equals(kv.getAdditioninfo())){
										return true;
									}
								}
							}else{
								for(KeyValuePair kv : arrs){
									if(kv != null){
										if(kv.isSelect()){
											if("1".equals(kv.getAdditioninfo())){
												// 当前选中行
												return true;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * 判断是否有问题件选项
	 * @return
	 */
	private boolean hasIssues(){
		// True for any non-empty issue list, whatever the select flags say.
		if(issues != null){
			if(issues.size() > 0){
				return true;
			}
		}
		return false;
	}

	/**
	 * 根据当前选择刷新发票、问题件及邮寄方式行的显示
	 */
	private void refreshVisibility(){
		// getReceiptsJson includes the invoice, issue and post mode keys only for visible rows, so
		// this must run after any choice that affects them; bindGetRow and showIssueDialog call
		// it.
		if(hasInvoiceReceipt()){
			invoice_row.setVisibility(View.VISIBLE);
		}else{
			invoice_row.setVisibility(View.GONE);
		}
		if(hasIssues()){
			issue_row.setVisibility(View.VISIBLE);
		}else{
			issue_row.setVisibility(View.GONE);
		}
		// The post mode row shows only when some receipt's selected pickup is "post".
		if(hasPostModeGet()){
			// Full mode: the post mode divider is hidden only when both the invoice and issue rows
			// are hidden.
			if(!compact){
				if(invoice_row.getVisibility() == View.VISIBLE){
					postMode_row.findViewById(R.id.postModeDivider).setVisibility(View.VISIBLE);
				}else if(issue_row.getVisibility() != View.VISIBLE){
					postMode_row.findViewById(R.id.postModeDivider).setVisibility(View.GONE);
				}else{
					postMode_row.findViewById(R.id.postModeDivider).setVisibility(View.VISIBLE);
				}
			}else if(issue_row.getVisibility() == View.VISIBLE){
				issue_row.findViewById(R.id.issueDivider).setVisibility(View.VISIBLE);
				postMode_row.findViewById(R.id.postModeDivider).setVisibility(View.GONE);
			}else{
				issue_row.findViewById(R.id.issueDivider).setVisibility(View.GONE);
				postMode_row.findViewById(R.id.postModeDivider).setVisibility(View.VISIBLE);
			}
			postMode_row.setVisibility(View.VISIBLE);
		}else{
			// With the post mode row hidden, full mode puts the closing divider on the last
			// visible row, issue before invoice; compact mode leaves dividers unchanged.
			postMode_row.setVisibility(View.GONE);
			if(!compact){
				if(invoice_row.getVisibility() == View.VISIBLE){
					if(issue_row.getVisibility() != View.VISIBLE){
						invoice_row.findViewById(R.id.invoiceDivider).setVisibility(View.VISIBLE);
					}else{
						issue_row.findViewById(R.id.issueDivider).setVisibility(View.VISIBLE);
					}
				}else if(issue_row.getVisibility() == View.VISIBLE){
					issue_row.findViewById(R.id.issueDivider).setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * 显示问题件事宜弹出框
	 */
	private void showIssuePicker(){
		// Choice is written straight into the issues list's select flags; a null dialog aborts
		// without showing anything.
		final ListView listView = new ListView(getContext());
		listView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		listView.setAdapter(new SelectableKeyValueAdapter(getContext(), issues));
		// Uses the context field and casts it to Activity, so this requires an Activity context.
		final Dialog pickerDialog = DialogUtils.createPlainDialog((Activity) context, listView);
		if (pickerDialog == null) {
			return;
		}
		pickerDialog.show();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (pickerDialog != null) {
					pickerDialog.dismiss();
				}
				// 更换文字显示
				for (int i = 0; i < issues.size(); i++) {
					// There is no header here, so the list position equals the index: position 1
					// flags issues[1] and unflags the rest.
					if (i == position) {
						issues.get(i).setSelect(true);
						KeyValuePair pv = issues.get(i);
						if (pv != null) {
							issue_text.setText(pv.getKey());
						}
					} else {
						issues.get(i).setSelect(false);
					}
				}
				((SelectableKeyValueAdapter) listView.getAdapter()).setItems(issues);
			}
		});
	}

	/**
	 * 选择地址对话框
	 */
	private void showPostAddrPicker(){
		// Reached only when no address is shown and the user cannot log in; the adapter's fixed
		// row order maps position 0 to creating an address and 1 to choosing a saved one.
		final ListView listView = new ListView(getContext());
		listView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		listView.setAdapter(new AddrActionAdapter(getContext()));
		final Dialog pickerDialog = DialogUtils.createPlainDialog((Activity) context, listView);
		if(pickerDialog == null){
			return;
		}
		pickerDialog.show();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (pickerDialog != null) {
					pickerDialog.dismiss();
				}
				// Unlike the button path, this add-screen intent carries no from_src extra.
				if(position == 0){
					// 新建邮寄地址
					Intent intent = new Intent(getContext(), PostAddressOperateActivity.class);
					intent.putExtra("post_addr_operate_type", "operate_type_add");
					getContext().startActivity(intent);
				}else if(position == 1){
					// 选择历史常用地址
					if(ModuleManager.getInstance().isLoggable()){
						// The flag is false here: the user is already logged in, so fetched
						// addresses only feed the selection screen.
						new ContactFetchTask(getContext(), false).safeExecute(new Void[0]);
					}else{
						ModuleManager.getInstance().startPage(getContext(), AuthManager.LOGIN_GENERAL_TYPE, new ActivityResultCallback() {
							@Override
							public void onResult(boolean b, Intent intent, int action) {
								// After a successful login the flag is true, so the fetched
								// addresses are also broadcast to every attached ReceiptView
								// before the selection screen opens.
								if(b){
									// 用户登录成功后进行操作
									new ContactFetchTask(getContext(), true).safeExecute(new Void[0]);
								}
							}
						}, 1);
					}
				}
			}
		});
	}

	/**
	 * Two fixed text rows whose order is what showPostAddrPicker's position checks expect.
	 */
	private class AddrActionAdapter extends BaseAdapter{
		private List<String> items = new ArrayList<String>();
		private Context context;

		public AddrActionAdapter(Context context){
			this.context = context;
			this.items.clear();
			items.add("新建邮寄地址");
			items.add("选择历史常用地址");
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PickerHolder holder = null;
			if (convertView == null) {
				// Only the title and divider are bound; the radio image in the shared row layout
				// is left as the layout defines it.
				convertView = LayoutInflater.from(context).inflate(R.layout.radio_text, null);
				holder = new PickerHolder();
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.divider = convertView.findViewById(R.id.divider);
				convertView.setTag(holder);
			} else {
				holder = (PickerHolder) convertView.getTag();
			}
			String value = items.get(position);
			holder.title.setText(value);
			holder.divider.setVisibility(View.GONE);
			return convertView;
		}

		class PickerHolder {
			public TextView title;
			public View divider;
		}
	}

	/**
	 * 获取常用邮寄地址
	 */
	private class ContactFetchTask extends SafeAsyncTask<Void, Void, Passenger> {
		/**
		 * Background request for saved contacts; addAddress also pushes the result into the shared
		 * observable.
		 */
		private Context context;
		private String passengerTitle = "";
		private boolean addAddress = false;

		/**
		 * flag becomes addAddress, copied into any retry task so a re-request behaves the same
		 * way.
		 */
		public ContactFetchTask(Context ctx, boolean flag) {
			super(ctx);
			this.context = ctx;
			this.addAddress = flag;
		}

		@Override
		protected void onPostExecute(Passenger passenger) {
			// The display title is moved out of the result before the base class handles it, then
			// sent as the title extra of the selection screen.
			if (passenger != null) {
				passengerTitle = passenger.getDisplayTitle();
				passenger.setDisplayTitle("");
			}
			super.onPostExecute(passenger);
			// Code 1 means success; any other code shows desc in a snackbar when it is non-empty.
			if (passenger.code == 1) {
				if(addAddress){
					// 通过全局观察者模式立即进行刷新操作
					MultiRefreshObservable refreshObservable = TicketDataCenter.getInstance().getRefreshObservable();
					refreshObservable.setmActionType(MultiRefreshObservable.ActionType.AddPostAddr);
					Gson gson = new Gson();
					refreshObservable.notifyObservers(gson.toJson(passenger.getListCt()));
				}
				Intent intent = new Intent(context, SelectPostAddressActivity.class);
				intent.putExtra("post_addr_type", "select_addr");
				// The screen receives the filtered fetched list, not the view's addresses field.
				intent.putParcelableArrayListExtra("post_addr_list", filterOtherAddrs(passenger.getListCt()));
				intent.putExtra("com.selvavik.hltmc.title", passengerTitle);
				context.startActivity(intent);
			} else {
				if(!TextUtils.isEmpty(passenger.desc)){
					SnackBarUtil.showInfo(ReceiptView.this.getContext(), passenger.desc);
				}
			}
		}

		@Override
		public void verify(String ticket) {
			// An AsyncTask instance cannot be executed twice, so a new task with the same flag
			// re-issues the request after the base class has handled it.
			super.verify(ticket);
			// 重新请求一次
			new ContactFetchTask(this.context, addAddress).safeExecute(new Void[0]);
		}

		@Override
		public void voice(String mobile) {
			// Same re-request path as verify, after the base class handles the voice step.
			super.voice(mobile);
			// 重新请求一次
			new ContactFetchTask(this.context, addAddress).safeExecute(new Void[0]);
		}

		@Override
		protected Passenger doInBackground(Void... params) {
			// Runs off the main thread and queries passenger data of kind "contact" with the
			// current session id.
			return ApiRequests.queryPassenger(context, "contact", "", ActivityTool.getSessionId(context));
		}

		@Override
		public void safeExecute(Void... params) {
			// Only delegates to the base class.
			super.safeExecute(params);
		}
	}
	
	/**
	 * 显示选项选择对话框
	 * @param pairs
	 * @param textView
	 */
	private void showIssueDialog(final List<KeyValuePair> pairs, final TextView textView){
		// Used for receipt option rows: the tapped pair is flagged, its key replaces the row
		// label, and visibility is recomputed because additioninfo can show or hide the invoice
		// row.
		final ListView listView = new ListView(getContext());
		listView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		listView.setAdapter(new KeyValueAdapter(getContext(), pairs));
		final Dialog pickerDialog = DialogUtils.createPlainDialog((Activity) context, listView);
		if (pickerDialog == null) {
			return;
		}
		pickerDialog.show();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (pickerDialog != null) {
					pickerDialog.dismiss();
				}
				// 更换文字显示
				for (int i = 0; i < pairs.size(); i++) {
					// No header here, so the position indexes pairs directly.
					if (i == position) {
						pairs.get(i).setSelect(true);
						KeyValuePair pv = pairs.get(i);
						textView.setText(pv.getKey());
						refreshVisibility();
					} else {
						pairs.get(i).setSelect(false);
					}
				}
				((KeyValueAdapter) listView.getAdapter()).setItems(pairs);
			}
		});
	}

	/**
	 * 显示邮寄方式对话框
	 */
	private void showSendWayPicker(){
		// The title header counts as position 0 and is not selectable, so position p means
		// postModes[p - 1]; tapping position 2 selects postModes[1].
		final ListView listView = new ListView(getContext());
		listView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		listView.addHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.listview_action_title, null), null, false);
        listView.setHeaderDividersEnabled(true);
		// The header is added before setAdapter, which older Android releases require; afterwards
		// getAdapter returns a HeaderViewListAdapter wrapper.
		listView.setAdapter(new PostModeAdapter(getContext(), postModes));
		((TextView)listView.findViewById(R.id.titleText)).setText("选择邮寄方式");
		final Dialog pickerDialog = DialogUtils.createPlainDialog((Activity) context, listView);
		if(pickerDialog == null){
			return;
		}
		pickerDialog.show();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(pickerDialog != null){
					pickerDialog.dismiss();
				}
				for(int i=0;i<postModes.size();i++){
					if(i == (position - 1)){
						postModes.get(i).setSelect(true);
						PostMode pm = postModes.get(i);
						if(pm != null){
							selectedPostMode = pm;
							// Same label rules as setSendWayView: a styled price when positive,
							// otherwise the title alone.
							if(ParseUtils.parseNumber(pm.getPrice()) > 0){
								SpannableString ss = buildPriceText(pm, 16);
								sendWay_price_text.setText(ss);
							}else{
								sendWay_price_text.setText(pm.getTitle());
							}
							if(!TextUtils.isEmpty(pm.getDesc())){
								sendWay_desc_text.setText(pm.getDesc());
								sendWay_desc_text.setVisibility(View.VISIBLE);
							}else{
								sendWay_desc_text.setVisibility(View.GONE);
							}
							if (!TextUtils.isEmpty(pm.getInfo())) {
								send_desc_prompt.setDisplayInfo(pm.getInfo());
								send_desc_prompt.setVisibility(View.VISIBLE);
							} else {
								send_desc_prompt.setVisibility(View.GONE);
							}
							// A locked mode displays the first address of matching type, or falls
							// back to selectedAddress; selectedAddress itself is not changed here.
							if("0".equals(pm.getUpdate())){
								// 不允许修改地址，优先显示与之相匹配的地址
								BunkPrice.tk_ct address = null;
								for(BunkPrice.tk_ct each : addresses){
									if(each != null){
										if(!TextUtils.isEmpty(each.getType())){
											if(each.getType().equals(pm.getType())){
												address = each;
												break;
											}
										}
									}
								}
								setPostAddrInfoContainer(address == null ? selectedAddress : address);
							}else{
								setPostAddrInfoContainer(selectedAddress);
							}
						}
					}else{
						postModes.get(i).setSelect(false);
					}
				}
				((PostModeAdapter)((HeaderViewListAdapter)listView.getAdapter()).getWrappedAdapter()).setItems(postModes);
				// 回调
				if(postModeListener != null){
					// Fired after flags, labels and the address container are all updated, so the
					// host sees the new state.
					postModeListener.onPostModeSelected();
				}
			}
		});
	}

	/**
	 * Works on the view's own postModes list; the radio images mirror the select flags.
	 */
	private class PostModeAdapter extends BaseAdapter{
		private Context context;
		private List<PostMode> postModes;

		public PostModeAdapter(Context context, List<PostMode> postModes){
			this.context = context;
			this.postModes = postModes;
		}

		public void setItems(List<PostMode> postModes){
			this.postModes = postModes;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return postModes != null ? postModes.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return (postModes != null && postModes.size() > position) ? postModes.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PostModeHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.radio_text, null);
				holder = new PostModeHolder();
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.desc = (TextView) convertView.findViewById(R.id.desc);
				holder.check = (ImageView) convertView.findViewById(R.id.check);
				holder.divider = convertView.findViewById(R.id.divider);
				convertView.setTag(holder);
			} else {
				holder = (PostModeHolder) convertView.getTag();
			}
			PostMode pm = postModes.get(position);
			if (pm != null) {
				holder.divider.setVisibility(View.GONE);
				if(ParseUtils.parseNumber(pm.getPrice()) > 0){
					// Uses an 18dp price here against 16dp on the form row.
					SpannableString ss = buildPriceText(pm, 18);
					holder.title.setText(ss);
				}else{
					holder.title.setText(pm.getTitle());
				}
				if(!TextUtils.isEmpty(pm.getDesc())){
					holder.desc.setText(pm.getDesc());
					holder.desc.setVisibility(View.VISIBLE);
				}else{
					holder.desc.setVisibility(View.GONE);
				}
				if (pm.isSelect()) {
					holder.check.setImageResource(R.drawable.radio_option_on);
				} else {
					holder.check.setImageResource(R.drawable.radio_option_off);
				}
			}
			return convertView;
		}

		class PostModeHolder {
			public TextView title;
			public TextView desc;
			public ImageView check;
			public View divider;
		}
	}
	
	/**
	 * Builds title + " " + sign string + price and styles the price part. With title T and price
	 * "12", the span starts where the sign-and-price text first occurs.
	 */
	private SpannableString buildPriceText(PostMode pm, int textsize){
		String numText = getResources().getString(R.string.yuan_money_with_sign) + pm.getPrice();
		String allText = pm.getTitle() + " " + numText;
		SpannableString ss = new SpannableString(allText);
		int subIndex = allText.indexOf(numText);
		int end = subIndex + numText.length();
		// Converts the dp size to pixels and applies a fixed colour, with no font family or style
		// override.
		TextAppearanceSpan span = new TextAppearanceSpan(null, 0, DensityUtils.dip2px(getContext(), textsize), ColorStateList.valueOf(0xFFF3980F), null);
		ss.setSpan(span, subIndex, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	/**
	 * Radio-style list for issues; setItems redraws so the flags show at once.
	 */
	private class SelectableKeyValueAdapter extends BaseAdapter{
		private Context context;
		private List<KeyValuePair> keyValues;

		public SelectableKeyValueAdapter(Context context, List<KeyValuePair> keyValues){
			this.context = context;
			this.keyValues = keyValues;
		}

		public void setItems(List<KeyValuePair> keyValues){
			this.keyValues = keyValues;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return keyValues != null ? keyValues.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return (keyValues != null && keyValues.size() > position) ? keyValues.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SelectableKeyValueHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.radio_text, null);
				holder = new SelectableKeyValueHolder();
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.check = (ImageView) convertView.findViewById(R.id.check);
				holder.divider = convertView.findViewById(R.id.divider);
				convertView.setTag(holder);
			} else {
				holder = (SelectableKeyValueHolder) convertView.getTag();
			}
			KeyValuePair kv = keyValues.get(position);
			if (kv != null) {
				holder.divider.setVisibility(View.GONE);
				holder.title.setText(kv.getKey());
				if (kv.isSelect()) {
					holder.check.setImageResource(R.drawable.radio_option_on);
				} else {
					holder.check.setImageResource(R.drawable.radio_option_off);
				}
			}
			return convertView;
		}

		class SelectableKeyValueHolder {
			public TextView title;
			public ImageView check;
			public View divider;
		}
	}

	/**
	 * Plain list for receipt row options, with no radio image and each divider shown.
	 */
	private class KeyValueAdapter extends BaseAdapter{
		private Context context;
		private List<KeyValuePair> keyValues;

		public KeyValueAdapter(Context context, List<KeyValuePair> keyValues){
			this.context = context;
			this.keyValues = keyValues;
		}

		public void setItems(List<KeyValuePair> keyValues) {
			this.keyValues = keyValues;
		}

		@Override
		public int getCount() {
			return keyValues != null ? keyValues.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return (keyValues != null && keyValues.size() > position) ? keyValues
					.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			KeyValueHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.radio_text, null);
				holder = new KeyValueHolder();
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.divider = convertView.findViewById(R.id.divider);
				convertView.setTag(holder);
			} else {
				holder = (KeyValueHolder) convertView.getTag();
			}
			KeyValuePair kv = keyValues.get(position);
			if (kv != null) {
				holder.title.setText(kv.getKey());
				holder.divider.setVisibility(View.VISIBLE);
			}
			return convertView;
		}

		class KeyValueHolder {
			public TextView title;
			public View divider;
		}
	}
	
	/**
	 * 设置凭证列表
	 * 
	 * @param receipts
	 */
	public void setReceiptView(List<Receipt> receipts) {
		// 设置新的数据源
		if (receipts != null) {
			// this.receipts is replaced before any view is built, because bindGetRow's
			// refreshVisibility reads it while rows are created.
			this.receipts.clear();
			this.receipts.addAll(receipts);
			receiptContainer.removeAllViews();
			for(Receipt receipt : this.receipts){
				View receiptView = createReceiptView(receipt);
				if(receiptView != null){
					LinearLayout.LayoutParams distance = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					// The count covers rendered views only, so a skipped receipt does not earn the
					// next one its 20dp top margin.
					if(receiptContainer.getChildCount() > 0){
						distance.topMargin = DensityUtils.dip2px(getContext(), 20);
					}else{
						// 精简模式的第一个下方的虚线应该去除
						if(compact){
							receiptView.findViewById(R.id.titleDivider).setVisibility(View.GONE);
						}
					}
					receiptContainer.addView(receiptView, distance);
				}
			}
		}
	}
	
	/**
	 * 生成凭证选项视图
	 * @param receipt
	 * @return
	 */
	private View createReceiptView(final Receipt receipt){
		// Returns null for a null receipt or one without rows, and setReceiptView then skips it.
		if(receipt == null){
			return null;
		}
		if(receipt.getDatas().size() == 0){
			return null;
		}
		final View receiptRoot = LayoutInflater.from(getContext()).inflate(R.layout.receipt_item, null);
		// This local name hides the field of the same name; rows go into this receipt's own
		// container.
		final LinearLayout receiptContainer = (LinearLayout) receiptRoot.findViewById(R.id.receiptRowContainer);
		receiptContainer.removeAllViews();
		for(ArrayList<KeyValuePair> arrs : receipt.getDatas()){
			View receiptRow = createReceiptRow(arrs);
			if(receiptRow != null){
				receiptContainer.addView(receiptRow);
			}
		}
		// Rows can all be null or empty even when datas is not, and then the whole receipt view is
		// hidden.
		if(receiptContainer.getChildCount() > 0){
			receiptRoot.setVisibility(View.VISIBLE);
		}else{
			// 没有可显示的选项行
			receiptRoot.setVisibility(View.GONE);
		}
		// 创建领取方式视图
		if(receipt.getGets().size() > 0){
			final View getsRoot = receiptRoot.findViewById(R.id.getsRoot);
			// A lone "post" method hides the pickup row; a lone other method shows it without an
			// arrow or click handler; several methods open showGetDialog.
			if(receipt.getGets().size() == 1){
				if(receipt.getGets().get(0) != null && "post".equals(receipt.getGets().get(0).getValue())){
					// 唯一可选的领取方式是邮寄，那么隐藏领取方式选择行
					getsRoot.setVisibility(View.GONE);
					receiptRoot.findViewById(R.id.detailDivider).setVisibility(View.GONE);
					// 精简模式下最后一行的左侧线条取消缩进
					if(compact && receiptContainer.getChildCount() > 0){
						View securityRow = receiptContainer.getChildAt(receiptContainer.getChildCount() - 1);
						View securityLeft = securityRow.findViewById(R.id.lineLeft);
						LinearLayout.LayoutParams securityLeftParams = (LinearLayout.LayoutParams) securityLeft.getLayoutParams();
						securityLeftParams.leftMargin = 0;
						securityLeft.setLayoutParams(securityLeftParams);
					}
				}else{
					// 唯一可选的领取方式不是邮寄，那么显示领取方式选择行
					getsRoot.setVisibility(View.VISIBLE);
					getsRoot.findViewById(R.id.getsArrowImg).setVisibility(View.INVISIBLE);
					receiptRoot.findViewById(R.id.detailDivider).setVisibility(View.VISIBLE);
				}
			}else{
				// 从多种领取方式中选择自己想要的领取方式
				getsRoot.setVisibility(View.VISIBLE);
				getsRoot.findViewById(R.id.getsArrowImg).setVisibility(View.VISIBLE);
				receiptRoot.findViewById(R.id.detailDivider).setVisibility(View.VISIBLE);
				getsRoot.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						showGetDialog(receipt.getGets(), receiptRoot);
					}
				});
			}
			// 自取地址点击
			receiptRoot.findViewById(R.id.selfGetAddr_btn).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The selected method is looked up at click time, so choices made in the
					// dialog are honoured; if none is flagged, nothing opens.
					Get get = null;
					for(int i=0;i<receipt.getGets().size();i++){
						Get each = receipt.getGets().get(i);
						if(each != null){
							if(each.isSelect()){
								get = each;
								break;
							}
						}
					}
					if(get != null){
						Intent intent = new Intent(getContext(), SelfAddrActivity.class);
						intent.putExtra("self_addr_info", get.getSelfaddr());
						getContext().startActivity(intent);
					}
				}
			});
			// 默认选中
			boolean isIndexSelect = false;
			// Binds the first flagged method; if none is flagged, the first is flagged and bound,
			// unless that entry is null.
			int length = receipt.getGets().size();
			for(int i=0;i<length;i++){
				if(receipt.getGets().get(i) != null){
					if(receipt.getGets().get(i).isSelect()){
						bindGetRow(receipt.getGets().get(i), receiptRoot, length);
						isIndexSelect = true;
						break;
					}
				}
			}
			// 如果没有默认显示，那么将第一个设置为展示
			if(!isIndexSelect){
				// 确保其中一个一定是选中状态
				if(receipt.getGets().get(0) != null){
					receipt.getGets().get(0).setSelect(true);
					bindGetRow(receipt.getGets().get(0), receiptRoot, length);
				}
			}
		}
		return receiptRoot;
	}
	
	/**
	 * 绑定领取方式行
	 * @param get
	 * @param receiptRoot
	 * @param length
	 */
	private void bindGetRow(Get get, View receiptRoot, int length){
		// 赋值标题
		((TextView)receiptRoot.findViewById(R.id.getTitleText)).setText(get.getName());
		// 根据领取方式类型决定是否显示自取行
		if("self".equals(get.getValue())){
			// 显示自取行
			receiptRoot.findViewById(R.id.selfGetRoot).setVisibility(View.VISIBLE);
			// 调整分割线的左边距
			LinearLayout.LayoutParams recommendParams = (LinearLayout.LayoutParams) receiptRoot.findViewById(R.id.detailDivider).getLayoutParams();
			// For self pickup, the detail and self dividers get a left margin of 0 in compact mode
			// and 10dp in full mode.
			LinearLayout.LayoutParams selfParams = (LinearLayout.LayoutParams) receiptRoot.findViewById(R.id.selfDivider).getLayoutParams();
			if(compact){
				recommendParams.leftMargin = 0;
				selfParams.leftMargin = 0;
			}else{
				recommendParams.leftMargin = DensityUtils.dip2px(getContext(), 10);
				selfParams.leftMargin = DensityUtils.dip2px(getContext(), 10);
			}
			receiptRoot.findViewById(R.id.detailDivider).setLayoutParams(recommendParams);
			receiptRoot.findViewById(R.id.detailDivider).setVisibility(View.VISIBLE);
			receiptRoot.findViewById(R.id.selfDivider).setLayoutParams(selfParams);
			receiptRoot.findViewById(R.id.selfDivider).setVisibility(View.VISIBLE);
		}else{
			// 隐藏自取行
			receiptRoot.findViewById(R.id.selfGetRoot).setVisibility(View.GONE);
			// 根据领取方式个数决定分割线是否显示
			if(length == 1){
				// Without self pickup, the detail divider is hidden only when "post" is the sole
				// option. Every bind ends with refreshVisibility, because the chosen method
				// decides the invoice and post mode rows.
				if("post".equals(get.getValue())){
					// 唯一可选的领取方式是邮寄，那么隐藏分割线
					receiptRoot.findViewById(R.id.detailDivider).setVisibility(View.GONE);
				}else{
					receiptRoot.findViewById(R.id.detailDivider).setVisibility(View.VISIBLE);
				}
			}else{
				receiptRoot.findViewById(R.id.detailDivider).setVisibility(View.VISIBLE);
			}
		}
		
		// 刷新视图
		refreshVisibility();
	}
	
	/**
	 * 选择领取方式
	 * @param gets
	 * @param receiptRoot
	 */
	private void showGetDialog(final List<Get> gets, final View receiptRoot){
		// Same header offset as the post mode picker: position p selects gets[p - 1], which is
		// flagged and bound to this receipt's own view.
		final ListView listView = new ListView(getContext());
		listView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		listView.addHeaderView(LayoutInflater.from(getContext()).inflate(R.layout.listview_action_title, null), null, false);
        listView.setHeaderDividersEnabled(true);
		listView.setAdapter(new GetModeAdapter(getContext(), gets));
		((TextView)listView.findViewById(R.id.titleText)).setText("领取方式");
		final Dialog pickerDialog = DialogUtils.createPlainDialog((Activity) context, listView);
		if(pickerDialog == null){
			return;
		}
		pickerDialog.show();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(pickerDialog != null){
					pickerDialog.dismiss();
				}
				// 更换文字显示
				for(int i=0;i<gets.size();i++){
					if(i == (position - 1)){
						gets.get(i).setSelect(true);
						bindGetRow(gets.get(i), receiptRoot, gets.size());
					}else{
						gets.get(i).setSelect(false);
					}
				}
				((GetModeAdapter)((HeaderViewListAdapter)listView.getAdapter()).getWrappedAdapter()).setItems(gets);
			}
		});
	}
	
	/**
	 * Radio list of pickup methods that reads the same list the dialog updates.
	 */
	private class GetModeAdapter extends BaseAdapter{
		private Context context;
		private List<Get> gets;

		public GetModeAdapter(Context context, List<Get> gets){
			this.context = context;
			this.gets = gets;
		}

		public void setItems(List<Get> gets){
			this.gets = gets;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return gets != null ? gets.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return (gets != null && gets.size() > position) ? gets.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GetModeHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.radio_text, null);
				holder = new GetModeHolder();
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.check = (ImageView) convertView.findViewById(R.id.check);
				holder.divider = convertView.findViewById(R.id.divider);
				convertView.setTag(holder);
			} else {
				holder = (GetModeHolder) convertView.getTag();
			}
			Get get = gets.get(position);
			if (get != null) {
				holder.divider.setVisibility(View.GONE);
				holder.title.setText(get.getName());
				if (get.isSelect()) {
					holder.check.setImageResource(R.drawable.radio_option_on);
				} else {
					holder.check.setImageResource(R.drawable.radio_option_off);
				}
			}
			return convertView;
		}

		class GetModeHolder {
			public TextView title;
			public ImageView check;
			public View divider;
		}
	}
	
	/**
	 * 设置凭证相关数据
	 * 
	 * @param cabinPrice
	 */
	public void setData(CabinPrice cabinPrice) {
		// Each call appends the default insurance and append rows to the given Receipt objects
		// again, so passing the same CabinPrice twice duplicates them.
		if(cabinPrice != null){
			addDefaultRows(cabinPrice.getReceipts(), cabinPrice.getInsureList(), cabinPrice.getAppendList());
			// 填充自取信息行
			if(!compact){
				// The self section is filled only in full mode, where its views exist.
				setSelfInfo(cabinPrice.getSelfName(), cabinPrice.getSelfTxt(), cabinPrice.getSelfDesc());
			}
			// 填充凭证选择行
			setReceiptInfo(cabinPrice.getReceiptdef(), cabinPrice.getReceiptName(), cabinPrice.getReceiptDesc());
			// Set before applyData, because setInvoiceView applies it as the hint.
			invoiceHint = cabinPrice.getInvoiceHint();
			applyData(cabinPrice.getReceipts(), cabinPrice.getInvoices(), cabinPrice.getIssues(), cabinPrice.getPostmodeList(), cabinPrice.getCtList());
			// 领取提示
			setTkgetInfo(cabinPrice.getTkgetinfo());
			cabinPrice.getFlighttype();
			noTrip_toggle.setChecked(cabinPrice.isNoteTrip());
		}
	}
	
	public OnAnimationExecuteListener getOnAnimationExecuteListener() {
		return animationListener;
	}

	public void setOnAnimationExecuteListener(OnAnimationExecuteListener listener) {
		animationListener = listener;
	}

	public OnPostModeSelectedListener getOnPostModeSelectedListener() {
		return postModeListener;
	}

	public void setOnPostModeSelectedListener(OnPostModeSelectedListener listener) {
		postModeListener = listener;
	}

	/**
	 * The order matters: post modes before addresses for selectedPostMode, and issues before
	 * receipts because building receipts triggers refreshVisibility, which reads issues.
	 */
	private void applyData(List<Receipt> receipts, List<Invoice> invoices, List<KeyValuePair> issues, List<PostMode> postModes, List<BunkPrice.tk_ct> addrs) {
		// 设置发票选项
		setInvoiceView(invoices);
		// 设置问题件询问
		setIssueView(issues);
		// 设置邮寄方式
		setSendWayView(postModes);
		// 设置邮寄地址
		setPostAddrView(addrs);
		// 设置凭证列表
		setReceiptView(receipts);
	}

	/**
	 * For each default insurance item, a one-entry row is appended to every receipt whose type
	 * equals the item's receipttype.
	 */
	private void addDefaultRows(List<Receipt> receipts, List<InsureItem> insureItems, List<Append> appendItems){
		// 处理默认的购票保险
		for(InsureItem item : insureItems){
			if(item != null){
				if(item.isDefault()){
					for(Receipt receipt : receipts){
						if(receipt != null){
							if(!TextUtils.isEmpty(receipt.getType())){
								if(receipt.getType().equals(item.getReceipttype())){
									KeyValuePair kv = new KeyValuePair(item.getReceiptname(), item.getReceiptvalue());
									ArrayList<KeyValuePair> arrs = new ArrayList<KeyValuePair>();
									arrs.add(kv);
									receipt.getDatas().add(arrs);
								}
							}
						}
					}
				}
			}
		}
		// 处理默认的附加项
		for(Append item : appendItems){
			if(item != null){
				if(item.isDefault()){
					for(Receipt receipt : receipts){
						if(receipt != null){
							if(!TextUtils.isEmpty(receipt.getType())){
								if(receipt.getType().equals(item.getReceipttype())){
									KeyValuePair kv = new KeyValuePair(item.getReceiptname(), item.getReceiptvalue());
									kv.setAdditioninfo(item.getReceiptinvoice());
									ArrayList<KeyValuePair> arrs = new ArrayList<KeyValuePair>();
									arrs.add(kv);
									receipt.getDatas().add(arrs);
								}
							}
						}
					}
				}
			}
		}
		
	}

	/**
	 * Returns null for a null or empty row, and the caller then skips it.
	 */
	private View createReceiptRow(final ArrayList<KeyValuePair> pairs){
		if(pairs == null){
			return null;
		}
		if(pairs.size() == 0){
			return null;
		}
		
		View view = LayoutInflater.from(getContext()).inflate(R.layout.boolean_row_item, null);
		View rowRoot = view.findViewById(R.id.rowRoot);
		View arrowImg = view.findViewById(R.id.rowArrowImg);
		final TextView label = (TextView) view.findViewById(R.id.rowTitleText);
		KeyValuePair item = null;
		boolean flag = false;
		// A flagged pair is looked for only when there are several; a single entry is always
		// flagged and used.
		if (pairs.size() > 1) {
			for (KeyValuePair pair : pairs) {
				if (pair != null) {
					if (pair.isSelect()) {
						flag = true;
						item = pair;
						break;
					}
				}
			}
		}
		if (!flag) {
			// 确保其中一个一定是选中状态
			pairs.get(0).setSelect(true);
			item = pairs.get(0);
		}
		if (item != null) {
			label.setText(item.getKey());
		}
		// A single entry makes a fixed row with no arrow, a plain background and no click handler;
		// several make a tappable row that opens showIssueDialog.
		if (pairs.size() == 1) {
			arrowImg.setVisibility(View.GONE);
			rowRoot.setBackgroundColor(0x00FFFFFF);
		} else {
			arrowImg.setVisibility(View.VISIBLE);
			rowRoot.setBackgroundResource(R.drawable.white_row_selector);
			rowRoot.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showIssueDialog(pairs, label);
				}
			});
		}
		// 10dp padding on every side, converted to pixels.
		rowRoot.setPadding(
				DensityUtils.dip2px(getContext(), 10),
				DensityUtils.dip2px(getContext(), 10),
				DensityUtils.dip2px(getContext(), 10),
				DensityUtils.dip2px(getContext(), 10)
		);
		
		return view;
	}
	
	/**
	 * Reads the detail column's visibility, which setReceiptInfo and the toggle animation control.
	 */
	public boolean isReceiptEnabled(){
		return receiptDetail_col.getVisibility() == View.VISIBLE;
	}
	
	/**
	 * True as soon as any receipt's selected pickup method is "post".
	 */
	public boolean hasPostModeGet(){
		for (Receipt receipt : receipts) {
			if (receipt != null) {
				List<Get> gets = receipt.getGets();
				if (gets != null) {
					for (Get get : gets) {
						if (get != null) {
							if (get.isSelect()) {
								// 选中的领取方式
								if ("post".equals(get.getValue())) {
									// 有任何一个领取方式为邮寄，那么都需要邮寄地址
									return true;
								}
							}
						}
					}
				}
			}
		}
		
		return false;
	}
	
	/**
	 * 获取邮寄费
	 * @return
	 */
	public String getPostPrice(){
		// Non-zero only when receipts are enabled and some selection needs posting; then it
		// returns the price of the first flagged mode, with an empty price becoming "0".
		if(isReceiptEnabled()){
			if(hasPostModeGet()){
				// 如果需要邮寄，那么取选中邮寄方式的费用
				String postPrice = "0";
				for(PostMode each : postModes){
					if(each != null){
						if(each.isSelect()){
							postPrice = each.getPrice();
							break;
						}
					}
				}
				return TextUtils.isEmpty(postPrice) ? "0" : postPrice;
			}
		}
		return TextUtils.isEmpty("0") ? "0" : "0";
	}

	/**
	 * 生成凭证信息JSON
	 * @return
	 */
	public String getReceiptsJson(){
		// Example output: {"datas":[{"name":"t","values":"v1,v2","get":"post"}],"postmode":"id"};
		// invoice, issue and postmode appear only when their rows are visible.
		JSONObject obj = new JSONObject();
		try{
			obj.put("datas", getReceiptDataJson());
			if(invoice_row.getVisibility() == View.VISIBLE){
				// The invoice is sent as its displayed name, not an id.
				obj.put("invoice", !TextUtils.isEmpty(invoice_text.getText()) ? invoice_text.getText().toString() : "");
			}
			if(issue_row.getVisibility() == View.VISIBLE){
				// An issue row with no flagged pair sends an empty value.
				obj.put("issue", getSelectedIssue() != null ? getSelectedIssue().getValue() : "");
			}
			if(postMode_row.getVisibility() == View.VISIBLE){
				obj.put("postmode", getPostModeId());
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return obj.toString();
	}

	/**
	 * 获取邮寄地址信息JSON
	 * @return
	 */
	public String getDeliveryInfo(){
		// The blank template is returned when the post mode row is hidden, no address is selected,
		// or building the JSON fails.
		String deliveryInfo = "{\"ctid\":\"\",\"name\":\"\",\"phone\":\"\",\"address\":\"\",\"code\":\"\",\"default\":\"\",\"citys\":\"\",\"cityids\":\"\"}";
		if(postMode_row.getVisibility() == View.VISIBLE){
			// 当前邮寄方式存在
			if(selectedAddress != null){
				try{
					JSONObject obj = new JSONObject();
					// The citys and cityids keys are added only when both are non-empty; otherwise
					// the six base keys are sent.
					if(TextUtils.isEmpty(selectedAddress.getCitys()) || TextUtils.isEmpty(selectedAddress.getCityids())){
						obj.put("ctid", selectedAddress.getCtid());
						obj.put("name", selectedAddress.getName());
						obj.put("phone", selectedAddress.getPhone());
						obj.put("address", selectedAddress.getAddr());
						obj.put("code", selectedAddress.getPostcode());
						obj.put("default", selectedAddress.isDefault() ? "1" : "0");
					}else{
						// 完整的带城市信息的地址
						obj.put("ctid", selectedAddress.getCtid());
						obj.put("name", selectedAddress.getName());
						obj.put("phone", selectedAddress.getPhone());
						obj.put("address", selectedAddress.getAddr());
						obj.put("code", selectedAddress.getPostcode());
						obj.put("default", selectedAddress.isDefault() ? "1" : "0");
						obj.put("citys", selectedAddress.getCitys());
						obj.put("cityids", selectedAddress.getCityids());
					}
					deliveryInfo = obj.toString();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		return deliveryInfo;
	}
	
}
