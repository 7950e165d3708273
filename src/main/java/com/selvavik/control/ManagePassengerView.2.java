package com.selvavik.control;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import base.info.helper.config.SwitchFlagStore;
import com.hb.module.config.FlightCommonConfigManager;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.module.ModuleManager;
import com.peltemex.module.control.FlatButton;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.widget.SnackBarUtil;
import com.peltemex.widget.Switch;
import com.selvavik.control.ticket.LoadingProgressViewInalDetail;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.CabinPrice;
import com.selvavik.utility.method.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.selvavik.hltmc.R;

public class ManagePassengerView extends LinearLayout {

	private TextView addPassengerText;
	private TextView manageText;
	private PsgSelectNumChangeListener psgSelectNumChangeListener;
	private LinearLayout headerLayout;
	private View headerView;
	private LinearLayout footerLayout;
	private View emptyView;
	private View emptyView2;
	private View contentView;
	private ListView listView;
	private FlatButton addButton;
	private EditText searchBox;
	private TextView letterHintView;
	private LetterListView letterListView;
	private PinnedHeaderListView listView2;
	private View footerBar;
	private SwipeRefreshLayout refreshLayout;
	private ListView passengerListView;
	private View bottomView;
	private PassengerAdapter2 passengerAdapter;
	private PassengerAdapter indexAdapter;
	private View addButton2;
	private View headerView2;
	private LinearLayout bottomBar;
	private TextView mergeBannerClose;
	private TextView countTextView;
	private LoadingProgressViewInalDetail loadingView;
	private View footerView;
	private EditText searchInput;
	private FlatButton addButton3;
	private View bottomBarView;
	private View contentView2;
	private View footerSwitchView;
	private LinearLayout explainLayout;
	public boolean changed = false;
	private int maxSelectCount = -1;
	private String extraText = "";
	private LayoutInflater inflater = null;
	private Context context = null;
	private Activity activity = null;
	private CabinPrice cabinPrice = null;
	private String firstExtra = "";
	private String secondExtra = "";
	private String[] paperTypes = null;
	private String mode = "add";
	private String fromPage = "";
	private boolean enableEdit = false;
	private boolean fromOrder = false;
	private String selectedIds = "";
	private int maxCount = 0;
	private List<BunkPrice.ps> passengers = new ArrayList<BunkPrice.ps>();
	private String defaultIdType = "";
	private String idTypeMismatchTip = "";
	private Map<String, ManagePassengerDetailView.Certificate> certificateMap = null;
	private BunkPrice.ps currentPassenger = null;
	private PassengerLoader submitter = new PassengerLoader();
	private boolean flag = false;
	private OnSearchListener searchListener = null;
	private View.OnClickListener addClickListener;
	private View.OnClickListener manageClickListener;

	public interface PsgSelectNumChangeListener {
		void onDismiss2();
	}

	public interface Callback {
		void onCallback();
	}

	public interface CountCallback {
		void onCountChanged(int count);
	}

	public interface OnSearchListener {
		void onAddPassenger();

		void onSearchClose();
	}

	public interface ResultCallback {
		void onResult();
	}

	/**
	 * Binds views and listeners from the inflated layout; it does nothing until activity is set,
	 * and mode must be set beforehand because it decides which lists receive click handlers.
	 */
	private void initViews2() {
		if (activity == null) {
			return;
		}
		explainLayout = (LinearLayout) findViewById(R.id.explainLayout);
		addPassengerText = (TextView) findViewById(R.id.tv_add_used_passenger);
		manageText = (TextView) findViewById(R.id.tv_mamage_list);

		footerSwitchView = LayoutInflater.from(getContext()).inflate(R.layout.order_twin_flight_switch, null);

		bottomBarView = LayoutInflater.from(getContext()).inflate(R.layout.layout_used_passenger, null);
		contentView2 = LayoutInflater.from(getContext()).inflate(R.layout.layout_new_bottom_bar, null);
		bottomView = findViewById(R.id.lay_top);
		emptyView = findViewById(R.id.lay_empty);
		headerLayout = (LinearLayout) bottomBarView.findViewById(R.id.const_lyt);
		footerLayout = (LinearLayout) bottomBarView.findViewById(R.id.foot_root_nopserlay);
		headerView = bottomBarView.findViewById(R.id.foot_divideline3);
		emptyView2 = bottomBarView.findViewById(R.id.lay_empty);
		contentView = findViewById(R.id.lay_content_new3);
		listView = (ListView) findViewById(R.id.lv_passenger);
		footerView = findViewById(R.id.lay_footer);
		searchInput = (EditText) findViewById(R.id.search_input);
		addButton3 = (FlatButton) findViewById(R.id.add_button);
		headerView2 = bottomBarView.findViewById(R.id.fl_content);
		bottomBar = (LinearLayout) bottomBarView.findViewById(R.id.merge_banner);
		mergeBannerClose = (TextView) bottomBarView.findViewById(R.id.merge_banner_close);
		searchBox = (EditText) bottomBarView.findViewById(R.id.search_box);
		addButton = (FlatButton) bottomBarView.findViewById(2131296475);
		countTextView = (TextView) bottomBarView.findViewById(R.id.count_text);
		loadingView = (LoadingProgressViewInalDetail) findViewById(R.id.pb_view);
		letterHintView = (TextView) findViewById(R.id.letter_hint_text);
		letterListView = (LetterListView) findViewById(R.id.letter_list_view);
		addButton2 = findViewById(R.id.ll_passenger_add);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
		footerBar = findViewById(R.id.footer_bar);
		listView2 = (PinnedHeaderListView) findViewById(R.id.pinned_passenger_list_view);
		passengerListView = (ListView) findViewById(R.id.passenger_list_view);
		// The same bottomBarView header is added to both listView2 and listView; a View can have
		// only one parent, so only the list that is actually attached and shown may display it.
		listView2.addHeaderView(bottomBarView, null, false);
		listView2.addFooterView(contentView2, null, false);

		listView.addHeaderView(bottomBarView, null, false);
		listView.addFooterView(contentView2, null, false);
		listView.addFooterView(footerSwitchView, null, false);
		Switch switchView=(Switch)footerSwitchView.findViewById(R.id.footeSwitch);
		switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				if(b){
					// The stored flag is the inverse of the switch: checked stores "0", unchecked
					// stores "1".
					SwitchFlagStore.setSwitchFlag(getContext(),"0");
				}else {
					SwitchFlagStore.setSwitchFlag(getContext(),"1");
				}
			}
		});
		String switchFlag=SwitchFlagStore.getSwitchFlag(getContext());
		// Only a stored "1" starts the switch unchecked; an empty or any other value starts it
		// checked.
		if (!TextUtils.isEmpty(switchFlag)&&switchFlag.equals("1")){
			switchView.setChecked(false);
		}else {
			switchView.setChecked(true);
		}

		if (cabinPrice != null) {
			showNotice(cabinPrice.getExplainTitle(), cabinPrice.getExplainContent(), cabinPrice.getCtip());
			setFooterVisible(cabinPrice.getMergeable());
		}
		bottomBar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				String mergePsgGuideUrl = FlightCommonConfigManager.getInstance().getMergePassengerUrl();
				if (!TextUtils.isEmpty(mergePsgGuideUrl)) {
					ModuleManager.getInstance().canHandleScheme(mergePsgGuideUrl,
							getContext());
				}
			}
		});
		mergeBannerClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				bottomBar.setVisibility(View.GONE);
			}
		});
		// listview1
		passengerAdapter = new PassengerAdapter2("");
		passengerAdapter.setPassengers(passengers);
		listView.setAdapter(passengerAdapter);
		// Item clicks are wired only in "add" mode; in other modes the lists only display
		// passengers.
		if (mode.equals("add")) {
			listView.setOnItemClickListener(itemClickListener);
		}
		// listview2
		if ("add".equals(mode) || "manage".equals(mode)) {
			indexAdapter = new PassengerAdapter(context);
			listView2.setAdapter(indexAdapter);
			listView2.setOnScrollListener(indexAdapter); // 滚动监听
			listView2.setPinnedHeaderView(getPinnedHeaderView());
			if ("add".equals(mode)) {
				
				listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						final int selectCount = getSelectCount();
						// Positions from the list include header rows; subtracting
						// getHeaderViewsCount() maps them to adapter indexes, and a negative
						// result means a header was tapped and is ignored.
						position = position - listView2.getHeaderViewsCount();
						if (position >= 0) {
							final BunkPrice.ps item = (BunkPrice.ps) indexAdapter.getItem(position);
							if (isSelectablePassenger(item)) {
								final BunkPrice.Paper defaultPaper = selectDefaultPaper(item.getPapers());
								final boolean isSelected = item.isSelected();
								// A first selection whose default paper type differs from
								// defaultIdType shows idTypeMismatchTip before selecting; the
								// limit checks are repeated after dismissal because the dialog
								// only informs and never cancels the selection.
								if (!isSelected && defaultPaper!=null && !TextUtils.isEmpty(defaultIdType) && !defaultIdType.equals(defaultPaper.getIdtype()) && !TextUtils.isEmpty(idTypeMismatchTip)) {
									DialogUtils.showConfirmDialog(context, idTypeMismatchTip, "", "知道了", new DialogInterface.OnDismissListener() {
										
										@Override
										public void onDismiss(DialogInterface dialog) {
											// selectCount was captured before the dialog opened,
											// so the limit checks here use the count from the
											// moment of the tap, not the count after the dialog
											// closes.
											if (selectCount == 5) {
												showTipDialog(String.format("抱歉，您一次最多只能选择%d名乘机人", 5));
											} else if (maxSelectCount > 0 && selectCount == maxSelectCount) {
												showTipDialog(String.format("抱歉，您一次最多只能选择%d名乘机人", maxSelectCount));
											} else {
												item.setSelected(true);
												indexAdapter.notifyDataSetChanged();
												
												notifySelectionChanged();
											}
										}
									}, 3);
								} else {
									// Selection is capped at 5 regardless of maxSelectCount, and
									// maxSelectCount only applies when positive (the default -1
									// means no extra cap). Deselecting is always allowed, which is
									// why both checks require !isSelected.
									if (selectCount == 5 && !isSelected) {
										showTipDialog(String.format("抱歉，您一次最多只能选择%d名乘机人", 5));
									} else if (maxSelectCount > 0 && selectCount == maxSelectCount && !isSelected) {
										showTipDialog(String.format("抱歉，您一次最多只能选择%d名乘机人", maxSelectCount));
									} else {
										item.setSelected(!isSelected);
										indexAdapter.notifyDataSetChanged();
										
										notifySelectionChanged();
									}
								}
							} else {
								// A passenger that is not selectable is forced to unselected, so a
								// selection made earlier cannot survive once the passenger becomes
								// ineligible for this flight.
								item.setSelected(false);
								indexAdapter.notifyDataSetChanged();
								
								notifySelectionChanged();
								SnackBarUtil.showError(getContext(), "本航班不提供该类型乘客座位");
							}
						}
					}
				});
			}
			listView2.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
				
				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					position = position - listView2.getHeaderViewsCount();
					if (position >= 0) {
						BunkPrice.ps item = (BunkPrice.ps) indexAdapter.getItem(position);
						showDeleteDialog(item);
					}
					return true;
				}
			});
			// In "add" mode the search adapter gets an empty certificate type, and in any other
			// mode "1".
			String certificateType = "add".equals(mode) ? "" : "1";
			passengerListView.setAdapter(new PassengerAdapter2(certificateType));
			if ("add".equals(mode)) {
				passengerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						final int selectCount = getSelectCount();
						final PassengerAdapter2 adapter = (PassengerAdapter2) passengerListView.getAdapter();
						// No header is added to passengerListView, so position is used directly as
						// the adapter index, unlike in listView2.
						final BunkPrice.ps item = (BunkPrice.ps) adapter.getItem(position);
						final BunkPrice.Paper defaultPaper = selectDefaultPaper(item.getPapers());
						final boolean isSelected = item.isSelected();
						if (!isSelected && defaultPaper!=null && !TextUtils.isEmpty(defaultIdType) && !defaultIdType.equals(defaultPaper.getIdtype()) && !TextUtils.isEmpty(idTypeMismatchTip)) {
							DialogUtils.showConfirmDialog(context, idTypeMismatchTip, "", "知道了", new DialogInterface.OnDismissListener() {
								
								@Override
								public void onDismiss(DialogInterface dialog) {
									if (selectCount == 5) {
										showTipDialog(String.format("抱歉，您一次最多只能选择%d名乘机人", 5));
									} else if (maxSelectCount > 0 && selectCount == maxSelectCount) {
										showTipDialog(String.format("抱歉，您一次最多只能选择%d名乘机人", maxSelectCount));
									} else {
										item.setSelected(true);
										adapter.notifyDataSetChanged();
										
										// The search list, passengerAdapter and indexAdapter are
										// all refreshed, so the tick mark on this shared passenger
										// object appears in every list.
										passengerAdapter.notifyDataSetChanged();
										indexAdapter.notifyDataSetChanged();
										
										notifySelectionChanged();
									}
								}
							}, 3);
						} else {
							if (selectCount == 5 && !isSelected) {
								showTipDialog(String.format("抱歉，您一次最多只能选择%d名乘机人", 5));
							} else if (maxSelectCount > 0 && selectCount == maxSelectCount && !isSelected) {
								showTipDialog(String.format("抱歉，您一次最多只能选择%d名乘机人", maxSelectCount));
							} else {
								item.setSelected(!item.isSelected());
								adapter.notifyDataSetChanged();
								
								passengerAdapter.notifyDataSetChanged();
								indexAdapter.notifyDataSetChanged();
								
								notifySelectionChanged();
							}
						}
					}
				});
			}
			searchBox.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					// flag is set on the first touch and never reset here, so the search panel
					// opens and onAddPassenger fires only once per view; returning true consumes
					// that touch.
					if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && !flag) {
						flag = true;
						if (searchListener != null) {
							searchListener.onAddPassenger();
						}
						footerView.setVisibility(VISIBLE);
						bottomView.setVisibility(GONE);
						passengerListView.setVisibility(VISIBLE);
						DensityUtils.showSoftInput(searchInput);
						return true;
					}
					return false;
				}
			});
			addButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					searchBox.setText("");
					addButton.setVisibility(GONE);
				}
			});
			searchInput.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

				}

				@Override
				public void afterTextChanged(Editable editable) {
					if (TextUtils.isEmpty(editable)) {
						addButton3.setVisibility(GONE);
					} else {
						addButton3.setVisibility(VISIBLE);
					}
					filterPassengers(editable);
				}
			});
			addButton3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					searchInput.setText("");
					addButton3.setVisibility(GONE);
				}
			});
		}
		if ("add".equals(mode) || "manage".equals(mode)) {
			emptyView2.setVisibility(View.VISIBLE);
			headerLayout.setVisibility(View.VISIBLE);
			if ("add".equals(mode) || "manage".equals(mode)) {
				footerLayout.setVisibility(View.VISIBLE);
				headerView.setVisibility(View.VISIBLE);
				refreshLayout.setEnabled(true);
			}
			// headerView2 is shown only when a positive maxCount has been reached or exceeded by
			// the passenger list; a maxCount of 0 keeps it hidden.
			if (maxCount > 0 && passengers.size() >= maxCount) {
				headerView2.setVisibility(View.VISIBLE);
			} else {
				headerView2.setVisibility(View.GONE);
			}

			addButton2.setVisibility(View.GONE);
			footerBar.setVisibility(View.VISIBLE);
			refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// Pull to refresh reloads the passenger list through the loader with the
					// "AddPassenger" flag.
					submitter.queryPassengersByFlag("AddPassenger", false);
				}
			});
		} else {
			setNoPserLayVisiable(2);
			emptyView.setVisibility(View.GONE);
			emptyView2.setVisibility(View.GONE);
			headerLayout.setVisibility(View.GONE);
			addButton2.setVisibility(View.VISIBLE);
			headerView2.setVisibility(View.GONE);
			footerBar.setVisibility(View.GONE);
		}
		// A non-empty cabinPrice passenger list always shows the content area, whatever the mode;
		// with no passengers, the no-passenger layout state is 2 in "add" mode and 1 otherwise.
		if (cabinPrice != null && cabinPrice.getPsList().size() > 0) {
			setNoPserLayVisiable(2);
			emptyView.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
		} else {
			if ("add".equals(mode)) {
				emptyView.setVisibility(View.GONE);
				setNoPserLayVisiable(2);
			} else {
				setNoPserLayVisiable(1);
				emptyView.setVisibility(View.GONE);
			}
			contentView.setVisibility(View.GONE);
		}
		PressFeedback.bindPressFeedback(emptyView2);
		emptyView2.setOnClickListener(addClickListener);
		addPassengerText.setOnClickListener(addClickListener);
		manageText.setOnClickListener(manageClickListener);
		footerLayout.setOnClickListener(manageClickListener);

		// The selection listener fires once after setup, so the owner can read the starting
		// selection count.
		if (psgSelectNumChangeListener != null) {
			psgSelectNumChangeListener.onDismiss2();
		}
	}

	/**
	 * 分享方式选择：全部分享或选择单个乘机人分享
	 */
	private void showShareDialog() {
		View dialogView = inflater.inflate(2131427498, null);
		final Dialog dialog = DialogUtils.createDialog(context, dialogView);
		if (dialog == null) {
			return;
		}
		// Forces the dialog background to full opacity.
		dialogView.getBackground().setAlpha(255);
		LinearLayout cancelLayout = (LinearLayout) dialogView.findViewById(2131296454);
		LinearLayout shareAllLayout = (LinearLayout) dialogView.findViewById(2131296482);
		LinearLayout sharePassengerLayout = (LinearLayout) dialogView.findViewById(2131296481);
		cancelLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		shareAllLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// A null passenger id shares all passengers; the single passenger path passes one
				// psid.
				shareToWeixin(null);
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		sharePassengerLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				showSharePassengerList();
				if (dialog != null) {
					dialog.dismiss();
				}
			}
		});
		dialog.show();
	}

	private void showSharePassengerList() {
		ListView shareListView = new ListView(context);
		shareListView.setCacheColorHint(0);
		shareListView.setAdapter(new SharePassengerAdapter(passengers));
		shareListView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		final Dialog dialog = DialogUtils.createListDialog(context, shareListView, null);
		if (dialog != null) {
			dialog.show();
		}
		shareListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (dialog != null) {
					dialog.dismiss();
				}
				// The share list adapter is built on passengers, so the clicked position indexes
				// that same list.
				BunkPrice.ps item = passengers.get(position);
				shareToWeixin(item.getPsid());
			}
		});
	}

	/**
	 * Copies the edited passenger's papers onto every list entry with the same psid, then reloads
	 * passengers from the loader. Entries with an empty psid are never matched.
	 */
	private void refreshPassengerPapers() {
		if (currentPassenger != null && !CollectionUtils.isEmpty(passengers)) {
			for (int i = 0; i < passengers.size(); i++) {
				BunkPrice.ps item = passengers.get(i);
				if (item != null && !TextUtils.isEmpty(item.getPsid()) && item.getPsid().equals(currentPassenger.getPsid())) {
					item.setPapers(currentPassenger.getPapers());
				}
			}
		}
		submitter.queryPassengers("", "");
	}

	
	/**
	 * Recomputes the selected list before notifying, so the listener sees the current selection.
	 */
	private void notifySelectionChanged() {
		getSelectPassengerList();
		if (psgSelectNumChangeListener != null) {
			psgSelectNumChangeListener.onDismiss2();
		}
		
	}

	public void removeSelectFooter(){
		// Any footer count above zero triggers removal of footerSwitchView, and listView also
		// holds contentView2 as a footer.
		if (listView.getFooterViewsCount()>0){
			listView.removeFooterView(footerSwitchView);
		}
	}

	/**
	 * Builds certificateMap only for the "order_international" page; an empty type list or another
	 * page leaves the existing map unchanged.
	 */
	private void loadCertificates(List<String> idTypeArray) {
		if (CollectionUtils.isEmpty(idTypeArray)) {
			return;
		}
		if (!TextUtils.equals(fromPage, "order_international")) {
			return;
		}
		Map<String, ManagePassengerDetailView.Certificate> certificateMap = new LinkedHashMap<String, ManagePassengerDetailView.Certificate>();
		String[] certificateKeys = SharedPreferencesHelper.getCertificate();
		if (certificateKeys != null) {
			for (String item : certificateKeys) {
				if (TextUtils.isEmpty(item)) {
					continue;
				}
				// Each stored entry is "id,name,type"; entries missing any of the three fields are
				// skipped.
				String[] itemArray = item.split(",");
				if (itemArray != null) {
					ManagePassengerDetailView.Certificate certificate = new ManagePassengerDetailView.Certificate();
					if (itemArray.length > 0) {
						certificate.CardID = itemArray[0];
					}
					if (itemArray.length > 1) {
						certificate.CardName = itemArray[1];
					}
					if (itemArray.length > 2) {
						certificate.CardType = itemArray[2];
					}
					if (TextUtils.isEmpty(certificate.CardID)
							|| TextUtils.isEmpty(certificate.CardName)
							|| TextUtils.isEmpty(certificate.CardType)) {
						continue;
					}
					// Only in "add" mode and only for ids listed in idTypeArray; a LinkedHashMap
					// keeps the stored order, and a duplicate id keeps its first position but
					// takes the later value.
					if ("add".equals(mode) && idTypeArray.contains(certificate.CardID)) {
						certificateMap.put(certificate.CardID, certificate);
					}
				}
			}
		}
		// The map is replaced wholesale, so it may end up empty when nothing matches.
		this.certificateMap = certificateMap;
	}

	
	/**
	 * 加载失败
	 */
	public void showLoadError() {
		loadingView.failLoading("加载失败，点击重新加载");
	}
	
	/**
	 * 加载中
	 */
	public void showLoading() {
		// The content is hidden while loading so stale rows do not show behind the progress view.
		contentView.setVisibility(View.GONE);
		loadingView.showLoading("正在加载...");
		loadingView.setVisibility(VISIBLE);
	}

}
