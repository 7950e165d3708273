/*
 * Shows the user's invoice titles, taken from the launching intent or fetched from the server, and
 * returns the chosen one to the caller. readIntent must run before bindViews, which either calls
 * setupList at once or starts an asynchronous load whose success calls setupList. setupList
 * registers InvoiceListObserver on the shared refresh observable from TicketDataCenter, and
 * AddInvoice, UpdateInvoice and DeleteInvoice events posted there are applied to the invoices
 * list, which the adapter reads directly. InvoiceTaskController's flags let only one load and one
 * delete run at a time. Confirm, back and the title bar back button hand the result to the caller.
 */
package com.selvavik.activity.ticket;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.CollectionUtils;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.common.tool.ViewUtil;
import com.peltemex.module.control.FlatButton;
import com.peltemex.widget.SnackBarUtil;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.httpdata.BunkPrice;
import com.selvavik.httpdata.Passenger;
import com.selvavik.httpdata.ProcessMember;
import com.selvavik.network.ApiRequests;
import com.selvavik.utility.method.Method;
import com.selvavik.utility.method.MultiRefreshObservable;

import app.ticket.cache.TicketDataCenter;
import app.base.task.async.SafeAsyncTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.selvavik.hltmc.R;

public class InputInvoiceListActivity extends PageIdActivity {
  /**
   * Keys for the launching intent's extras: a parcelable invoice list, the mode string, an id to
   * preselect, and a title that replaces the title bar text. When the list extra is absent, the
   * list is fetched from the server instead.
   */
  public static final String EXTRA_INVOICE_LIST = Constants.PACKAGE_PREFIX + ".INTENT_EXTRA_INVOICE_LIST";
  public static final String EXTRA_INVOICE_EDIT = Constants.PACKAGE_PREFIX + ".INTENT_EXTRA_INVOICE_EDIT";
  public static final String EXTRA_INVOICE_SELECT = Constants.PACKAGE_PREFIX + ".INTENT_EXTRA_INVOICE_SELECT";
  public static final String EXTRA_TITLE = Constants.PACKAGE_PREFIX + ".InputInvoiceListActivity.INTENT_EXTRA_TITLE";
  /**
   * Created in readIntent, so it exists before bindViews may call loadInvoices on it.
   */
  private InvoiceTaskController taskController;
  private LinearLayout addInvoiceButton;
  private TextView confirmButton;
  private ListView invoiceListView;
  private InvoiceAdapter invoiceAdapter;
  private TextView titleView;
  /**
   * Stays null until setupList runs, so returnResult and the delete task post nothing before then.
   */
  private MultiRefreshObservable refreshObservable = null;
  private InvoiceListObserver observer = null;
  // "1" lets the user pick an invoice from the list, "0" only shows it
  private String mode = "0";
  /**
   * Replaced as a whole by the intent extra or the server result. The adapter reads this field on
   * every call rather than holding a copy, so changing or sorting it and then calling
   * notifyDataSetChanged is how the list view is refreshed.
   */
  private List<BunkPrice.Invoice> invoices = new ArrayList<>();
  /**
   * Empty means no explicit choice, so applySelection falls back to each invoice's default flag.
   */
  private String selectedId = "";
  private String title = "";
  /**
   * Attached only in mode "1" (see setupList), so in any other mode tapping a row changes nothing.
   */
  private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
      InputInvoiceListActivity.this.selectInvoice(position);
    }
  };
  /**
   * Builds a one-item menu holding the delete entry. The invoice is read at press time, so the
   * delete acts on that object even if the list is re-sorted while the menu is open. Both branches
   * return false, so the long press is reported as not consumed.
   */
  private AdapterView.OnItemLongClickListener itemLongClickListener = new AdapterView.OnItemLongClickListener() {
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
      List<TextView> menuItems = new ArrayList<>();
      BunkPrice.Invoice invoice = InputInvoiceListActivity.this.invoices.get(position);
      TextView deleteItem = new TextView(InputInvoiceListActivity.this.getSelfContext());
      deleteItem.setText("删除");
      menuItems.add(deleteItem);
      Dialog popDialogMenu = Method.popDialogMenu(InputInvoiceListActivity.this.getSelfContext(), menuItems, "操作", 0);
      // When no dialog is returned, no click listener is attached and the long press has no
      // effect.
      if (popDialogMenu != null) {
        popDialogMenu.setCanceledOnTouchOutside(true);
        deleteItem.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            popDialogMenu.dismiss();
            InputInvoiceListActivity.this.deleteInvoice(invoice);
          }
        });
        return false;
      }
      return false;
    }
  };

  /**
   * Returns the first selected invoice in list order, or null when none is selected. Entries that
   * are null are skipped.
   */
  private BunkPrice.Invoice getSelectedInvoice() {
    for (BunkPrice.Invoice invoice : this.invoices) {
      if (invoice != null && invoice.isSelected()) {
        return invoice;
      }
    }
    return null;
  }

  private void readIntent() {
    Intent intent = getIntent();
    this.taskController = new InvoiceTaskController();
    if (intent.hasExtra(EXTRA_INVOICE_LIST)) {
      this.invoices = intent.getParcelableArrayListExtra(EXTRA_INVOICE_LIST);
    }
    if (intent.hasExtra(EXTRA_INVOICE_EDIT)) {
      this.mode = intent.getStringExtra(EXTRA_INVOICE_EDIT);
    }
    if (intent.hasExtra(EXTRA_INVOICE_SELECT)) {
      this.selectedId = intent.getStringExtra(EXTRA_INVOICE_SELECT);
    }
    if (intent.hasExtra(EXTRA_TITLE)) {
      this.title = intent.getStringExtra(EXTRA_TITLE);
    }
    // Runs after the extras are read, so the selection rule sees the final selectedId and list.
    applySelection();
  }

  /**
   * Sets each invoice's selected flag. With a selectedId, only ids that match are selected: for
   * "42", only the invoice with id 42 is selected, and if none matches, all are cleared. With no
   * selectedId, every invoice whose default flag is "1" is selected, so more than one can end up
   * selected, and getSelectedInvoice then picks the first.
   */
  private void applySelection() {
    for (BunkPrice.Invoice invoice : this.invoices) {
      if (invoice != null) {
        if (!TextUtils.isEmpty(this.selectedId)) {
          if (this.selectedId.equals(invoice.getId())) {
            invoice.setSelected(true);
          } else {
            invoice.setSelected(false);
          }
        } else if (invoice.getmDefault().equals("1")) {
          invoice.setSelected(true);
        } else {
          invoice.setSelected(false);
        }
      }
    }
  }

  /**
   * The branch checks only whether the list extra is present, not whether the list is empty.
   * Without the extra, setupList runs only after a successful load. If that load fails, no
   * adapter, observer or button listener is ever set.
   */
  private void bindViews() {
    // The title view is found through ViewUtil, unlike the other views.
    this.titleView = (TextView) ViewUtil.findView(this, R.id.text_titlebar_title);
    this.addInvoiceButton = (LinearLayout) findViewById(R.id.addinvoice);
    this.invoiceListView = (ListView) findViewById(R.id.invoice_list);
    this.confirmButton = (TextView) findViewById(R.id.text_conform_invoice);
    if (getIntent().hasExtra(EXTRA_INVOICE_LIST)) {
      setupList();
    } else {
      this.taskController.loadInvoices();
    }
  }

  private void setupList() {
    if (!TextUtils.isEmpty(this.title)) {
      this.titleView.setText(this.title);
    }
    this.observer = new InvoiceListObserver();
    // Comes from the TicketDataCenter singleton, so other screens can post invoice events that
    // reach this list.
    this.refreshObservable = TicketDataCenter.getInstance().getRefreshObservable();
    this.refreshObservable.addObserver(this.observer);
    this.addInvoiceButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(InputInvoiceListActivity.this, EditInputInvoiceActivity.class);
        // Tells the edit screen to create a new invoice rather than edit one.
        intent.putExtra(EditInputInvoiceActivity.EXTRA_INVOICE_TYPE, "invoice_type_add");
        InputInvoiceListActivity.this.startActivity(intent);
      }
    });
    // Sorted before the adapter is attached, so default invoices are shown first from the start.
    sortInvoices();
    this.invoiceAdapter = new InvoiceAdapter();
    this.invoiceListView.setAdapter(this.invoiceAdapter);
    if (this.mode.equals("1")) {
      this.invoiceListView.setOnItemClickListener(this.itemClickListener);
    }
    this.invoiceListView.setOnItemLongClickListener(this.itemLongClickListener);
    // The confirm button sends the selection back and closes the page.
    this.confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // This call broadcasts the selection to observers and sets a result. The setResult below
        // then replaces that result with this intent, which carries the same parcelable extras
        // plus two JSON strings.
        InputInvoiceListActivity.this.returnResult();
        Intent intent = new Intent();
        BunkPrice.Invoice selectedInvoice = InputInvoiceListActivity.this.getSelectedInvoice();
        try {
          if (selectedInvoice != null) {
            // Holds the same eleven fields as buildInvoiceJson, but is stored under
            // "currentinvoice", which is a different key from the parcelable "currentInvoice"
            // because extra keys are case sensitive.
            JSONObject currentInvoiceJson = new JSONObject();
            currentInvoiceJson.put("id", selectedInvoice.getId());
            currentInvoiceJson.put("name", selectedInvoice.getName());
            currentInvoiceJson.put("contactInfo", selectedInvoice.getContactinfo());
            currentInvoiceJson.put("isDefault", selectedInvoice.getmDefault());
            currentInvoiceJson.put("taxCode", selectedInvoice.getTaxcode());
            currentInvoiceJson.put("tel", selectedInvoice.getTel());
            currentInvoiceJson.put("address", selectedInvoice.getAddress());
            currentInvoiceJson.put("openbank", selectedInvoice.getOpenbank());
            currentInvoiceJson.put("bankno", selectedInvoice.getBankno());
            currentInvoiceJson.put("bankcardInfo", selectedInvoice.getBankcard());
            currentInvoiceJson.put("type", selectedInvoice.getType());
            intent.putExtra("currentinvoice", currentInvoiceJson.toString());
          }
          // An empty list yields the string "[]" under "allinvoice". That key is separate from the
          // parcelable "allInvoice" key.
          JSONArray allInvoicesJson = new JSONArray();
          for (BunkPrice.Invoice invoice : InputInvoiceListActivity.this.invoices) {
            JSONObject invoiceJson = new JSONObject();
            invoiceJson.put("name", invoice.getName());
            invoiceJson.put("id", invoice.getId());
            invoiceJson.put("contactInfo", invoice.getContactinfo());
            invoiceJson.put("isDefault", invoice.getmDefault());
            invoiceJson.put("taxCode", invoice.getTaxcode());
            invoiceJson.put("bankcardInfo", invoice.getBankcard());
            invoiceJson.put("tel", invoice.getTel());
            invoiceJson.put("address", invoice.getAddress());
            invoiceJson.put("openbank", invoice.getOpenbank());
            invoiceJson.put("bankno", invoice.getBankno());
            invoiceJson.put("type", invoice.getType());
            allInvoicesJson.put(invoiceJson);
          }
          intent.putExtra("allinvoice", allInvoicesJson.toString());
        } catch (JSONException e) {
          e.printStackTrace();
        }
        // With an empty list the "allInvoice" extra is omitted, so the caller must treat it as
        // optional.
        if (!CollectionUtils.isEmpty(InputInvoiceListActivity.this.invoices)) {
          intent.putParcelableArrayListExtra("allInvoice", (ArrayList) InputInvoiceListActivity.this.invoices);
        }
        if (selectedInvoice != null) {
          intent.putExtra("currentInvoice", selectedInvoice);
        }
        InputInvoiceListActivity.this.setResult(RESULT_OK, intent);
        InputInvoiceListActivity.this.finish();
      }
    });
  }

  /**
   * Finds the first selected invoice, posts it on the shared observable as UpdateSelectInvoice
   * (null when nothing is selected), and sets RESULT_OK with the parcelable extras. This
   * activity's own observer ignores that action type, so only other observers react to it.
   */
  private void returnResult() {
    BunkPrice.Invoice invoice;
    Iterator<BunkPrice.Invoice> it = this.invoices.iterator();
    while (true) {
      if (!it.hasNext()) {
        invoice = null;
        break;
      }
      invoice = it.next();
      if (invoice != null && invoice.isSelected()) {
        break;
      }
    }
    // Null when setupList never ran, for example after a failed load. In that case only the result
    // is set.
    if (this.refreshObservable != null) {
      // The action type is set before notifying because observers read it from the observable
      // itself.
      this.refreshObservable.setmActionType(MultiRefreshObservable.ActionType.UpdateSelectInvoice);
      this.refreshObservable.notifyObservers(invoice);
    }
    Intent intent = new Intent();
    if (!CollectionUtils.isEmpty(this.invoices)) {
      intent.putParcelableArrayListExtra("allInvoice", (ArrayList) this.invoices);
    }
    if (invoice != null) {
      intent.putExtra("currentInvoice", invoice);
    }
    setResult(RESULT_OK, intent);
  }

  /**
   * Moves invoices whose default flag is "1" to the front. Collections.sort is stable, so each
   * group keeps its order: A(0), B(1), C(0), D(1) becomes B, D, A, C. An empty or null list is
   * left untouched.
   */
  private void sortInvoices() {
    if (CollectionUtils.isEmpty(this.invoices)) {
      return;
    }
    Collections.sort(this.invoices, new Comparator<BunkPrice.Invoice>() {
      @Override
      public int compare(BunkPrice.Invoice invoice, BunkPrice.Invoice invoice2) {
        if (invoice.getmDefault().equals("1") && !invoice2.getmDefault().equals("1")) {
          return -1;
        }
        if (!invoice.getmDefault().equals("1") && invoice2.getmDefault().equals("1")) {
          return 1;
        }
        return 0;
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before bindViews looks up views, and readIntent must run before it so
    // that the controller, title and mode are ready.
    setContentView(R.layout.layout_input_invoice_list);
    readIntent();
    bindViews();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregistering keeps the singleton observable from holding this destroyed activity through
    // the inner observer. The observable is null when setupList never ran.
    Observable observable = this.refreshObservable;
    if (observable != null) {
      observable.deleteObserver(this.observer);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
    // Only in mode "1" is a result set before finishing; in mode "0"
    // the caller receives whatever result is already set, which is RESULT_CANCELED by default.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (this.mode.equals("1")) {
        returnResult();
      }
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, keyEvent);
  }

  @Override
  protected void onResume() {
    super.onResume();
    ((FlatButton) findViewById(R.id.text_titlebar_back)).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (InputInvoiceListActivity.this.mode.equals("1")) {
          InputInvoiceListActivity.this.returnResult();
        }
        InputInvoiceListActivity.this.finish();
      }
    });
  }

  /**
   * Serialises one invoice into the body of the delete request. If a put throws, the object filled
   * so far is still returned.
   */
  private String buildInvoiceJson(BunkPrice.Invoice invoice) {
    JSONObject invoiceJson = new JSONObject();
    try {
      invoiceJson.put("name", invoice.getName());
      invoiceJson.put("contactInfo", invoice.getContactinfo());
      invoiceJson.put("taxCode", invoice.getTaxcode());
      invoiceJson.put("bankcardInfo", invoice.getBankcard());
      invoiceJson.put("isDefault", invoice.getmDefault());
      invoiceJson.put("id", invoice.getId());
      invoiceJson.put("tel", invoice.getTel());
      invoiceJson.put("address", invoice.getAddress());
      invoiceJson.put("openbank", invoice.getOpenbank());
      invoiceJson.put("bankno", invoice.getBankno());
      invoiceJson.put("type", invoice.getType());
    } catch (Exception e) {
      e.printStackTrace();
    }
    return invoiceJson.toString();
  }

  /**
   * Keeps a single selection: for position 2 in a four-item list, only index 2 ends up selected.
   * Positions out of range are ignored, and null entries keep their flag. The redraw updates the
   * select icons.
   */
  private void selectInvoice(int position) {
    if (position < 0 || this.invoices.size() <= position) {
      return;
    }
    int size = this.invoices.size();
    for (int i = 0; i < size; i++) {
      BunkPrice.Invoice invoice = this.invoices.get(i);
      if (invoice != null) {
        if (i == position) {
          invoice.setSelected(true);
        } else {
          invoice.setSelected(false);
        }
      }
    }
    this.invoiceAdapter.notifyDataSetChanged();
  }

  /**
   * The invoice is not removed here. It leaves the list only when the delete task succeeds and
   * posts DeleteInvoice, which the observer applies.
   */
  private void deleteInvoice(BunkPrice.Invoice invoice) {
    if (invoice == null) {
      return;
    }
    // The four strings fill the delete task's json, action, type and extra fields in this order.
    this.taskController.deleteInvoice(invoice, buildInvoiceJson(invoice), "delete", "invoice", "");
  }

  /**
   * Reads the outer invoices field on every call, so replacing or re-sorting that list and then
   * notifying is enough to redraw.
   */
  private class InvoiceAdapter extends BaseAdapter {
    @Override
    public int getCount() {
      if (InputInvoiceListActivity.this.invoices != null) {
        return InputInvoiceListActivity.this.invoices.size();
      }
      return 0;
    }

    @Override
    public Object getItem(int position) {
      // Returns null when the list is null or the position is past its end.
      return (InputInvoiceListActivity.this.invoices == null || InputInvoiceListActivity.this.invoices.size() <= position) ? null : InputInvoiceListActivity.this.invoices.get(position);
    }

    @Override
    public long getItemId(int position) {
      // Ids are positions, so they change whenever the list is sorted or an item is removed.
      return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
      ViewHolder viewHolder;
      if (view == null) {
        // Inflating against a throwaway LinearLayout with attachToRoot false applies the item
        // layout's root layout parameters without attaching the row to anything.
        view = LayoutInflater.from(InputInvoiceListActivity.this).inflate(R.layout.layout_invoice_list_item, new LinearLayout(InputInvoiceListActivity.this.getSelfContext()), false);
        viewHolder = new ViewHolder();
        viewHolder.itemLayout = view.findViewById(R.id.view_invoice_item);
        viewHolder.nameText = (TextView) view.findViewById(R.id.view_invoice_item_name);
        viewHolder.defaultText = (TextView) view.findViewById(R.id.view_invoice_item_default);
        viewHolder.taxCodeText = (TextView) view.findViewById(R.id.view_invoice_item_taxcode);
        viewHolder.detailText = (TextView) view.findViewById(R.id.view_invoice_item_detail);
        viewHolder.selectIcon = (ImageView) view.findViewById(R.id.view_invoice_item_select);
        viewHolder.editButton = (TextView) view.findViewById(R.id.text_invoice_item_edit);
        view.setTag(viewHolder);
      } else {
        viewHolder = (ViewHolder) view.getTag();
      }
      final BunkPrice.Invoice invoice = InputInvoiceListActivity.this.invoices.get(position);
      // Mode "0" hides the select icon and uses the bottom-row background. Any other mode value
      // shows the icon with its select state, even though item clicks are wired only in mode "1".
      if (InputInvoiceListActivity.this.mode.equals("0")) {
        viewHolder.selectIcon.setVisibility(View.GONE);
        viewHolder.itemLayout.setBackgroundResource(R.drawable.fusion_list_bottom_selector);
      } else {
        if (invoice.isSelected()) {
          viewHolder.selectIcon.setImageResource(R.drawable.bunk_form_all_select);
        } else {
          viewHolder.selectIcon.setImageResource(R.drawable.bunk_form_all_nor);
        }
        viewHolder.selectIcon.setVisibility(View.VISIBLE);
        viewHolder.itemLayout.setBackgroundResource(R.drawable.fusion_list_middle_selector);
      }
      viewHolder.nameText.setText(invoice.getName());
      if (TextUtils.isEmpty(invoice.getTaxcode())) {
        viewHolder.taxCodeText.setVisibility(View.GONE);
      } else {
        viewHolder.taxCodeText.setVisibility(View.VISIBLE);
        viewHolder.taxCodeText.setText(String.format("纳税人识别号：%1$s", invoice.getTaxcode()));
      }
      // The detail text joins address, phone, bank and account number with newlines and skips
      // empty parts. With an empty address, phone "123" and account "456", it reads "123\n456".
      // When all four are empty, the view is hidden.
      if (TextUtils.isEmpty(invoice.getAddress()) && TextUtils.isEmpty(invoice.getTel()) && TextUtils.isEmpty(invoice.getOpenbank()) && TextUtils.isEmpty(invoice.getBankno())) {
        viewHolder.detailText.setVisibility(View.GONE);
      } else {
        viewHolder.detailText.setVisibility(View.VISIBLE);
        String detail = "";
        if (!TextUtils.isEmpty(invoice.getAddress())) {
          detail = "" + invoice.getAddress();
        }
        if (!TextUtils.isEmpty(invoice.getTel())) {
          if (!TextUtils.isEmpty(detail)) {
            detail = detail + "\n" + invoice.getTel();
          } else {
            detail = detail + invoice.getTel();
          }
        }
        if (!TextUtils.isEmpty(invoice.getOpenbank())) {
          if (!TextUtils.isEmpty(detail)) {
            detail = detail + "\n" + invoice.getOpenbank();
          } else {
            detail = detail + invoice.getOpenbank();
          }
        }
        if (!TextUtils.isEmpty(invoice.getBankno())) {
          if (!TextUtils.isEmpty(detail)) {
            detail = detail + "\n" + invoice.getBankno();
          } else {
            detail = detail + invoice.getBankno();
          }
        }
        viewHolder.detailText.setText(detail);
      }
      if (invoice.getmDefault().equals("1")) {
        viewHolder.defaultText.setVisibility(View.VISIBLE);
      } else {
        viewHolder.defaultText.setVisibility(View.GONE);
      }
      // The listener is set again on each bind because rows are recycled. It reads invoices at
      // click time, so it opens whatever invoice sits at this position when tapped.
      viewHolder.editButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(InputInvoiceListActivity.this, EditInputInvoiceActivity.class);
          intent.putExtra(EditInputInvoiceActivity.EXTRA_INVOICE_TYPE, "invoice_type_edit");
          intent.putExtra(EditInputInvoiceActivity.EXTRA_INVOICE_INFO, (Parcelable) InputInvoiceListActivity.this.invoices.get(position));
          InputInvoiceListActivity.this.startActivity(intent);
        }
      });
      return view;
    }

    class ViewHolder {
      ImageView selectIcon;
      View itemLayout;
      TextView nameText;
      TextView defaultText;
      TextView taxCodeText;
      TextView detailText;
      TextView editButton;
    }
  }

  /**
   * Applies invoice events posted on the shared observable to the local list. Each handled case
   * re-sorts and redraws, and any other action type is ignored.
   */
  private class InvoiceListObserver implements Observer {
    @Override
    public void update(Observable observable, Object obj) {
      MultiRefreshObservable multiRefreshObservable = (MultiRefreshObservable) observable;
      if (multiRefreshObservable == null) {
        return;
      }
      switch (multiRefreshObservable.getActionType()) {
        // A new default clears the default flag on every existing invoice, so only one default
        // remains. The new invoice is appended and then sorted to the front if it is the default.
        // Selection flags are left as they are.
        case AddInvoice:
          if (obj instanceof BunkPrice.Invoice) {
            BunkPrice.Invoice invoice = (BunkPrice.Invoice) obj;
            if (invoice.getmDefault().equals("1")) {
              for (BunkPrice.Invoice invoice2 : InputInvoiceListActivity.this.invoices) {
                if (invoice2 != null) {
                  invoice2.setmDefault("0");
                }
              }
            }
            InputInvoiceListActivity.this.invoices.add(invoice);
            InputInvoiceListActivity.this.sortInvoices();
            InputInvoiceListActivity.this.invoiceAdapter.notifyDataSetChanged();
            return;
          }
          return;
        // Matches by non-empty id and copies every field except id and selection. When the
        // incoming invoice is the default, all other invoices lose the flag. Example: updating B
        // to default "1" turns A's "1" into "0", and sorting then moves B first.
        case UpdateInvoice:
          if (obj instanceof BunkPrice.Invoice) {
            BunkPrice.Invoice invoice3 = (BunkPrice.Invoice) obj;
            for (BunkPrice.Invoice invoice4 : InputInvoiceListActivity.this.invoices) {
              if (invoice4 == null || TextUtils.isEmpty(invoice4.getId()) || !invoice4.getId().equals(invoice3.getId())) {
                if (invoice4 != null && invoice3.getmDefault().equals("1")) {
                  invoice4.setmDefault("0");
                }
              } else {
                invoice4.setName(invoice3.getName());
                invoice4.setmDefault(invoice3.getmDefault());
                invoice4.setBankno(invoice3.getBankno());
                invoice4.setOpenbank(invoice3.getOpenbank());
                invoice4.setTel(invoice3.getTel());
                invoice4.setAddress(invoice3.getAddress());
                invoice4.setBankcard(invoice3.getBankcard());
                invoice4.setContactinfo(invoice3.getContactinfo());
                invoice4.setTaxcode(invoice3.getTaxcode());
                invoice4.setType(invoice3.getType());
              }
            }
            InputInvoiceListActivity.this.sortInvoices();
            InputInvoiceListActivity.this.invoiceAdapter.notifyDataSetChanged();
            return;
          }
          return;
        // Removes only the first entry with a matching non-empty id. If that entry was selected,
        // no other invoice becomes selected.
        case DeleteInvoice:
          if (obj instanceof BunkPrice.Invoice) {
            BunkPrice.Invoice invoice5 = (BunkPrice.Invoice) obj;
            int i = 0;
            while (true) {
              if (i >= InputInvoiceListActivity.this.invoices.size()) {
                break;
              }
              BunkPrice.Invoice invoice6 = InputInvoiceListActivity.this.invoices.get(i);
              if (invoice6 != null && !TextUtils.isEmpty(invoice6.getId()) && invoice6.getId().equals(invoice5.getId())) {
                InputInvoiceListActivity.this.invoices.remove(i);
                break;
              }
              i++;
            }
            InputInvoiceListActivity.this.sortInvoices();
            InputInvoiceListActivity.this.invoiceAdapter.notifyDataSetChanged();
            return;
          }
          return;
        default:
          return;
      }
    }
  }

  /**
   * Each busy flag is set when a task starts and cleared only by cancelLoad or cancelDelete, which
   * the tasks call when they finish or are cancelled. Requests made while a flag is set are
   * dropped without notice.
   */
  private class InvoiceTaskController {
    private InvoiceDeleteTask deleteTask;
    private boolean deleting = false;
    private InvoiceLoadTask loadTask = null;
    private boolean loading = false;

    private void cancelDelete() {
      InvoiceDeleteTask invoiceDeleteTask = this.deleteTask;
      if (invoiceDeleteTask != null) {
        invoiceDeleteTask.cancel(true);
        this.deleteTask = null;
      }
      this.deleting = false;
    }

    private void loadInvoices() {
      if (!this.loading) {
        this.loading = true;
        this.loadTask = new InvoiceLoadTask(InputInvoiceListActivity.this.getSelfContext());
        this.loadTask.safeExecute(new String[0]);
      }
    }

    /**
     * Clears the loading flag so that the next loadInvoices call starts a new task.
     */
    private void cancelLoad() {
      InvoiceLoadTask invoiceLoadTask = this.loadTask;
      if (invoiceLoadTask != null) {
        invoiceLoadTask.cancel(true);
        this.loadTask = null;
      }
      this.loading = false;
    }

    /**
     * The four strings become the task parameters in the order its doInBackground reads them.
     */
    private void deleteInvoice(BunkPrice.Invoice invoice, String json, String action, String type, String extra) {
      if (!this.deleting) {
        this.deleting = true;
        InputInvoiceListActivity inputInvoiceListActivity = InputInvoiceListActivity.this;
        this.deleteTask = new InvoiceDeleteTask(inputInvoiceListActivity.getSelfContext(), invoice);
        this.deleteTask.safeExecute(new String[]{json, action, type, extra});
      }
    }
  }

  /**
   * Holds the activity weakly so that a pending request does not keep it alive. Each callback
   * checks that the activity still exists and is not finishing before touching it.
   */
  private static class InvoiceLoadTask extends SafeAsyncTask<String, Void, Passenger> {
    private WeakReference<InputInvoiceListActivity> activityRef;

    private InvoiceLoadTask(Context context) {
      super(context);
      // The cast requires the passed context to be this activity.
      this.activityRef = new WeakReference<>((InputInvoiceListActivity) context);
    }

    @Override
    public void verify(String value) {
      super.verify(value);
      InputInvoiceListActivity inputInvoiceListActivity = this.activityRef.get();
      if (inputInvoiceListActivity != null && !inputInvoiceListActivity.isFinishing()) {
        // Starts a task only when cancelLoad has already cleared the loading flag. Otherwise the
        // call does nothing.
        inputInvoiceListActivity.taskController.loadInvoices();
      }
    }

    @Override
    public void voice(String value) {
      super.voice(value);
      InputInvoiceListActivity inputInvoiceListActivity = this.activityRef.get();
      if (inputInvoiceListActivity != null && !inputInvoiceListActivity.isFinishing()) {
        inputInvoiceListActivity.taskController.loadInvoices();
      }
    }

    @Override
    protected Passenger doInBackground(String... params) {
      InputInvoiceListActivity inputInvoiceListActivity = this.activityRef.get();
      return ApiRequests.queryPassenger(inputInvoiceListActivity, "invoice", "", inputInvoiceListActivity.getTMC());
    }

    @Override
    protected void onPostExecute(Passenger passenger) {
      if (passenger != null) {
        passenger.setDisplayTitle("");
      }
      super.onPostExecute(passenger);
      InputInvoiceListActivity inputInvoiceListActivity = this.activityRef.get();
      if (inputInvoiceListActivity != null && !inputInvoiceListActivity.isFinishing()) {
        // The flag is cleared first, whatever the outcome, so a later load can start.
        inputInvoiceListActivity.taskController.cancelLoad();
        // Code 1 means success. The server list replaces the current one, the intent's selectedId
        // or the default flags set the selection, and the list is then built. On any other code
        // the server message is shown if present. A null response shows nothing.
        if (passenger != null && passenger.code == 1) {
          inputInvoiceListActivity.invoices = passenger.getInvoiceList();
          inputInvoiceListActivity.applySelection();
          inputInvoiceListActivity.setupList();
        } else if (passenger != null && !TextUtils.isEmpty(passenger.desc)) {
          SnackBarUtil.showError(inputInvoiceListActivity, passenger.desc);
        }
      }
    }

    @Override
    protected void onCancelled() {
      super.onCancelled();
      InputInvoiceListActivity inputInvoiceListActivity = this.activityRef.get();
      if (inputInvoiceListActivity != null && !inputInvoiceListActivity.isFinishing()) {
        inputInvoiceListActivity.taskController.cancelLoad();
      }
    }
  }

  /**
   * Keeps the deleted invoice so that it can be posted to observers once the server accepts the
   * delete.
   */
  private static class InvoiceDeleteTask extends SafeAsyncTask<String, Void, ProcessMember> {
    private String requestJson = "";
    private String requestAction = "";
    private String requestType = "";
    private String requestExtra = "";
    private BunkPrice.Invoice invoice;
    private WeakReference<InputInvoiceListActivity> activityRef;

    private InvoiceDeleteTask(Context context, BunkPrice.Invoice invoice) {
      super(context);
      this.invoice = invoice;
      this.activityRef = new WeakReference<>((InputInvoiceListActivity) context);
    }

    @Override
    public void verify(String value) {
      super.verify(value);
    }

    @Override
    public void voice(String value) {
      super.voice(value);
    }

    @Override
    protected ProcessMember doInBackground(String... params) {
      // Missing parameters keep their empty-string defaults. An empty string is always passed as
      // the fifth argument.
      if (params.length > 0) {
        this.requestJson = params[0];
      }
      if (params.length > 1) {
        this.requestAction = params[1];
      }
      if (params.length > 2) {
        this.requestType = params[2];
      }
      if (params.length > 3) {
        this.requestExtra = params[3];
      }
      return ApiRequests.processMember(this.activityRef.get(), this.requestJson, this.requestAction, this.requestType, "", this.requestExtra);
    }

    @Override
    protected void onPostExecute(ProcessMember processMember) {
      super.onPostExecute(processMember);
      InputInvoiceListActivity inputInvoiceListActivity = this.activityRef.get();
      if (inputInvoiceListActivity != null && !inputInvoiceListActivity.isFinishing()) {
        // On success the DeleteInvoice event makes the observer remove the invoice from the list.
        // Otherwise the server message is shown as a toast. In both cases the deleting flag is
        // cleared so that another delete can start.
        if (processMember.code == 1) {
          if (inputInvoiceListActivity.refreshObservable != null) {
            inputInvoiceListActivity.refreshObservable.setmActionType(MultiRefreshObservable.ActionType.DeleteInvoice);
            if (this.invoice != null) {
              inputInvoiceListActivity.refreshObservable.notifyObservers(this.invoice);
            }
          }
        } else {
          ToastUtil.show(processMember.desc, inputInvoiceListActivity);
        }
        inputInvoiceListActivity.taskController.cancelDelete();
      }
    }

    @Override
    protected void onCancelled() {
      super.onCancelled();
      InputInvoiceListActivity inputInvoiceListActivity = this.activityRef.get();
      // Clears the deleting flag after cancellation so that later deletes are not blocked.
      if (inputInvoiceListActivity != null && !inputInvoiceListActivity.isFinishing()) {
        inputInvoiceListActivity.taskController.cancelDelete();
      }
    }
  }
}
