/*
 * Shows one flight order's details in a translucent overlay. The order is loaded over the network
 * as either a grab order or a regular order, depending on an intent flag. onCreate reads the order
 * id and flag, binds views, hides the scroll content and starts one of two background tasks
 * through TicketOrderLoader, whose flags keep a second task of the same kind from starting while
 * one is pending. On result code 1 the task stores the data in orderDetail (and grabOrderInfo for
 * grab orders), and showOrderDetail fills the header and rebuilds the flight, passenger, notice
 * and rule containers from TextViews built in code; any other code shows a failure state. A tap
 * that stays within the touch slop, or the back key, closes the overlay with a fade-out.
 */
package com.selvavik.activity.ticket;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.date.DateUtils;
import com.peltemex.common.tool.transition.TransitionHelper;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.R;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.control.ticket.LoadingProgressViewInalDetail;
import com.selvavik.httpdata.GrabTicketOrderDetailInfo;
import com.selvavik.httpdata.GrabTicketOrderDetailInfo.FlightInfo;
import com.selvavik.httpdata.InternationalTicketDetail;
import com.selvavik.httpdata.InternationalTicketDetail.DetailFlightInfo;
import com.selvavik.httpdata.InternationalTicketDetail.DetailInfo;
import com.selvavik.httpdata.ticket.TicketOrderDetail;
import com.selvavik.httpdata.ticket.TicketOrderDetail.NewPost;
import com.selvavik.httpdata.ticket.TicketOrderDetail.Passenger;
import com.selvavik.httpdata.ticket.TicketOrderDetail.Posts;
import com.selvavik.network.FlightNetworkApi;
import app.base.task.async.SafeAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情(不带[申请退改]流程的)
 */
public class TranslucentTicketOrderDetailActivity extends PageIdActivity {

	// ============================================ Constants ==================

	public static final String EXTRA_IS_GRAB_ORDER = Constants.PACKAGE_PREFIX
			+ ".TranslucentTicketOrderDetailActivity.INTENT_EXTRA_IS_GRAB_ORDER";

	/**
	 * Intent extra keys read by readIntent. The boolean flag chooses between the grab-order task
	 * and rendering branches and the regular ones, and the order id is passed to whichever network
	 * call runs.
	 */
	public static final String EXTRA_ORDER_ID = Constants.PACKAGE_PREFIX
			+ ".TranslucentTicketOrderDetailActivity.INTENT_EXTRA_ORDER_ID";

	// ============================================ Fields =====================
	private TicketOrderLoader loader;

	// page variables
	private boolean isTouchTap = false;

	// extra variables
	private boolean isGrabOrder = false;
	/**
	 * Stays empty when the intent carries no order id, and is then passed unchanged to the network
	 * request.
	 */
	private String orderId = "";

	// data
	private TicketOrderDetail orderDetail;
	/**
	 * Set only by GrabOrderDetailTask. Grab-order rendering reads its route, time, cabin and top
	 * flight, while passengers, contact and notices still come from orderDetail.
	 */
	private GrabTicketOrderDetailInfo grabOrderInfo;

	// views
	private ScrollView scrollView;
	/**
	 * Header views filled by showOrderDetail; for grab orders the price and extra route views are
	 * hidden rather than filled.
	 */
	private TextView tripTypeView;
	private TextView departArriveView;
	private TextView priceView;
	private TextView routeExtraView;
	/**
	 * Containers that the render methods clear and refill on every showOrderDetail call, so a
	 * repeated load does not stack duplicate rows.
	 */
	private LinearLayout flightContainer;
	private LinearLayout passengerContainer;
	private TextView contactNameView;
	private TextView contactPhoneView;
	private LinearLayout postContainer;
	private LinearLayout ruleContainer;
	/**
	 * Receives the loading, success and failure states sent through messageHandler.
	 */
	private LoadingProgressViewInalDetail loadingView;

	/**
	 * Keeps one task reference and one loading flag per request kind. A start call is ignored
	 * while its flag is true, and every cancel call clears both the reference and the flag, which
	 * is what lets a reload start a new task after the previous one finished.
	 */
	private class TicketOrderLoader {

		private OrderDetailTask detailTask = null;
		/**
		 * True from startDetailTask until cancelDetailTask runs, which happens on completion, on
		 * cancellation or when the screen is destroyed.
		 */
		private boolean detailLoading = false;

		private GrabOrderDetailTask grabTask = null;
		private boolean grabLoading = false;

		/**
		 * Called from onDestroy so that neither request is left running after the screen goes
		 * away.
		 */
		public void cancelAll() {
			cancelDetailTask();
			cancelGrabTask();
		}

		public void cancelGrabTask() {
			if (grabTask != null) {
				grabTask.cancel(true);
				grabTask = null;
			}
			// Reset even when no task exists, so the next startGrabTask call is never blocked by a
			// stale flag.
			grabLoading = false;
		}

		public void cancelDetailTask() {
			if (detailTask != null) {
				detailTask.cancel(true);
				detailTask = null;
			}
			detailLoading = false;
		}

		/**
		 * Does nothing while a grab request is pending; for example, a reload tap during loading
		 * does not start a second request.
		 */
		public void startGrabTask() {
			if (!grabLoading) {
				grabLoading = true;
				grabTask = new GrabOrderDetailTask();
				grabTask.safeExecute();
			}
		}

		public void startDetailTask() {
			if (!detailLoading) {
				detailLoading = true;
				detailTask = new OrderDetailTask();
				detailTask.safeExecute();
			}
		}

	}

	// ============================================ Methods ====================

	private void readIntent() {
		// The loader is created here, before onCreate starts any task through it.
		loader = new TicketOrderLoader();
		Intent intent = getIntent();
		// Each extra is read only when present, so the field defaults (false and an empty id) hold
		// for a missing extra.
		if (intent.hasExtra(EXTRA_IS_GRAB_ORDER)) {
			isGrabOrder = intent.getBooleanExtra(EXTRA_IS_GRAB_ORDER, false);
		}
		if (intent.hasExtra(EXTRA_ORDER_ID)) {
			orderId = intent.getStringExtra(EXTRA_ORDER_ID);
		}
	}

	/**
	 * Rebuilds the flight section. Grab orders show either a booked time with cabin or one top
	 * flight; regular orders show a header per trip followed by lines for each flight in it.
	 */
	private void renderFlightInfo() {
		flightContainer.removeAllViews();
		if (isGrabOrder) {
			// Without a route there is no date to show, so the grab section is left empty.
			if (grabOrderInfo.getTicketRoute() == null) {
				return;
			}
			// A non-empty time selects the two-line form (date, then time with cabin); otherwise
			// the code falls back to the top flight, which needs that flight to be present.
			if (!TextUtils.isEmpty(grabOrderInfo.getTime())) {
				// 机票席位
				TextView dateView = new TextView(getSelfContext());
				dateView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				dateView.setTextColor(0xFFFFFFFF);
				// The route date is shown with each hyphen replaced by a slash, and passed to
				// formatWeekday with the hyphens removed.
				dateView.setText(String.format(
						"%s %s",
						grabOrderInfo.getTicketRoute().getDate()
								.replaceAll("-", "/"),
						DateUtils.formatWeekday(grabOrderInfo.getTicketRoute()
								.getDate().replaceAll("-", ""))));
				LinearLayout.LayoutParams dateLP = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				dateLP.leftMargin = DensityUtils.dip2px(getSelfContext(), 25);
				flightContainer.addView(dateView, dateLP);
				//
				TextView cabinView = new TextView(getSelfContext());
				cabinView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				cabinView.setTextColor(0xFFFFFFFF);
				// The time is placed into the be_about string resource and the cabin info is
				// appended after a space.
				cabinView.setText(getResources().getString(R.string.be_about,
						grabOrderInfo.getTime())
						+ " "
						+ grabOrderInfo.getCabinInfo());
				LinearLayout.LayoutParams cabinLP = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				cabinLP.topMargin = DensityUtils.dip2px(getSelfContext(), 10);
				cabinLP.leftMargin = DensityUtils.dip2px(getSelfContext(), 25);
				flightContainer.addView(cabinView, cabinLP);
			} else {
				// 机票航班
				if (grabOrderInfo.getStatkTopFlightInfo() == null) {
					return;
				}
				// Only the single top flight is shown for a grab order; its departure and arrival
				// lines are built from the getter pairs St/Sc/Shz and Et/Ec/Ehz.
				FlightInfo flightInfo = grabOrderInfo.getStatkTopFlightInfo();
				TextView dateView = new TextView(getSelfContext());
				dateView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				dateView.setTextColor(0xFFFFFFFF);
				dateView.setText(String.format(
						"%s %s",
						grabOrderInfo.getTicketRoute().getDate()
								.replaceAll("-", "/"),
						DateUtils.formatWeekday(grabOrderInfo.getTicketRoute()
								.getDate().replaceAll("-", ""))));
				LinearLayout.LayoutParams dateLP = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				dateLP.leftMargin = DensityUtils.dip2px(getSelfContext(), 25);
				flightContainer.addView(dateView, dateLP);
				//
				TextView noAndCabinView = new TextView(getSelfContext());
				noAndCabinView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
				noAndCabinView.setTextColor(0xFFA5A5A5);
				noAndCabinView.setText(String.format("%s %s", flightInfo
						.getNo(), grabOrderInfo.getCabinInfo()));
				LinearLayout.LayoutParams nacLP = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				nacLP.topMargin = DensityUtils.dip2px(getSelfContext(), 10);
				nacLP.leftMargin = DensityUtils.dip2px(getSelfContext(), 25);
				flightContainer.addView(noAndCabinView, nacLP);
				//
				TextView departView = new TextView(getSelfContext());
				departView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				departView.setTextColor(0xFFFFFFFF);
				// Departure line: the first value, a space, then the next two values joined with
				// no separator.
				departView.setText(String.format("%s %s%s", flightInfo.getSt(),
						flightInfo.getSc(), flightInfo.getShz()));
				LinearLayout.LayoutParams departLP = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				departLP.topMargin = DensityUtils.dip2px(getSelfContext(), 10);
				departLP.leftMargin = DensityUtils.dip2px(getSelfContext(), 25);
				flightContainer.addView(departView, departLP);
				//
				TextView arriveView = new TextView(getSelfContext());
				arriveView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				arriveView.setTextColor(0xFFFFFFFF);
				arriveView.setText(String.format("%s %s%s", flightInfo.getEt(),
						flightInfo.getEc(), flightInfo.getEhz()));
				LinearLayout.LayoutParams arriveLP = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				arriveLP.topMargin = DensityUtils.dip2px(getSelfContext(), 10);
				arriveLP.leftMargin = DensityUtils.dip2px(getSelfContext(), 25);
				flightContainer.addView(arriveView, arriveLP);
				//
			}
		} else {
			// With no trips the container is left empty, because removeAllViews already ran.
			if (orderDetail.getDetailInfos() == null
					|| orderDetail.getDetailInfos().size() == 0) {
				return;
			}
			List<DetailInfo> detailInfos = orderDetail.getDetailInfos();
			int infoSize = detailInfos.size();
			// The index is kept so the first trip header can sit flush at the top while later
			// headers get a 20dp gap.
			for (int infoIndex = 0; infoIndex < infoSize; infoIndex++) {
				InternationalTicketDetail.DetailInfo detailInfo = detailInfos
						.get(infoIndex);
				TextView dateView = new TextView(getSelfContext());
				dateView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				dateView.setTextColor(0xFFFFFFFF);
				// When a trip has no type, the literal 去程 label is used; the trip date is
				// formatted the same way as in the grab branch.
				dateView.setText(String.format(
						"%s %s %s",
						TextUtils.isEmpty(detailInfo.getType()) ? "去程"
								: detailInfo.getType(),
						detailInfo.getFd().replaceAll("-", "/"),
						DateUtils.formatWeekday(detailInfo.getFd().replaceAll(
								"-", ""))));
				LinearLayout.LayoutParams dateLP = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				// Trip headers have no left margin, while the flight lines under them are indented
				// by 25dp.
				if (infoIndex != 0) {
					dateLP.topMargin = DensityUtils.dip2px(getSelfContext(), 20);
				}
				flightContainer.addView(dateView, dateLP);
				ArrayList<InternationalTicketDetail.DetailFlightInfo> flightInfos = detailInfo
						.getFlights();
				// Skips only this trip. Later trips are still rendered
				// when one trip has no flights.
				if (flightInfos == null || flightInfos.size() == 0) {
					continue;
				}
				// Each flight adds, in order: number with ship, departure, an optional stop-over,
				// arrival, and an optional stay line.
				for (InternationalTicketDetail.DetailFlightInfo flightInfo : flightInfos) {
					TextView noAndCabinView = new TextView(getSelfContext());
					noAndCabinView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
					noAndCabinView.setTextColor(0xFFA5A5A5);
					// Flight number and ship are joined with a space, in the smaller grey style
					// used for secondary lines.
					noAndCabinView.setText(String.format("%s %s",
							flightInfo.getNo(), flightInfo.getShip()));
					LinearLayout.LayoutParams nacLP = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					nacLP.topMargin = DensityUtils.dip2px(getSelfContext(), 10);
					nacLP.leftMargin = DensityUtils.dip2px(getSelfContext(), 25);
					flightContainer.addView(noAndCabinView, nacLP);
					//
					TextView departView = new TextView(getSelfContext());
					departView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					departView.setTextColor(0xFFFFFFFF);
					// Departure time goes through formatHourMinute, followed by Spf and Ster
					// joined with no space.
					departView.setText(String
							.format("%s %s%s", DateUtils
									.formatHourMinute(flightInfo.getStime()),
									flightInfo.getSpf(), flightInfo.getSter()));
					LinearLayout.LayoutParams departLP = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					departLP.topMargin = DensityUtils.dip2px(getSelfContext(), 10);
					departLP.leftMargin = DensityUtils.dip2px(getSelfContext(), 25);
					flightContainer.addView(departView, departLP);
					// 添加经停信息
					if (flightInfo.getJt() != null
							&& flightInfo.getJt().size() > 0
							&& !TextUtils.isEmpty(flightInfo.getJt().get(0)
									.getKey())
							&& !TextUtils.isEmpty(flightInfo.getJt().get(0)
									.getValue())) {
						// Only the first Jt entry is shown, and only when both its key and its
						// value are non-empty; any further entries are not displayed.
						TextView jtView = new TextView(getSelfContext());
						jtView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
						jtView.setTextColor(0xFFA5A5A5);
						jtView.setText(String.format(
								"经停%s %s",
								flightInfo.getJt().get(0)
										.getKey(),
								flightInfo.getJt().get(0)
										.getValue()));
						departLP.topMargin = DensityUtils.dip2px(getSelfContext(),
								10);
						departLP.leftMargin = DensityUtils.dip2px(getSelfContext(),
								25);
						flightContainer.addView(jtView, departLP);
					}
					//
					TextView arriveView = new TextView(getSelfContext());
					arriveView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					arriveView.setTextColor(0xFFFFFFFF);
					arriveView.setText(String.format("%s %s%s", DateUtils
							.formatHourMinute(flightInfo.getEtime()),
							flightInfo.getEpf(), flightInfo.getEter()));
					LinearLayout.LayoutParams arriveLP = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					arriveLP.topMargin = DensityUtils.dip2px(getSelfContext(), 10);
					arriveLP.leftMargin = DensityUtils.dip2px(getSelfContext(), 25);
					flightContainer.addView(arriveView, arriveLP);
					// 添加停留时间
					if (!TextUtils.isEmpty(flightInfo.getStoptit())
							&& !TextUtils.isEmpty(flightInfo.getStopn())) {
						// The stay line needs both Stoptit and Stopn to be non-empty, and shows
						// Stopn first.
						TextView stayView = new TextView(getSelfContext());
						stayView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
						stayView.setTextColor(0xFFA5A5A5);
						stayView.setText(String.format("%s %s",
								flightInfo.getStopn(), flightInfo.getStoptit()));
						LinearLayout.LayoutParams stayLP = new LinearLayout.LayoutParams(
								LayoutParams.MATCH_PARENT,
								LayoutParams.WRAP_CONTENT);
						stayLP.topMargin = DensityUtils.dip2px(getSelfContext(), 10);
						stayLP.leftMargin = DensityUtils.dip2px(getSelfContext(), 25);
						flightContainer.addView(stayView, stayLP);
					}
				}
			}
		}
	}

	/**
	 * Adds one horizontal row per passenger, with the name on the left and the ID on the right;
	 * null entries are skipped.
	 */
	private void renderPassengers() {
		passengerContainer.removeAllViews();
		List<Passenger> passengers = orderDetail.getPassengers();
		if (passengers == null || passengers.size() == 0) {
			return;
		}
		for (Passenger passenger : passengers) {
			if (passenger == null) {
				continue;
			}
			LinearLayout aLayout = new LinearLayout(getSelfContext());
			aLayout.setGravity(Gravity.CENTER_VERTICAL);
			aLayout.setOrientation(LinearLayout.HORIZONTAL);
			// 乘机人名字
			TextView nameView = new TextView(getSelfContext());
			nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			nameView.setTextColor(0xFFA5A5A5);
			nameView.setSingleLine(true);
			nameView.setEllipsize(TruncateAt.MIDDLE);
			// The passenger type is upper-cased before the comparison, so chd and CHD both get the
			// child-ticket suffix.
			if ("CHD".equals(passenger.getPstype().toUpperCase())) {
				nameView.setText(passenger.getName() + "(儿童票)");
			} else {
				nameView.setText(passenger.getName());
			}
			LinearLayout.LayoutParams nameLP = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			nameLP.rightMargin = DensityUtils.dip2px(getSelfContext(), 3);
			aLayout.addView(nameView, nameLP);
			// 添加一个分割的view
			TextView sizerView = new TextView(getSelfContext());
			// A zero-width spacer with weight 1 takes up the remaining row width and pushes the ID
			// text to the right edge.
			LinearLayout.LayoutParams sizerLP = new LinearLayout.LayoutParams(
					0, LayoutParams.WRAP_CONTENT);
			sizerLP.weight = 1;
			aLayout.addView(sizerView, sizerLP);
			// 乘机人身份证信息
			TextView idView = new TextView(getSelfContext());
			idView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			idView.setTextColor(0xFFA5A5A5);
			idView.setSingleLine(true);
			idView.setText(passenger.getType() + ": " + passenger.getIdCard());
			LinearLayout.LayoutParams idLP = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			aLayout.addView(idView, idLP);
			// 将乘机人加到布局
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			lp.leftMargin = DensityUtils.dip2px(getSelfContext(), 25);
			passengerContainer.addView(aLayout, lp);
		}
	}

	/**
	 * Builds the notice section from NewPost entries and shows the hint container only if at least
	 * one view was added.
	 */
	private void renderPosts() {
		postContainer.removeAllViews();
		Posts posts = orderDetail.getPosts();
		// With no posts the hint container is hidden, so the notice heading is not shown over an
		// empty area.
		if (posts == null || posts.getNewPosts() == null
				|| posts.getNewPosts().size() == 0) {
			// 无数据时，隐藏提示信息布局
			findViewById(R.id.hintContainer).setVisibility(View.GONE);
			return;
		}
		for (NewPost post : posts.getNewPosts()) {
			// A post is skipped unless at least one of name, type or text is non-empty.
			if (post != null
					&& (!TextUtils.isEmpty(post.getName())
							|| !TextUtils.isEmpty(post.getType()) || !TextUtils
								.isEmpty(post.getTxt()))) {
				// The title row holds the name and/or type; a post with only text adds no title
				// row and shows just its text line.
				LinearLayout titleLayout = new LinearLayout(getSelfContext());
				titleLayout.setOrientation(LinearLayout.HORIZONTAL);
				titleLayout.setGravity(Gravity.CENTER_VERTICAL);
				// 有姓名数据时添加姓名项
				if (!TextUtils.isEmpty(post.getName())) {
					TextView nameView = new TextView(getSelfContext());
					nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
					nameView.setTextColor(0xFFA5A5A5);
					nameView.setText(post.getName());
					titleLayout.addView(nameView,
							new LayoutParams(LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT));
				}
				// 有类型数据时添加类型项
				if (!TextUtils.isEmpty(post.getType())) {
					// 姓名和空间的占位控件
					TextView sizerView = new TextView(getSelfContext());
					// The spacer is added only together with the type, so the type stays
					// right-aligned even when there is no name before it.
					LinearLayout.LayoutParams sizerLP = new LinearLayout.LayoutParams(
							0, LayoutParams.WRAP_CONTENT);
					sizerLP.weight = 1;
					titleLayout.addView(sizerView, sizerLP);
					// 类型控件
					TextView typeView = new TextView(getSelfContext());
					typeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
					typeView.setTextColor(0xFFA5A5A5);
					typeView.setText(post.getType());
					titleLayout.addView(typeView,
							new LayoutParams(LayoutParams.WRAP_CONTENT,
									LayoutParams.WRAP_CONTENT));
				}
				// An empty title row is not attached, which avoids a blank 10dp gap for text-only
				// posts.
				if (titleLayout.getChildCount() > 0) {
					LinearLayout.LayoutParams titleLP = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					titleLP.topMargin = DensityUtils.dip2px(getSelfContext(), 10);
					titleLP.leftMargin = DensityUtils.dip2px(getSelfContext(), 25);
					postContainer.addView(titleLayout, titleLP);
				}
				if (!TextUtils.isEmpty(post.getTxt())) {
					TextView txtView = new TextView(getSelfContext());
					txtView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
					txtView.setTextColor(0xFFA5A5A5);
					txtView.setText(post.getTxt());
					LinearLayout.LayoutParams txtLP = new LinearLayout.LayoutParams(
							LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					txtLP.topMargin = DensityUtils.dip2px(getSelfContext(), 10);
					txtLP.leftMargin = DensityUtils.dip2px(getSelfContext(), 25);
					postContainer.addView(txtView, txtLP);
				}
			}
		}
		// Checked after the loop because posts whose fields are all empty add nothing; a list made
		// only of those still ends with the hint hidden.
		if (postContainer.getChildCount() > 0) {
			// 有数据时，显示提示信息布局
			findViewById(R.id.hintContainer).setVisibility(View.VISIBLE);
		} else {
			// 无数据时，隐藏提示信息布局
			findViewById(R.id.hintContainer).setVisibility(View.GONE);
		}
	}

	/**
	 * Rebuilds the change and refund rule section. Grab orders show the route rule; regular orders
	 * choose a layout from the number of trips and flights.
	 */
	private void renderRules() {
		ruleContainer.removeAllViews();
		if (isGrabOrder) {
			// With no route, the grab rule section stays empty.
			if (grabOrderInfo.getTicketRoute() == null) {
				return;
			}
			// 添加退改签信息
			TextView ruleView = new TextView(getSelfContext());
			ruleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			ruleView.setTextColor(0xFFA5A5A5);
			ruleView.setText(grabOrderInfo.getTicketRoute().getRule());
			LinearLayout.LayoutParams ruleLP = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			ruleLP.topMargin = DensityUtils.dip2px(getSelfContext(), 10);
			ruleLP.leftMargin = DensityUtils.dip2px(getSelfContext(), 25);
			ruleContainer.addView(ruleView, ruleLP);
		} else {
			// A null trip list leaves the section empty; an empty list also adds nothing because
			// of the size check below.
			if (orderDetail.getDetailInfos() == null) {
				return;
			}
			// 显示退改签信息 ---国际的
			ArrayList<InternationalTicketDetail.DetailInfo> infos = orderDetail
					.getDetailInfos();
			if (infos.size() > 0) {
				// One trip is handled separately so that a single flight can show its rule alone,
				// without a flight-number line.
				if (infos.size() == 1) {
					// 单程或者往返的航程
					InternationalTicketDetail.DetailInfo info1 = infos.get(0);
					if (info1 != null && info1.getFlights() != null) {
						ArrayList<InternationalTicketDetail.DetailFlightInfo> flightInfos = info1
								.getFlights();
						int infoSize = flightInfos.size();
						if (infoSize > 0) {
							// A single flight's rule is shown on its own. For example, 1 trip with
							// 1 flight gives one rule view, while 1 trip with 2 flights gives 4
							// views (number, rule, number, rule).
							if (infoSize == 1) {
								DetailFlightInfo flightInfo = flightInfos
										.get(0);
								if (flightInfo != null) {
									TextView ruleView = new TextView(
											getSelfContext());
									ruleView.setTextSize(
											TypedValue.COMPLEX_UNIT_DIP, 16);
									ruleView.setTextColor(0xFFA5A5A5);
									// A non-empty rule is parsed as HTML; an empty or null rule is
									// passed to setText unchanged.
									if (!TextUtils.isEmpty(flightInfo.getRule())) {
										ruleView.setText(Html
												.fromHtml(flightInfo.getRule()));
									} else {
										ruleView.setText(flightInfo.getRule());
									}
									LinearLayout.LayoutParams ruleLP = new LinearLayout.LayoutParams(
											LayoutParams.MATCH_PARENT,
											LayoutParams.WRAP_CONTENT);
									ruleLP.topMargin = DensityUtils.dip2px(
											getSelfContext(), 10);
									ruleLP.leftMargin = DensityUtils.dip2px(
											getSelfContext(), 25);
									ruleContainer.addView(ruleView, ruleLP);
								}
							} else {
								// For several flights, each one gets its number and ship joined
								// with no space, followed by its rule as plain text indented by
								// 25dp with no top margin.
								for (DetailFlightInfo flightInfo : flightInfos) {
									if (flightInfo != null) {
										// 航班号
										TextView noView = new TextView(
												getSelfContext());
										noView.setTextSize(
												TypedValue.COMPLEX_UNIT_DIP, 16);
										noView.setTextColor(0xFFA5A5A5);
										noView.setText(flightInfo.getNo()
												+ flightInfo.getShip());
										LinearLayout.LayoutParams leftSubNoLP = new LinearLayout.LayoutParams(
												LayoutParams.MATCH_PARENT,
												LayoutParams.WRAP_CONTENT);
										leftSubNoLP.topMargin = DensityUtils.dip2px(
												getSelfContext(), 10);
										leftSubNoLP.leftMargin = DensityUtils
												.dip2px(getSelfContext(), 25);
										ruleContainer.addView(noView,
												leftSubNoLP);
										// 航班规则
										TextView ruleView = new TextView(
												getSelfContext());
										ruleView.setTextSize(
												TypedValue.COMPLEX_UNIT_DIP, 16);
										ruleView.setTextColor(0xFFA5A5A5);
										ruleView.setText(flightInfo.getRule());
										LinearLayout.LayoutParams leftSubRuleLP = new LinearLayout.LayoutParams(
												LayoutParams.MATCH_PARENT,
												LayoutParams.WRAP_CONTENT);
										leftSubRuleLP.leftMargin = DensityUtils
												.dip2px(getSelfContext(), 25);
										ruleContainer.addView(ruleView,
												leftSubRuleLP);
									}
								}
							}
						}
					}
				} else {
					// 联程的
					for (InternationalTicketDetail.DetailInfo info : infos) {
						// With two or more trips, every non-null flight across all trips gets the
						// same number-and-rule pair, in trip order; trips whose flight list is
						// null are skipped.
						if (info != null && info.getFlights() != null) {
							for (InternationalTicketDetail.DetailFlightInfo flightInfo : info
									.getFlights()) {
								if (flightInfo != null) {
									// 航班号
									TextView noView = new TextView(
											getSelfContext());
									noView.setTextSize(
											TypedValue.COMPLEX_UNIT_DIP, 16);
									noView.setTextColor(0xFFA5A5A5);
									noView.setText(flightInfo.getNo()
											+ flightInfo.getShip());
									LinearLayout.LayoutParams leftSubNoLP = new LinearLayout.LayoutParams(
											LayoutParams.MATCH_PARENT,
											LayoutParams.WRAP_CONTENT);
									leftSubNoLP.topMargin = DensityUtils.dip2px(
											getSelfContext(), 10);
									leftSubNoLP.leftMargin = DensityUtils.dip2px(
											getSelfContext(), 25);
									ruleContainer.addView(noView, leftSubNoLP);
									// 航班规则
									TextView ruleView = new TextView(
											getSelfContext());
									ruleView.setTextSize(
											TypedValue.COMPLEX_UNIT_DIP, 16);
									ruleView.setTextColor(0xFFA5A5A5);
									ruleView.setText(flightInfo.getRule());
									LinearLayout.LayoutParams leftSubRuleLP = new LinearLayout.LayoutParams(
											LayoutParams.MATCH_PARENT,
											LayoutParams.WRAP_CONTENT);
									leftSubRuleLP.leftMargin = DensityUtils.dip2px(
											getSelfContext(), 25);
									ruleContainer.addView(ruleView,
											leftSubRuleLP);
								}
							}
						}
					}

				}
			}
		}
	}

	/**
	 * Must run after setContentView; it caches every view that the render methods and
	 * messageHandler use.
	 */
	private void bindViews() {
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		tripTypeView = (TextView) findViewById(R.id.tripTypeView);
		departArriveView = (TextView) findViewById(R.id.departArriveView);
		priceView = (TextView) findViewById(R.id.priceView);
		routeExtraView = (TextView) findViewById(R.id.routeExtraView);
		flightContainer = (LinearLayout) findViewById(R.id.flightContainer);
		passengerContainer = (LinearLayout) findViewById(R.id.passengerContainer);
		contactNameView = (TextView) findViewById(R.id.contactNameView);
		contactPhoneView = (TextView) findViewById(R.id.contactPhoneView);
		postContainer = (LinearLayout) findViewById(R.id.postContainer);
		ruleContainer = (LinearLayout) findViewById(R.id.ruleContainer);
		loadingView = (LoadingProgressViewInalDetail) findViewById(R.id.loadingView);
	}

	/**
	 * Does nothing until the needed data has arrived: grab orders need both grabOrderInfo and
	 * orderDetail, regular orders need orderDetail.
	 */
	private void showOrderDetail() {
		if (isGrabOrder) {
			if (grabOrderInfo == null) {
				return;
			}
		}
		if (orderDetail == null) {
			return;
		}
		// 显示类型
		if (isGrabOrder) {
			// Grab orders get a fixed type label instead of the order's trip type.
			tripTypeView.setText("抢票");
		} else {
			tripTypeView.setText(orderDetail.getTriptype());
		}
		// 起飞-抵达
		if (isGrabOrder) {
			// When the route is missing, the depart-arrive text is not set and the price and extra
			// views keep their current visibility.
			if (grabOrderInfo.getTicketRoute() != null) {
				departArriveView.setText(grabOrderInfo.getTicketRoute().getDep()
						+ "-" + grabOrderInfo.getTicketRoute().getArr());
				// 价格和附加信息隐藏
				priceView.setVisibility(View.GONE);
				// Price and extra route info are hidden for grab orders; the regular branch below
				// sets the total price instead.
				routeExtraView.setVisibility(View.GONE);
			}
		} else {
			// The total is built from the price_total string followed by ParseUtils.formatPrice of
			// the order total.
			departArriveView.setText(orderDetail.getDeparr());
			// 总价
			priceView.setText(getString(R.string.price_total)
					+ ParseUtils.formatPrice(orderDetail.getTotal()));
		}
		// 航班详细信息
		renderFlightInfo();
		// 乘机人信息
		renderPassengers();
		// 联系人信息
		if (orderDetail.getConcat() != null) {
			// Contact name and phone are filled only when the contact object exists; otherwise the
			// views keep their layout text.
			contactNameView.setText(orderDetail.getConcat().getName());
			contactPhoneView.setText(orderDetail.getConcat().getPhone());
		}
		// 提示信息
		renderPosts();
		// 退改签规则
		renderRules();
		// 显示内容布局
		scrollView.setVisibility(View.VISIBLE);
	}

	/**
	 * Keeps the content hidden until showOrderDetail makes it visible after a successful load.
	 */
	private void hideDetail() {
		scrollView.setVisibility(View.GONE);
	}

	/**
	 * Both tasks report their loading state here as message codes: 0 when starting, 1 on success,
	 * 2 on failure.
	 */
	private Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Loading: shows the progress text and makes detailContainer visible.
			case 0:
				// 正在加载
				loadingView.showLoading("正在加载...");
				findViewById(R.id.detailContainer).setVisibility(View.VISIBLE);
				break;
			// Success: hides the progress and the detail container, leaving the scroll content
			// that showOrderDetail makes visible.
			case 1:
				// 加载成功
				loadingView.hideLoading();
				findViewById(R.id.detailContainer).setVisibility(View.GONE);
				break;
			// Failure: only the loading view's text changes, and the container stays visible from
			// message 0.
			case 2:
				// 加载失败
				loadingView.failLoading("加载失败，点击重新加载");
				break;
			}
		}

	};

	/**
	 * Position of the last ACTION_DOWN, used to tell a tap from a drag; both are reset to 0 when
	 * the gesture ends.
	 */
	private float touchDownX = 0;
	private float touchDownY = 0;

	/**
	 * 在页面任意位置点击(非滑动)时关闭该浮动层
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Masking removes the pointer-index bits, so multi-touch actions still compare equal to
		// the plain action constants.
		int action = (event.getAction() & MotionEvent.ACTION_MASK);

		switch (action) {
		// Each new gesture starts out as a possible tap.
		case MotionEvent.ACTION_DOWN:
			isTouchTap = true;
			touchDownX = event.getX();
			touchDownY = event.getY();

			break;

		case MotionEvent.ACTION_MOVE:
			// 移动超过最小滑动距离时不再视为点击
			float moveX = event.getX() - touchDownX;
			float moveY = event.getY() - touchDownY;
			// Touch slop is the system's distance threshold for a scroll. For example, with a slop
			// of 16px, a 10px drift keeps the tap, while a 20px move on either axis cancels it.
			int touchDistance = ViewConfiguration.get(getSelfContext())
					.getScaledTouchSlop();
			// Once the tap flag is cleared, it stays false for the rest of the gesture even if the
			// finger moves back.
			if (Math.abs(moveX) > touchDistance
					|| Math.abs(moveY) > touchDistance) {
				isTouchTap = false;
			}
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// 按下/抬起两点位置相距小于最小滑动距离,默认为点击事件,关闭该浮动层
			if (isTouchTap) {
				// The overlay closes on any gesture that stayed within the slop, including a
				// cancelled one, and this includes taps on the content itself.
				finish();
				TransitionHelper.overridePendingTransition(this,
						R.anim.anim_null, android.R.anim.fade_out);
			}
			touchDownX = 0;
			touchDownY = 0;
			break;
		}

		// The event is always passed on, so scrolling and child views still receive touches
		// whether or not the overlay is closing.
		return super.dispatchTouchEvent(event);
	}

	// ============================================ Overriding Methods =========

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order of the steps below matters: readIntent creates the loader and sets the flag,
		// and bindViews must come before hideDetail and before any task touches views.
		setContentView(R.layout.lyt_translucent_ticket_detail);
		readIntent();
		bindViews();
		hideDetail();
		// Only one of the two requests is started, chosen by the grab-order flag from the intent.
		if (isGrabOrder) {
			loader.startGrabTask();
		} else {
			loader.startDetailTask();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The loader is null only if onCreate did not reach readIntent.
		if (loader != null) {
			loader.cancelAll();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is handled here so that the same fade-out transition as a tap-to-close
			// runs, and the event is consumed.
			onBackPressed();
			TransitionHelper.overridePendingTransition(this, R.anim.anim_null,
					android.R.anim.fade_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// ============================================ Inner classes ==============

	private class OrderDetailTask extends
			SafeAsyncTask<Void, Void, TicketOrderDetail> {

		/**
		 * The second constructor argument is passed through to SafeAsyncTask unchanged.
		 */
		public OrderDetailTask() {
			super(TranslucentTicketOrderDetailActivity.this.getSelfContext(), false);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			// Clears the loader's reference and flag so the detail request can be started again.
			loader.cancelDetailTask();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Tells messageHandler to show the loading state before the background call begins.
			messageHandler.sendEmptyMessage(0);
		}

		@Override
		protected TicketOrderDetail doInBackground(Void... params) {
			// Runs off the main thread and fetches the order by the id read from the intent.
			return FlightNetworkApi.getTicketOrderDetail(
					TranslucentTicketOrderDetailActivity.this.getSelfContext(),
					orderId);
		}

		@Override
		protected void onPostExecute(TicketOrderDetail result) {
			super.onPostExecute(result);
			// Releases the loader's slot first, so that a reload from the snackbar or from verify
			// can start a new task.
			loader.cancelDetailTask();
			// Code 1 means success: the result is stored, then rendered. Any other code shows the
			// failure state, and a snackbar with a reload action appears only when a description
			// is present.
			if (result.code == 1) {
				messageHandler.sendEmptyMessage(1);
				orderDetail = result;
				showOrderDetail();
			} else {
				messageHandler.sendEmptyMessage(2);
				if (!TextUtils.isEmpty(result.desc)) {
					SnackBarUtil.showNetworkError(
							TranslucentTicketOrderDetailActivity.this.getSelfContext(),
							result.desc,
							new SnackBarUtil.ReloadCallback() {
								@Override
								public void onReload() {
									loader.startDetailTask();
								}
							});
				}
			}
		}

		/**
		 * After the base handling for the given phone, the same request is started again through
		 * the loader.
		 */
		@Override
		public void verify(String phone) {
			super.verify(phone);
			loader.startDetailTask();
		}

		@Override
		public void voice(String phone) {
			super.voice(phone);
			loader.startDetailTask();
		}

	}

	/**
	 * Same flow as OrderDetailTask, but it fetches the grab-order record and fills both
	 * grabOrderInfo and orderDetail.
	 */
	private class GrabOrderDetailTask extends
			SafeAsyncTask<Void, Void, GrabTicketOrderDetailInfo> {

		public GrabOrderDetailTask() {
			super(TranslucentTicketOrderDetailActivity.this.getSelfContext(), false);
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			// Clears the grab slot so a later startGrabTask call is not blocked.
			loader.cancelGrabTask();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shows the same loading state as the regular request does.
			messageHandler.sendEmptyMessage(0);
		}

		@Override
		protected GrabTicketOrderDetailInfo doInBackground(Void... params) {
			// Runs off the main thread and fetches the grab order by the id read from the intent.
			return FlightNetworkApi.getGrabTicketOrderDetail(
					TranslucentTicketOrderDetailActivity.this.getSelfContext(),
					orderId);
		}

		@Override
		protected void onPostExecute(GrabTicketOrderDetailInfo result) {
			super.onPostExecute(result);
			// Frees the grab slot before handling the result, so the snackbar's reload action can
			// start a new grab task.
			loader.cancelGrabTask();
			if (result.code == 1) {
				messageHandler.sendEmptyMessage(1);
				grabOrderInfo = result;
				// The embedded order detail supplies passengers, contact and notices; if it is
				// null, showOrderDetail returns without showing content.
				orderDetail = result.getTicketOrderDetail();
				showOrderDetail();
			} else {
				messageHandler.sendEmptyMessage(2);
				// The reload action appears only when the result carries a description; otherwise
				// only the failure text in loadingView is shown.
				if (!TextUtils.isEmpty(result.desc)) {
					SnackBarUtil.showNetworkError(
							TranslucentTicketOrderDetailActivity.this.getSelfContext(),
							result.desc,
							new SnackBarUtil.ReloadCallback() {
								@Override
								public void onReload() {
									loader.startGrabTask();
								}
							});
				}
			}
		}

		/**
		 * After the base handling for the given phone, the grab request is started again through
		 * the loader.
		 */
		@Override
		public void verify(String phone) {
			super.verify(phone);
			loader.startGrabTask();
		}

		@Override
		public void voice(String phone) {
			super.voice(phone);
			loader.startGrabTask();
		}

	}

}
