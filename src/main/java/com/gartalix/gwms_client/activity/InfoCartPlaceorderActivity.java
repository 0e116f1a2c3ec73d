/*
 * Runs the order screen for the selected cart. It loads the cart, shows the total in figures and
 * in Chinese capital form, and lists the items and the risk-disclosure documents that must be
 * ticked. Depending on payMode it shows either capital-account funds or a bank card picker. When
 * the cart carries a suitability result, it fills an inflated panel and records the same text in
 * suitResultText. Placing an order runs validateAndConfirm, then a confirm dialog, then a password
 * dialog in card mode, and finally submitOrder, which sends totalAmount, suitResultText,
 * selectedBankIndex and the password. Every request passes through getApiTransformer for
 * threading, session-expiry handling and error conversion, and the load callbacks fill the fields
 * the submit path later reads.
 */
package com.gartalix.gwms_client.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.Space;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartalix.cicc_commonlib.util.ExceptionConverter;
import com.gartalix.cicc_commonlib.util.ThemeUtils;
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.GwmsApplication;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.ServiceUtils;
import com.gartalix.gwms_client.activity.bank_transfer.BankTransferInfoActivityNew;
import com.gartalix.gwms_client.adapter.AddCardListAdapter;
import com.gartalix.gwms_client.api.InfoApi;
import com.gartalix.gwms_client.api.ProfileApi;
import com.gartalix.gwms_client.api.model.BankCardListItem;
import com.gartalix.gwms_client.api.model.CurrentUser;
import com.gartalix.gwms_client.api.model.MatchDetail;
import com.gartalix.gwms_client.api.model.UserAsset;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.info.CartSelectedList;
import com.gartalix.gwms_client.api.model.info.InfoCreateOrderResult;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.cell.NoNeedCheckOptionCell;
import com.gartalix.gwms_client.cell.SingleCheckOptionCell;
import com.gartalix.gwms_client.cell.info.InfoProductToBuyCell;
import com.gartalix.gwms_client.config.SessionState;
import com.gartalix.gwms_client.dialog.BaseConfirmDialogFragment;
import com.gartalix.gwms_client.dialog.ConfirmCallback;
import com.gartalix.gwms_client.dialog.ConfirmDialogListener;
import com.gartalix.gwms_client.dialog.NegativeClickListener;
import com.gartalix.gwms_client.dialog.PasswordDialogFragment;
import com.gartalix.gwms_client.util.CapitalAmountUtils;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.invs.InvsSessionHelper;
import com.jaychang.srv.SimpleRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class InfoCartPlaceorderActivity extends BaseActivity2 {
  @BindView(R.id.toolbar_back) ImageView vToolbarBack;
  @BindView(R.id.toolbar_title)
  AutoResizeTextView vToolbarTitle;
  @BindView(R.id.right_button) Space vRightButton;
  @BindView(R.id.toolbar) RelativeLayout vToolbar;

  @BindView(R.id.refreshLayout) SmartRefreshLayout vRefreshLayout;
  @BindView(R.id.list) SimpleRecyclerView vList;
  @BindView(R.id.sum_price) TextView vSumPrice;
  @BindView(R.id.chinese_num) TextView vChineseNum;

  @BindView(R.id.file_list) SimpleRecyclerView vFileList;

  @BindView(R.id.capital_account_layout) LinearLayout vCapitalAccountLayout;
  @BindView(R.id.capital_account) TextView vCapitalAccount;
  @BindView(R.id.available_fund) AutoResizeTextView vAvailableFund;

  @BindView(R.id.refresh_asset_progressbar) ProgressBar vRefreshAssetProgressbar;

  @BindView(R.id.bank_account_layout) ConstraintLayout vBankAccountLayout;
  @BindView(R.id.bank_card_num) Spinner vBankCardNum;
  @BindView(R.id.bank_card_choose_btn) TextView vBankCardChooseButton;

  @BindView(R.id.place_order_button) Button vPlaceOrderButton;
  @BindView(R.id.viewstub__suit_result) ViewStub vViewstubSuitResult;
  @BindView(R.id.viewstub__suit_not_finish) ViewStub vViewstubSuitNotFinish;

  /**
   * Raw-typed cache for the transformer that getApiTransformer builds lazily. One instance serves
   * every request type, and the generic method hands it back through an unchecked conversion to
   * whatever message type the caller asks for.
   */
  private Observable.Transformer apiTransformer;
  private List<BankCardListItem> bankCardList;
  /**
   * Position of the chosen card in bankCardList, or -1 while none is chosen. setupBankSpinner sets
   * it to 0 once at least one card exists. submitOrder sends this index itself, not a card number,
   * to createOrder.
   */
  private int selectedBankIndex = -1;
  /**
   * Chooses the payment path in refreshData, initViews, validateAndConfirm and showConfirmDialog.
   * "default" pays from the capital account (funds check, no password) and "banking" pays by card
   * (card check plus password dialog). Values are compared case-insensitively; any other value
   * shows neither payment panel and skips both checks.
   */
  private String payMode = "default";
  /**
   * One flag per risk-disclosure document, keyed by the document's position in the cart's books
   * list. It is created only while null, so flags survive refreshes. hasUncheckedBook reads it
   * before an order can be confirmed.
   */
  private SparseBooleanArray bookCheckedStates;
  /**
   * Order total parsed from the cart's amount string. It feeds the sum labels, the funds check,
   * the confirm and password dialogs and createOrder, and it stays 0 when parsing fails.
   */
  private double totalAmount;
  /**
   * Usable funds from the last successful getAssetInfo call. It starts at 0, so in "default" mode
   * any positive total is refused as exceeding funds until the asset request has succeeded.
   */
  private double usableAmount;
  /**
   * Plain-text transcript of the suitability panel: title, tips, result rows, conclusions and
   * confirm texts, one line per piece. bindMatchResult or bindUnmatchResult rebuilds it, and it is
   * sent with createOrder. It stays empty when no suitability result is shown.
   */
  private String suitResultText = "";

  /**
   * Last cart payload. It is replaced on each successful load, even by null, before the null check
   * in loadCartData returns.
   */
  private CartSelectedList cartSelectedList;

  /**
   * 通用api transformer，加入登录超时检测
   */
  public <T extends ApiBaseMessage> Observable.Transformer<T, T> getApiTransformer() {
    // The transformer is built once and reused. Requests subscribe on the io scheduler and deliver
    // on the main thread, so the flatMap below, which dismisses dialogs and starts activities,
    // already runs on the UI thread.
    if (apiTransformer == null) {
      apiTransformer = new Observable.Transformer<ApiBaseMessage, ApiBaseMessage>() {
        @Override
        public Observable<ApiBaseMessage> call(Observable<ApiBaseMessage> apiBaseMessageObservable) {
          return apiBaseMessageObservable.subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .flatMap(new Func1<ApiBaseMessage, Observable<? extends ApiBaseMessage>>() {
                @Override
                public Observable<ApiBaseMessage> call(ApiBaseMessage message) {
                  // A message whose status code equals "10002" ends the session. Ordinary accounts
                  // are logged out and sent to the login screen; restricted accounts notify the
                  // registered invs listener instead. Either way the message is turned into an
                  // error, so subscribers get onError for it and never onNext.
                  if (message != null && "10002".equals(
                      message.getStatusCode())) {
                    if (!ServiceUtils.isRestrictedAccount()) {
                      LoadingDialog.dismiss();
                      SessionState.logout();
                      // The intent is started from the application context, so
                      // FLAG_ACTIVITY_NEW_TASK is required, and CLEAR_TASK drops this screen and
                      // the rest of the back stack. The extras pass the server's error text as the
                      // login tip and ask for the main tab after login.
                      Intent intent = new Intent(GwmsApplication.getInstance(), LoginActivity.class);
                      intent.putExtra("INTENT_KEY_IS_TO_MAIN_TAB", true);
                      intent.putExtra("KEY_LOGIN_TIP", message.getError());
                      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                      GwmsApplication.getInstance().startActivity(intent);
                    } else {
                      // invs mode
                      if (InvsSessionHelper.getInvsSessionInvalidListener() != null) {
                        InvsSessionHelper.getInvsSessionInvalidListener()
                            .onSessionInvalid(message.getStatusCode(), message.getError());
                      }
                    }
                    Exception exception = new Exception(message.getError());
                    return Observable.error(exception);
                  }
                  // Every other message, including failures with isSuccess false, passes through
                  // unchanged for the subscriber's onNext to inspect.
                  return Observable.just(message);
                }
              })
              .onErrorResumeNext(new Func1<Throwable, Observable<? extends ApiBaseMessage>>() {
                @Override
                public Observable<? extends ApiBaseMessage> call(Throwable throwable) {
                  // Every upstream failure, whether a network error or the session error raised
                  // above, is mapped through ExceptionConverter.toUserException before it reaches
                  // onError. The subscribers in this class show its getMessage in a toast.
                  return Observable.error(ExceptionConverter.toUserException(throwable));
                }
              });
        }
      };
    }
    return apiTransformer;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Views must be bound before initViews touches them. initViews runs before refreshData so the
    // refresh and click listeners are in place before the first requests start.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.info_cart_placeorder_main);
    ButterKnife.bind(this);
    initViews();
    refreshData();
  }

  private void refreshData() {
    // Cart contents load in every mode. The payment panel is then chosen by payMode: either the
    // capital account with its funds, or the bank card picker, with the other panel hidden.
    loadCartData();
    if ("default".equalsIgnoreCase(payMode)) {
      vCapitalAccountLayout.setVisibility(View.VISIBLE);
      vBankAccountLayout.setVisibility(View.GONE);

      vCapitalAccount.setText(SessionState.getDeviceId());
      // Funds arrive in two steps: loadAsset asks the server to refresh the asset, then chains
      // into loadUsableAmount.
      loadAsset();
    } else if ("banking".equalsIgnoreCase(payMode)) {
      vBankAccountLayout.setVisibility(View.VISIBLE);
      vCapitalAccountLayout.setVisibility(View.GONE);

      loadBankCards();
    }
  }

  @Override
  public void onBackPressed() {
    // Leaving by the back key or the toolbar arrow reports RESULT_OK. A successful order instead
    // finishes with result code 1000, so the caller can tell the two outcomes apart.
    setResult(RESULT_OK);
    finish();
  }

  private void initViews() {
    if (ServiceUtils.isEnabled()) {
      // The toolbar colour override applies only when ServiceUtils.isEnabled returns true;
      // otherwise the layout's own background stays.
      vToolbar.setBackgroundColor(Color.parseColor("#3b7be6"));
    }
    vToolbarTitle.setText("下单");

    vToolbarBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    vRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // finishRefresh is called right after the requests are started, not when they finish, so
        // the pull indicator closes before new data arrives. The LoadingDialog shown by
        // loadCartData covers the wait for the cart.
        refreshData();
        refreshLayout.finishRefresh();
      }
    });
    // In banking mode the spinner is built here at once, holding only the add-card entry, until
    // loadBankCards delivers the card list and rebuilds it.
    if (!"default".equalsIgnoreCase(payMode)) {
      if ("banking".equalsIgnoreCase(payMode)) {
        setupBankSpinner();
      }
    }
  }

  private void loadAsset() {
    // The progress bar stays visible across both requests. It is hidden by whichever step ends the
    // chain: an error here, a failed refresh, or any result of loadUsableAmount.
    vRefreshAssetProgressbar.setVisibility(View.VISIBLE);
    addSubscription(
        ServiceLocator.getInstance2()
            .getQuoteApi()
            .refreshAsset()
            .compose(this.<ApiBaseMessage>getApiTransformer())
            .subscribe(new Subscriber<ApiBaseMessage>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {
                vRefreshAssetProgressbar.setVisibility(View.GONE);
                DialogToastHelper.showShortReusableToast(InfoCartPlaceorderActivity.this,
                    e.getMessage());
              }

              @Override
              public void onNext(ApiBaseMessage message) {
                // Only a successful refresh leads on to reading usable funds. A failure shows the
                // server's error and leaves usableAmount at its previous value.
                if (message.isSuccess()) {
                  loadUsableAmount();
                } else {
                  vRefreshAssetProgressbar.setVisibility(View.GONE);
                  DialogToastHelper.showConfirmDialog(InfoCartPlaceorderActivity.this,
                      message.getError());
                }
              }
            })
    );
  }

  private void loadUsableAmount() {
    addSubscription(
        ServiceLocator.getInstance2().getQuoteApi().getAssetInfo()
            .compose(this.<ApiBaseMessage<UserAsset>>getApiTransformer())
            .subscribe(new Subscriber<ApiBaseMessage<UserAsset>>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {
                vRefreshAssetProgressbar.setVisibility(View.GONE);
                DialogToastHelper.showShortReusableToast(InfoCartPlaceorderActivity.this,
                    e.getMessage());
              }

              @Override
              public void onNext(ApiBaseMessage<UserAsset> message) {
                // Hidden before the success check so it goes away on success and on failure alike.
                vRefreshAssetProgressbar.setVisibility(View.GONE);
                if (message.isSuccess()) {
                  // The boxed value is unboxed into the usableAmount field. The highlight span
                  // covers characters 0 to length-1, so the last character of the label keeps the
                  // default colour; for example, a 10-character label is coloured on its first 9.
                  Double val = message.getData().getUsableAmt();
                  usableAmount = val;
                  String string = NumberFormatter.toThousandSeparate2Decimal(val)
                      + getString(R.string.f_place_order_label_available_unit);
                  SpannableString ss1 = new SpannableString(string);
                  ss1.setSpan(new ForegroundColorSpan(
                          ThemeUtils.getThemeColor(InfoCartPlaceorderActivity.this, R.attr.c_text_highlight)), 0,
                      ss1.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                  vAvailableFund.setText(ss1);
                } else {
                  DialogToastHelper.showConfirmDialog(InfoCartPlaceorderActivity.this,
                      getString(R.string.my_assert_tip_fail, message.getError()));
                }
              }
            })
    );
  }

  private void loadCartData() {
    // The loading dialog is shown here and dismissed in both onError and onNext, so it never
    // outlives the request.
    LoadingDialog.show(InfoCartPlaceorderActivity.this, R.string.base_requesting);
    addSubscription(
        ServiceLocator.getInstance2()
            .getMarketApi()
            .getCartSelectedList()
            .compose(this.<ApiBaseMessage<CartSelectedList>>getApiTransformer())
            .subscribe(new Subscriber<ApiBaseMessage<CartSelectedList>>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {
                LoadingDialog.dismiss();
                DialogToastHelper.showShortReusableToast(InfoCartPlaceorderActivity.this,
                    e.getMessage());
              }

              @Override
              public void onNext(ApiBaseMessage<CartSelectedList> message) {
                LoadingDialog.dismiss();
                if (message.isSuccess()) {
                  cartSelectedList = message.getData();
                  // A success with no data returns at once and leaves every view from the previous
                  // load as it was.
                  if (cartSelectedList == null) {
                    return;
                  }
                  // Only the first suit entry is consulted, and the panel is shown only when its
                  // suit flag is "1". With a null or empty list, or any other flag, no panel is
                  // bound and suitResultText keeps whatever it held.
                  List<CartSelectedList.SuitBean> suit = cartSelectedList.getSuit();
                  // 存在适当性结果时展示
                  if (suit != null
                      && cartSelectedList.getSuit().size() > 0
                      && "1".equalsIgnoreCase(cartSelectedList.getSuit().get(0).getSuitFlag())) {
                    showSuitResult(cartSelectedList.getSuit().get(0));
                  }
                  String amount = cartSelectedList.getAmount();
                  totalAmount = 0;
                  // A missing or malformed amount string sets the total to 0 and returns before
                  // the sum labels, item list and books are rebuilt, so the cells from the
                  // previous load stay on screen.
                  try {
                    totalAmount = Double.parseDouble(amount);
                  } catch (Exception e) {
                    totalAmount = 0;
                    return;
                  }
                  vSumPrice.setText(NumberFormatter.toThousandSeparate2Decimal(totalAmount)+"元");
                  // The same total is also shown in Chinese capital form, produced by
                  // CapitalAmountUtils.toChineseCapital.
                  vChineseNum.setText(CapitalAmountUtils.toChineseCapital(totalAmount));
                  List<CartSelectedList.CartListBean> cartList = cartSelectedList.getCartList();
                  // The list is cleared before cells are re-added so a refresh never stacks a
                  // second copy of the items. Each cell receives its position and its cart entry.
                  vList.removeAllCells();
                  if (cartList != null && cartList.size() > 0) {
                    for (int i = 0; i < cartList.size(); i++) {
                      final CartSelectedList.CartListBean cartItem = cartList.get(i);
                      final InfoProductToBuyCell cell = new InfoProductToBuyCell(i, cartItem);
                      vList.addCell(cell);
                    }
                  }
                  List<CartSelectedList.BooksBean> books = cartSelectedList.getBooks();
                  vFileList.removeAllCells();
                  if (books != null && books.size() > 0) {
                    // Flags are created once, with every document unchecked. Later loads reuse the
                    // existing array, so documents already ticked stay ticked across refreshes.
                    if (bookCheckedStates == null) {
                      bookCheckedStates = new SparseBooleanArray(books.size());
                      for (int i = 0; i < books.size(); i++) {
                        bookCheckedStates.put(i, false);
                      }
                    }
                    for (int i = 0; i < books.size(); i++) {
                      final CartSelectedList.BooksBean book = books.get(i);
                      // Each cell shows the book's value text and is handed the shared flag array.
                      // Tapping a cell opens the full-screen page whose URL is
                      // InfoApi.riskDisclosureUrl followed by the book's type.
                      SingleCheckOptionCell cell = new SingleCheckOptionCell(i, book.getValue());
                      cell.setCheckedStates(bookCheckedStates);
                      vFileList.addCell(cell);
                      cell.setOnCellClickListener2(new com.jaychang.srv.SimpleCell.OnCellClickListener2<SingleCheckOptionCell, SingleCheckOptionCell.ViewHolder, String>() {
                        @Override
                        public void onCellClicked(SingleCheckOptionCell singleCheckOptionCell, SingleCheckOptionCell.ViewHolder viewHolder, String s) {
                          String url = InfoApi.riskDisclosureUrl + book.getType();
                          InfoFullScreenActivity.start(InfoCartPlaceorderActivity.this, url, book.getValue());
                        }
                      });
                    }
                  }
                } else {
                  DialogToastHelper.showConfirmDialog(InfoCartPlaceorderActivity.this,
                      message.getError());
                }
              }
            })
    );

  }

  private void loadBankCards() {
    // Bank cards are read from the current-user record through getCurrentUser rather than from a
    // dedicated list request.
    addSubscription(ServiceLocator.getInstance2()
        .getQuoteApi()
        .getCurrentUser()
        .compose(InfoCartPlaceorderActivity.this.<ApiBaseMessage<CurrentUser>>getApiTransformer())
        .subscribe(new Subscriber<ApiBaseMessage<CurrentUser>>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable throwable) {
            // A failure offers a retry. Confirming calls loadBankCards again, which can repeat as
            // long as the user keeps confirming; cancelling leaves the picker as it was.
            DialogToastHelper.showConfirmCancelDialog(InfoCartPlaceorderActivity.this,
                "获取银行卡列表失败，点击确定重试", new ConfirmCallback() {
                  @Override
                  public void onConfirm() {
                    loadBankCards();
                  }
                }, new NegativeClickListener() {
                  @Override
                  public void onCancel() {

                  }
                });
          }

          @Override
          public void onNext(ApiBaseMessage<CurrentUser> apiBaseMessage) {
            // A success whose user carries no card list changes nothing. Only absent data triggers
            // the retry dialog.
            if (apiBaseMessage.getData() != null) {
              CurrentUser user = apiBaseMessage.getData();
              if (user != null && user.getBankingCardList() != null) {
                bankCardList = user.getBankingCardList();
                setupBankSpinner();
              }
            } else {
              DialogToastHelper.showConfirmCancelDialog(InfoCartPlaceorderActivity.this,
                  "获取银行卡列表失败，点击确定重试", new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                      loadBankCards();
                    }
                  }, new NegativeClickListener() {
                    @Override
                    public void onCancel() {

                    }
                  });
            }
          }

        }));
  }

  private void setupBankSpinner() {
    // Labels are the bank name plus the masked card number, followed by one trailing add-card
    // entry, so the adapter always holds one more item than there are cards.
    List<String> bankCardNumbers = new ArrayList<>();
    if (bankCardList != null && bankCardList.size() > 0) {
      for (BankCardListItem bankCard : bankCardList) {
        bankCardNumbers.add(bankCard.getBankName() + "(" + NumberFormatter.maskBankCardNumber(bankCard.getCardNo()) + ")");
      }
    }
    bankCardNumbers.add("添加其他银行卡");
    final AddCardListAdapter bankSpinnerAdapter = new AddCardListAdapter(this,
        R.layout.my_spinner_item, bankCardNumbers);
    vBankCardNum.setAdapter(bankSpinnerAdapter);
    vBankCardNum.setOnItemSelectedListener(
        new AdapterView.OnItemSelectedListener() {
          @Override public void onItemSelected(AdapterView<?> parent, View view, int position,
              long id) {
            // With two cards the count is 3: positions 0 and 1 become selectedBankIndex, and
            // position 2 opens the add-card page while selectedBankIndex keeps its previous value.
            // With no cards the count is 1, and selecting the lone entry does nothing.
            if (parent.getCount() > 1) {
              if (position < parent.getCount() - 1) {
                selectedBankIndex = position;
              } else {
                InfoFullScreenActivity.start(InfoCartPlaceorderActivity.this, ProfileApi.cardPaymentUrl,
                    "添加银行卡", true);
              }
            }
          }

          @Override public void onNothingSelected(AdapterView<?> parent) {

          }
        });
    // When cards exist, the spinner is set to the stored index, or to the first card on the first
    // build, which keeps the user's choice across rebuilds.
    if (bankCardNumbers.size() > 1) {
      if (selectedBankIndex == -1) {
        selectedBankIndex = 0;
      }
      vBankCardNum.setSelection(selectedBankIndex);
    }

    // Tapping anywhere on the row opens the spinner when cards exist; otherwise it goes straight
    // to the add-card page.
    vBankAccountLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (bankCardList != null && bankCardList.size() > 0) {
          vBankCardNum.performClick();
        } else {
          InfoFullScreenActivity.start(InfoCartPlaceorderActivity.this, ProfileApi.cardPaymentUrl,
              "添加银行卡", true);
        }
      }
    });
  }

  private void showConfirmDialog() {
    // The message is the fixed prefix, then the amount, preMessage, the capital amount and
    // postMessage, and the span offsets are summed in that order. Example: with the 7-character
    // prefix and an 8-character amount such as 1,234.50, the first highlight covers 7 to 15, and
    // the second starts at 15 plus preMessage's length.
    final String preMessage = getString(R.string.f_tip_submit_order2);
    String postMessage = getString(R.string.f_tip_submit_order3);
    String amountString = NumberFormatter.toThousandSeparate2Decimal(totalAmount);
    String chineseAmount = CapitalAmountUtils.toChineseCapital(totalAmount);
    String orderText = "您的订单金额是" + amountString + preMessage + chineseAmount + postMessage;
    SpannableString confirmMessage = new SpannableString(orderText);
    confirmMessage.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(this, R.attr.c_text_highlight)), "您的订单金额是".length(),
        "您的订单金额是".length() + amountString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    confirmMessage.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(this, R.attr.c_text_highlight)),
        "您的订单金额是".length() + amountString.length() + preMessage.length(),
        "您的订单金额是".length() + amountString.length() + preMessage.length() + chineseAmount.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    BaseConfirmDialogFragment confirmDialogFragment = new BaseConfirmDialogFragment();
    confirmDialogFragment.setContent(confirmMessage, new ConfirmDialogListener() {
      @Override public void onConfirm() {
        // Capital-account orders go straight to submit with an empty password; card orders first
        // ask for a password in a second dialog.
        if ("default".equalsIgnoreCase(payMode)) {
          submitOrder("");
        } else if ("banking".equalsIgnoreCase(payMode)) {
          showPasswordDialog();
        }
      }

      @Override public void onCancel() {

      }
    });
    confirmDialogFragment.show(getSupportFragmentManager(), "");
  }

  private void showPasswordDialog() {
    PasswordDialogFragment passwordDialogFragment = new PasswordDialogFragment();
    String cardNumber = "";
    // The card label is filled only when the list holds more entries than selectedBankIndex;
    // otherwise the dialog shows an empty card line. The amount here uses
    // toThousandSeparateIntOrDash, not the two-decimal formatter used in the confirm dialog.
    if (bankCardList != null && bankCardList.size() > selectedBankIndex) {
      cardNumber = bankCardList.get(selectedBankIndex).getBankName() + "(" + NumberFormatter.maskBankCardNumber(bankCardList.get(selectedBankIndex).getCardNo()) + ")";
    }
    passwordDialogFragment.setData(false, "资讯产品",
        NumberFormatter.toThousandSeparateIntOrDash(totalAmount) + "元", cardNumber, new PasswordDialogFragment.PasswordListener() {
      @Override
      public void onConfirm(String password) {
        // The soft keyboard is hidden on both confirm and cancel before anything else happens.
        hideSoftKeyboard();
        submitOrder(password);
      }

      @Override
      public void onCancel() {
        hideSoftKeyboard();
      }
    });
    passwordDialogFragment.show(getSupportFragmentManager(), "");
  }

  private void submitOrder(String password) {
    LoadingDialog.show(this, R.string.base_requesting);
    // Sends the total as text via String.valueOf (for example 1234.5 becomes "1234.5"), the
    // suitability transcript, the card index (which is -1 until a card is selected) and the
    // password, which is empty on the capital-account path.
    addSubscription(ServiceLocator.getInstance2().getMarketApi()
        .createOrder(String.valueOf(totalAmount), suitResultText, this.selectedBankIndex, password)
        .compose(this.<ApiBaseMessage<InfoCreateOrderResult>>getApiTransformer())
        .subscribe(new Subscriber<ApiBaseMessage<InfoCreateOrderResult>>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            LoadingDialog.dismiss();
            DialogToastHelper.showShortReusableToast(InfoCartPlaceorderActivity.this,
                e.getMessage());
          }

          @Override
          public void onNext(ApiBaseMessage<InfoCreateOrderResult> message) {
            LoadingDialog.dismiss();
            // A successful envelope still carries an order-level error code. "0" means success. A
            // few codes get fixed texts: order failed, amount changed so the page must be
            // refreshed, amount wrong, and account password wrong. Any other code shows the
            // server's errorInfo.
            if (message.isSuccess()) {
              InfoCreateOrderResult result = message.getData();
              switch (result.getErrorCode()) {
                case "0":
                  // succeed
                  DialogToastHelper.showMessageDialog(InfoCartPlaceorderActivity.this,
                      "订单提交成功", new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                          // The screen closes only after the user dismisses the success dialog.
                          setResult(1000);
                          finish();
                        }
                      });
                  break;
                case "500":
                  // failed
                  DialogToastHelper.showConfirmDialog(InfoCartPlaceorderActivity.this,
                      "订单提交失败");
                  break;
                case "-5":
                  // failed
                  DialogToastHelper.showConfirmDialog(InfoCartPlaceorderActivity.this,
                      "订单金额发生变化，请刷新下单页面重新支付");
                  break;
                case "-4":
                  // failed
                  DialogToastHelper.showConfirmDialog(InfoCartPlaceorderActivity.this,
                      "订单金额错误");
                  break;
                case "-3":
                  // failed
                  DialogToastHelper.showConfirmDialog(InfoCartPlaceorderActivity.this,
                      "理财账号密码错误");
                  break;
                default:
                  DialogToastHelper.showConfirmDialog(InfoCartPlaceorderActivity.this,
                      result.getErrorInfo());
                  break;
              }
            } else {
              DialogToastHelper.showConfirmDialog(InfoCartPlaceorderActivity.this,
                  message.getError());
            }
          }
        }));
  }

  @OnClick({ R.id.place_order_button, R.id.refresh_asset_button, R.id.account_charge })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.place_order_button:
        // All checks run before any confirm dialog appears, so a failed check never reaches
        // submitOrder.
        validateAndConfirm();
        break;
      case R.id.refresh_asset_button:
        // A manual refresh reruns the two-step funds load and shows the progress bar again.
        loadAsset();
        break;
      case R.id.account_charge:
        // The top-up screen differs for invs accounts.
        if (ServiceUtils.isInvsAccount()) {
          startActivity(new Intent(this, BankTransferInfoActivityNew.class));
        } else {
          startActivity(new Intent(this, BankTransferInfoActivity.class));
        }
        break;
    }
  }

  private boolean hasUncheckedBook() {
    if (bookCheckedStates != null) {
      for (int i = 0; i < bookCheckedStates.size(); i++) {
        // Indices 0 to size-1 match the keys put in loadCartData. The first unticked document
        // shows the reminder dialog and returns true, so the dialog appears at most once per
        // attempt. When no books were loaded the array is null and the check passes.
        if (!bookCheckedStates.get(i)) {
          DialogToastHelper.showResourceDialog(this,
              R.string.f_tip_file_no_check);
          return true;
        }
      }
    }
    return false;
  }

  private boolean isAmountExceedsFund() {
    // The comparison is strict, so a total equal to usable funds passes: 500.00 against 500.00 is
    // allowed, 500.01 is not.
    return totalAmount > usableAmount;
  }

  private void validateAndConfirm() {
    // 先校验可用资金是否不足
    if ("default".equalsIgnoreCase(this.payMode)) {
      if (isAmountExceedsFund()) {
        DialogToastHelper.showConfirmDialog(InfoCartPlaceorderActivity.this, "可用资金不足");
        return;
      }
    } else if ("banking".equalsIgnoreCase(this.payMode)) {
      if (selectedBankIndex == -1 || bankCardList == null || bankCardList.size() == 0) {
        DialogToastHelper.showShortReusableToast(InfoCartPlaceorderActivity.this, "请选择银行卡");
        return;
      }
    }
    // 校验是否已经阅读风险揭示
    if (hasUncheckedBook()) {
      return;
    }
    // 弹窗确认下单
    showConfirmDialog();
  }

  @Override
  protected String getPageName() {
    return "InfoCartPlaceorder";
  }

  private void showSuitResult(CartSelectedList.SuitBean suitBean) {
    // A client suit flag of "0" shows the not-finished stub with its refresh and questionnaire
    // buttons. Any other value shows the result stub, which is filled with the match texts when
    // allMatch is "1" and the unmatch texts otherwise.
    if ("0".equalsIgnoreCase(suitBean.getClientSuitFlag())) {
      // 适当性未完成，需要做适当性测试
      vViewstubSuitNotFinish.setVisibility(View.VISIBLE);
      // Making a ViewStub visible inflates it the first time and replaces it with its layout;
      // later calls apply the visibility to that inflated layout. The lookup by the inflated id
      // therefore works after either case, and if the id is not found the method returns without
      // binding.
      final View suitNotFinish = findViewById(R.id.suit_not_finish_layout);
      if (suitNotFinish == null) {
        return;
      }
      bindSuitNotFinish(suitNotFinish, suitBean);
    } else {
      vViewstubSuitResult.setVisibility(View.VISIBLE);
      final View suitLayout = findViewById(R.id.suit_layout);
      if (suitLayout == null) {
        return;
      }
      // 购买时不显示重新做风险测评选项
      ((LinearLayout) suitLayout.findViewById(R.id.result_redo_question_layout)).setVisibility(View.GONE);
      if ("1".equalsIgnoreCase(suitBean.getAllMatch())) {
        bindMatchResult(suitLayout, suitBean);
      } else {
        // 不匹配
        bindUnmatchResult(suitLayout, suitBean);
      }
      // The confirm button only hides the panel; suitResultText keeps its content and is still
      // sent with the order.
      suitLayout.findViewById(R.id.confirm_button).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          suitLayout.setVisibility(View.GONE);
        }
      });
    }
  }

  private void bindSuitNotFinish(final View suitNotFinish, final CartSelectedList.SuitBean suitBean) {
    // Refresh reloads the whole cart, which re-reads the suit entry and rebinds the panel from the
    // new flags.
    suitNotFinish.findViewById(R.id.refresh_result_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        loadCartData();
      }
    });
    suitNotFinish.findViewById(R.id.question_btn).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Opens the suitability questionnaire with request code 1. overridePendingTransition is
        // called right after starting it so the animation applies to that transition.
        final Intent intent = new Intent(InfoCartPlaceorderActivity.this, AdequacyActivity.class);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
      }
    });
  }

  private void bindMatchResult(View suitLayout, CartSelectedList.SuitBean suitBean) {
    String productName = suitBean.getSuitProductName();
    // Each entry pairs the client's level with the product's for one dimension (risk, duration,
    // variety, expected revenue) and is marked matched only when the server flag is "1".
    MatchDetail.MatchEntry riskEntry = new MatchDetail.MatchEntry(suitBean.getClientRiskLevel(), suitBean.getProductRiskLevel(), "1".equals(suitBean.getIsMatchRisk()));
    MatchDetail.MatchEntry timeEntry = new MatchDetail.MatchEntry(suitBean.getClientInvestDuration(), suitBean.getProductInvestDuration(), "1".equals(suitBean.getIsMatchDuration()));
    MatchDetail.MatchEntry varietyEntry = new MatchDetail.MatchEntry(suitBean.getClientInvestVariety(), suitBean.getProductInvestVariety(), "1".equals(suitBean.getIsMatchVariety()));
    MatchDetail.MatchEntry gainEntry = new MatchDetail.MatchEntry(suitBean.getClientExpectedRevenue(), suitBean.getProductExpectedRevenue(), "1".equals(suitBean.getIsMatchExpectedRevenue()));
    ((TextView) suitLayout.findViewById(R.id.result_title)).setText(R.string.b_adequacy_match_title);
    // The transcript restarts here, so text from an earlier result does not linger. Each piece set
    // on screen below is appended as plain text plus a newline, because string concatenation drops
    // the spans.
    suitResultText = getString(R.string.b_adequacy_match_title) + "\n";
    // 风险匹配信息
    SpannableStringBuilder resultTip = buildMatchText(riskEntry, timeEntry, varietyEntry, gainEntry, productName);
    resultTip.append(getString(R.string.b_adequacy_match_tip3));
    ((TextView) suitLayout.findViewById(R.id.result_tip)).setText(resultTip);
    suitResultText += resultTip + "\n";
    SimpleRecyclerView resultList = (SimpleRecyclerView) suitLayout.findViewById(R.id.result_list);
    resultList.removeAllCells();
    // The match case always lists all four result rows, at positions 0 to 3, unlike the unmatch
    // case, which lists only the failing dimensions.
    SpannableString matchResult1 = new SpannableString(getString(R.string.b_adequacy_match_result1));
    matchResult1.setSpan(new StyleSpan(Typeface.BOLD), 0, matchResult1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    resultList.addCell(new NoNeedCheckOptionCell(0, matchResult1));
    suitResultText += matchResult1 + "\n";
    SpannableString matchResult2 = new SpannableString(getString(R.string.b_adequacy_match_result2));
    matchResult2.setSpan(new StyleSpan(Typeface.BOLD), 0, matchResult2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    resultList.addCell(new NoNeedCheckOptionCell(1, matchResult2));
    suitResultText += matchResult2 + "\n";
    SpannableString matchResult3 = new SpannableString(getString(R.string.b_adequacy_match_result3));
    matchResult3.setSpan(new StyleSpan(Typeface.BOLD), 0, matchResult3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    resultList.addCell(new NoNeedCheckOptionCell(2, matchResult3));
    suitResultText += matchResult3 + "\n";
    SpannableString matchResult4 = new SpannableString(getString(R.string.b_adequacy_match_result4));
    matchResult4.setSpan(new StyleSpan(Typeface.BOLD), 0, matchResult4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    resultList.addCell(new NoNeedCheckOptionCell(3, matchResult4));
    suitResultText += matchResult4 + "\n";
    ((TextView) suitLayout.findViewById(R.id.result_conclude)).setText(R.string.b_adequacy_match_conclude);
    suitResultText += getString(R.string.b_adequacy_match_conclude) + "\n";
    String confirmTip1 = getString(R.string.b_adequacy_confirm_match_tip1);
    String confirmTip2 = getString(R.string.b_adequacy_confirm_match_tip2);
    SpannableString confirmTip = new SpannableString(confirmTip1 + productName + confirmTip2);
    // Bold covers only the product name, from confirmTip1's length to that length plus the name's
    // length.
    confirmTip.setSpan(new StyleSpan(Typeface.BOLD), confirmTip1.length(), confirmTip1.length() + productName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ((TextView) suitLayout.findViewById(R.id.confirm_tip)).setText(confirmTip);
    // The confirm title is read back from the layout, because this class never sets it.
    suitResultText += "\n" + ((TextView)suitLayout.findViewById(R.id.confirm_title)).getText() + "\n";
    suitResultText += confirmTip + "\n";
    SpannableString confirmConclude = new SpannableString(getString(R.string.b_adequacy_confirm_match_conclude));
    confirmConclude.setSpan(new StyleSpan(Typeface.BOLD), 0, confirmConclude.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ((TextView) suitLayout.findViewById(R.id.confirm_conclude)).setText(confirmConclude);
    suitResultText += confirmConclude + "\n";
  }

  private void bindUnmatchResult(View suitLayout, CartSelectedList.SuitBean suitBean) {
    String productName = suitBean.getSuitProductName();
    MatchDetail.MatchEntry riskEntry = new MatchDetail.MatchEntry(suitBean.getClientRiskLevel(), suitBean.getProductRiskLevel(), "1".equals(suitBean.getIsMatchRisk()));
    MatchDetail.MatchEntry timeEntry = new MatchDetail.MatchEntry(suitBean.getClientInvestDuration(), suitBean.getProductInvestDuration(), "1".equals(suitBean.getIsMatchDuration()));
    MatchDetail.MatchEntry varietyEntry = new MatchDetail.MatchEntry(suitBean.getClientInvestVariety(), suitBean.getProductInvestVariety(), "1".equals(suitBean.getIsMatchVariety()));
    MatchDetail.MatchEntry gainEntry = new MatchDetail.MatchEntry(suitBean.getClientExpectedRevenue(), suitBean.getProductExpectedRevenue(), "1".equals(suitBean.getIsMatchExpectedRevenue()));
    ((TextView) suitLayout.findViewById(R.id.result_title)).setText(R.string.b_adequacy_unmatch_title);
    // The transcript restarts with the unmatch title, replacing any earlier match or unmatch text.
    suitResultText = getString(R.string.b_adequacy_unmatch_title) + "\n";
    // 风险匹配信息
    SpannableStringBuilder resultTip = buildMatchText(riskEntry, timeEntry, varietyEntry, gainEntry, productName);
    String unmatchTip2 = getString(R.string.b_adequacy_unmatch_tip2);
    String unmatchTip3 = getString(R.string.b_adequacy_unmatch_tip3);
    SpannableString unmatchTip = new SpannableString(unmatchTip2 + productName + unmatchTip3);
    unmatchTip.setSpan(new StyleSpan(Typeface.BOLD), unmatchTip2.length(), unmatchTip2.length() + productName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    resultTip.append(unmatchTip);
    ((TextView) suitLayout.findViewById(R.id.result_tip)).setText(resultTip);
    suitResultText += resultTip + "\n";
    SimpleRecyclerView resultList = (SimpleRecyclerView) suitLayout.findViewById(R.id.result_list);
    resultList.removeAllCells();
    // pos counts only the rows added, so cells stay numbered without gaps. For example, with only
    // risk and expected revenue mismatched, the two rows get positions 0 and 1.
    int pos = 0;
    if (!riskEntry.isMatch()) {
      SpannableString matchResult = new SpannableString(getString(R.string.b_adequacy_unmatch_result1));
      matchResult.setSpan(new StyleSpan(Typeface.BOLD), 0, matchResult.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      resultList.addCell(new NoNeedCheckOptionCell(pos++, matchResult));
      suitResultText += matchResult + "\n";
    }
    if (!timeEntry.isMatch()) {
      SpannableString matchResult = new SpannableString(getString(R.string.b_adequacy_unmatch_result2));
      matchResult.setSpan(new StyleSpan(Typeface.BOLD), 0, matchResult.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      resultList.addCell(new NoNeedCheckOptionCell(pos++, matchResult));
      suitResultText += matchResult + "\n";
    }
    if (!varietyEntry.isMatch()) {
      SpannableString matchResult = new SpannableString(getString(R.string.b_adequacy_unmatch_result3));
      matchResult.setSpan(new StyleSpan(Typeface.BOLD), 0, matchResult.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      resultList.addCell(new NoNeedCheckOptionCell(pos++, matchResult));
      suitResultText += matchResult + "\n";
    }
    if (!gainEntry.isMatch()) {
      SpannableString matchResult = new SpannableString(getString(R.string.b_adequacy_unmatch_result4));
      matchResult.setSpan(new StyleSpan(Typeface.BOLD), 0, matchResult.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      resultList.addCell(new NoNeedCheckOptionCell(pos++, matchResult));
      suitResultText += matchResult + "\n";
    }
    String unmatchConclude1 = getString(R.string.b_adequacy_unmatch_conclude1);
    String unmatchConclude2 = getString(R.string.b_adequacy_unmatch_conclude2);
    String unmatchConclude3 = getString(R.string.b_adequacy_unmatch_conclude3);
    SpannableString unmatchConclude = new SpannableString(unmatchConclude1 + unmatchConclude2 + unmatchConclude3);
    // Only the middle part, conclude2, is bold, spanning from conclude1's length to conclude1's
    // length plus conclude2's length.
    unmatchConclude.setSpan(new StyleSpan(Typeface.BOLD), unmatchConclude1.length(), unmatchConclude1.length() + unmatchConclude2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ((TextView) suitLayout.findViewById(R.id.result_conclude)).setText(unmatchConclude);
    suitResultText += "\n" + unmatchConclude + "\n";
    suitResultText += "\n" + ((TextView)suitLayout.findViewById(R.id.confirm_title)).getText() + "\n";
    String confirmUnmatchTip1 = getString(R.string.b_adequacy_confirm_unmatch_tip1);
    String confirmUnmatchTip2 = getString(R.string.b_adequacy_confirm_unmatch_tip2);
    String confirmUnmatchTip3 = getString(R.string.b_adequacy_confirm_unmatch_tip3);
    SpannableStringBuilder confirmUnmatchTip = new SpannableStringBuilder(confirmUnmatchTip1 + productName + confirmUnmatchTip2 + confirmUnmatchTip3);
    // Two bold runs: the product name, and everything after tip2 up to the end of the text, which
    // is all of tip3.
    confirmUnmatchTip.setSpan(new StyleSpan(Typeface.BOLD), confirmUnmatchTip1.length(), confirmUnmatchTip1.length() + productName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    confirmUnmatchTip.setSpan(new StyleSpan(Typeface.BOLD), confirmUnmatchTip1.length() + productName.length() + confirmUnmatchTip2.length(), confirmUnmatchTip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ((TextView) suitLayout.findViewById(R.id.confirm_tip)).setText(confirmUnmatchTip);
    suitResultText += confirmUnmatchTip + "\n";
    SpannableStringBuilder confirmUnmatchConclude = new SpannableStringBuilder(getString(R.string.b_adequacy_confirm_unmatch_conclude));
    confirmUnmatchConclude.setSpan(new StyleSpan(Typeface.BOLD), 0, confirmUnmatchConclude.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    ((TextView) suitLayout.findViewById(R.id.confirm_conclude)).setText(confirmUnmatchConclude);
    suitResultText += "\n" + confirmUnmatchConclude + "\n";
    // Unlike the match case, the transcript here also ends with the confirm button's label.
    suitResultText += ((Button)suitLayout.findViewById(R.id.confirm_button)).getText() + "\n";
  }

  /**
   * Builds two sentences, one with the client id and the four user levels, the other with the
   * product name and the four product levels. Each span offset is the running sum of the lengths
   * of every piece before it, so reordering or inserting a piece means updating every later
   * offset.
   */
  private SpannableStringBuilder buildMatchText(MatchDetail.MatchEntry riskEntry, MatchDetail.MatchEntry timeEntry, MatchDetail.MatchEntry varietyEntry, MatchDetail.MatchEntry gainEntry, String productName) {
    String matchTip1_1 = getString(R.string.b_adequacy_match_tip1_1);
    String matchTip1_2 = getString(R.string.b_adequacy_match_tip1_2);
    String matchTip1_3 = getString(R.string.b_adequacy_match_tip1_3);
    String matchTip1_4 = getString(R.string.b_adequacy_match_tip1_4);
    String matchTip1_5 = getString(R.string.b_adequacy_match_tip1_5);
    SpannableStringBuilder resultTip = new SpannableStringBuilder(matchTip1_1 + SessionState.getClientId() + matchTip1_2 + riskEntry.getUserLevel() + matchTip1_3 + timeEntry.getUserLevel() + matchTip1_4 + varietyEntry.getUserLevel() + matchTip1_5 + gainEntry.getUserLevel());
    // Example: if matchTip1_1 has 4 characters and the client id has 6, the id is bold over 4 to
    // 10, and the risk level starts at 10 plus matchTip1_2's length. Each level gets both the
    // highlight2 colour and bold.
    resultTip.setSpan(new StyleSpan(Typeface.BOLD), matchTip1_1.length(), matchTip1_1.length() + SessionState.getClientId().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    resultTip.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(this, R.attr.c_text_highlight2)),
        matchTip1_1.length() + SessionState.getClientId().length() + matchTip1_2.length(),
        matchTip1_1.length() + SessionState.getClientId().length() + matchTip1_2.length() + riskEntry.getUserLevel().length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    resultTip.setSpan(new StyleSpan(Typeface.BOLD),
        matchTip1_1.length() + SessionState.getClientId().length() + matchTip1_2.length(),
        matchTip1_1.length() + SessionState.getClientId().length() + matchTip1_2.length() + riskEntry.getUserLevel().length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    resultTip.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(this, R.attr.c_text_highlight2)),
        matchTip1_1.length() + SessionState.getClientId().length() + matchTip1_2.length() + riskEntry.getUserLevel().length() + matchTip1_3.length(),
        matchTip1_1.length() + SessionState.getClientId().length() + matchTip1_2.length() + riskEntry.getUserLevel().length() + matchTip1_3.length() + timeEntry.getUserLevel().length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    resultTip.setSpan(new StyleSpan(Typeface.BOLD),
        matchTip1_1.length() + SessionState.getClientId().length() + matchTip1_2.length() + riskEntry.getUserLevel().length() + matchTip1_3.length(),
        matchTip1_1.length() + SessionState.getClientId().length() + matchTip1_2.length() + riskEntry.getUserLevel().length() + matchTip1_3.length() + timeEntry.getUserLevel().length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    resultTip.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(this, R.attr.c_text_highlight2)),
        matchTip1_1.length() + SessionState.getClientId().length() + matchTip1_2.length() + riskEntry.getUserLevel().length() + matchTip1_3.length() + timeEntry.getUserLevel().length() + matchTip1_4.length(),
        matchTip1_1.length() + SessionState.getClientId().length() + matchTip1_2.length() + riskEntry.getUserLevel().length() + matchTip1_3.length() + timeEntry.getUserLevel().length() + matchTip1_4.length() + varietyEntry.getUserLevel().length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    resultTip.setSpan(new StyleSpan(Typeface.BOLD),
        matchTip1_1.length() + SessionState.getClientId().length() + matchTip1_2.length() + riskEntry.getUserLevel().length() + matchTip1_3.length() + timeEntry.getUserLevel().length() + matchTip1_4.length(),
        matchTip1_1.length() + SessionState.getClientId().length() + matchTip1_2.length() + riskEntry.getUserLevel().length() + matchTip1_3.length() + timeEntry.getUserLevel().length() + matchTip1_4.length() + varietyEntry.getUserLevel().length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // The last level's spans end at resultTip.length() because nothing follows it yet; resultTip2
    // is appended only afterwards.
    resultTip.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(this, R.attr.c_text_highlight2)),
        matchTip1_1.length() + SessionState.getClientId().length() + matchTip1_2.length() + riskEntry.getUserLevel().length() + matchTip1_3.length() + timeEntry.getUserLevel().length() + matchTip1_4.length() + varietyEntry.getUserLevel().length() + matchTip1_5.length(),
        resultTip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    resultTip.setSpan(new StyleSpan(Typeface.BOLD),
        matchTip1_1.length() + SessionState.getClientId().length() + matchTip1_2.length() + riskEntry.getUserLevel().length() + matchTip1_3.length() + timeEntry.getUserLevel().length() + matchTip1_4.length() + varietyEntry.getUserLevel().length() + matchTip1_5.length(),
        resultTip.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    String matchTip2_1 = getString(R.string.b_adequacy_match_tip2_1);
    String matchTip2_2 = getString(R.string.b_adequacy_match_tip2_2);
    String matchTip2_3 = getString(R.string.b_adequacy_match_tip2_3);
    String matchTip2_4 = getString(R.string.b_adequacy_match_tip2_4);
    String matchTip2_5 = getString(R.string.b_adequacy_match_tip2_5);
    // Same layout as the first sentence, with the product name in place of the client id and the
    // product levels in place of the user levels.
    SpannableStringBuilder resultTip2 = new SpannableStringBuilder(matchTip2_1 + productName + matchTip2_2 + riskEntry.getProductLevel() + matchTip2_3 + timeEntry.getProductLevel() + matchTip2_4 + varietyEntry.getProductLevel() + matchTip2_5 + gainEntry.getProductLevel());
    resultTip2.setSpan(new StyleSpan(Typeface.BOLD), matchTip2_1.length(), matchTip2_1.length() + productName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    resultTip2.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(this, R.attr.c_text_highlight2)),
        matchTip2_1.length() + productName.length() + matchTip2_2.length(),
        matchTip2_1.length() + productName.length() + matchTip2_2.length() + riskEntry.getProductLevel().length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    resultTip2.setSpan(new StyleSpan(Typeface.BOLD),
        matchTip2_1.length() + productName.length() + matchTip2_2.length(),
        matchTip2_1.length() + productName.length() + matchTip2_2.length() + riskEntry.getProductLevel().length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    resultTip2.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(this, R.attr.c_text_highlight2)),
        matchTip2_1.length() + productName.length() + matchTip2_2.length() + riskEntry.getProductLevel().length() + matchTip2_3.length(),
        matchTip2_1.length() + productName.length() + matchTip2_2.length() + riskEntry.getProductLevel().length() + matchTip2_3.length() + timeEntry.getProductLevel().length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    resultTip2.setSpan(new StyleSpan(Typeface.BOLD),
        matchTip2_1.length() + productName.length() + matchTip2_2.length() + riskEntry.getProductLevel().length() + matchTip2_3.length(),
        matchTip2_1.length() + productName.length() + matchTip2_2.length() + riskEntry.getProductLevel().length() + matchTip2_3.length() + timeEntry.getProductLevel().length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    resultTip2.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(this, R.attr.c_text_highlight2)),
        matchTip2_1.length() + productName.length() + matchTip2_2.length() + riskEntry.getProductLevel().length() + matchTip2_3.length() + timeEntry.getProductLevel().length() + matchTip2_4.length(),
        matchTip2_1.length() + productName.length() + matchTip2_2.length() + riskEntry.getProductLevel().length() + matchTip2_3.length() + timeEntry.getProductLevel().length() + matchTip2_4.length() + varietyEntry.getProductLevel().length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    resultTip2.setSpan(new StyleSpan(Typeface.BOLD),
        matchTip2_1.length() + productName.length() + matchTip2_2.length() + riskEntry.getProductLevel().length() + matchTip2_3.length() + timeEntry.getProductLevel().length() + matchTip2_4.length(),
        matchTip2_1.length() + productName.length() + matchTip2_2.length() + riskEntry.getProductLevel().length() + matchTip2_3.length() + timeEntry.getProductLevel().length() + matchTip2_4.length() + varietyEntry.getProductLevel().length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    resultTip2.setSpan(new ForegroundColorSpan(ThemeUtils.getThemeColor(this, R.attr.c_text_highlight2)),
        matchTip2_1.length() + productName.length() + matchTip2_2.length() + riskEntry.getProductLevel().length() + matchTip2_3.length() + timeEntry.getProductLevel().length() + matchTip2_4.length() + varietyEntry.getProductLevel().length() + matchTip2_5.length(),
        resultTip2.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    resultTip2.setSpan(new StyleSpan(Typeface.BOLD),
        matchTip2_1.length() + productName.length() + matchTip2_2.length() + riskEntry.getProductLevel().length() + matchTip2_3.length() + timeEntry.getProductLevel().length() + matchTip2_4.length() + varietyEntry.getProductLevel().length() + matchTip2_5.length(),
        resultTip2.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    // Appending a SpannableStringBuilder keeps its spans, so both sentences reach the caller
    // styled. The callers then append their own closing tip.
    resultTip.append(resultTip2);
    return resultTip;
  }

}
