/*
 * Shows a list of announcement entries fetched once from the market API's combined list. onCreate
 * sets the layout, binds the annotated views, sets up the toolbar and then starts the request,
 * which is registered through addSubscription. Each returned row becomes a cell. Clicking a cell
 * runs an auth check with codes taken from the row's link resource code, and if the check passes
 * it opens a full-screen page for the row's source link or its article. A failed response or a
 * stream error is shown in a dialog.
 */
package com.gartalix.gwms_client.activity;

import android.os.Bundle;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.generic.JsonModelGeneric;
import com.gartalix.gwms_client.api.model.info.ColumnCombinedListInfo;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.cell.AnnouncementCell;
import com.gartalix.gwms_client.helper.CommaSplitter;
import com.gartalix.gwms_client.helper.UrlBuilder;
import com.gartalix.gwms_client.auth.ActionCallback;
import com.gartalix.gwms_client.auth.NewAuthHelper;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.jaychang.srv.SimpleRecyclerView;
import com.jaychang.srv.SimpleCell;

import java.util.List;

import rx.Subscriber;

public class AnnouncementListActivity extends BaseActivity2 {

  /**
   * Filled by ButterKnife.bind in onCreate, so they are null before that call.
   */
  @BindView(R.id.toolbar_title) AutoResizeTextView vToolbarTitle;
  @BindView(R.id.toolbar_back) ImageView vToolbarBack;
  @BindView(R.id.right_button) Space vRightButton;
  @BindView(R.id.toolbar) RelativeLayout vToolbar;
  @BindView(R.id.list) SimpleRecyclerView vList;


  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.setContentView(R.layout.announcement_list_main);
    // Binding must follow setContentView so the ids exist, and must precede setupToolbar, which
    // uses these fields.
    ButterKnife.bind(this);

    setupToolbar();

    loadContent();
  }

  private void loadContent(){
    requestAnnouncements();
  }


  @Override public void onBackPressed() {
    super.onBackPressed();
    finish();
  }

  private void setupToolbar() {
    vToolbarTitle.setText(R.string.announcement_list_title);
    vToolbarBack.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The back arrow takes the same path as the system back action.
        onBackPressed();
      }
    });
  }


  private void requestAnnouncements(){
    // The result passes through the API transformer before reaching the subscriber, and the
    // subscription is handed to the base class.
    addSubscription(ServiceLocator
        .getInstance2()
        .getMarketApi()
        .getCombinedList("1044")
        .compose(SchedulerTransformers.getApiTransformer())
        .subscribe(new Subscriber() {
          // The subscriber is raw, so each item arrives as Object and is cast. An item of another
          // type would throw ClassCastException.
          @Override public void onNext(Object o) {
            handleMessage((ApiBaseMessage) o);
          }

          public void handleMessage(ApiBaseMessage<JsonModelGeneric<ColumnCombinedListInfo>> message) {
            // The loading dialog is dismissed on both the success and the failure branch; onError
            // does the same.
            LoadingDialog.dismiss();
            if(message.isSuccess()){
              final List<ColumnCombinedListInfo> rows = message.getData().getRows();
              if(rows == null) return;

              // This runs only when rows is non-null, so a reload replaces the old cells instead
              // of appending. A null list keeps the old cells, and an empty list clears them.
              vList.removeAllCells();

              for(int i=0;i<rows.size();i++){
                // Each cell gets its position index along with its row.
                AnnouncementCell cell = new AnnouncementCell(i, rows.get(i));
                cell.setOnCellClickListener2(new SimpleCell.OnCellClickListener2<AnnouncementCell, AnnouncementCell.ViewHolder, ColumnCombinedListInfo>() {
                  @Override public void onCellClicked(AnnouncementCell cell, AnnouncementCell.ViewHolder holder, final ColumnCombinedListInfo item) {
                    // The first part is always used as the module code, so the split must yield at
                    // least one part. The second part becomes the function code only when there
                    // are exactly two parts. Otherwise it falls back to "Detail", so "A,B" gives A
                    // and B, while one part or three parts give "Detail".
                    String[] parts = CommaSplitter.splitComma(item.getLinkresourcecode());
                    String mgCode = parts[0];
                    String funCode = parts.length == 2 ? parts[1] : "Detail";

                    NewAuthHelper.getInstance().checkAuth(AnnouncementListActivity.this, mgCode, funCode, new ActionCallback() {
                      @Override public void onPass() {
                        // A non-empty source link takes precedence. Otherwise the URL is built
                        // from the article id and ename, and both paths pass the label tag.
                        if(!TextUtils.isEmpty(item.getSourceLink())) {
                          InfoFullScreenActivity.start(AnnouncementListActivity.this, UrlBuilder.buildUrl(item.getSourceLink()), item.getLableTag());
                        }else{
                          InfoFullScreenActivity.start(AnnouncementListActivity.this, UrlBuilder.buildArticleUrl(item.getArticleId(), item.getEname()), item.getLableTag());
                        }
                      }
                    });
                  }
                });
                vList.addCell(cell);
              }
            }else{
              // A server-reported failure shows its error, and the list is left unchanged.
              DialogToastHelper.showConfirmDialog(AnnouncementListActivity.this, message.getError());
            }
          }

          // All work is done in onNext, so completion needs no action.
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            LoadingDialog.dismiss();
            DialogToastHelper.showErrorDialog(AnnouncementListActivity.this, e.getMessage());
          }
        }));
  }

  /**
   * Fixed page name returned to the base class.
   */
  @Override protected String getPageName() {
    return "AnnouncementList";
  }
}
