package com.selvavik.control;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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

/**
 * 乘机人管理控制
 */
public class ManagePassengerView extends LinearLayout {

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

	private List<BunkPrice.ps> passengers = new ArrayList<BunkPrice.ps>();

	private String flightType = "";

	/** 乘机人默认证件类型 */
	private String defaultIdType = "";

	/** 证件类型不匹配提示 */
	private String idTypeMismatchTip = "";

	private View refreshView;

	private List<String> letters = new ArrayList<String>();

	private MultiRefreshObservable refreshObservable;

	private PassengerObserver controller;

	private Map<String, ManagePassengerDetailView.Certificate> certificateMap = null;

	private PassengerGroupHelper submitter = new PassengerGroupHelper();


    private EditText searchInput;

    private FlatButton actionButton;

    public boolean changed = false;

    private String keyword = "";

	private class PassengerAdapter2 extends BaseAdapter {

		private String disabledFlag = "";

		private List<BunkPrice.ps> passengers = new ArrayList<BunkPrice.ps>();

		class PassengerViewHolder {

			View rootView;

			TextView nameText;

			TextView idView;

			TextView idcardText;

			ImageView checkIcon;

			ImageView checkIcon2;

			TextView birthdayView;

			View divider;

			View cardLayout;

			View arrowView;

			View lineView;

			TextView giftText;

			View emptyMark;

			TextView myselfText;

			TextView emailView;

			TextView remarkView;

			TextView descText;

			TextView countryView;

			LinearLayout detailLayout;

			View paperDivider;

			View addRow;

			ImageView arrowIcon;

			View clickArea;

			TextView selfTag;

		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final BunkPrice.ps ps = this.passengers.get(position);
			final BunkPrice.Paper paper = selectDefaultPaper(ps.getPapers());
			PassengerViewHolder holder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.module_user_passenger_item2, null);
				holder = new PassengerViewHolder();
				holder.rootView = convertView.findViewById(R.id.root_view);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.text_view_name);
				holder.idView = (TextView) convertView
						.findViewById(R.id.text_view_idcard);
				holder.idcardText = (TextView) convertView
						.findViewById(R.id.text_view_idnumber);
				holder.checkIcon = (ImageView) convertView
						.findViewById(R.id.checkbox);
				holder.checkIcon2 = (ImageView) convertView
						.findViewById(R.id.arrow_icon);
				holder.birthdayView = (TextView) convertView
						.findViewById(R.id.text_view_birthday);
				holder.divider = convertView.findViewById(R.id.divider);
				holder.lineView = convertView.findViewById(R.id.line_view);
				holder.arrowView = convertView.findViewById(R.id.arrow_view);
				holder.cardLayout = convertView.findViewById(R.id.layout_card);
				holder.giftText = (TextView) convertView
						.findViewById(R.id.text_view_gift);
				holder.emptyMark = convertView
						.findViewById(R.id.layout_mark_empty);
				holder.myselfText = (TextView) convertView
						.findViewById(R.id.text_view_myself);
				holder.emailView = (TextView) convertView
						.findViewById(R.id.text_view_sex);
				holder.remarkView = (TextView) convertView
						.findViewById(R.id.text_view_remark);
				holder.descText = (TextView) convertView
						.findViewById(R.id.text_view_certificate_desc);
				holder.countryView = (TextView) convertView
						.findViewById(R.id.text_view_country_name);
				holder.paperDivider = convertView
						.findViewById(R.id.paper_divider);
				holder.addRow = convertView.findViewById(R.id.add_row);
				holder.arrowIcon = (ImageView) convertView
						.findViewById(R.id.image_view_arrow);
				holder.detailLayout = (LinearLayout) convertView
						.findViewById(R.id.layout_detail);
				holder.clickArea = convertView.findViewById(R.id.click_area);
				holder.selfTag = (TextView) convertView
						.findViewById(R.id.text_view_self);
				convertView.setTag(holder);
			} else {
				holder = (PassengerViewHolder) convertView.getTag();
			}

			if (mode.equals("add")) {
				holder.checkIcon.setVisibility(View.VISIBLE);
			} else if (mode.equals("manage")) {
				holder.checkIcon.setVisibility(View.GONE);
			}
			holder.birthdayView.setVisibility(View.GONE);
			if (ps.isEmpty()) {
				holder.checkIcon2.setVisibility(View.GONE);
				holder.addRow.setVisibility(View.VISIBLE);
				holder.arrowIcon.setVisibility(View.VISIBLE);
			} else {
				holder.checkIcon2.setVisibility(View.VISIBLE);
				holder.addRow.setVisibility(View.GONE);
				holder.arrowIcon.setVisibility(View.GONE);
			}
			holder.checkIcon2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (v.getTag() != null && v.getTag() instanceof BunkPrice.ps) {
						final BunkPrice.ps tag = (BunkPrice.ps) v.getTag();
						openPassengerEditor(1, tag);
					}
				}
			});

			boolean empty = ps.isEmpty();
			boolean selected = ("1".equals(ps.getSelect()) || TextUtils
					.isEmpty(ps.getSelect()));
			boolean paperSelected = (paper != null && "1"
					.equals(paper.getSelect()));
			if (!empty && (!selected || !paperSelected)
					&& "add".equals(mode)) {
				// 信息不完整的乘机人，点击整行进入编辑
				final PassengerViewHolder clickHolder = holder;
				holder.clickArea.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (clickHolder.checkIcon2.getTag() != null
								&& clickHolder.checkIcon2.getTag() instanceof BunkPrice.ps) {
							final BunkPrice.ps tag = (BunkPrice.ps) clickHolder.checkIcon2
									.getTag();
							openPassengerEditor(1, tag);
						}
					}
				});
				ps.setSelected(false);
				holder.clickArea.setClickable(true);
				holder.checkIcon.setTag("untouch");
				holder.checkIcon.setImageResource(R.drawable.passenger_icon_no_choose_ununchoose);
			} else {
				holder.clickArea.setClickable(false);
				holder.checkIcon.setTag("unchoosed");
				holder.checkIcon.setImageResource(R.drawable.passenger_icon_no_choose_unchoosed);
			}
			holder.checkIcon2.setTag(ps);
			if (position == 0) {
				holder.lineView.setVisibility(View.GONE);
			} else {
				holder.lineView.setVisibility(View.GONE);
			}
			holder.selfTag.setVisibility(View.GONE);
			holder.descText.setTextColor(0xff1188ff);

			if (mode.equals("add")) {
				if (ps.isEmpty()) {
					// 选择框
					holder.checkIcon.setImageResource(R.drawable.peltemex_checkbox_gray);
					holder.checkIcon.setVisibility(View.GONE);
				} else {
					holder.checkIcon.setVisibility(View.VISIBLE);
					if (ps.isSelected()) {
						holder.checkIcon.setImageResource(R.drawable.peltemex_checkbox_on);
						if (!TextUtils.isEmpty(ps.getType())
								&& ps.getType().toUpperCase().equals("")
								&& internationalMode) {
							holder.selfTag.setVisibility(View.VISIBLE);
						}
					} else {
						try {
							if (((String) holder.checkIcon.getTag())
									.equals("untouch")) {
								holder.checkIcon.setImageResource(R.drawable.passenger_icon_no_choose_ununchoose);
								holder.descText.setTextColor(0xffff6814);
							} else {
								holder.checkIcon
										.setImageResource(R.drawable.passenger_icon_no_choose_unchoosed);
							}
						} catch (Exception e) {
							holder.checkIcon
							.setImageResource(R.drawable.passenger_icon_no_choose_ununchoose);
							holder.descText.setTextColor(0xffff6814);
						}
					}
				}
			}

			if (ps.isIsnew()) {
				holder.cardLayout.setVisibility(View.VISIBLE);
			} else {
				holder.cardLayout.setVisibility(View.GONE);
			}

			if (TextUtils.equals(ps.getRecentType(), "1")) {
				holder.emailView
						.setVisibility(View.VISIBLE);
				holder.emailView.setText("");
			} else if (TextUtils.equals(ps.getRecentType(), "2")) {
				holder.emailView
						.setVisibility(View.VISIBLE);
				holder.emailView.setText("");
			} else {
				holder.emailView.setVisibility(View.GONE);
			}

			if (ps.isEmpty()) {
				holder.nameText.setText("");
				final PassengerViewHolder emptyHolder = holder;
				holder.clickArea.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						emptyHolder.addRow.performClick();
					}
				});
			} else {
				if (!TextUtils.isEmpty(ps.getName())
						&& !TextUtils.isEmpty(ps.getEname())) {
					holder.nameText.setText(ps.getName() + " " + ps.getEname());
				} else if (!TextUtils.isEmpty(ps.getName())) {
					holder.nameText.setText(ps.getName());
				} else if (!TextUtils.isEmpty(ps.getEname())) {
					holder.nameText.setText(ps.getEname());
				} else {
					holder.nameText.setText("");
				}
			}

			if (mode.equals("add")) {
				if ((selected || TextUtils.isEmpty(ps.getSelect()))
						&& paper != null && "1".equals(paper.getSelect())
						|| ps.isEmpty()) {
					holder.nameText.setTextColor(0xff000000);
				} else {
					holder.nameText.setTextColor(0xff989999);
				}
			} else {
				holder.nameText.setTextColor(0xff000000);
			}

			if (ps.getType().toUpperCase().equals("")) {
				holder.idView.setVisibility(View.VISIBLE);
				holder.divider.setVisibility(View.GONE);
			} else {
				holder.idView.setVisibility(View.GONE);
				holder.divider.setVisibility(View.GONE);
			}

			if (mode.equals("add")) {
				if (paper != null) {
					// 证件类型，证件号码
					holder.idcardText.setText(paper.getIdcard());
					holder.countryView.setText(paper.getItn());

					if (ps.getPapers().size() > 1) {
						holder.countryView.setCompoundDrawablePadding(DensityUtils.dipToPx(context, 3.0f));
						holder.countryView.setCompoundDrawablesWithIntrinsicBounds(null,
								null, context.getResources().getDrawable(R.drawable.passenger_icon_list_triangle), null);
						final PassengerViewHolder paperHolder = holder;
						holder.countryView.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View v) {

                                // 证件排序：默认证件类型优先，其次为可选且受支持的证件

								Collections.sort(ps.getPapers(), new Comparator<BunkPrice.Paper>() {
									@Override
                                    public int compare(BunkPrice.Paper lhs, BunkPrice.Paper rhs) {
                                        if (lhs.getIdtype().equals(defaultIdType)&&!rhs.getIdtype().equals(defaultIdType)) {
                                            return -1;
                                        }
                                        
                                        if (!lhs.getIdtype().equals(defaultIdType)&&rhs.getIdtype().equals(defaultIdType)) {
                                            return 1;
                                        }
                                        
                                        if("1".equals(lhs.getSelect())&&certificateMap.containsKey(lhs.getIdtype())&&((!"1".equals(rhs.getSelect())||!certificateMap.containsKey(rhs.getIdtype())))){
                                            return -1;
                                        }
                                        
                                        if(!("1".equals(lhs.getSelect())&&certificateMap.containsKey(lhs.getIdtype()))&&"1".equals(rhs.getSelect())&&certificateMap.containsKey(rhs.getIdtype())){
                                            return 1;
                                        }
                                        
										return 0;
									}

								});
								final ListView flistView = new ListView(context);
								flistView.setAdapter(new PaperAdapter(ps.getPapers()));
								flistView.setLayoutParams(new LayoutParams(
										LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
								LayoutInflater inflater = LayoutInflater.from(context);
								View titleView = inflater.inflate(R.layout.peltemex_view_dialog_title, null);
								TextView tV = (TextView) titleView.findViewById(R.id.text_view_title);
								tV.setText("");
								final Dialog dialog = DialogUtils.createDialog(context,
										flistView, titleView);
								if (dialog != null) {
									dialog.show();
								}
								flistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(
											AdapterView<?> parent,
											final View view, final int position,
											long id) {
										if (dialog != null) {
											dialog.dismiss();
										}
										BunkPrice.Paper mPaper = ps.getPapers().get(position);
										if (ps.isSelected()
												&& !TextUtils.isEmpty(defaultIdType)
												&& mPaper != null
												&& !defaultIdType.equals(mPaper.getIdtype())
												&& !TextUtils.isEmpty(idTypeMismatchTip)) {
											
											DialogUtils.showMessageDialog(context,idTypeMismatchTip,"","",new DialogInterface.OnDismissListener() 
											{
												@Override
												public void onDismiss(
														DialogInterface dialog) {
													for (int i = 0, size = ps
															.getPapers().size(); i < size; i++) {
														final BunkPrice.Paper paper = ps
																.getPapers().get(i);
														// 证件变更 取消选中
														if (i == position) {
															paper.setSelect(true);
															paperHolder.idcardText.setText(paper.getIdcard());
															paperHolder.countryView.setText(paper.getItn());
															if (!TextUtils.isEmpty(paper.getDesc())) {
																paperHolder.descText.setText(paper.getDesc());
																paperHolder.descText.setVisibility(View.VISIBLE);
															} else {
																paperHolder.descText.setVisibility(View.GONE);
															}
														} else {
															paper.setSelect(false);
														}
													}
													((BaseAdapter) flistView.getAdapter()).notifyDataSetChanged();
													PassengerAdapter2.this
															.notifyDataSetChanged();
												}
											}, 3);

										} else {
											for (int i = 0, size = ps.getPapers().size(); i < size; i++) {
													final BunkPrice.Paper paper = ps.getPapers().get(i);
													// 证件变更--取消选中
													if (i == position) {
														paper.setSelect(true);
														paperHolder.idcardText.setText(paper.getIdcard());
														paperHolder.countryView.setText(paper.getItn());
														if (!TextUtils.isEmpty(paper.getDesc())) {
															paperHolder.descText.setText(paper.getDesc());
															paperHolder.descText.setVisibility(View.VISIBLE);
														} else {
															paperHolder.descText.setVisibility(View.GONE);
														}
													} else {
														paper.setSelect(false);
													}
												}
											((BaseAdapter) flistView .getAdapter()).notifyDataSetChanged();
											PassengerAdapter2.this.notifyDataSetChanged();
										}
									}
								});

							}
						});
						PressFeedback.bindPressFeedback(holder.countryView);
					} else {
						holder.countryView.setCompoundDrawablePadding(0);
						holder.countryView.setCompoundDrawablesWithIntrinsicBounds(null,
								null, null, null);
						holder.countryView.setOnClickListener(null);
					}
					if (!TextUtils.isEmpty(paper.getDesc())) {
						holder.descText.setText(paper.getDesc());
						holder.descText.setVisibility(View.VISIBLE);
					} else {
						holder.descText.setVisibility(View.GONE);
					}
					holder.paperDivider.setVisibility(View.VISIBLE);
				} else {
					if (ps.isEmpty()) {
						holder.descText.setVisibility(View.GONE);
					} else {
						if ("international".equals(flightType)) {
							holder.descText.setText("");
						} else {
							holder.descText.setText("");
						}
						holder.descText.setVisibility(View.VISIBLE);
					}
					holder.paperDivider.setVisibility(View.GONE);
				}
				holder.detailLayout.setVisibility(View.GONE);
			} else {
				// 非添加模式下，多个证件显示
				holder.detailLayout.removeAllViews();
				int size = ps.getPapers().size();
				for (int i = 0; i < size; i++) {
					BunkPrice.Paper paper2 = ps.getPapers().get(i);
					TextView textView = new TextView(context);
					textView.setTextColor(0xff808080);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
					textView.setText(paper2.getItn() + " " + paper2.getIdcard());
					LayoutParams params = new LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					if (i > 0) {
						params.topMargin = DensityUtils.dipToPx(context, 2.0f);
					}
					holder.detailLayout.addView(textView, params);
				}
				if (holder.detailLayout.getChildCount() > 0) {
					holder.detailLayout.setVisibility(View.VISIBLE);
				} else {
					holder.detailLayout.setVisibility(View.GONE);
				}
				// 证件说明
				if (size > 0) {
					BunkPrice.Paper first = ps.getPapers().get(0);
					if (!TextUtils.isEmpty(first.getDesc())) {
						holder.descText.setText(first.getDesc());
						holder.descText.setVisibility(View.VISIBLE);
					} else {
						holder.descText.setVisibility(View.GONE);
					}
				} else {
					holder.descText.setVisibility(View.GONE);
				}
				holder.paperDivider.setVisibility(View.GONE);
			}

			holder.addRow.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					final Dialog dialog = new Dialog(context);
					LayoutInflater inflater = LayoutInflater.from(context);
					View rootView = inflater.inflate(
							R.layout.module_user_add_passenger_view, null);
					View addow = rootView.findViewById(R.id.set_self_row);
					addow.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							final ListView listView = new ListView(context);
							listView.setAdapter(new PassengerAdapter3(ManagePassengerView.this.passengers));
							listView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
							LayoutInflater inflater = LayoutInflater.from(context);
							View titleView = inflater.inflate(R.layout.peltemex_view_dialog_title, null);
							TextView tV = (TextView) titleView.findViewById(R.id.text_view_title);
							tV.setText("请选择乘机人设置为本人");
							final Dialog dialog = DialogUtils.createDialog(context, listView, titleView);
							if (dialog != null) {
								dialog.show();
							}
							listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent,
														View view, final int position, long id) {
									if (dialog != null) {
										dialog.dismiss();
									}
									final BunkPrice.ps ps = ManagePassengerView.this.passengers.get(position);
									String pn = String.format("将乘机人\"%s\"设置为本人？",!TextUtils.isEmpty(ps.getName())&& !TextUtils.isEmpty(ps.getEname())?
											 ps.getName()+ ps.getEname():  !TextUtils.isEmpty(ps.getName())?ps.getName()
											: !TextUtils.isEmpty(ps.getEname())? ps.getEname(): "");
									DialogUtils.showConfirmDialog(context, "", pn,
											"", null, "", new OnClickListener() {
												@Override
												public void onClick(View v) {
													final JSONObject userObj = new JSONObject();
													try {
														userObj.put("psid", ps.getPsid());
														userObj.put("name", ps.getName());
														userObj.put("elastn",ps.getElastn());
														userObj.put("", ps.getEn());
														userObj.put("passtype", ps.getType());
														userObj.put("birthday", ps.getBirthday());
														userObj.put("nationalityid",ps.getNationalityid());
														userObj.put("gender", ps.getGender());
														userObj.put("phone", ps.getPhone());
														userObj.put("phonecode",ps.getPhonecode());
														userObj.put("chinesepinyin", buildUncommonJson(ps));
														userObj.put("common", "1");
														userObj.put("myself", "1");
														userObj.put("papers", buildPassengerJson(ps));
													} catch (JSONException e) {
														e.printStackTrace();
													}
													submitter.startSave(userObj.toString(), null);
												}
											});
								}
							});
						}
					});
					rootView.findViewById(R.id.add_row2)
							.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
									openPassengerEditor(3, null);
								}
							});
					View cancelView = rootView.findViewById(R.id.cancel_row);
					cancelView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					PressFeedback.bindPressFeedback(cancelView);
					WindowManager manager = ((Activity) context).getWindowManager();
					final Display display1 = manager.getDefaultDisplay();
					int displayWidth = display1.getWidth() - (DensityUtils.dipToPx(context, 20.0f) * 2);
					int displayHeight = display1.getHeight() - (DensityUtils.dipToPx(context, 20.0f) * 2);
					rootView.measure(
									MeasureSpec.makeMeasureSpec(display1.getWidth(),MeasureSpec.EXACTLY),
									MeasureSpec.makeMeasureSpec(display1.getHeight(),MeasureSpec.AT_MOST));

					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(rootView);
					dialog.setCanceledOnTouchOutside(true);
					dialog.getWindow().getAttributes().width = displayWidth;
					if (rootView.getMeasuredHeight() > displayHeight) {
						dialog.getWindow().getAttributes().height = displayHeight;
					}
					dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
					dialog.show();
				}
			});
			if (position == this.passengers.size() - 1) {
				holder.arrowView.setVisibility(View.VISIBLE);
				holder.rootView.setVisibility(View.GONE);
			} else {
				holder.rootView.setVisibility(View.VISIBLE);
				holder.arrowView.setVisibility(View.GONE);
			}
			holder.rootView.setVisibility(View.GONE);
			holder.arrowView.setVisibility(View.VISIBLE);

			if ("manage".equals(mode)) {
				if (!TextUtils.isEmpty(ps.getGt())) {
					holder.giftText.setText(ps.getGt());
					holder.giftText.setVisibility(View.VISIBLE);
				} else {
					holder.giftText.setVisibility(View.GONE);
				}
			} else {
				holder.giftText.setVisibility(View.GONE);
			}

			if ("1".equals(ps.getMyself())) {
				holder.emptyMark.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(channel)) {
					holder.myselfText.setVisibility(View.VISIBLE);
					holder.myselfText.setText(channel);
				} else {
					holder.myselfText.setVisibility(View.GONE);
				}
			} else {
				holder.emptyMark.setVisibility(View.GONE);
				holder.myselfText.setVisibility(View.GONE);
			}

			if (mode.equals("add") || mode.equals("manage")) {
				// 底部提示
				if (ps.isEmpty()) {
					holder.remarkView.setText("证件信息未设置，补充后购票更方便");
					holder.remarkView.setTextColor(0xff1188ff);
					holder.remarkView.setVisibility(View.VISIBLE);
				} else {
					if (!TextUtils.isEmpty(ps.getTip())) {
						holder.remarkView.setText(ps.getTip());
						holder.remarkView.setVisibility(View.VISIBLE);
						if ("1".equals(ps.getSelect())
								|| TextUtils.isEmpty(ps.getSelect())) {
							holder.remarkView.setTextColor(0xff32b6ea);
						} else {
							holder.remarkView.setTextColor(0xffff0000);
						}
					} else {
						holder.remarkView.setVisibility(View.GONE);
					}
				}
			} else {
				holder.remarkView.setVisibility(View.GONE);
			}
			return convertView;
		}

	}

}
