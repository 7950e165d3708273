package com.selvavik.control;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.module.control.FlatButton;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.utility.method.MultiRefreshObservable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import com.selvavik.hltmc.R;

public class ManagePassengerView extends LinearLayout {
	private View headerView;
	private View commonTip;
	private FlatButton addButton;
	private MultiRefreshObservable refreshObservable;
	private PassengerObserver fetchController;
	public boolean editable = false;
	private String keyword = "";
	private LayoutInflater inflater = null;
	private Context context = null;
	private String channel = "";
	private String title = "";
	private String[] selectedIds = null;
	private String mode = "add";
	private String fromPage = "";
	private boolean international = false;
	private boolean internationalMode = false;
	private String defaultParam = "";
	private int maxCount = 0;
	private List<BunkPrice.ps> passengers = new ArrayList<>();
	private String flightType = "";// 航班类型
	private String defaultIdType = "";// 优先排在前面的证件类型
	private String idTypeMismatchTip = "";
	private List<String> letters = new ArrayList<>();
	private List<String> sectionTitles = new ArrayList<>();
	private List<Integer> sectionPositions = new ArrayList<>();
	private List<BunkPrice.ps> allPassengers = new ArrayList<>();
	private Map<String, ManagePassengerDetailView.Certificate> certificateMap = null;
	private int maxPassengers = 20;
	private PassengerGroupHelper submitter = new PassengerGroupHelper();

	private class PassengerAdapter extends BaseAdapter
			implements SectionIndexer, PinnedHeaderListView.SectionHeaderUpdater, AbsListView.OnScrollListener {

		private Context context;

		class PassengerViewHolder {
			TextView genderText;
			TextView idCardText;
			TextView birthdayText;
			TextView recentBadgeText;
			ImageView checkIcon;
			ImageView deleteIcon;
			View divider;
			TextView seatText;
			ImageView arrowIcon;
			View newBadge;
			TextView descText;
			TextView extraText;
			View topDivider;
			TextView hiddenLabel;
			TextView extraText2;
			View lastDivider;
			TextView gtText;
			View contentPanel;
			TextView selfText;
			View bottomDivider;
			View paperContainer;
			ImageView avatarIcon;
			View addCell;
			View clickArea;
			TextView nameText;
			View itemRoot;
			LinearLayout detailLayout;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final PassengerAdapter adapter = this;
			final BunkPrice.ps passenger = allPassengers.get(position);
			final BunkPrice.Paper defaultPaper = ManagePassengerView.this.selectDefaultPaper(passenger.getPapers());
			final PassengerViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.common_passenger_item, null);
				holder = new PassengerViewHolder();
				holder.itemRoot = convertView.findViewById(R.id.item_root);
				holder.nameText = (TextView) convertView.findViewById(R.id.text_title);
				holder.arrowIcon = (ImageView) convertView.findViewById(R.id.right_image);
				holder.divider = convertView.findViewById(R.id.content_topline);
				holder.checkIcon = (ImageView) convertView.findViewById(R.id.choose_icon);
				holder.genderText = (TextView) convertView.findViewById(R.id.tv_grender);
				holder.birthdayText = (TextView) convertView.findViewById(R.id.tv_gbirthday);
				holder.idCardText = (TextView) convertView.findViewById(R.id.tv_gbehalf);
				holder.deleteIcon = (ImageView) convertView.findViewById(R.id.ic_delete);
				holder.hiddenLabel = (TextView) convertView.findViewById(R.id.dg_textview);
				holder.topDivider = convertView.findViewById(R.id.top_divider);
				holder.bottomDivider = convertView.findViewById(R.id.bottom_divider);
				holder.lastDivider = convertView.findViewById(R.id.last_divider);
				holder.newBadge = convertView.findViewById(R.id.tv_new);
				holder.gtText = (TextView) convertView.findViewById(R.id.tv_gt);
				holder.contentPanel = convertView.findViewById(R.id.layout_content);
				holder.selfText = (TextView) convertView.findViewById(R.id.tv_self);
				holder.recentBadgeText = (TextView)convertView.findViewById(R.id.tv_recent);
				holder.seatText = (TextView)convertView.findViewById(R.id.tv_state);
				holder.descText = (TextView) convertView.findViewById(R.id.tv_gdescription);
				holder.extraText2 = (TextView) convertView.findViewById(R.id.tv_havepapers);
				holder.paperContainer = convertView.findViewById(R.id.rl_gcode);
				holder.addCell = convertView.findViewById(R.id.add_cell);
				holder.avatarIcon = (ImageView) convertView.findViewById(R.id.icon_1);
				holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.content_info_layout);
				holder.clickArea = convertView.findViewById(R.id.clickarea);
				holder.extraText = (TextView) convertView.findViewById(R.id.international_detail_text);
				convertView.setTag(holder);
			} else {
				holder = (PassengerViewHolder) convertView.getTag();
			}
			if (passenger != null) {
				if (mode.equals("add")) {
					holder.checkIcon.setVisibility(View.VISIBLE);
				} else if (mode.equals("manage")) {
					holder.checkIcon.setVisibility(View.GONE);
				}

				holder.hiddenLabel.setVisibility(View.GONE);

				if(allPassengers.size() >= maxPassengers) {
					if(passenger.isEmpty()) {
						holder.addCell.setVisibility(View.VISIBLE);
						holder.deleteIcon.setVisibility(View.GONE);
					} else {
						holder.deleteIcon.setVisibility(View.VISIBLE);
						holder.addCell.setVisibility(View.GONE);
					}
				} else {
					if(passenger.isEmpty()) {
						holder.addCell.setVisibility(View.VISIBLE);
						holder.deleteIcon.setVisibility(View.GONE);
					} else {
						holder.deleteIcon.setVisibility(View.VISIBLE);
						holder.addCell.setVisibility(View.GONE);
					}
				}
				holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(v.getTag() != null && v.getTag() instanceof BunkPrice.ps) {
							BunkPrice.ps passengerItem = (BunkPrice.ps) v.getTag();
							openPassengerEditor(1, passengerItem);
						}
					}
				});
				// 乘机人或其证件不可选时，点击进入编辑
				boolean noExtra = passenger.isEmpty();
				boolean personChecked = "1".equals(passenger.getSelect())
						|| TextUtils.isEmpty(passenger.getSelect());
				boolean isPaperChecked = defaultPaper != null
						&& "1".equals(defaultPaper.getSelect());
				boolean shouldUntouch = (!noExtra && (!personChecked || !isPaperChecked))
						&& "add".equals(mode)
						|| ("manage".equals(mode) && !noExtra);
				if (shouldUntouch || !hasMatchingIdType(passenger.getPapers())) {
					holder.clickArea.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if(holder.deleteIcon.getTag() != null && holder.deleteIcon.getTag() instanceof BunkPrice.ps) {
								BunkPrice.ps passengerItem = (BunkPrice.ps) holder.deleteIcon.getTag();
								openPassengerEditor(1, passengerItem);
							}
						}
					});

					passenger.setSelected(false);
					
					holder.clickArea.setClickable(true);
					holder.checkIcon.setTag("untouch");
					holder.checkIcon.setImageResource(R.drawable.settings_umn);
				} else {
					holder.checkIcon.setTag("unchoosed");
					holder.clickArea.setClickable(false);
					holder.checkIcon.setImageResource(R.drawable.settings_org);
				}

				holder.deleteIcon.setTag(passenger);
				holder.divider.setVisibility(View.GONE);
				holder.extraText.setVisibility(View.GONE);
				holder.descText.setTextColor(0xff1188ff);

				if (mode.equals("add")) {
					if (passenger.isEmpty()) {
						holder.checkIcon.setImageResource(R.drawable.find_go);
						holder.checkIcon.setVisibility(GONE);
					} else {
						holder.checkIcon.setVisibility(View.VISIBLE);
						boolean hasDefaultValue = passenger.isSelected();
						if (hasDefaultValue) {
							holder.checkIcon.setImageResource(R.drawable.settings_dark);

							if (!TextUtils.isEmpty(passenger.getType())
									&& passenger.getType().toUpperCase().equals("")
									&& internationalMode) {
								holder.extraText.setVisibility(View.VISIBLE);
							}
						} else {
							try {
								if (((String) holder.checkIcon.getTag()).equals("untouch")) {
									holder.checkIcon.setImageResource(R.drawable.settings_umn);
									holder.descText.setTextColor(0xffff6814);
								} else {
									holder.checkIcon.setImageResource(R.drawable.settings_org);
								}
							} catch (Exception e) {
								holder.checkIcon.setImageResource(R.drawable.settings_umn);
								holder.descText.setTextColor(0xffff6814);
							}
						}
					}
				}

				if (passenger.isIsnew()) {//新添加
					holder.newBadge.setVisibility(VISIBLE);
				} else {
					holder.newBadge.setVisibility(View.GONE);
				}
				
				if (TextUtils.equals(passenger.getRecentType(), "1")) {
					holder.recentBadgeText.setVisibility(View.VISIBLE);
					holder.recentBadgeText.setText("");
				} else if (TextUtils.equals(passenger.getRecentType(), "2")) {
					holder.recentBadgeText.setVisibility(View.VISIBLE);
					holder.recentBadgeText.setText("");
				} else {
					holder.recentBadgeText.setVisibility(View.GONE);
				}

				if (passenger.isEmpty()) {
					holder.genderText.setText("");
					holder.avatarIcon.setVisibility(View.VISIBLE);
					holder.clickArea.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							holder.addCell.performClick();
						}
					});
				} else {
					holder.avatarIcon.setVisibility(View.GONE);
					if (!TextUtils.isEmpty(passenger.getName())
							&& !TextUtils.isEmpty(passenger.getEname())) {
						holder.genderText.setText(
								passenger.getName() + " " + passenger.getEname());
					} else if (!TextUtils.isEmpty(passenger.getName())) {
						holder.genderText.setText(passenger.getName());
					} else if (!TextUtils.isEmpty(passenger.getEname())) {
						holder.genderText.setText(passenger.getEname());
					} else {
						holder.genderText.setText("");
					}
				}

				if (mode.equals("add")) {
					if ((personChecked || TextUtils.isEmpty(passenger.getSelect()))
							&& isPaperChecked || noExtra) {
						holder.genderText.setTextColor(0xff000000);
					} else {
						holder.genderText.setTextColor(0xff989999);
					}
					if (!hasMatchingIdType(passenger.getPapers())) {
						holder.genderText.setTextColor(0xff989999);
					}
				} else {
					holder.genderText.setTextColor(0xff000000);
				}

				if (!TextUtils.isEmpty(passenger.getType())
						&& passenger.getType().toUpperCase().equals("")) {
					holder.birthdayText.setText("");
					holder.birthdayText.setBackgroundResource(R.drawable.num_bg_s);
					holder.birthdayText.setVisibility(View.VISIBLE);
					holder.topDivider.setVisibility(GONE);
				} else if (!TextUtils.isEmpty(passenger.getType())
						&& passenger.getType().toUpperCase().equals("")) {
					holder.birthdayText.setText("");
					holder.birthdayText.setVisibility(View.VISIBLE);
					holder.birthdayText.setBackgroundResource(R.drawable.num_bg_s);
				} else {
					holder.birthdayText.setVisibility(View.GONE);
					holder.topDivider.setVisibility(View.GONE);
				}

				if (mode.equals("add")) {
					if (defaultPaper != null) {
						holder.idCardText.setText(defaultPaper.getIdcard());
						holder.extraText2.setText(defaultPaper.getItn());
						if (passenger.getPapers().size() > 1) {
							holder.extraText2.setCompoundDrawablePadding(
									DensityUtils.dip2px(ManagePassengerView.this.context, 3.0F));
							holder.extraText2.setCompoundDrawablesWithIntrinsicBounds(null, null,
									ManagePassengerView.this.context.getResources()
											.getDrawable(R.drawable.add_passenger_arrow), null);
							holder.extraText2.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									Collections.sort(passenger.getPapers(),new Comparator<BunkPrice.Paper>() {
										@Override
										public int compare(BunkPrice.Paper paper1, BunkPrice.Paper paper2) {
											if (paper1.getIdtype().equals(defaultIdType)
													&& !paper2.getIdtype().equals(defaultIdType)) {
												return -1;
											} else if (!paper1.getIdtype().equals(defaultIdType)
													&& paper2.getIdtype().equals(defaultIdType)) {
												return 1;
											} else {
												if ("1".equals(paper1.getSelect())
														&& certificateMap.containsKey(paper1.getIdtype())
														&& (!("1".equals(paper2.getSelect())) || !(certificateMap.containsKey(paper2.getIdtype())))) {
													return -1;
												} else if ((!("1".equals(paper1.getSelect()))
														|| !(certificateMap.containsKey(paper1.getIdtype())))
														&& "1".equals(paper2.getSelect())
														&& certificateMap.containsKey(paper2.getIdtype())) {
													return 1;
												}
												return 0;
											}
										}
									});
									final ListView listView = new ListView(ManagePassengerView.this.context);
									listView.setCacheColorHint(Color.TRANSPARENT);
									listView.setAdapter(new PaperAdapter(passenger.getPapers()));
									listView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
									View titleView = LayoutInflater.from(ManagePassengerView.this.context)
											.inflate(R.layout.dailog_title_bar, null);
									TextView titleText = (TextView) titleView.findViewById(R.id.tv_dialog_title);
									titleText.setText("");
									final Dialog dialog = DialogUtils.createDialog(ManagePassengerView.this.context,
											listView, titleView);
							        if (dialog != null) {
							        	dialog.show();
							        }
									
									listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
										@Override
										public void onItemClick(AdapterView<?> parent, View view,
												final int positionChild, long id) {
											if (dialog!=null) {
												dialog.dismiss();// 点击后隐藏
											}
											final BunkPrice.Paper paper = (BunkPrice.Paper) passenger.getPapers().get(positionChild);
											if (passenger.isSelected() &&
													!TextUtils.isEmpty(defaultIdType) && paper != null
													&& !defaultIdType.equals(paper.getIdtype()) && !TextUtils.isEmpty(idTypeMismatchTip)) {
												DialogUtils.showConfirmDialog(ManagePassengerView.this.context,
														idTypeMismatchTip, "", "", new DialogInterface.OnDismissListener() {
													@Override
													public void onDismiss(DialogInterface dialog) {
														int papersSize = passenger.getPapers().size();
														for (int j = 0; j < papersSize; j++) {
															final BunkPrice.Paper p = (BunkPrice.Paper) passenger.getPapers().get(j);
															if (j == positionChild) {
																p.setSelect(true);
																holder.idCardText.setText(p.getIdcard());
																holder.extraText2.setText(p.getItn());
																if (!TextUtils.isEmpty(p.getDesc())) {
																	holder.descText.setText(p.getDesc());
																	holder.descText.setVisibility(View.VISIBLE);
																} else {
																	holder.descText.setVisibility(View.GONE);
																}
															} else {
																p.setSelect(false);
															}
														}
														((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
														adapter.notifyDataSetChanged();
													}
												},3);
											} else {
												int papersSize = passenger.getPapers().size();
												for (int j = 0; j < papersSize; j++) {
													final BunkPrice.Paper p = (BunkPrice.Paper) passenger.getPapers().get(j);
													if (j == positionChild) {
														p.setSelect(true);
														holder.idCardText.setText(p.getIdcard());
														holder.extraText2.setText(p.getItn());
														if (!TextUtils.isEmpty(p.getDesc())) {
															holder.descText.setText(p.getDesc());
															holder.descText.setVisibility(View.VISIBLE);
														} else {
															holder.descText.setVisibility(View.GONE);
														}
													} else {
														p.setSelect(false);
													}
												}
												((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
												adapter.notifyDataSetChanged();
											}
										}
									});
								}
							});
							PressFeedback.bindPressFeedback(holder.extraText2);//按压效果
						} else {
							holder.extraText2.setCompoundDrawablePadding(0);
							holder.extraText2.setCompoundDrawablesWithIntrinsicBounds(null, null,
									null, null);
							holder.extraText2.setOnClickListener(null);
						}
						if (!TextUtils.isEmpty(defaultPaper.getDesc())) {
							holder.descText.setText(defaultPaper.getDesc());
							holder.descText.setVisibility(View.VISIBLE);
						} else {
							holder.descText.setVisibility(View.GONE);
						}
						holder.paperContainer.setVisibility(View.VISIBLE);
					} else {
						if (passenger.isEmpty()) {
							holder.descText.setVisibility(View.GONE);
						} else {
							if ("international".equals(flightType)) {
								holder.descText.setText("");
							} else {
								holder.descText.setText("");
							}
							holder.descText.setVisibility(View.VISIBLE);
						}
						holder.paperContainer.setVisibility(View.GONE);
					}

					holder.detailLayout.setVisibility(View.GONE);
				} else {
					holder.detailLayout.removeAllViews();
					int pSize = passenger.getPapers().size();
					for (int i = 0; i < pSize; i++) {
						BunkPrice.Paper p = (BunkPrice.Paper) passenger.getPapers().get(i);
						TextView tv = new TextView(ManagePassengerView.this.context);
						tv.setTextColor(0xff808080);
						tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);

						String content = p.getIdcard();
						if (!TextUtils.isEmpty(content) && content.length() > 4) {
							StringBuffer sb = new StringBuffer();
							for (int j = 0; j < content.length(); j++) {
								if (j < 2 || j >= content.length() - 2) {
									sb.append(content.charAt(j));
								} else {
									sb.append("*");// 首尾各两位以外用星号替代
								}
							}
							content = sb.toString();
						}
						tv.setText(p.getItn() + " " + content);

						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						if (i > 0) {
							lp.topMargin = DensityUtils.dip2px(ManagePassengerView.this.context, 2.0F);
						}
						holder.detailLayout.addView(tv, lp);
					}
					if (holder.detailLayout.getChildCount() > 0) {
						holder.detailLayout.setVisibility(View.VISIBLE);
					} else {
						holder.detailLayout.setVisibility(View.GONE);
					}

					if (pSize >0) {
						BunkPrice.Paper p = (BunkPrice.Paper) passenger.getPapers().get(0);
						if (!TextUtils.isEmpty(p.getDesc())) {
							holder.descText.setText(p.getDesc());
							holder.descText.setVisibility(View.VISIBLE);
						} else {
							holder.descText.setVisibility(View.GONE);
						}
					} else {
						holder.descText.setVisibility(View.GONE);
					}
					holder.paperContainer.setVisibility(View.GONE);
				}
				
				holder.addCell.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						final Dialog dialog = new Dialog(ManagePassengerView.this.context);
						final View parentView = LayoutInflater.from(ManagePassengerView.this.context)
								.inflate(R.layout.template_passenger_choice, null);
						View addSelf = parentView.findViewById(R.id.set_self_button);
						addSelf.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								final ListView listView1 = new ListView(ManagePassengerView.this.context);
								listView1.setCacheColorHint(Color.TRANSPARENT);
								final PassengerAdapter3 adapter3 = new PassengerAdapter3(passengers);
								listView1.setAdapter(adapter3);
								listView1.setLayoutParams(
										new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
								View titleView3 = LayoutInflater.from(ManagePassengerView.this.context)
										.inflate(R.layout.dailog_title_bar, null);
								TextView titleText3 = (TextView) titleView3.findViewById(R.id.tv_dialog_title);
								titleText3.setText("\u8bf7\u9009\u62e9\u4e58\u673a\u4eba\u8bbe\u7f6e\u4e3a\u672c\u4eba");
								final Dialog dialog3 = DialogUtils.createDialog(ManagePassengerView.this.context,
										listView1, titleView3);
								if (dialog3 != null) {
									dialog3.show();
								}

								listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
										if (dialog3 != null) {
											dialog3.dismiss();
										}
										final BunkPrice.ps passengerItem = passengers.get(position);
										String name = "";
										if (!TextUtils.isEmpty(passengerItem.getName())
												&& !TextUtils.isEmpty(passengerItem.getEname())) {
											name = passengerItem.getName() + passengerItem.getEname();
										} else if (!TextUtils.isEmpty(passengerItem.getName())) {
											name = passengerItem.getName();
										} else if (!TextUtils.isEmpty(passengerItem.getEname())) {
											name = passengerItem.getEname();
										}
										String personName = String.format(
												"\u5c06\u4e58\u673a\u4eba\"%s\"\u8bbe\u7f6e\u4e3a\u672c\u4eba\uff1f", name);
										DialogUtils.showConfirmAndCancelDialog(ManagePassengerView.this.context, "",
												personName, "", null, "", new OnClickListener() {
													@Override
													public void onClick(View v) {
														JSONObject json=new JSONObject();
														try {
															json.put("psid", passengerItem.getPsid());
															json.put("name", passengerItem.getName());
															json.put("elastn", passengerItem.getElastn());
															json.put("", passengerItem.getEn());
															json.put("passtype", passengerItem.getType());
															json.put("birthday", passengerItem.getBirthday());
															json.put("nationalityid", passengerItem.getNationalityid());
															json.put("gender", passengerItem.getGender());
															json.put("phone", passengerItem.getPhone());//联系手机
															json.put("phonecode", passengerItem.getPhonecode());
															json.put("chinesepinyin", ManagePassengerView.this.buildUncommonJson(passengerItem));
															json.put("common", "1");
															json.put("myself", "1");
															json.put("papers", ManagePassengerView.this.buildPassengerJson(passengerItem));
														}catch (JSONException e) {
															e.printStackTrace();
														}
														submitter.startSave(json.toString(),null);
													}
												});
									}
								});
							}
						});
						View addOthers = parentView.findViewById(R.id.set_others_button);
						addOthers.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								openPassengerEditor(3, null);
							}
						});
						View closeIcon = parentView.findViewById(R.id.close_icon);
						closeIcon.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						PressFeedback.bindPressFeedback(closeIcon);
						Display display = ((Activity) ManagePassengerView.this.context).getWindowManager()
								.getDefaultDisplay();
						int width = display.getWidth()
								- DensityUtils.dip2px(ManagePassengerView.this.context, 20.0F) * 2;
						int maxHeight = display.getHeight()
								- DensityUtils.dip2px(ManagePassengerView.this.context, 20.0F) * 2;
						parentView.measure(
							View.MeasureSpec.makeMeasureSpec(display.getWidth(), View.MeasureSpec.EXACTLY),
							View.MeasureSpec.makeMeasureSpec(display.getHeight(), View.MeasureSpec.AT_MOST));
						
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(parentView);
						dialog.setCanceledOnTouchOutside(true);						
						dialog.getWindow().getAttributes().width = width;
						int measuredHeight = parentView.getMeasuredHeight();
						if (measuredHeight > maxHeight) {
							dialog.getWindow().getAttributes().height = maxHeight;
						}
						dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
						dialog.show();
					}
				});

				if (position == allPassengers.size() - 1) {
					holder.lastDivider.setVisibility(View.VISIBLE);
					holder.bottomDivider.setVisibility(View.GONE);
				} else {
					holder.bottomDivider.setVisibility(View.VISIBLE);
					holder.lastDivider.setVisibility(View.GONE);
				}
				holder.bottomDivider.setVisibility(View.GONE);
				holder.lastDivider.setVisibility(View.VISIBLE);

				if ("manage".equals(mode)) {
					if (!TextUtils.isEmpty(passenger.getGt())) {
						holder.gtText.setText(passenger.getGt());
						holder.gtText.setVisibility(View.VISIBLE);
					} else {
						holder.gtText.setVisibility(View.GONE);
					}
				} else {
					holder.gtText.setVisibility(View.GONE);
				}

				if ("1".equals(passenger.getMyself())) {
					holder.contentPanel.setVisibility(View.VISIBLE);
					if (!TextUtils.isEmpty(channel)) {
						holder.selfText.setVisibility(View.VISIBLE);
						holder.selfText.setText(channel);
					} else {
						holder.selfText.setVisibility(View.GONE);
					}
				} else {
					holder.contentPanel.setVisibility(View.GONE);
					holder.selfText.setVisibility(View.GONE);
				}

				if (mode.equals("add") || mode.equals("manage")) {
					if (passenger.isEmpty()) {
						holder.seatText.setText("\u8bc1\u4ef6\u4fe1\u606f\u672a\u8bbe\u7f6e\uff0c\u8865\u5145\u540e\u8d2d\u7968\u66f4\u65b9\u4fbf");
						holder.seatText.setTextColor(0xff1188ff);
						holder.seatText.setVisibility(VISIBLE);
					} else if (!TextUtils.isEmpty(passenger.getTip())) {
						holder.seatText.setText(passenger.getTip());
						holder.seatText.setVisibility(VISIBLE);
						if ("1".equals(passenger.getSelect())
								|| TextUtils.isEmpty(passenger.getSelect())) {
							holder.seatText.setTextColor(0xff32b6ea);
						} else {
							holder.seatText.setTextColor(0xffff0000);
						}
					} else {
						holder.seatText.setVisibility(View.GONE);
					}
				} else {
					holder.seatText.setVisibility(View.GONE);
				}

				int section = getSectionForPosition(position);
				String nameSt = sectionTitles.get(section);
				if (getPositionForSection(section) == position) {
					holder.nameText.setText(nameSt);
					holder.nameText.setTextColor(0xff7f7f7f);
					((ViewGroup) holder.nameText.getParent()).setBackgroundColor(Color.WHITE);
					holder.itemRoot.setVisibility(View.VISIBLE);
					if (headerView!=null && headerView.getVisibility() == View.VISIBLE) {
						holder.arrowIcon.setVisibility(View.VISIBLE);
					} else {
						holder.arrowIcon.setVisibility(View.GONE);
					}
				} else {
					holder.itemRoot.setVisibility(View.GONE);
				}
				// 下一项属于新分组时隐藏底部分割线
				if(getSectionForPosition(position+1) == section+1) {
					holder.bottomDivider.setVisibility(View.GONE);
				}
			}

			return convertView;
		}
	}
}
