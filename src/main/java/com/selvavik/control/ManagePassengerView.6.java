package com.selvavik.control;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;
import com.peltemex.common.tool.CollectionUtils;
import com.selvavik.httpdata.BunkPrice;

import java.util.ArrayList;
import java.util.List;
import com.selvavik.hltmc.R;

public class ManagePassengerView extends LinearLayout {

	private EditText searchInput;
	private PinnedHeaderListView listView2;
	private View headerView2;
	public boolean editable = false;
	private String keyword = "";

	private LayoutInflater inflater = null;
	private String mode = "add"; // add 添加状态 manage 管理状态

	private CountCallback listener = null;

	private class PassengerAdapter2 extends BaseAdapter {
		private String disabledFlag = "";
		private List<BunkPrice.ps> passengers = new ArrayList<BunkPrice.ps>();

		public PassengerAdapter2(String disabledFlag) {
			this.disabledFlag = disabledFlag;
		}

		@Override
		public int getCount() {
			return passengers.size();
		}

		@Override
		public Object getItem(int arg0) {
			// An empty list gives null instead of throwing; other out-of-range positions still
			// throw from List.get.
			if (passengers.size() == 0) {
				return null;
			}
			return passengers.get(arg0);
		}

		public void setPassengers(List<BunkPrice.ps> passengers) {
			// The given list is copied into the adapter's own list, so later changes to the
			// caller's list do not show until this is called again; null just clears.
			this.passengers.clear();

			if (passengers != null) {
				this.passengers.addAll(passengers);
			}

			notifyDataSetChanged();
		}
	}

	private class PassengerAdapter extends BaseAdapter implements SectionIndexer, PinnedHeaderListView.SectionHeaderUpdater,
			AbsListView.OnScrollListener {

		class PassengerViewHolder {
			TextView recentBadgeText;
			View itemRoot;
			TextView nameText;
			ImageView avatarIcon;
			View clickArea;
			ImageView deleteIcon;
			TextView seatText;
			TextView descText;
			TextView extraText;
			ImageView checkIcon;
			TextView hiddenLabel;
			View paperContainer;
			View addCell;
			View lastDivider;
			View topDivider;
			TextView extraText2;
			View bottomDivider;
			TextView idCardText;
			TextView genderText;
			TextView selfText;
			TextView birthdayText;
			TextView gtText;
			View newBadge;
			View contentPanel;
			LinearLayout detailLayout;
			View divider;
			ImageView arrowIcon;
		}

		private Context context;

		@Override
		public boolean isEnabled(int position) {
			if (mode.equals("add")) {
				BunkPrice.ps passenger2 = (BunkPrice.ps) getItem(position);
				BunkPrice.Paper paper = selectDefaultPaper(passenger2 != null ? passenger2.getPapers() : null);

				//乘客身份信息有同样证件类型，才可以选中
				if (passenger2 != null && !hasMatchingIdType(passenger2.getPapers())) {
					return false;
				}

				// In add mode a row is enabled only when its select flag is "1" or empty, it is
				// not empty, and its default paper exists with select "1"; a null item is never
				// enabled.
				if (passenger2 != null
						&& ("1".equals(passenger2.getSelect()) || TextUtils.isEmpty(passenger2.getSelect()))
						&& !passenger2.isEmpty()
						&& paper != null //不存在默认证件的乘机人不可选中
						&& "1".equals(paper.getSelect())) {
					return true;
				} else {
					return false;
				}
			} else if (mode.equals("manage")) {
				BunkPrice.ps passenger2 = (BunkPrice.ps) getItem(position);
				// Manage mode ignores papers and select flags: any non-empty passenger can be
				// tapped.
				if (passenger2 != null && !passenger2.isEmpty()) {
					return true;
				} else {
					return false;
				}
			} else {
				return super.isEnabled(position);
			}
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if (view instanceof PinnedHeaderListView) {
				((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
			}
			// Reports the offset on every scroll callback, so the callback sees each movement, not
			// just the end of a fling.
			if (listener != null) {
				listener.onIndexSelected(getScrollOffset());
			}
		}

		@Override
		public void updateHeader(View v, int first, int visibleCount) {
			// Uses the position just before the first visible item; a negative section leaves the
			// pinned header's text unchanged.
			final int section = getSectionForPosition(first - 1);
			if (section > -1) {
				String title = "";
				if (getSections() != null) {
					title = (String) getSections()[section];
				}
				TextView headerText = (TextView) v.findViewById(R.id.text1);
				headerText.setText(title);
			}
		}

		/**
		 * 检查乘机人证件列表是否包含与 keyword 相同的证件类型
		 */
		public boolean hasMatchingIdType(ArrayList<BunkPrice.Paper> papers) {
			if (CollectionUtils.isEmpty(papers) || TextUtils.isEmpty(keyword)) {
				return true;
			}

			for (BunkPrice.Paper iterable_element : papers) {
				if (iterable_element != null && !TextUtils.isEmpty(iterable_element.getIdtype()) &&
						iterable_element.getIdtype().equals(keyword)) {
					return true;
				}
			}
			return false;
		}

		/**
		 * 计算列表当前的滚动偏移量
		 */
		public int getScrollOffset() {
			View c = listView2.getChildAt(0);
			if (c == null) {
				return 0;
			}
			int firstVisiblePosition = listView2.getFirstVisiblePosition();
			int top = c.getTop();
			int headerH = 0;
			if (firstVisiblePosition >= 1) {
				headerH = listView2.getHeight();
			}
			// Treats every row above the first visible one as having the first visible child's
			// height, so the value is exact only when rows share one height; once past row 0 the
			// list's own height is added on top.
			return -top + firstVisiblePosition * c.getHeight() + headerH;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

	}

}
