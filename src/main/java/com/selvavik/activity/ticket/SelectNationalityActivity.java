/*
 * Lets the user pick a Nationality from a database list grouped into sections, either by browsing
 * the grouped list or by typing a search. onCreate calls initData before findViews, so
 * allNationalities, sectionTitles, sectionPositions and sectionIndexMap are filled before the
 * adapters and the letter bar read them. The section list, the letter bar and the pinned header
 * all read the same section tables: the letter bar jumps to a section start, and SectionAdapter
 * maps rows to sections for the in-row and pinned headers. Non-empty search text hides the grouped
 * list and letter bar and shows searchResults instead. Picking a row returns its name and id
 * through setResult or a broadcast, chosen by paperMode, and then finishes.
 */
package com.selvavik.activity.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.hb.module.core.db.FlightManagerDatabaseHelper;
import com.hb.module.core.entity.general.Nationality;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.ParseUtils;
import com.peltemex.common.tool.PressFeedback;
import com.peltemex.common.tool.transition.TransitionHelper;
import com.peltemex.module.control.FlatButton;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.control.LetterListView;
import com.selvavik.control.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择国籍
 */
public class SelectNationalityActivity extends PageIdActivity {
    /** 搜索国籍的输入框 */
    private EditText searchInput;
    /** 清除搜索内容按钮 */
    private FlatButton clearButton;
    /** 国籍列表 */
    private PinnedHeaderListView sectionListView;
    /** 搜索结果 */
    private ListView searchListView;
    /** 字母条 */
    private LetterListView letterBar;

    /**
     * Large letter shown while a letter-bar entry is selected; hideHintRunnable hides it again
     * after a delay.
     */
    private TextView letterHint;
    private Runnable hideHintRunnable = null;

    private FlightManagerDatabaseHelper dbHelper = null;

    /** 组装好的国籍 */
    private List<Nationality> allNationalities = null;
    /** 搜索到的国籍 */
    private List<Nationality> searchResults = null;
    /** 为true时通过setResult返回结果，否则发送广播 */
    private boolean paperMode = false;

    /**
     * sectionTitles and sectionPositions are parallel: index i holds a section's title and the
     * offset of its first row in allNationalities. For example, with 3 热门 entries and 5 "A"
     * entries, titles are [热门, A] and positions are [0, 3].
     */
    private List<String> sectionTitles = new ArrayList<String>();
    private List<Integer> sectionPositions = new ArrayList<Integer>();
    /**
     * Maps each section title to the same start offset that sectionPositions holds, so a letter
     * can be looked up directly, e.g. {热门: 0, A: 3}.
     */
    private Map<String, Integer> sectionIndexMap = new HashMap<String, Integer>();
    private SectionAdapter sectionAdapter;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity; it only
     * delays hiding the letter hint.
     */
    private Handler handler = new Handler();
    /**
     * Runs after every edit, including the clear button setting the text to "". It shows the clear
     * button only while there is text, then re-filters, so empty text brings the grouped list
     * back.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s)) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }
            filterNationalities(s);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    /**
     * Builds the view for the pinned header from the same header layout and colors that
     * SectionAdapter.getView applies to in-row headers, so the two look alike.
     * configurePinnedHeader fills in its text later.
     */
    private View createHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(2131427586, sectionListView, false);
        TextView sectionView = (TextView) headerView.findViewById(2131297863);
        sectionView.setTextColor(0xFF7F7F7F);
        ((ViewGroup)sectionView.getParent()).setBackgroundColor(0xFFE8EDF1);
        return headerView;
    }

    /**
     * paperMode changes only when the paper_nationality extra is present and otherwise stays
     * false. The lists are created before loadNationalities because grouping appends into them.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("paper_nationality")) {
                paperMode = intent.getBooleanExtra("paper_nationality", false);
            }
        }
        dbHelper = FlightManagerDatabaseHelper.getDatebaseHelper(this);
        allNationalities = new ArrayList<Nationality>();
        searchResults = new ArrayList<Nationality>();
        loadNationalities();
    }

    /**
     * Called from setupListeners after grouping, so sectionTitles already holds only the sections
     * that have entries, and the bar shows just those.
     */
    private void initLetterBar() {
        if (hideHintRunnable == null) {
            hideHintRunnable = new Runnable() {
                @Override
                public void run() {
                    letterHint.setVisibility(View.GONE);
                }
            };
        }
        letterBar.setData(sectionTitles, false, DensityUtils.dpToPx(this, 14.0F));
        letterBar.setFocusable(true);

        letterBar.setOnScrollListener(new LetterListView.OnLetterSelectedListener() {

            @Override
            public void onLetterSelected(String item) {
                // A selected letter with no section in the map is ignored.
                if (sectionIndexMap == null)
                    return;

                if (sectionIndexMap.get(item) != null) {
                    sectionListView.setSelection(sectionIndexMap.get(item));
                    letterHint.setText(item);
                    letterHint.setVisibility(View.VISIBLE);

                    // Removing the pending hide first means quick successive selections keep the
                    // hint visible until 800 ms after the last one.
                    handler.removeCallbacks(hideHintRunnable);
                    handler.postDelayed(hideHintRunnable, 800L);
                }
            }
        });
    }

    /**
     * 加载国籍
     */
    private void loadNationalities() {
        // The list queried with "ps" is grouped by letter. The second list becomes the 热门 section
        // at the top.
        List<Nationality> nationalityList = dbHelper.queryAllNationalityList("ps");
        List<Nationality> hotNationalities = dbHelper.queryAllNationalities();
        allNationalities.clear();
        // Both lists are ordered by getO() parsed as int, ascending. Collections.sort is stable,
        // and grouping appends in iteration order, so this order holds inside each section.
        Collections.sort(nationalityList, new Comparator<Nationality>() {
            @Override
            public int compare(Nationality lhs, Nationality rhs) {
                int left = ParseUtils.parseInt(lhs.getO());
                int right = ParseUtils.parseInt(rhs.getO());
                return left < right ? -1 : (left > right ? 1 : 0);
            }
        });
        Collections.sort(hotNationalities, new Comparator<Nationality>() {
            @Override
            public int compare(Nationality lhs, Nationality rhs) {
                int left = ParseUtils.parseInt(lhs.getO());
                int right = ParseUtils.parseInt(rhs.getO());
                return left < right ? -1 : (left > right ? 1 : 0);
            }
        });
        // groupNationalities appends to allNationalities, which was cleared just above.
        groupNationalities(nationalityList, hotNationalities);
    }

    /**
     * setupListeners needs every view found here, and it wires the adapters, which read the
     * already loaded data.
     */
    private void findViews() {
        searchInput = (EditText)findViewById(2131297581);
        clearButton = (FlatButton)findViewById(2131296475);
        sectionListView = (PinnedHeaderListView)findViewById(2131297340);
        searchListView = (ListView)findViewById(2131297588);
        letterBar = (LetterListView)findViewById(2131297225);
        letterHint = (TextView)findViewById(2131298159);
        setupListeners();
    }

    private void setupListeners() {
        searchInput.addTextChangedListener(textWatcher);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchInput.setText("");
                clearButton.setVisibility(View.GONE);
            }
        });
        sectionAdapter = new SectionAdapter(getSelfContext());
        sectionListView.setAdapter(sectionAdapter);
        // The adapter is also the scroll listener, so it can push the first visible position to
        // the pinned header.
        sectionListView.setOnScrollListener(sectionAdapter);
        sectionListView.setPinnedHeaderView(createHeaderView());
        sectionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Section headers live inside the rows rather than as separate rows, so the click
                // position indexes allNationalities directly.
                Nationality nationality = allNationalities.get(position);
                if (nationality != null) {
                    returnResult(nationality);
                }
            }
        });
        searchListView.setAdapter(new SearchResultAdapter(this));

        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The "没找到相关数据" placeholder row is disabled through SearchResultAdapter.isEnabled,
                // so it normally cannot be clicked.
                Nationality nationality = searchResults.get(position);
                if (nationality != null) {
                    returnResult(nationality);
                }
            }
        });
        initLetterBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViews looks up its views.
        setContentView(2131427700);
        initData();
        findViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the same transition used by every other exit from this screen.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                TransitionHelper.overridePendingTransition(this, 2130772002, 2130772007);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set again on each resume, replacing the previous one.
        TextView backHomeView = (TextView)findViewById(2131296450);
        PressFeedback.bindPressFeedback(backHomeView);
        backHomeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                TransitionHelper.overridePendingTransition(SelectNationalityActivity.this, 2130772002, 2130772007);
            }
        });
    }

    /**
     * 组装国籍
     *
     * @param nationalityList 全部国籍，按首字母分组
     * @param hots 热门国籍
     */
    private void groupNationalities(List<Nationality> nationalityList, List<Nationality> hots) {
        // The section tables are cleared first, so a null list leaves no sections at all.
        sectionTitles.clear();
        sectionPositions.clear();
        sectionIndexMap.clear();
        if (nationalityList == null) {
            return;
        }

        // The 热门 entry goes in first, only when the second list is non-empty. Each other
        // nationality goes under the uppercased first character of getJ(), and entries that are
        // null or have an empty getJ() are skipped.
        Map<String, List<Nationality>> tmp = new HashMap<String, List<Nationality>>();
        if (!CollectionUtils.isEmpty(hots)) {
            tmp.put("热门", hots);
        }
        for (Nationality nationality : nationalityList) {
            if (nationality == null || TextUtils.isEmpty(nationality.getJ()) ) {
                continue;
            }
            String key = nationality.getJ().substring(0, 1).toUpperCase();
            List<Nationality> countryList = tmp.get(key);
            if (countryList == null) {
                countryList = new ArrayList<Nationality>();
                tmp.put(key, countryList);
            }
            countryList.add(nationality);
        }
        // Only these keys are emitted, in this fixed order, so a key outside 热门 and A–Z never
        // reaches the list. indexPos is the running row count. For example, with 3 热门 entries, 5 A
        // entries and 2 C entries, the starts are 0, 3 and 8, and B is absent.
        String[] arrays = new String[]{"热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
        List<Nationality> nationalities = null;
        int indexPos = 0;
        for (String array : arrays) {
            nationalities = tmp.get(array);
            if (nationalities != null) {
                sectionTitles.add(array);
                sectionPositions.add(indexPos);
                allNationalities.addAll(nationalities);
                sectionIndexMap.put(array, indexPos);
                indexPos += nationalities.size();
            }
        }
    }


    /**
     * 返回选中的国籍
     *
     * @param nationality 选中的国籍
     */
    private void returnResult(Nationality nationality) {
        // Both modes deliver the same two extras. Only the delivery differs: a result to the
        // caller, or a broadcast with action_update_nationality.
        Intent intent = new Intent();
        intent.putExtra("nationality_name", nationality.getN());
        intent.putExtra("nationality_id", nationality.getId());
        if (paperMode) {
            setResult(RESULT_OK, intent);
        } else {
            intent.setAction("action_update_nationality");
            sendBroadcast(intent);
        }
        finish();
        TransitionHelper.overridePendingTransition(this, 2130772002, 2130772007);
    }


    /**
     * 过滤国籍
     *
     * @param condition 搜索条件
     */
    private void filterNationalities(Editable condition) {
        // Text made only of spaces still counts as non-empty here, so the query runs with the
        // trimmed empty string. An empty query result is replaced by one placeholder entry that
        // has only its name set.
        if (!TextUtils.isEmpty(condition)) {
            searchResults.clear();
            searchResults.addAll(dbHelper.queryNationalityByCondition(condition.toString().trim()));
            if (searchResults.size() == 0) {
                Nationality nationality = new Nationality();
                nationality.setN("没找到相关数据");
                searchResults.add(nationality);
            }

            Collections.sort(searchResults, new Comparator<Nationality>() {
                @Override
                public int compare(Nationality lhs, Nationality rhs) {
                    int left = ParseUtils.parseInt(lhs.getO());
                    int right = ParseUtils.parseInt(rhs.getO());
                    return left < right ? -1 : (left > right ? 1 : 0);
                }
            });

            // The adapter must be notified because searchResults was changed in place.
            sectionListView.setVisibility(View.GONE);
            letterBar.setVisibility(View.GONE);
            ((BaseAdapter) searchListView.getAdapter()).notifyDataSetChanged();
            searchListView.setVisibility(View.VISIBLE);
        } else {
            // searchResults is not cleared here; it is simply hidden until the next search refills
            // it.
            sectionListView.setVisibility(View.VISIBLE);
            letterBar.setVisibility(View.VISIBLE);
            searchListView.setVisibility(View.GONE);
        }
    }




    /**
	 * 显示国籍搜索结果
	 */
    private class SearchResultAdapter extends BaseAdapter {

		/**
		 * Adapter over the shared searchResults list, which the activity refills in place before
		 * notifying.
		 */
		private LayoutInflater inflater;

		public SearchResultAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return searchResults != null ? searchResults.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return (searchResults != null && searchResults.size() > position) ? searchResults.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Recycled rows reuse their ResultViewHolder. A null entry blanks the name and hides the
		 * English name.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ResultViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(2131427695, null);
				holder = new ResultViewHolder();
				holder.nameView = (TextView)convertView.findViewById(2131298094);
				holder.englishNameView = (TextView)convertView.findViewById(2131298101);
				convertView.setTag(holder);
			} else {
				holder = (ResultViewHolder)convertView.getTag();
			}
            Nationality nationality = searchResults.get(position);
			if (nationality != null) {
				holder.nameView.setText(nationality.getN());
				holder.englishNameView.setText(nationality.getE());
                holder.englishNameView.setVisibility(View.VISIBLE);
			} else {
				holder.nameView.setText("");
				holder.englishNameView.setVisibility(View.GONE);
            }
			return convertView;
		}

        /**
         * Rows out of range or null are disabled, and so is any entry whose name equals the
         * placeholder text.
         */
        @Override
        public boolean isEnabled(int position) {
            if (searchResults != null && searchResults.size() > position) {
                Nationality nationality = searchResults.get(position);
                if (nationality != null) {
                    return !"没找到相关数据".equals(nationality.getN()) && super.isEnabled(position);
                }
            }
            return false;
        }

        class ResultViewHolder {
            TextView nameView;
            TextView englishNameView;
        }
        
    }

    /**
     * Adapter for the grouped list, which also serves as its section indexer, pinned-header
     * updater and scroll listener, all reading the activity's section tables.
     */
    private class SectionAdapter extends BaseAdapter implements SectionIndexer, PinnedHeaderListView.SectionHeaderUpdater, AbsListView.OnScrollListener {
        private LayoutInflater inflater;

        public SectionAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /** 当前位置是分组最后一项时返回2（头部被推上去），否则返回1 */
        @Override
        public int getPinnedHeaderState(int position) {
            // Returns 2 when the row is the last of its section. With starts [0, 3], row 2 is in
            // section 0 and the next section starts at 3, so it returns 2. In the last section the
            // next section's start is -1, so it returns 1.
            int realPosition = position;

            // 得到下一个item的section
            int nextSection = getSectionForPosition(realPosition) + 1;
            // 得到下一个section的位置
            int nextSectionPosition = getPositionForSection(nextSection);

            if (nextSectionPosition != -1 && realPosition == nextSectionPosition - 1) {
                return 2;
            }

            return 1;
        }

        @Override
        public int getCount() {
            return allNationalities != null ? allNationalities.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return allNationalities != null && allNationalities.size() > position ? allNationalities.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * Out-of-range section indexes return -1, which getPinnedHeaderState uses to detect the
         * last section.
         */
        @Override
        public int getPositionForSection(int index) {
            if (index >= 0 && index < sectionPositions.size()) {
                return sectionPositions.get(index);
            } else {
                return -1;
            }
        }

        /**
         * Finds the section whose start is the greatest one not after the position.
         */
        @Override
        public int getSectionForPosition(int position) {
            if (position >= 0 && position < getCount()) {
                // An exact hit returns that section. Otherwise binarySearch returns
                // -(insertion)-1, and -index-2 gives insertion-1. For example, with starts [0, 3,
                // 8], position 5 yields -3, and -(-3)-2 gives section 1.
                int index = Arrays.binarySearch(sectionPositions.toArray(), position);
                return index >= 0 ?  index : -index - 2;
            } else {
                return -1;
            }
            
        }

        @Override
        public Object[] getSections() {
            return sectionTitles != null ? sectionTitles.toArray() : null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SectionViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(2131427695, null);
                holder = new SectionViewHolder();
                holder.nameView = (TextView)convertView.findViewById(2131298094);
                holder.englishNameView = (TextView)convertView.findViewById(2131298101);
                holder.headerContainer = convertView.findViewById(2131296881);
                holder.sectionView = (TextView)convertView.findViewById(2131297863);
                convertView.setTag(holder);
            } else {
                holder = (SectionViewHolder)convertView.getTag();
            }
            Nationality nationality = allNationalities.get(position);
            if (nationality != null) {
                holder.nameView.setText(nationality.getN());
                holder.englishNameView.setText(nationality.getE());
                holder.englishNameView.setVisibility(View.VISIBLE);
            } else {
                holder.nameView.setText("");
                holder.englishNameView.setVisibility(View.GONE);
            }

            // The header strip is shown only on the first row of each section, so recycled rows
            // hide it elsewhere.
            int section = getSectionForPosition(position);
            String sectionTitle = sectionTitles.get(section);
            if (getPositionForSection(section) == position) {
                holder.sectionView.setText(sectionTitle);
                holder.sectionView.setTextColor(0xFF7F7F7F);
                ((ViewGroup)holder.sectionView.getParent()).setBackgroundColor(0xFFE8EDF1);
                holder.headerContainer.setVisibility(View.VISIBLE);
            } else {
                holder.headerContainer.setVisibility(View.GONE);
            }
            return convertView;
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Passes the first visible row so the pinned header can switch section titles while
            // scrolling.
            if (view instanceof PinnedHeaderListView) {
                ((PinnedHeaderListView)view).updatePinnedHeader(firstVisibleItem);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void configurePinnedHeader(View header, int position, int alpha) {
            // The title is set only when the position falls inside a section.
            int section = getSectionForPosition(position);
            if (section > -1) {
                String title = getSections() != null ? (String)getSections()[section] : "";
                TextView sectionText = (TextView)header.findViewById(2131297863);
                sectionText.setText(title);
            }
        }

        class SectionViewHolder {
            TextView nameView;
            TextView englishNameView;
            View headerContainer;
            TextView sectionView;
        }
    }
}
