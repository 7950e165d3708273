/*
 * Wraps the views of a keyword search screen that must already be in the host activity's content:
 * a search box, a result list with a loading footer, and progress and empty states. The activity
 * must set its content view before this object is built, since each view is looked up from it.
 * setupList must run before showSearchResults or showEmptyMessage, because it creates the adapter
 * they use, and results are then passed in page by page through showSearchResults.
 */
package app.location.choose;

import android.app.Activity;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.entity.Group;
import com.peltemex.module.tool.log.LoggerTool;
import com.selvavik.control.HBSearchView;
import com.selvavik.httpdata.POIAddress;
import com.selvavik.widget.adapter.POIAddressAdapter;
import com.selvavik.hltmc.R;

public class LocationSearchPage {

	private Activity activity;
	private View backButton;
	private HBSearchView searchView;
	private TextView titleText;
	private ListView resultList;
	private View mainContent;
	private View progressView;
	private EditText searchEditText;
	private POIAddressAdapter adapter;
	private View footerView;
	private View searchBar;
	private View cancelButton;
	private TextView emptyText;

	public LocationSearchPage(Activity activity) {
		this.activity = activity;
		initViews();
	}

	/**
	 * The edit text and the cancel button come from the HBSearchView itself, not from the
	 * activity's layout.
	 */
	private void initViews() {
		backButton = ViewUtil.findView(activity, R.id.btn_back);
		titleText = ViewUtil.findView(activity, R.id.txt_title);
		searchView = ViewUtil.findView(activity, R.id.searchview_main);
		searchEditText = searchView.getEditText();
		searchBar = ViewUtil.findView(activity, R.id.searchview);
		cancelButton = searchView.getCancelButton();
		View listHeader = ViewUtil.findView(activity, R.id.listHeader);
		mainContent = ViewUtil.findView(activity, R.id.layout_maincontent);
		progressView = ViewUtil.findView(activity, R.id.layout_progress);
		resultList = ViewUtil.findView(activity, R.id.list_content);
		emptyText = ViewUtil.findView(activity, R.id.txt_empty);
		listHeader = ViewUtil.findView(activity, R.id.listHeader);

		PressFeedback.bindPressFeedback(searchBar);
	}

	/**
	 * A non-empty message is shown in place of the list. With an empty message, the list is shown
	 * when the adapter has items; otherwise the method calls itself once with the result-not-found
	 * string, which ends the recursion.
	 */
	public void showEmptyMessage(String message) {
		progressView.setVisibility(View.VISIBLE);
		mainContent.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(message)) {
			emptyText.setText(message);
			emptyText.setVisibility(View.VISIBLE);
			resultList.setVisibility(View.GONE);
		} else {
			if (adapter.getCount() == 0) {
				showEmptyMessage(activity.getResources().getString(
						R.string.result_not_found));
			} else {
				emptyText.setVisibility(View.GONE);
				resultList.setVisibility(View.VISIBLE);
			}
		}
	}

	public View getTitleText() {
		return titleText;
	}

	public View getBackButton() {
		return backButton;
	}

	public View getSearchBar() {
		return searchBar;
	}

	public View getFooterView() {
		return footerView;
	}

	public POIAddressAdapter getAdapter() {
		return adapter;
	}

	public View getSearchEditText() {
		return searchEditText;
	}

	/**
	 * Returns the raw text, not trimmed; it is empty after clearSearch.
	 */
	public String getSearchKeyword() {
		return searchEditText.getText().toString();
	}

	public ListView getResultList() {
		return resultList;
	}

	public void removeFooterIfPresent() {
		if (getResultList().getFooterViewsCount() > 0) {
			if (getFooterView() != null) {
				getResultList().removeFooterView(getFooterView());
			}
		}
	}

	public void showContent() {
		progressView.setVisibility(View.GONE);
		mainContent.setVisibility(View.VISIBLE);
	}

	/**
	 * Adds the loading footer only when the list has none and makes it unselectable. The new
	 * adapter replaces any earlier one and drops its items.
	 */
	public void setupList(View.OnTouchListener touchListener,
			AbsListView.OnScrollListener onScrollListener,
			AdapterView.OnItemSelectedListener onItemSelectedListener,
			AdapterView.OnItemClickListener onItemClickListener) {
		adapter = new POIAddressAdapter(activity);
		resultList.setSmoothScrollbarEnabled(true);
		footerView = LayoutInflater.from(activity).inflate(
				R.layout.footer_loading, null);
		if (resultList.getFooterViewsCount() == 0) {
			resultList.addFooterView(footerView, null, false);
		}
		adapter = new POIAddressAdapter(activity);
		resultList.setOnItemClickListener(onItemClickListener);
		resultList.setAdapter(adapter);
		resultList.setOnScrollListener(onScrollListener);
		resultList.setOnItemSelectedListener(onItemSelectedListener);
		resultList.setOnTouchListener(touchListener);
	}

	public View getCancelButton() {
		return cancelButton;
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	public void setSearchListeners(TextWatcher textWatcher,
			View.OnFocusChangeListener onFocusChangeListener) {
		searchEditText.addTextChangedListener(textWatcher);
		searchEditText.setOnFocusChangeListener(onFocusChangeListener);
	}

	/**
	 * Clears the keyword, hides the cancel button and refocuses the box with the cursor at the
	 * end, which is position 0 once the text is cleared; the keyboard is hidden 100 ms later. The
	 * Handler is bound to the calling thread's Looper, so this must run on a looper thread such as
	 * the main thread.
	 */
	public void clearSearch() {
		cancelButton.setVisibility(View.GONE);
		searchEditText.setText("");
		searchEditText.requestFocus();
		// 使光标自动对焦到文字的最后一位
		Editable text = searchEditText.getText();
		Selection.setSelection(text, text.length());
		new Handler().postDelayed(new Runnable() {
			public void run() {
				DensityUtils.hideKeyboard(activity);
			}
		}, 100);
	}
	
	 /**
	  * Replaces the items; when there are more pages, a fresh footer replaces the old one, and
	  * otherwise the footer is removed. The adapter is set again, and showEmptyMessage("") then
	  * shows the list or the not-found text.
	  */
	 public void showSearchResults(Group<POIAddress> result,
				boolean hasNext) {
			LoggerTool.d("putSearchResultsInAdapter");
			adapter.setItems(result);
			if (hasNext) {
				resultList.removeFooterView(footerView);
				footerView = LayoutInflater.from(activity).inflate(
						R.layout.footer_loading, null);
				resultList.addFooterView(footerView, null, false);
			} else {
				resultList.removeFooterView(footerView);
			}
			resultList.setAdapter(adapter);
			showEmptyMessage("");
		}
}
