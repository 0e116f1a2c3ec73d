/*
 * Shows a table of stocks with unusual price moves, fetched from the settings API and fetched
 * again on a timer. A side drawer picks a sort type with a fixed first radio group: moving-average
 * up or down, new high or new low. A second group is generated for that choice and sets the day or
 * period value, and pressing OK reloads with that pair. Pull-to-refresh and load-more both go
 * through loadData, which restarts a 10-second poll; each tick cancels the previous request and
 * asks for page 1 with pageSize rows, so loading more enlarges the one page instead of appending.
 * Each successful response updates totalRecords and rebuilds the table's columns and text colours.
 */
package com.gartalix.gwms_client.activity.stock;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.IFormat;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.table.TableData;
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.generic.JsonModelGeneric;
import com.gartalix.gwms_client.api.model.stock.StockErrorList;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client.util.NumberFormatter;
import com.gartalix.gwms_client.util.NumberParser;
import com.gartalix.gwms_client.util.StockColors;
import com.gartalix.gwms_client.view.RankTable;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * Relies on ButterKnife.bind in onCreate to fill the annotated view fields before any listener or
 * load runs; the companion binding class assigns them.
 */
public class StockErrorTableActivity extends BaseActivity2 {

  /**
   * Sent as the first argument of getStockErrorList; AVG_TYPE serves both the up and down
   * moving-average choices, which differ only in the sign of selectedDay.
   */
  private static final String HIGH_TYPE = "high";
  private static final String LOW_TYPE = "low";
  private static final String AVG_TYPE = "avg";
  @BindView(R.id.toolbar_title)
  AutoResizeTextView vToolbarTitle;
  @BindView(R.id.toolbar_back)
  ImageView vToolbarBack;
  @BindView(R.id.toolbar)
  RelativeLayout vToolbar;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout vRefreshLayout;
  @BindView(R.id.filter_reset)
  TextView vFilterReset;
  @BindView(R.id.filter_ok)
  TextView vFilterOk;
  @BindView(R.id.drawer_view)
  RelativeLayout vDrawerView;
  @BindView(R.id.drawer_layout)
  DrawerLayout vDrawerLayout;
  @BindView(R.id.up_btn)
  RadioButton vUpBtn;
  @BindView(R.id.down_btn)
  RadioButton vDownBtn;
  @BindView(R.id.new_high_btn)
  RadioButton vNewHighBtn;
  @BindView(R.id.new_low_btn)
  RadioButton vNewLowBtn;
  @BindView(R.id.radio_group)
  RadioGroup vRadioGroup;
  @BindView(R.id.radio_group_second)
  RadioGroup vRadioGroupSecond;
  @BindView(R.id.drawer_title)
  TextView vDrawerTitle;
  @BindView(R.id.error_table)
  RankTable vErrorTable;
  /**
   * Rows requested from page 1; starts at 20 and grows by 20 per load-more, and a pull-to-refresh
   * keeps whatever size was reached.
   */
  private int pageSize = 20;
  /**
   * Row total from the latest successful response; it is 0 until one arrives, so a load-more
   * before that stops at the last-page toast (20 < 0 is false).
   */
  private long totalRecords;
  /**
   * The active interval; every loadData call unsubscribes it before replacing it, so only one poll
   * runs at a time.
   */
  private Subscription pollSubscription;

  /**
   * Labels and values are paired by index in showSecondOptions, so each label array matches the
   * length of the value array shown with it: 8 for the averages, 4 for the periods.
   */
  private String[] maLabels = new String[]{"500日均线", "250日均线", "90日均线", "60日均线", "30日均线", "20日均线",
      "10日均线", "5日均线"};
  private String[] upDayOptions = new String[]{"+500", "+250", "+90", "+60", "+30", "+20",
      "+10", "+5"};
  private String[] downDayOptions = new String[]{"-500", "-250", "-90", "-60", "-30", "-20",
      "-10", "-5"};
  private String[] periodOptions = new String[]{"month", "half_year", "year", "his"};
  private String[] newHighLabels = new String[]{"创月新高", "半年新高", "一年新高", "历史新高"};
  private String[] newLowLabels = new String[]{"创月新低", "半年新低", "一年新低", "历史新低"};
  /**
   * sortType and selectedDay are read on every poll tick, so a drawer choice reaches the next
   * request even before OK is pressed.
   */
  private String sortType = AVG_TYPE;

  /**
   * Starts as +500, the first up option, until a second-group button is tapped.
   */
  private String selectedDay = upDayOptions[0];

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.stock_market_insight_error_table_main);
    ButterKnife.bind(this);

    vToolbarTitle.setText("异动捕捉");
    vToolbarBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });

    initListeners();

    // The first load counts as a refresh, so its responses finish the pull-down indicator.
    loadData(true);

  }

  private void initListeners() {
    vDrawerTitle.setText("排序");
    // Load-more runs only on an explicit pull up, not automatically when the list end is reached.
    vRefreshLayout.setEnableAutoLoadMore(false);
    vRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(true);
      }
    });
    vRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Grows only while the rows requested so far are below the total. With totalRecords
        // 45, pageSize goes 20, 40, 60 and then stops with the last-page toast.
        if (pageSize < totalRecords) {
          pageSize += 20;
          loadData(false);
        } else {
          refreshComplete(false);
          DialogToastHelper.showShortReusableResToast(StockErrorTableActivity.this, R.string.query_last_page_already);
        }
      }
    });

    vRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Each choice fixes sortType and rebuilds the second group; selectedDay is not touched
        // here and keeps its previous value until a new second option is tapped.
        if (checkedId == R.id.up_btn) {
          sortType = AVG_TYPE;
          showSecondOptions(maLabels, upDayOptions);
        } else if (checkedId == R.id.down_btn) {
          sortType = AVG_TYPE;
          showSecondOptions(maLabels, downDayOptions);
        } else if (checkedId == R.id.new_high_btn) {
          sortType = HIGH_TYPE;
          showSecondOptions(newHighLabels, periodOptions);
        } else if (checkedId == R.id.new_low_btn) {
          sortType = LOW_TYPE;
          showSecondOptions(newLowLabels, periodOptions);
        }
      }
    });
  }

  private void loadData(boolean init) {
    // A load-more whose previous page already reached the known total ends the footer spinner
    // and shows the last-page toast instead of sending a request.
    if (!init && pageSize - 20 >= totalRecords) {
      refreshComplete(false);
      DialogToastHelper.showShortReusableResToast(this, R.string.query_last_page_already);
      return;
    }
    // The dialog stays up until the first tick about 1 second later, when requestPage dismisses it
    // just before sending the request.
    LoadingDialog.show(this, R.string.base_requesting);
    // Re-queries the list every 10 seconds, starting after 1 second.
    if (pollSubscription != null) {
      pollSubscription.unsubscribe();
    }
    // Ticks arrive on the main thread, so requestPage and the view work it leads to run there; the
    // tick count is passed in but not used in the request.
    pollSubscription = Observable.interval(1L, 10L, TimeUnit.SECONDS,
        rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {

      // The in-flight request of this poll; each tick cancels it before sending the next, so a
      // slow reply cannot overwrite a newer one.
      private Subscription subscription;

      @Override
      public void onCompleted() {

      }

      @Override
      public void onNext(Object o) {
        requestPage((Long) o);
      }

      @Override
      public void onError(Throwable throwable) {
        // An interval error only drops the loading dialog; the refresh or load-more indicator is
        // left running.
        LoadingDialog.dismiss();
      }

      public void requestPage(Long o) {
        LoadingDialog.dismiss();
        if (subscription != null) {
          subscription.unsubscribe();
        }

        // Always page 1 with pageSize rows, so with pageSize 60 the table is rebuilt from 60 rows
        // in one request.
        subscription = ServiceLocator.getInstance2().getSettingsApi()
            .getStockErrorList(sortType,
                selectedDay, 1, pageSize)
            .compose(SchedulerTransformers.getApiTransformer())
            .subscribe(new Subscriber() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onNext(Object apiBaseMessage) {
                handleResponse((ApiBaseMessage) apiBaseMessage);
              }

              @Override
              public void onError(Throwable throwable) {
                DialogToastHelper.showConfirmDialog(StockErrorTableActivity.this,
                    throwable.getMessage());
                // init is the flag captured from the loadData call that started this poll, so
                // every later tick finishes that same kind of indicator.
                refreshComplete(init);
              }

              public void handleResponse(ApiBaseMessage<JsonModelGeneric<StockErrorList>> data) {
                refreshComplete(init);
                if (data.isSuccess()) {
                  // This total feeds the checks in onLoadMore and loadData.
                  totalRecords = data.getData().getRecords();
                  setupTable(data.getData().getRows());

                } else {
                  DialogToastHelper.showConfirmDialog(StockErrorTableActivity.this, data.getError());
                }

              }
            });
        addSubscription(subscription);
      }
    });
    addSubscription(pollSubscription);

  }

  /**
   * Builds every column again on each response; the colour lookup below indexes dataList by table
   * row, so it depends on rows being shown in list order.
   */
  private void setupTable(List<StockErrorList> dataList) {
    Column nameColumn =
        new Column<>("股票名称", "stockName");
    // The name column stays in place while the others scroll sideways, and equal adjacent names
    // merge into one cell.
    nameColumn.setFixed(true);
    nameColumn.setAutoMerge(true);
    Column codeColumn =
        new Column<>("股票代码", "stockCode");
    Column changeColumn =
        new Column<>("涨跌幅", "changePercentage");
    Column latestColumn =
        new Column<>("最新价(元)", "latest");
    Column closeColumn =
        new Column<>("昨收(元)", "close");
    Column openColumn =
        new Column<>("今开(元)", "open");
    Column highColumn =
        new Column<>("最高价(元)", "high");
    Column lowColumn =
        new Column<>("最低价(元)", "low");
    Column volumeColumn =
        new Column<>("成交额(亿元)", "volume");
    // Shown in units of 100 million.
    volumeColumn.setFormat(new IFormat() {
      @Override
      public String format(Object s) {
        return NumberFormatter
            .toFixed4Decimal(NumberParser.parseDouble(s.toString()) / (100_000_000.0));
      }
    });
    Column amountColumn =
        new Column<>("市值(亿元)", "amount");

    // Same scaling as volume: an amount of 1,234,500,000 becomes 12.345 before the four-decimal
    // formatting.
    amountColumn.setFormat(new IFormat() {
      @Override
      public String format(Object s) {
        return NumberFormatter
            .toFixed4Decimal(NumberParser.parseDouble(s.toString()) / (100_000_000.0));
      }
    });

    // Column order fixes the col indices used by getTextColor: 2 is change, 3 latest, 4 close, 5
    // open, 6 high, 7 low.
    TableData tableData =
        new TableData<>("", dataList, nameColumn, codeColumn, changeColumn,
            latestColumn, closeColumn, openColumn, highColumn, lowColumn, volumeColumn, amountColumn);
    vErrorTable.setTableData(tableData);

    // Colors the change column by sign and the price columns against the previous close.
    vErrorTable.getConfig().setContentCellBackgroundFormat(new com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<CellInfo>() {
      @Override
      public int getTextColor(CellInfo cell) {
        // Change text containing a minus sign is green, 0.00% keeps the default colour, and any
        // other value is red.
        if (cell.col == 2) {
          if (cell.value.contains("-")) {
            return StockColors.getGreenColor();
          } else if ("--".equals(cell.value) || "0.00%".equals(cell.value)
              ) {
            return super.getTextColor(cell);
          } else {
            return StockColors.getRedColor();
          }
        } else if (cell.col == 3 || cell.col == 5 || cell.col == 6 || cell.col == 7) {
          if (NumberParser.parseFloat(cell.value) > dataList
              .get(cell.row).getClose()) {
            return StockColors.getRedColor();
          } else if (NumberParser.parseFloat(cell.value) < dataList
              .get(cell.row).getClose()) {
            return StockColors.getGreenColor();
          } else {
            return super.getTextColor(cell);
          }
        } else {
          return super.getTextColor(cell);
        }
      }

      @Override
      public int getBackGroundColor(CellInfo cell) {
        // 0 is a fully transparent colour int, so no cell gets a background fill.
        return 0;
      }
    });
  }

  /**
   * Gives the second group one button per label; tapping the button at index i sets selectedDay to
   * values[i].
   */
  private void showSecondOptions(String[] labels, final String[] values) {
    // Clearing first leaves only the options for the current first-group choice.
    vRadioGroupSecond.removeAllViews();

    for (int i = 0; i < labels.length; i++) {
      final int index = i;
      RadioButton filterOption = new RadioButton(this);
      filterOption.setBackgroundResource(R.drawable.s_stock_drawer_btn_bg_default);
      // A null drawable hides the radio circle, so the background drawable alone shows the checked
      // state.
      filterOption.setButtonDrawable(null);
      filterOption.setText(labels[i]);
      filterOption.setPadding(
          getResources().getDimensionPixelSize(R.dimen.base_margin),
          getResources().getDimensionPixelSize(R.dimen.base_margin_tiny),
          getResources().getDimensionPixelSize(R.dimen.base_margin),
          getResources().getDimensionPixelSize(R.dimen.base_margin_tiny));
      filterOption.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          selectedDay = values[index];
        }
      });
      vRadioGroupSecond.addView(filterOption,
          RadioGroup.LayoutParams.WRAP_CONTENT,
          RadioGroup.LayoutParams.WRAP_CONTENT);
    }
  }

  /**
   * Finishes the pull-down indicator for a refresh and the footer indicator for a load-more.
   */
  private void refreshComplete(boolean init) {
    if (init) {
      vRefreshLayout.finishRefresh();
    } else {
      vRefreshLayout.finishLoadMore();
    }
  }

  @Override
  protected String getPageName() {
    return "StockErrorTable";
  }

  @OnClick({R.id.filter_button, R.id.filter_ok, R.id.filter_reset})
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.filter_button) {
      vDrawerLayout.openDrawer(vDrawerView);
    } else if (id == R.id.filter_ok) {
      // OK reloads as a refresh with the current sortType and selectedDay, then closes the drawer.
      loadData(true);
      vDrawerLayout.closeDrawer(vDrawerView);
    } else if (id == R.id.filter_reset) {
      // Reset clears only the buttons; sortType and selectedDay keep their last values, so the
      // next load still uses them.
      vRadioGroup.clearCheck();
      vRadioGroupSecond.removeAllViews();
    }
  }
}
