/*
 * Shows a form for entering one identity credential, for a card type picked from the cards in the
 * launching intent. Cards that CardCache already holds are removed, and subclasses can narrow the
 * rest with filterCards. onCreate registers a receiver that closes the screen on two binding
 * broadcasts, then runs init. init finishes with a toast when no card is left; otherwise it
 * selects the first card and wires the views. The name field appears only when the stored user has
 * no bind name and authentication is not "2". After each edit, inputWatcher enables the confirm
 * button only while the visible fields are filled. Confirming runs the subclass onConfirm and
 * broadcasts message 40003; subclasses run BindTask through taskController.
 */
package com.selvavik.activity.credential;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hb.module.core.entity.user.User;
import com.hb.module.core.userprefs.UserPreferences;
import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.module.AppManager;
import com.peltemex.module.entity.Group;
import com.peltemex.module.tool.dialog.DialogUtils;
import com.peltemex.module.tool.log.LoggerTool;
import com.peltemex.widget.edit.IdentificationCardInputView;
import com.selvavik.R;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.httpdata.IDCard;
import com.selvavik.httpdata.PayStatus;
import com.selvavik.httpdata.pay.BankCardsResult;
import com.selvavik.network.PayApi;
import com.selvavik.widget.adapter.IdCardTypeAdapter;
import app.base.task.async.SafeAsyncTask;

import java.util.ArrayList;

public abstract class EditUnBindingCredentialInfoBaseActivity extends PageIdActivity {
  /**
   * Card type chosen in the picker. init sets it to the first remaining card, and BindTask sends
   * its card ID.
   */
  protected IDCard selectedCard;
  protected IdentificationCardInputView cardInput;
  /**
   * Intent cards minus cached ones, after filterCards. Stays null when the intent lacks the card
   * extra, which makes init finish.
   */
  protected ArrayList<IDCard> cardList;
  /**
   * Created with the activity so onDestroy can cancel any BindTask still running.
   */
  protected TaskController taskController = new TaskController();
  /**
   * Set by initNameInput. When true the name field is hidden and the hint text repeats bindName.
   */
  protected boolean hasBoundName = false;

  /**
   * Read from the stored user in initNameInput. Used in the hint text and to prefill the name
   * field.
   */
  private String bindName;
  /**
   * Holds the same cards as cardList; the picker adapter and updateCardSelector read this copy.
   */
  private Group<IDCard> cardGroup = new Group();
  private View nameInputLayout;
  private EditText nameEdit;
  private ImageButton nameClearButton;
  private TextView bindNameText;
  private ImageButton cardClearButton;
  private View cardSelector;
  private View cardSelectorArrow;
  private ListView cardListView;
  private IdCardTypeAdapter cardAdapter;
  private Dialog cardListDialog;
  private TextView cardNameText;
  private TextView confirmButton;
  private BankCardsResult bankCardsResult;

  /**
   * The && check matters: nameEdit is only assigned when the name layout is visible, so a hidden
   * layout never reaches nameEdit. The card number is trimmed but the name is not, so a card
   * number of "  " gives false while a name of spaces passes.
   */
  private boolean isInputFilled() {
    if (nameInputLayout.getVisibility() == View.VISIBLE
        && TextUtils.isEmpty(nameEdit.getText().toString())) {
      return false;
    }
    if (TextUtils.isEmpty(cardInput.getText().toString().trim())) {
      return false;
    }
    return true;
  }

  private void init() {
    Intent intent = getIntent();
    if (getIntent().hasExtra(BindingCardListActivity.EXTRA_CARDINFO)) {
      bankCardsResult = intent.getParcelableExtra(BindingCardListActivity.EXTRA_CARDINFO);
      ArrayList<IDCard> allCards = CardCache.extractCards(bankCardsResult);
      // Cached cards are removed first, so filterCards only ever sees uncached cards.
      cardList = CardCache.subtractCachedCards(allCards);
      cardList = filterCards(cardList);
    }

    // A missing or empty list ends the screen before initViews, so no listeners are wired.
    if (cardList == null || cardList.size() <= 0) {
      LoggerTool.d("EditUnBindingCredentialInfoBaseActivity", "tttttt");
      ToastUtil.showToast("没有可绑定的证件类型", getSelfContext());
      this.finish();
    } else {
      cardGroup.clear();
      cardGroup.addAll(cardList);

      // The first card is the default and is the one the picker highlights through setSelectedId.
      selectedCard = cardGroup.get(0);

      initViews();
    }
  }

  /**
   * Default returns the list unchanged. An empty result from an override makes init finish.
   */
  protected ArrayList<IDCard> filterCards(ArrayList<IDCard> result) {
    return result;
  }

  protected abstract String getTitleText();

  protected abstract String getHintText();

  protected abstract String getTipText();

  /**
   * Needs selectedCard set, because it shows that card's name. The clear button is handed to the
   * input view, which shows or hides it.
   */
  private void initCardInput() {
    TextView nameText = (TextView) findViewById(R.id.card_type_name);
    cardInput = (IdentificationCardInputView) findViewById(R.id.edit_card_number);
    cardInput.setChange(false);
    cardClearButton = (ImageButton) findViewById(R.id.edit_card_number_clear);
    cardInput.setDeleView(cardClearButton);
    // On Enter release, focus is dropped so the focus listener hides the clear button. Returning
    // false lets the key continue to default handling.
    cardInput.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View view, int i, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_UP && i == KeyEvent.KEYCODE_ENTER) {
          cardInput.clearFocus();
        }
        return false;
      }
    });

    cardInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean b) {
        if (b && (cardInput.length() > 0)) {
          cardClearButton.setVisibility(View.VISIBLE);
        } else {
          cardClearButton.setVisibility(View.GONE);
        }
      }
    });

    // Re-evaluates the confirm button after every card-number change.
    cardInput.addTextChangedListener(inputWatcher);
    nameText.setText(selectedCard.getCardName());
    // Uses the same view id as nameText; the picker later updates the label through this field.
    cardNameText = (TextView) findViewById(R.id.card_type_name);
  }

  /**
   * Builds the ListView once; every dialog opened by the selector reuses it, so the adapter and
   * highlight persist between openings.
   */
  private void initCardSelector() {
    cardSelector = findViewById(R.id.btn_card_type);
    cardSelectorArrow = findViewById(R.id.arrow);


    cardListView = new ListView(getSelfContext());
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    cardListView.setLayoutParams(lp);

    View dialogView =
        LayoutInflater.from(getSelfContext()).inflate(R.layout.select_card_dialog_title, null);
    TextView dialogTitleText = (TextView) dialogView.findViewById(R.id.select_card_dialog_title);
    String titleText = "";
    dialogTitleText.setText(titleText);
    // The header is added as not selectable, so tapping it fires no item click. Because the header
    // takes position 0, items are read with getItemAtPosition rather than cardGroup.get(i).
    cardListView.addHeaderView(dialogView, null, false);
    cardListView.setHeaderDividersEnabled(true);

    cardAdapter = new IdCardTypeAdapter(getSelfContext());

    cardListView.setAdapter(cardAdapter);
    cardAdapter.setSelectedId(selectedCard.getCardID());
    cardAdapter.setItems(cardGroup);
    // Dismisses the dialog, records the card, refreshes the highlight and updates the label.
    cardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (cardListDialog != null) {
          cardListDialog.dismiss();
        }
        IDCard sCard = (IDCard) adapterView.getItemAtPosition(i);
        selectedCard = sCard;
        cardAdapter.setSelectedId(selectedCard.getCardID());
        cardAdapter.notifyDataSetChanged();
        cardNameText.setText(sCard.getCardName());
      }
    });

    cardSelector = findViewById(R.id.btn_card_type);
    // Each click dismisses any earlier dialog and wraps the same cardListView in a new one. If
    // createPlainDialog returns null, nothing is shown.
    cardSelector.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (cardListDialog != null) {
          cardListDialog.dismiss();
        }
        if (cardGroup != null) {
          cardListDialog = DialogUtils.createPlainDialog(getSelfContext(), cardListView);
          if (cardListDialog == null) {
            return;
          }
          cardListDialog.show();
        }
      }
    });

    cardNameText.setText(selectedCard.getCardName());
    // Runs after setOnClickListener, which makes the view clickable. With a single card this call
    // turns clicking off again.
    updateCardSelector();
  }

  /**
   * Order matters. The inputs are built before confirmButton is assigned, and inputWatcher is only
   * attached in ways that do not fire before then.
   */
  private void initViews() {
    initNameInput();
    initCardInput();
    initCardSelector();
    confirmButton = (TextView) findViewById(R.id.confirm_text);
    confirmButton.setText(getHintText());
    confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showConfirmDialog();
      }
    });

    TextView hintText = (TextView) findViewById(R.id.hint_text);
    String base_bindname = "";
    // Bound users get the wording that names bindName twice; others get the general wording.
    if (hasBoundName) {
      base_bindname = "由于您之前已使用姓名为" +
          bindName + "的证件认证成功，当前只能继续使用身份为" + bindName + "的证件完成认证。请填写您本人的证件信息，我们将通过证件信息来确认您的航程记录。";

      hintText.setText(base_bindname);
    } else {
      base_bindname = "请填写您本人的证件信息，我们将通过证件信息来确认您的航程记录。";
      hintText.setText(base_bindname);
    }

    // The tip view is hidden when the subclass returns null or an empty string.
    String tip = getTipText();
    TextView tipText = (TextView) findViewById(R.id.id_card_limit_tip);
    if (TextUtils.isEmpty(tip)) {
      tipText.setVisibility(View.GONE);
    } else {
      tipText.setVisibility(View.VISIBLE);
      tipText.setText(tip);
    }
  }

  private void initNameInput() {
    nameInputLayout = findViewById(R.id.name_layout);
    bindNameText = (TextView) findViewById(R.id.bind_name);
    User userInfo = UserPreferences.loadUser(this);
    bindName = userInfo.getBindname();

    String authentication = userInfo.getAuthentication();
    // Treated as bound when authentication equals "2" or the stored bind name is non-empty.
    if ((!TextUtils.isEmpty(authentication) && authentication.equals("2"))
        || (!TextUtils.isEmpty(bindName))) {
      // 已认证用户,不需要再输入姓名
      hasBoundName = true;
      nameInputLayout.setVisibility(View.GONE);
      bindNameText.setVisibility(View.VISIBLE);
      bindNameText.setText(userInfo.getBindname());
    } else {
      hasBoundName = false;
      nameInputLayout.setVisibility(View.VISIBLE);
      bindNameText.setVisibility(View.GONE);

      // nameEdit is assigned only in this branch and stays null otherwise; isInputFilled and
      // getBindName allow for that.
      nameEdit = (EditText) findViewById(R.id.name_edit);
      nameClearButton = (ImageButton) findViewById(R.id.name_clear);
      nameClearButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          nameEdit.setText(null);
        }
      });

      nameEdit.setOnKeyListener(new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int i, KeyEvent keyEvent) {
          if (keyEvent.getAction() == KeyEvent.ACTION_UP && i == KeyEvent.KEYCODE_ENTER) {
            nameEdit.clearFocus();
          }
          return false;
        }
      });

      nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
          if (b && (nameEdit.length() > 0)) {
            nameClearButton.setVisibility(View.VISIBLE);
          } else {
            nameClearButton.setVisibility(View.GONE);
          }
        }
      });

      nameEdit.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        // The clear button follows text length whether or not the field has focus.
        @Override
        public void afterTextChanged(Editable editable) {
          int length = editable.length();
          if (nameClearButton != null) {
            nameClearButton.setVisibility(length == 0 ? View.GONE : View.VISIBLE);
          }
        }
      });

      // The prefill happens before inputWatcher is attached, so the watcher cannot call
      // confirmButton.setEnabled before initViews assigns confirmButton.
      nameEdit.setText(bindName);
      nameEdit.addTextChangedListener(inputWatcher);
    }
  }

  /**
   * One card: arrow hidden and selector not clickable. More than one: arrow shown and selector
   * clickable. Zero: the screen finishes.
   */
  private void updateCardSelector() {
    if (cardGroup != null) {
      if (cardGroup.size() == 1) {
        cardSelectorArrow.setVisibility(View.GONE);
        cardSelector.setClickable(false);
      } else if (cardGroup.size() > 1) {
        cardSelectorArrow.setVisibility(View.VISIBLE);
        cardSelector.setClickable(true);
      } else {
        // error 数据为空
        finish();
      }
    }
  }

  /**
   * Called from the confirm dialog's OK button, before message 40003 is broadcast.
   */
  protected abstract void onConfirm(View view);


  /**
   * Shared by the card and name fields; each change recomputes the confirm button's enabled state.
   */
  private TextWatcher inputWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
      confirmButton.setEnabled(isInputFilled());
    }
  };

  /**
   * The OK listener runs onConfirm first, then broadcasts message id 40003 through AppManager with
   * an empty target array and no data.
   */
  private void showConfirmDialog() {
    View.OnClickListener ok = (view) -> {
      onConfirm(view);
      AppManager.broadcastMessageTo(new String[]{}, 40003, null);
    };

    showConfirmAndCancelDialog(null, getString(R.string.tip_after_confirm_credential), "", null, "", ok, null, 3);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.edit_card_info_layout);
    displayTitle(getTitleText());
    IntentFilter filter = new IntentFilter();
    filter.addAction(Constants.REFRESH_BINDING_CARD_ACTION);
    filter.addAction(Constants.BINDING_CARD_ACTION);
    // Registered before init, so the unregister in onDestroy has a matching registration even when
    // init finishes early.
    registerReceiver(refreshReceiver, filter);
    init();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unregisterReceiver(refreshReceiver);
    // Cancels any running BindTask so it cannot outlive the screen.
    taskController.release();
  }

  /**
   * Either registered action finishes the screen; the intent's content is not read.
   */
  private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      {
        LoggerTool.d("EditUnBindingCredentialInfoBaseActivity", "mRefreshBindStatusReceiver");
        finish();
      }
    }
  };

  /**
   * Allows at most one BindTask at a time. While running is true, startTask returns the existing
   * task without creating a new one.
   */
  public class TaskController {
    private BindTask task;
    private boolean running = false;

    public BindTask startTask(String taskName) {
      if (!running) {
        running = true;
        task = new BindTask(taskName);
        task.safeExecute();
      }
      return task;
    }

    /**
     * Cancels with interruption, drops the reference and clears running, so the next startTask
     * creates a fresh task.
     */
    public void cancelTask() {
      if (task != null) {
        task.cancel(true);
        task = null;
      }
      running = false;
    }

    public void release() {
      cancelTask();
    }
  }

  /**
   * Reads the card number on the UI thread, then calls PayApi.queryAuthStatus in the background
   * with the selected card ID, that number, the bind name and taskName.
   */
  class BindTask extends SafeAsyncTask<String, Void, PayStatus> {
    private String taskName = "";
    private String inputText = "";

    public BindTask(String taskName) {
      super(EditUnBindingCredentialInfoBaseActivity.this, "", false, true);
      this.taskName = taskName;
    }

    @Override
    protected PayStatus doInBackground(String... params) {
      // selectedCard is read when the background work runs, not when the task was created.
      return PayApi.queryAuthStatus(EditUnBindingCredentialInfoBaseActivity.this,
          selectedCard.getCardID(), inputText, getBindName(), taskName);
    }

    @Override
    protected void onCancelled() {
      super.onCancelled();
      // Reports back to the controller so its running flag is cleared.
      taskController.cancelTask();
    }

    @Override
    protected void onPreExecute() {
      super.onPreExecute();
      // Captured here because onPreExecute runs on the UI thread, while doInBackground does not.
      inputText = cardInput.getText().toString();
    }

    @Override
    public void verify(String data) {
      super.verify(data);
      // Asks the controller to start a task with the same name. It only starts one if the
      // controller's running flag is false at that moment.
      taskController.startTask(this.taskName);
    }

    @Override
    public void voice(String data) {
      super.voice(data);
      taskController.startTask(this.taskName);
    }

    @Override
    protected void onPostExecute(PayStatus result) {
      super.onPostExecute(result);
      // The result goes to the superclass, then executeFinished runs.
      executeFinished();
    }
  }

  /**
   * A stored bind name wins. Otherwise the name field's text is used, or an empty string when the
   * name field was never set up.
   */
  protected String getBindName() {
    String bindName = UserPreferences.loadUser(this).getBindname();
    if (!TextUtils.isEmpty(bindName)) {
      return bindName;
    } else {
      return nameEdit != null ? nameEdit.getText().toString() : "";
    }
  }

  protected void showError(String message) {
    showErrorDialog(message, null);
  }
}
