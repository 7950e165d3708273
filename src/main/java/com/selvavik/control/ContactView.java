/*
 * Shows the device's phone contacts as an alphabetically sectioned, selectable list with a letter
 * index bar, a pinned section header and a name search. setSelectionOptions starts the work: it
 * stores the selection limit and the preselect keywords, then requestContacts asks for
 * READ_CONTACTS. Once granted, loadContacts and groupContacts run off the UI thread, and only then
 * does initViews bind the adapters to the prepared lists. allContacts, sortedContacts and the
 * section lists are shared by both adapters, and they hold the same ContactInfo instances, so a
 * selection toggled in search results also shows in the main list and in getSelectContactsList.
 * selectedCount is the running tally checked against maxSelectCount, where 0 means no limit and 1
 * switches to single-pick mode, which hides checkboxes and fires OnSelectListener.
 */
package com.selvavik.control;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.hb.module.core.entity.general.ContactInfo;
import com.peltemex.common.base.permission.PermissionCallbacks;
import com.peltemex.common.tool.DensityUtils;
import com.peltemex.common.tool.StringUtils;
import com.peltemex.module.control.FlatButton;
import com.peltemex.module.request.PermissionHelper;
import com.peltemex.module.task.BackgroundTask;
import com.peltemex.module.task.TaskExecutor;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.widget.LoadingView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.selvavik.hltmc.R;

/**
 * 联系人页面
 */
public class ContactView extends LinearLayout {
    /**
     * Set by initialize from the constructor argument; it is also the inflation context for the
     * pinned header view.
     */
    private Context context = null;
    private ContentResolver contentResolver;
    private LayoutInflater inflater = null;
    /**
     * Non-null only when the constructor context is an Activity; initViews does nothing while it
     * is null, and it is the Activity passed to the permission request.
     */
    private Activity activity = null;
    /**
     * Every contact read by loadContacts, in provider order; the sorted, filtered and
     * search-result lists reference these same objects, and it is the list scanned for selections.
     */
    private List<ContactInfo> allContacts = new ArrayList<ContactInfo>(); //所有联系人
    /**
     * Section keys that have at least one contact, in A to Z order and then 其他; index i here pairs
     * with index i of sectionPositions.
     */
    private List<String> sectionTitles = new ArrayList<String>();
    /**
     * Kept ascending because groupContacts appends running totals, and getSectionForPosition's
     * binary search relies on that order. Example: sections A(1), B(2) and 其他(1) give 0, 1, 3.
     */
    private List<Integer> sectionPositions = new ArrayList<Integer>(); //存放字母开始的position值
    /**
     * Rebuilt by groupContacts as the section groups joined end to end, so the main adapter's row
     * positions index straight into it.
     */
    private List<ContactInfo> sortedContacts = new ArrayList<ContactInfo>(); //按照字母组织好的List
    /**
     * Reused buffer for the current search; it is cleared on every non-empty keyword and then
     * copied into the search adapter.
     */
    private List<ContactInfo> filteredContacts = new ArrayList<ContactInfo>();
    /**
     * Holds the same start rows as sectionPositions, keyed by section title, so the letter index
     * can jump without a search.
     */
    private Map<String, Integer> sectionPositionMap = new HashMap<String, Integer>(); //存放字母对应position
    /**
     * Together with gb2312End, bounds the two-byte GB2312 codes that getInitialLetter maps to an
     * initial; codes outside the range are returned unchanged.
     */
    private static int gb2312Start = 0xb0a1;
    private static int gb2312End = 0xf7fe;
    /**
     * 拼音的26个声母,pinyinInitialChars和initialLetters是一一对应的
     */
    private static char[] pinyinInitialChars = {'啊', '芭', '擦', '搭', '蛾', '发', '噶', '哈', '哈', '击', '喀', '垃', '妈', '拿', '哦', '啪', '期', '然', '撒',
            '塌', '塌', '塌', '挖', '昔', '压', '匝'};
    /**
     * GB2312数据中汉字编码的起始位置
     */
    private static int[] letterCodes = new int[27];
    /**
     * Result letter for each interval of letterCodes: index i is returned when a code lies in
     * [letterCodes[i], letterCodes[i+1]). Repeated letters line up with repeated characters in
     * pinyinInitialChars, which give empty intervals, so those slots never match and the next
     * equal entry is chosen instead.
     */
    private static String[] initialLetters = {"a", "b", "c", "d", "e", "f", "g", "h", "h", "j", "k", "l", "m", "n", "o", "p", "q",
            "r", "s", "t", "t", "t", "w", "x", "y", "z",};

    /**
     * 需要查询的字段，可根据实际情况添加或删除
     */
    private static final String[] queryColumns = new String[]{
            Phone.DISPLAY_NAME,//联系人名称
            Phone.NUMBER,      //电话号码
            Phone.PHOTO_ID,    //联系人图片ID，不存在则返回0
            Phone.CONTACT_ID,  //联系人ID
    };

    /** 联系人主体 */
    private View listContainer;
    /** 字母索引提示 */
    private TextView letterHint;
    /** 字母索引listview */
    private LetterListView letterIndexView;
    /** 联系人列表 */
    private PinnedHeaderListView contactListView;
    /** 空白提示 */
    private View hintView;
    /** 搜索结果的Listview */
    private ListView searchResultListView;

    private LinearLayout searchBarLayout;
    private LinearLayout tipLayout;
    private LinearLayout hintLayout;// 无搜索结果时出现的提示
    private RelativeLayout emptyLayout;
    private EditText searchInput;
    private FlatButton clearButton;

    /**
     * Created once by setupLetterIndex and reused, so that removeCallbacks can cancel the one
     * pending hide of the letter hint.
     */
    private Runnable hideHintTask = null;
    /**
     * Bound to the thread that constructs the view; it is used only to delay hiding the letter
     * hint.
     */
    private Handler handler = new Handler();

    private SectionContactAdapter contactAdapter;
    private LoadingView loadingView;
    private View contentPanel;
    private View emptyView;
    private View placeholderView;
    /**
     * Number of contacts currently marked selected. Preselection in loadContacts increments it,
     * and row taps in both adapters adjust it.
     */
    private int selectedCount = 0;
    /**
     * Selection limit: 0 means unlimited, 1 means single-pick mode, and any other value caps
     * multi-select.
     */
    private int maxSelectCount = 0;
    private OnSelectListener selectListener;
    /**
     * Substrings looked for in each phone number during loading, to preselect contacts; null means
     * nothing is preselected.
     */
    private String[] filterKeywords = null;

    /**
     * Fired only in single-pick mode (maxSelectCount 1), after a row is tapped.
     */
    public interface OnSelectListener{
        void onSelected();
    }

    /**
     * Builds the floating header for PinnedHeaderListView from the same layout and colors that
     * getView gives inline section headers, so the pinned copy matches the row header it covers.
     * It reads contactListView, so it must run after initViews has looked that view up.
     */
    private View getPinnedHeaderView() {
        View layout = LayoutInflater.from(context).inflate(
                R.layout.comm_item_contact_header, contactListView, false);
        TextView tv = (TextView) layout.findViewById(R.id.group_name);
        tv.setTextColor(0xff7f7f7f);
        ((ViewGroup)tv.getParent()).setBackgroundColor(0xffe8edf1);
        return layout;
    }

    /**
     * Only inflates the layout; loading waits until setSelectionOptions is called.
     */
    public ContactView(Context context) {
        super(context);
        initialize(context);
    }

    /**
     * Collects selections by scanning allContacts, so results follow provider load order, not the
     * alphabetical list. The list is empty before loading or when nothing is selected.
     */
    public ArrayList<ContactInfo> getSelectContactsList() {
        ArrayList<ContactInfo> selectedContacts = new ArrayList<ContactInfo>();
        for (ContactInfo contact : allContacts) {
            if (contact.isSelected()) {
                selectedContacts.add(contact);
            }
        }
        return selectedContacts;
    }

    /**
     * Returns the running tally, not a fresh recount of allContacts.
     */
    public int getSelectCount() {
        return this.selectedCount;
    }

    /**
     * 加载联系人信息
     */
    private void loadContacts() {
        // Runs inside a background task, so it only fills lists and never touches views; initViews
        // binds them after it returns.
        String number;// 联系人电话号码
        String name;// 联系人姓名

        // Fills the shared static letterCodes table with the code of each initial's boundary
        // character, then stores gb2312End in slot 26 as the closing bound of the last interval.
        // getInitialLetter depends on this table, so it is filled before any name is converted.
        for (int i = 0; i < 26; i++) {
            letterCodes[i] = getGb2312Code(pinyinInitialChars[i]);
        }
        letterCodes[26] = gb2312End;
        // Columns come back in queryColumns order, so index 0 is the display name and index 1 the
        // number. Phone rows are one per number, so a contact with two numbers becomes two
        // entries.
        Cursor phoneCursor = contentResolver.query(Phone.CONTENT_URI, queryColumns, null, null, null);
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                ContactInfo contactEntity = new ContactInfo();
                //得到手机号码
                number = phoneCursor.getString(1);
                //当手机号码为空或者为空字段，就选择跳过该次循环
                if (TextUtils.isEmpty(number)) {
                    continue;
                }

                //得到联系人姓名
                name = phoneCursor.getString(0);

                //当联系人姓名为空的时候，选择跳过该次操作
                if (TextUtils.isEmpty(name)) {
                    continue;
                }

                // 去除空格
                number = number.replace(" ", "");

                // 去除+86标示
                if (number.startsWith("+86")) {
                    // Example: "+86 12 345" becomes "+8612345" after spaces are removed, then
                    // "12345" here.
                    number = number.substring(3, number.length());
                }

                // 得到拼音首字母
                String pinYinHeadChar = getInitialLetter(name.charAt(0));

                contactEntity.setName(name);
                contactEntity.setTel(number);

                // Preselection marks a contact when its cleaned number contains any keyword, as
                // long as the limit allows. With maxSelectCount 2 and three matching numbers, only
                // the first two read are selected and selectedCount ends at 2. The break stops one
                // contact from being counted twice when several keywords match.
                boolean isSelected = false;
                if (filterKeywords != null) {
                    for (int i = 0, len = filterKeywords.length; i < len; i++) {
                        if (maxSelectCount == 0 || maxSelectCount > selectedCount) {
                            if (TextUtils.indexOf(number, filterKeywords[i]) >= 0) {
                                selectedCount += 1;
                                isSelected = true;
                                break;
                            }
                        }
                    }
                }

                contactEntity.setSelected(isSelected);
                contactEntity.setFristLetter(pinYinHeadChar);

                allContacts.add(contactEntity);
            }
            phoneCursor.close();
        }

        // Grouping also runs on the background thread, so the sections are ready before initViews
        // binds them.
        groupContacts(allContacts);
    }

    /**
     * 设置字母表索引的事件监听
     */
    private void setupLetterIndex() {
        // Created only once, so every tap cancels the same pending instance.
        if (hideHintTask == null) {
            hideHintTask = new Runnable() {
                @Override
                public void run() {
                    letterHint.setVisibility(View.GONE);
                }
            };
        }

        letterIndexView.setData(sectionTitles, false, DensityUtils.spToPx(context, 14.0F));
        letterIndexView.setFocusable(true);

        letterIndexView.setOnScrollListener(new LetterListView.OnLetterSelectedListener() {
            @Override
            public void onLetterSelected(String text) {
                // Keys missing from the map are ignored. A hit scrolls to the section's first row
                // and shows the letter. Because each tap first removes the pending hide, the hint
                // disappears 800 ms after the last tap.
                if (sectionPositionMap.get(text) != null) {
                    contactListView.setSelection(sectionPositionMap.get(text));
                    letterHint.setText(text);
                    letterHint.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(hideHintTask);
                    handler.postDelayed(hideHintTask, 800);
                }
            }
        });
    }

    /**
     * Binds views and adapters to data already prepared by loadContacts and groupContacts. It is
     * called from the task's onFinish, or from onDenied over empty lists. Without an Activity
     * context it returns at once and the list stays unbound.
     */
    private void initViews() {
        if (activity == null) {
            return;
        }

        listContainer = findViewById(R.id.list_container);
        letterHint = (TextView) findViewById(R.id.letter);
        letterIndexView = (LetterListView) findViewById(R.id.index);
        contactListView = (PinnedHeaderListView) findViewById(R.id.pinned_header_list);
        hintView = findViewById(R.id.hint);
        searchResultListView = (ListView) findViewById(R.id.search_result_list);

        searchBarLayout = (LinearLayout) findViewById(R.id.search_bar_layout);
        tipLayout = (LinearLayout) findViewById(R.id.layout_btn_contact_tip);
        hintLayout = (LinearLayout) findViewById(R.id.layout_contact_search_not_result);
        emptyLayout = (RelativeLayout) findViewById(R.id.layout_empty_result);

        searchInput = (EditText) findViewById(R.id.search_input);
        clearButton = (FlatButton) findViewById(R.id.clear_button);

        // Each edit filters again from scratch; the clear button shows only while there is text.
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
                // Empty input brings back the hint view instead of showing an empty result list.
                filterContacts(TextUtils.isEmpty(s) ? "" : s.toString());
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which also resets the search view.
                searchInput.setText("");
                clearButton.setVisibility(View.GONE);
            }
        });

        tipLayout.setVisibility(View.GONE);
        searchBarLayout.setVisibility(View.GONE);
        hintLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);

        // One adapter object serves as list adapter, scroll listener and pinned-header updater, so
        // the header follows scrolling without extra wiring.
        contactAdapter = new SectionContactAdapter(context);
        contactListView.setAdapter(contactAdapter);
        contactListView.setOnScrollListener(contactAdapter);
        contactListView.setPinnedHeaderView(getPinnedHeaderView());
        // The search list gets its own adapter, which filterContacts later fetches back through
        // getAdapter.
        searchResultListView.setAdapter(new SearchResultAdapter(context));
        setupLetterIndex();

        emptyView = findViewById(R.id.layout_empty_view);
        emptyView.setVisibility(View.VISIBLE);
        placeholderView = findViewById(R.id.layout_placeholder);
        placeholderView.setVisibility(View.GONE);
        listContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Shared by both constructors. It inflates comm_control_contact into this view and keeps the
     * resolver that loadContacts uses later.
     */
    private void initialize(Context context) {
        this.context = context;
        contentResolver = this.context.getContentResolver();
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.comm_control_contact, this);

        if (this.context != null && this.context instanceof Activity) {
            activity = (Activity) this.context;
        }
    }

    /**
     * Shows the loading view, then asks for READ_CONTACTS. If granted, loadContacts runs in a
     * background task and initViews follows in onFinish. If denied, initViews runs at once over
     * empty lists. If the task fails, the loading view is hidden and the content shown, but
     * initViews is not called.
     */
    private void requestContacts() {
        loadingView = (LoadingView) findViewById(R.id.loadingView);
        contentPanel = findViewById(R.id.layout_contact_contacts);
        loadingView.reapply();
        PermissionHelper.requestPermissions(activity, "", new PermissionCallbacks.PermissionResultCallback() {
            @Override
            public void onGranted(List<String> permissions) {
                TaskExecutor.getInstance().submit(new BackgroundTask<Object>() {
                    @Override
                    public Object doInBackground() {
                        loadContacts();
                        return null;
                    }

                    @Override
                    public void onFailure(Exception e) {
                        loadingView.setVisibility(View.GONE);
                        loadingView.stopLoading();
                        contentPanel.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish(Object result) {
                        initViews();
                        loadingView.setVisibility(View.GONE);
                        loadingView.stopLoading();
                        contentPanel.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onDenied(List<String> permissions) {
                initViews();
                loadingView.setVisibility(View.GONE);
                loadingView.stopLoading();
                contentPanel.setVisibility(View.VISIBLE);
            }
        },true,new String[]{Manifest.permission.READ_CONTACTS});
    }

    /**
     * Starts loading. The limit and keywords must be stored first, because loadContacts reads both
     * during preselection.
     */
    public void setSelectionOptions(int maxNum, String[] numbers) {
        this.maxSelectCount = maxNum;
        this.filterKeywords = numbers;

        this.requestContacts();
    }

    public ContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    /**
     * 设置相同首字母的联系人分组
     *
     * @param contacts 联系人列表
     */
    private void groupContacts(List<ContactInfo> contacts) {
        // Clears all derived section state before rebuilding, so a null list leaves everything
        // empty.
        sectionTitles.clear();
        sectionPositions.clear();
        sortedContacts.clear();
        sectionPositionMap.clear();
        if (contacts == null) {
            return;
        }

        Map<String, List<ContactInfo>> listContacts = new HashMap<String, List<ContactInfo>>();
        List<ContactInfo> listOther = null;
        List<ContactInfo> matchList = null;

        for (ContactInfo contact : contacts) {
            if (contact == null) {
                continue;
            }

            // Contacts whose initial is empty or not made only of ASCII letters go to 其他. For
            // example, a name starting with a digit keeps that digit as its initial and lands
            // here.
            if (TextUtils.isEmpty(contact.getFristLetter()) || contact.getFristLetter().length() <= 0 || !contact.getFristLetter().matches("[a-zA-Z]*")) {
                if ((listOther = listContacts.get("其他")) == null) {
                    listOther = new ArrayList<ContactInfo>();
                    listContacts.put("其他", listOther);
                }
                listOther.add(contact);
                continue;
            }
            // Lower- and upper-case initials share one upper-case key, so names starting with 'b'
            // and 'B' both join section B.
            String fchar = contact.getFristLetter().substring(0, 1).toUpperCase();
            if ((matchList = listContacts.get(fchar)) == null) {
                matchList = new ArrayList<ContactInfo>();
                listContacts.put(fchar, matchList);
            }
            matchList.add(contact);
        }

        //按字母顺序合并各个首字母的分组
        List<ContactInfo> list;
        int sectionCount = 0;
        // This fixed key order decides section order, with 其他 last. Within a section, contacts
        // keep provider load order, because the groups are never sorted.
        String[] sortChars = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "其他"};

        // Each non-empty group records its title and its start row, which is the running total of
        // rows before it. Example: A with 1, B with 2 and 其他 with 1 give titles A, B, 其他, starts
        // 0, 1, 3, and 4 rows in all.
        for (String key : sortChars) {
            list = listContacts.get(key);
            if (list != null) {
                sectionTitles.add(key);
                sectionPositions.add(sectionCount);
                sectionPositionMap.put(key, sectionCount);
                sortedContacts.addAll(list);
                sectionCount += list.size();
            }
        }
    }

    /**
     * 过滤联系人
     */
    private void filterContacts(final String keyword) {
        // Searches sortedContacts by case-sensitive substring match on the name only, not the
        // number.
        if (TextUtils.isEmpty(keyword)) {
            searchResultListView.setVisibility(View.GONE);
            hintView.setVisibility(View.VISIBLE);
        } else {
            filteredContacts.clear();
            for (ContactInfo item : sortedContacts) {
                if (item == null) {
                    continue;
                }

                if (TextUtils.isEmpty(item.getName())) {
                    continue;
                }

                if (item.getName().contains(keyword)) {
                    filteredContacts.add(item);
                }
            }

            // Orders matches by where the keyword first appears in the name. Collections.sort is
            // stable, so ties keep section order. Example: keyword "an" over Bran then Dan gives
            // Dan (index 1) before Bran (index 2).
            Collections.sort(filteredContacts, new Comparator<ContactInfo>() {
                @Override
                public int compare(ContactInfo c1, ContactInfo c2) {
                    if (c1.getName().indexOf(keyword.toString()) < c2.getName().indexOf(keyword.toString())) {
                        return -1;
                    } else if (c1.getName().indexOf(keyword.toString()) > c2.getName().indexOf(keyword.toString())) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });

            // replaceContacts copies the list and notifies. The adapter keeps references to the
            // same ContactInfo objects, so selection changes made in search results are visible in
            // the main list.
            SearchResultAdapter resultAdapter = (SearchResultAdapter) searchResultListView.getAdapter();
            resultAdapter.replaceContacts(filteredContacts);
            resultAdapter.notifyDataSetChanged();
            hintView.setVisibility(View.GONE);
            searchResultListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 根据拼音来排列ListView里面的数据适配类
     */
    private class SectionContactAdapter extends BaseAdapter implements SectionIndexer, PinnedHeaderListView.SectionHeaderUpdater, AbsListView.OnScrollListener {
        /**
         * Holds the row being bound in getView; click handlers don't read it and fetch their item
         * by position instead.
         */
        private ContactInfo currentContact;
        private Context context;

        public SectionContactAdapter(Context context) {
            this.context = context;
        }

        /**
         * Returns 2 when the row is the last one in its section and 1 otherwise. Example with
         * starts 0, 1, 3: position 2 is in section 1, the next section starts at 3, and 2 == 3 - 1
         * gives 2. In the last section getPositionForSection returns -1, so the state stays 1.
         */
        @Override
        public int getPinnedHeaderState(int position) {
            int section = getSectionForPosition(position);
            int sectionCount = getPositionForSection(section + 1);

            if (sectionCount != -1 && position == sectionCount - 1) {
                return 2;
            } else {
                return 1;
            }
        }

        @Override
        public int getCount() {
            if (sortedContacts != null) {
                return sortedContacts.size();
            } else {
                return 0;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            if (sortedContacts == null || sortedContacts.size() <= position) {
                return null;
            }

            return sortedContacts.get(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        /**
         * Maps a section index to its first row, or to -1 for indexes outside the list;
         * getPinnedHeaderState uses the -1 to spot the last section.
         */
        @Override
        public int getPositionForSection(int section) {
            if (section < sectionPositions.size() && section >= 0) {
                return sectionPositions.get(section);
            } else {
                return -1;
            }
        }

        /**
         * Binary search over the ascending start rows. An exact hit is a section start; otherwise
         * binarySearch returns -(insertion point) - 1, and -index - 2 gives the section just
         * before that insertion point. Example with starts 0, 1, 3 and position 2: the insertion
         * point is 2, the result is -3, and 3 - 2 = 1, which is section B.
         */
        @Override
        public int getSectionForPosition(int position) {
            if (position < 0 || position >= getCount()) {
                return -1;
            }

            int index = Arrays.binarySearch(sectionPositions.toArray(), Integer.valueOf(position));
            return index >= 0 ? index : -index - 2;
        }

        @Override
        public Object[] getSections() {
            if (sectionTitles != null) {
                return sectionTitles.toArray();
            }

            return null;
        }

        /**
         * Uses the row layout shared with search results and hides the parts this list doesn't
         * use.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SectionViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.comm_item_contact, null);
                viewHolder = new SectionViewHolder();
                viewHolder.viewHeader = convertView.findViewById(R.id.head_line);
                viewHolder.groupName = (TextView) convertView.findViewById(R.id.group_name);
                viewHolder.rightArrow = (TextView) convertView.findViewById(R.id.right_arrow_2);
                viewHolder.headImg = (ImageView) convertView.findViewById(R.id.provider_head);
                viewHolder.nickName = (TextView) convertView.findViewById(R.id.nick_name);
                viewHolder.availableChange = (TextView) convertView.findViewById(R.id.available_change);
                viewHolder.btnAction = (FlatButton) convertView.findViewById(R.id.btn_action);
                viewHolder.providerStatus = (TextView) convertView.findViewById(R.id.provider_status);
                viewHolder.icnNew = convertView.findViewById(R.id.icn_new);
                viewHolder.viewDivider = convertView.findViewById(R.id.divider);
                viewHolder.dividerSection = convertView.findViewById(R.id.bottom_divider);
                viewHolder.headArrow = convertView.findViewById(R.id.sign_tag);
                viewHolder.offerTitle = (TextView) convertView.findViewById(R.id.offer_name);
                viewHolder.offerDetail = convertView.findViewById(R.id.offer_detail);
                viewHolder.deliveryStatus = (TextView) convertView.findViewById(R.id.delivery_status);
                viewHolder.itemMask = convertView.findViewById(R.id.view_mask);
                viewHolder.chkBox = (CheckBox) convertView.findViewById(R.id.contact_checkbox);
                viewHolder.providerStatus.setVisibility(View.GONE);
                viewHolder.btnAction.setVisibility(View.GONE);
                viewHolder.headImg.setVisibility(View.GONE);
                viewHolder.chkBox.setVisibility(View.VISIBLE);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (SectionViewHolder) convertView.getTag();
            }

            currentContact = sortedContacts.get(position);

            if (currentContact != null) {
                viewHolder.itemMask.setVisibility(View.GONE);
                if (currentContact.isSelected()) {
                    viewHolder.chkBox.setChecked(true);
                } else {
                    viewHolder.chkBox.setChecked(false);
                }
                // In single-pick mode the checkbox is hidden, and a tap selects the row directly.
                if (maxSelectCount == 1) {
                    viewHolder.chkBox.setVisibility(View.GONE);
                } else {
                    viewHolder.chkBox.setVisibility(View.VISIBLE);
                }

                final SectionViewHolder captured = viewHolder;
                // The handler is rebound on every getView, so a recycled row always acts on its
                // current position.
                convertView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        ContactInfo item = (ContactInfo) contactAdapter.getItem(position);
                        // Multi-select: unselecting always succeeds and lowers the count, while
                        // selecting succeeds only under the limit. For example, with
                        // maxSelectCount 3 and selectedCount 3 the dialog shows and the handler
                        // returns before the item's state changes.
                        if (maxSelectCount != 1) {
                            if (item.isSelected()) {
                                captured.chkBox.setChecked(false);
                                selectedCount -= 1;
                            } else {
                                if (maxSelectCount == 0 || maxSelectCount > selectedCount) {
                                    captured.chkBox.setChecked(true);
                                    selectedCount += 1;
                                } else {
                                    showMessageDialog(String.format("抱歉， 最多只能选择%s名联系人。", String.valueOf(maxSelectCount)));
                                    return;
                                }
                            }
                        }


                        // In both modes the new state is the inverse of the old one. In
                        // single-pick mode every contact is cleared first, so at most the tapped
                        // one stays selected; the count is then forced to 1 and the listener runs.
                        boolean selected = !item.isSelected();
                        if (maxSelectCount == 1) {
                            for (ContactInfo other : allContacts) {
                                other.setSelected(false);
                            }
                        }
                        item.setSelected(selected);
                        if (maxSelectCount == 1) {
                            selectedCount = 1;
                            if (selectListener != null) {
                                selectListener.onSelected();
                            }
                        }
                    }
                });

                viewHolder.headArrow.setVisibility(View.GONE);
                viewHolder.nickName.setText(currentContact.getName());
                viewHolder.offerTitle.setVisibility(View.GONE);
                viewHolder.offerDetail.setVisibility(View.GONE);
                viewHolder.deliveryStatus.setText(currentContact.getTel());

                // The very last row shows the bottom divider instead of the row divider.
                if (position == (sortedContacts.size() - 1)) {
                    viewHolder.dividerSection.setVisibility(View.VISIBLE);
                    viewHolder.viewDivider.setVisibility(View.GONE);
                } else {
                    viewHolder.viewDivider.setVisibility(View.VISIBLE);
                    viewHolder.dividerSection.setVisibility(View.GONE);
                }
                viewHolder.availableChange.setVisibility(View.GONE);
                viewHolder.icnNew.setVisibility(View.GONE);
                viewHolder.rightArrow.setVisibility(View.GONE);

                // A row shows the section header only when it is its section's first row. Position
                // is always valid here, so section is never -1.
                int section = getSectionForPosition(position);
                String firstChar = sectionTitles.get(section);
                int sectionPosition = getPositionForSection(section);
                if (sectionPosition == position) {
                    viewHolder.groupName.setText(firstChar);
                    viewHolder.groupName.setTextColor(0xff7f7f7f);
                    ((ViewGroup) viewHolder.groupName.getParent()).setBackgroundColor(0xffe8edf1);
                    viewHolder.viewHeader.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.viewHeader.setVisibility(View.GONE);
                }

                // The row divider is also hidden on a section's last row, where the next row
                // starts the following section. For the last row overall the lookup returns -1,
                // which leaves the divider as set above.
                int nextSectionPosition = getSectionForPosition(position + 1);
                if (nextSectionPosition == section + 1) {
                    viewHolder.viewDivider.setVisibility(View.GONE);
                }
            }

            return convertView;
        }

        /**
         * Keeps the pinned header in step with the first visible row on each scroll callback.
         */
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (view instanceof PinnedHeaderListView) {
                ((PinnedHeaderListView)view).updatePinnedHeader(firstVisibleItem);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        /**
         * Sets the pinned header's title to the section of the given row. alpha is not used, and
         * rows outside the list (section -1) leave the header unchanged.
         */
        @Override
        public void configurePinnedHeader(View header, int position, int alpha) {
            final int section = getSectionForPosition(position);
            if (section > -1) {
                String title = getSections() != null ? (String) getSections()[section] : "";

                TextView lbTitle = (TextView) header.findViewById(R.id.group_name);
                lbTitle.setText(title);
            }
        }

        /**
         * Caches the row's child views so recycled rows skip findViewById.
         */
        class SectionViewHolder {
            View viewHeader;
            TextView groupName;
            TextView rightArrow;
            ImageView headImg;
            TextView nickName;
            TextView availableChange;
            FlatButton btnAction;
            TextView providerStatus;
            View icnNew;
            View viewDivider;
            View dividerSection;
            View headArrow;
            TextView offerTitle;
            View offerDetail;
            TextView deliveryStatus;
            View itemMask;
            CheckBox chkBox;
        }
    }

    /**
     * 搜索结果列表的适配器
     */
    private class SearchResultAdapter extends BaseAdapter {
        private Context context;
        /**
         * Private copy of the current matches. replaceContacts swaps its contents, so
         * filteredContacts can be cleared without affecting the rows on screen.
         */
        private List<ContactInfo> contacts = new ArrayList<ContactInfo>();

        public SearchResultAdapter(Context context) {
            this.context = context;
        }

        /**
         * A null argument leaves the list empty; the adapter then notifies its own list.
         */
        public void replaceContacts(List<ContactInfo> contacts) {
            this.contacts.clear();
            if (contacts != null) {
                this.contacts.addAll(contacts);
            }

            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (contacts != null) {
                return contacts.size();
            } else {
                return 0;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            if (contacts == null || contacts.size() <= position) {
                return null;
            }

            return contacts.get(position);
        }

        /**
         * Same row binding and tap rules as the sectioned list, minus section headers. Taps change
         * the shared ContactInfo objects and the shared selectedCount.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ResultViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.comm_item_contact, null);

                viewHolder = new ResultViewHolder();
                viewHolder.rightArrow = (TextView) convertView.findViewById(R.id.right_arrow_2);
                viewHolder.headImg = (ImageView) convertView.findViewById(R.id.provider_head);
                viewHolder.nickName = (TextView) convertView.findViewById(R.id.nick_name);
                viewHolder.availableChange = (TextView) convertView.findViewById(R.id.available_change);
                viewHolder.btnAction = (FlatButton) convertView.findViewById(R.id.btn_action);
                viewHolder.providerStatus = (TextView) convertView.findViewById(R.id.provider_status);
                viewHolder.icnNew = convertView.findViewById(R.id.icn_new);
                viewHolder.viewDivider = convertView.findViewById(R.id.divider);
                viewHolder.dividerSection = convertView.findViewById(R.id.bottom_divider);
                viewHolder.headArrow = convertView.findViewById(R.id.sign_tag);
                viewHolder.offerTitle = (TextView) convertView.findViewById(R.id.offer_name);
                viewHolder.offerDetail = convertView.findViewById(R.id.offer_detail);
                viewHolder.deliveryStatus = (TextView) convertView.findViewById(R.id.delivery_status);
                viewHolder.itemMask = convertView.findViewById(R.id.view_mask);
                viewHolder.chkBox = (CheckBox) convertView.findViewById(R.id.contact_checkbox);
                viewHolder.providerStatus.setVisibility(View.GONE);
                viewHolder.btnAction.setVisibility(View.GONE);
                viewHolder.headImg.setVisibility(View.GONE);
                viewHolder.chkBox.setVisibility(View.VISIBLE);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ResultViewHolder) convertView.getTag();
            }

            final ContactInfo contact = contacts.get(position);
            if (contact != null) {
                viewHolder.itemMask.setVisibility(View.GONE);

                if (contact.isSelected()) {
                    viewHolder.chkBox.setChecked(true);
                } else {
                    viewHolder.chkBox.setChecked(false);
                }
                if (maxSelectCount == 1) {
                    viewHolder.chkBox.setVisibility(View.GONE);
                } else {
                    viewHolder.chkBox.setVisibility(View.VISIBLE);
                }

                final ResultViewHolder captured = viewHolder;
                convertView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Looks the item up in this adapter's own list by position, not in
                        // sortedContacts.
                        ContactInfo item = (ContactInfo) getItem(position);
                        if (maxSelectCount != 1) {
                            if (item.isSelected()) {
                                captured.chkBox.setChecked(false);
                                selectedCount -= 1;
                            } else {
                                if (maxSelectCount == 0 || maxSelectCount > selectedCount) {
                                    captured.chkBox.setChecked(true);
                                    selectedCount += 1;
                                } else {
                                    showMessageDialog(String.format("抱歉， 最多只能选择%s名联系人。", String.valueOf(maxSelectCount)));
                                    return;
                                }
                            }
                        }

                        boolean selected = !item.isSelected();
                        if (maxSelectCount == 1) {
                            for (ContactInfo other : allContacts) {
                                other.setSelected(false);
                            }
                        }
                        item.setSelected(selected);
                        if (maxSelectCount == 1) {
                            selectedCount = 1;
                            if (selectListener != null) {
                                selectListener.onSelected();
                            }
                        }
                    }
                });

                viewHolder.headArrow.setVisibility(View.GONE);
                viewHolder.nickName.setText(contact.getName());
                viewHolder.offerTitle.setVisibility(View.GONE);
                viewHolder.offerDetail.setVisibility(View.GONE);
                viewHolder.deliveryStatus.setText(contact.getTel());

                if (position == (contacts.size() - 1)) {
                    viewHolder.dividerSection.setVisibility(View.VISIBLE);
                    viewHolder.viewDivider.setVisibility(View.GONE);
                } else {
                    viewHolder.viewDivider.setVisibility(View.VISIBLE);
                    viewHolder.dividerSection.setVisibility(View.GONE);
                }
                viewHolder.availableChange.setVisibility(View.GONE);
                viewHolder.icnNew.setVisibility(View.GONE);
                viewHolder.rightArrow.setVisibility(View.GONE);
            }

            return convertView;
        }

        class ResultViewHolder {
            TextView rightArrow;
            ImageView headImg;
            TextView nickName;
            TextView availableChange;
            FlatButton btnAction;
            TextView providerStatus;
            View icnNew;
            View viewDivider;
            View dividerSection;
            View headArrow;
            TextView offerTitle;
            View offerDetail;
            TextView deliveryStatus;
            View itemMask;
            CheckBox chkBox;
        }
    }

    /**
     * Encodes one char as GB2312 and joins the first two bytes as unsigned values, high byte
     * first; bytes 0xB0 and 0xA1 give 0xB0A1. It returns 0 when the charset is unsupported or the
     * char encodes to fewer than two bytes, as ASCII does, and getInitialLetter then treats that
     * as out of range.
     */
    private static int getGb2312Code(char ch) {
        String temp = new String() + ch;
        byte[] pinyinData;
        try {
            pinyinData = temp.getBytes("GB2312");
        } catch (Exception e) {
            return 0;
        }
        if (pinyinData.length < 2) { // 如果长度小于2，不在汉字编码范围之内
            return 0;
        }
        return ((0x00ff & pinyinData[0]) << 8) + (0x00ff & pinyinData[1]);
    }

    /**
     * 根据汉字获取拼音首字母，非汉字则原样返回
     */
    public static String getInitialLetter(char ch) {
        // 英文直接返回
        if (ch >= 'a' && ch <= 'z') {
            return String.valueOf(ch);
        }
        // 大写字母直接返回
        if (ch >= 'A' && ch <= 'Z') {
            return String.valueOf(ch);
        }
        // Non-letter chars are encoded here. Codes outside gb2312Start to gb2312End, such as a
        // digit's 0, come back unchanged, so groupContacts files them under 其他.
        int idx = getGb2312Code(ch);
        if (idx < gb2312Start || idx > gb2312End) { // 不是汉字,原样返回
            return String.valueOf(ch);
        }
        // 查找汉字编码所在的声母区间
        int index;
        // Linear scan for the half-open interval [letterCodes[i], letterCodes[i+1]) that holds the
        // code. It reads the table that loadContacts fills before converting names.
        for (index = 0; index < 26; index++) {
            if (idx >= letterCodes[index] && idx < letterCodes[index + 1]) {
                break;
            }
        }
        // 编码区间的最后一个汉字归入最后一个声母
        if (idx == gb2312End) {
            // gb2312End equals letterCodes[26], so the half-open test never matches it and the
            // scan runs out at 26; forcing 25 maps it to the last letter.
            index = 25;
        }

        return initialLetters[index];
    }

    /**
     * Inflates the message layout and shows it through DialogUtils, and does nothing if no dialog
     * is created. The text is passed through StringUtils.toHalfWidth, and only the first button is
     * shown; it just dismisses the dialog.
     */
    public void showMessageDialog(String text) {
        View view = inflater.inflate(R.layout.comm_dialog_message, null);
        final Dialog dlg = DialogUtils.createDialog(view);

        if (dlg == null) {
            return;
        }

        dlg.show();
        final TextView txtMsg = (TextView) view.findViewById(R.id.txt_message);
        txtMsg.setGravity(Gravity.LEFT);
        txtMsg.setText(StringUtils.toHalfWidth(text));
        final TextView confirmButton = (TextView) view.findViewById(R.id.button1);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        view.findViewById(R.id.layout_button_1).setVisibility(View.VISIBLE);
        view.findViewById(R.id.layout_button_2).setVisibility(View.GONE);
    }

    /**
     * Consulted only in single-pick mode. It can be set before or after loading, because taps read
     * it when they happen.
     */
    public void setOnSelectListener(OnSelectListener listener) {
        this.selectListener = listener;
    }
}
