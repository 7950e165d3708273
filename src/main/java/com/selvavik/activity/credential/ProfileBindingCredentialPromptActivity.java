/*
 * Decides which binding options to offer, based on the cards passed in the intent. readIntent
 * removes cards CardCache already holds and records whether any remaining card supports bank-card
 * or Wx authentication. initButtons then shows either the names of the already handled cards or
 * the option buttons, and finishes if no option is supported. Each button returns RESULT_OK when
 * the intent flagged agreement. Otherwise it routes by the stored authentication value: "1" opens
 * BindingCardListActivity, requesting card data first if none is held, and "0" opens the bank-card
 * or Wx credential screen. Message 40003 closes this screen.
 */
package com.selvavik.activity.credential;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hb.module.core.entity.user.User;
import com.hb.module.core.task.BaseAsyncTask.OnFinishedListener;
import com.hb.module.core.userprefs.UserPreferences;
import com.hb.module.core.util.Constants;
import com.peltemex.common.tool.ToastUtil;
import com.peltemex.module.base.MessageListener;
import com.selvavik.R;
import com.selvavik.activity.base.PageIdActivity;
import com.selvavik.httpdata.IDCard;
import com.selvavik.httpdata.pay.BankCardsResult;
import com.selvavik.share.ThirdPartyPayShareManager;
import com.selvavik.utility.method.Method3;

import java.util.ArrayList;

/**
 * 我的-绑定证件，二次确认界面
 */
public class ProfileBindingCredentialPromptActivity extends PageIdActivity {
  /**
   * When this extra is true, tapping either button just returns RESULT_OK and closes the screen.
   */
  public static final String agreeBindCardExtra = Constants.PACKAGE_PREFIX +
      ".ProfileBindingCredentialPromptActivity.INTENT_EXTRA_AGREE_BIND_CARD";
  /**
   * Intent cards that CardCache does not hold; null when the intent lacks the card extra.
   */
  ArrayList<IDCard> bindableCards;
  ArrayList<IDCard> allCards;
  private BankCardsTask bindCardRequest;
  /**
   * Title taken from the latest card request, passed along with the intent to the card list
   * screen.
   */
  public String displayTitle;
  private BankCardsResult cardResult;
  private String authentication = "";
  private boolean agreed = false;
  /**
   * Each of these two flags becomes true if at least one bindable card supports that method.
   */
  private boolean bankCardSupported = false;
  private boolean wxSupported = false;

  /**
   * Must run after readIntent, since it reads the support flags and card lists set there.
   */
  private void initButtons() {
    View bankButton = findViewById(R.id.airplane_bankicon);
    View wxButton = findViewById(R.id.airplane_hpay_wechat);
    if (bankCardSupported == true) {
      bankButton.setVisibility(View.VISIBLE);
    } else {
      bankButton.setVisibility(View.GONE);
    }

    if (wxSupported == true) {
      wxButton.setVisibility(View.VISIBLE);
    } else {
      wxButton.setVisibility(View.GONE);
    }

    View layout = findViewById(R.id.id_card_home_select_view);
    View boundLayout = findViewById(R.id.id_card_home_bound_view);

    // The bound view is used when cards exist but every one is already cached; its text lists
    // their names.
    if (hasOnlyUnbindableCards()) {
      layout.setVisibility(View.GONE);
      boundLayout.setVisibility(View.VISIBLE);
      String names = buildCardNames();
      TextView cardNames = (TextView) findViewById(R.id.card_name);
      cardNames.setText(names);
    } else {
      if (hasAuthMethod() == false) {
        ToastUtil.showToast("没有可使用的绑定方式", getSelfContext());
        finish();
      } else {
        layout.setVisibility(View.VISIBLE);
        boundLayout.setVisibility(View.GONE);
      }
    }

    // 信用卡认证按钮
    View bankBtnView = findViewById(R.id.airplane_bankBtn);
    bankBtnView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (agreed) {
          setResult(Activity.RESULT_OK);
          finish();
        } else {
          startBinding();
        }
      }

      // authentication is reloaded from the stored user on every tap. Values other than "1" or "0"
      // do nothing.
      private void startBinding() {
        User loaclUser = UserPreferences.loadUser(getSelfContext());
        authentication = loaclUser.getAuthentication();
        if (authentication.equals("1")) {
          // With no card data yet, it is requested; the listener in requestBindCards then opens
          // the list.
          if (cardResult != null) {
            Intent intent = new Intent(ProfileBindingCredentialPromptActivity.this, BindingCardListActivity.class);
            intent.putExtra(BindingCardListActivity.EXTRA_CARDINFO, cardResult);
            intent.putExtra("", displayTitle);
            startActivity(intent);
          } else {
            requestBindCards();
          }
        } else if (authentication.equals("0")) {
          Intent intent = new Intent(ProfileBindingCredentialPromptActivity.this, BankCardCredentialActivity.class);
          intent.putExtra(BindingCardListActivity.EXTRA_CARDINFO, cardResult);
          startActivity(intent);
        }
      }
    });

    //微信绑定按钮
    View wxBtnView = findViewById(R.id.airplane_wxBtn);
    wxBtnView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The Wx route is blocked with a toast when isWXAppInstalled reports false, even when
        // agreed is true.
        if (!ThirdPartyPayShareManager.createWxApi(1).isWXAppInstalled()) {
          ToastUtil.showToast("", ProfileBindingCredentialPromptActivity.this);
        } else if (agreed) {
          setResult(Activity.RESULT_OK);
          finish();
        } else {
          startBinding();
        }
      }

      private void startBinding() {
        User loaclUser = UserPreferences.loadUser(getSelfContext());
        authentication = loaclUser.getAuthentication();
        if (authentication.equals("1")) {
          if (cardResult != null) {
            Intent intent = new Intent(ProfileBindingCredentialPromptActivity.this, BindingCardListActivity.class);
            intent.putExtra(BindingCardListActivity.EXTRA_CARDINFO, cardResult);
            intent.putExtra("", displayTitle);
            startActivity(intent);
          } else {
            requestBindCards();
          }
        } else if (authentication.equals("0")) {
          Intent intent = new Intent(ProfileBindingCredentialPromptActivity.this, WeixinCredentialActivity.class);
          intent.putExtra(BindingCardListActivity.EXTRA_CARDINFO, cardResult);
          startActivity(intent);
        }
      }
    });
  }

  /**
   * Expects a non-empty allCards; it is only called when hasOnlyUnbindableCards is true. Names are
   * looked up by card ID through Method3 and joined in list order.
   */
  private String buildCardNames() {
    if (allCards.size() == 1) {
      return Method3.getCardNameById(allCards.get(0).getCardID()) + "";
    } else {
      StringBuilder sb = new StringBuilder();
      sb.append(Method3.getCardNameById(allCards.get(0).getCardID()));
      for (int i = 1; i < allCards.size(); ++i) {
        sb.append("");
        sb.append(Method3.getCardNameById(allCards.get(i).getCardID()));
      }
      sb.append("");
      return sb.toString();
    }
  }

  private boolean hasAuthMethod() {
    return bankCardSupported || wxSupported;
  }
  private void readIntent() {
    Intent intent = getIntent();
    if (intent.hasExtra(agreeBindCardExtra)) {
      agreed = intent.getBooleanExtra(agreeBindCardExtra, false);
    }

    if (intent.hasExtra(BindingCardListActivity.EXTRA_CARDINFO)) {
      cardResult = intent.getParcelableExtra(BindingCardListActivity.EXTRA_CARDINFO);
      allCards = CardCache.extractCards(cardResult);
      bindableCards = CardCache.subtractCachedCards(allCards);
    }

    // One supporting card is enough to set each flag; later cards never reset it.
    if (bindableCards != null) {
      for (IDCard card : bindableCards) {
        if (card.isBankCardAuthSupported()) {
          bankCardSupported = true;
        }
        if (card.isWxAuthSupported()) {
          wxSupported = true;
        }
      }
    } else {
      // Finishing here does not stop onCreate, so initButtons still runs after this branch.
      ToastUtil.showToast("没有可绑定的证件类型", getSelfContext());
      finish();
    }
  }

  /**
   * Example: 2 cards in allCards and 0 bindable gives true; allCards null gives false, whatever
   * bindableCards holds.
   */
  private boolean hasOnlyUnbindableCards() {
    if ((bindableCards == null || bindableCards.size() == 0) && (allCards != null && allCards.size() > 0)) {
      return true;
    }
    return false;
  }


  /**
   * Builds the card request and its listener. Code 1 opens the card list and finishes this screen;
   * any other code shows the result's description.
   */
  private void requestBindCards() {
    bindCardRequest = new BankCardsTask(this);
    bindCardRequest.setOnFinishedListener(new OnFinishedListener<BankCardsResult>() {
      @Override
      public void onFinished(BankCardsResult bankCardsResult) {
        if (bankCardsResult == null) {
          ToastUtil.showToast("", ProfileBindingCredentialPromptActivity.this);
        } else {
          // The title is copied to displayTitle before it is replaced on the result, so it travels
          // as its own intent extra.
          displayTitle = bankCardsResult.getDisplayTitle();
          bankCardsResult.setDisplayTitle("");
          if (bankCardsResult.code == 1) {
            Intent intent = new Intent(ProfileBindingCredentialPromptActivity.this, BindingCardListActivity.class);
            intent.putExtra(BindingCardListActivity.EXTRA_CARDINFO, bankCardsResult);
            intent.putExtra("", displayTitle);
            startActivity(intent);
            finish();
          } else {
            ToastUtil.showToast(bankCardsResult.getDesc(), ProfileBindingCredentialPromptActivity.this);
          }
        }
      }
    });
  }

  /**
   * Finishes on id 40003, the id the credential edit screen broadcasts after its confirm dialog.
   */
  @Override
  public MessageListener generatePageNotifyListener() {
    return new MessageListener() {
      @Override
      public void onMessage(int id, Bundle data) {
        if (id == 40003) {
          finish();
        }
      }
    };
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.account_binding_card_prompt_layout);
    // readIntent must precede initButtons, which reads the lists and flags it fills.
    readIntent();
    initButtons();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
