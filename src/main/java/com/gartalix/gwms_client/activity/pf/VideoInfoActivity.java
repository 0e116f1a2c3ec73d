/*
 * Lists the client's recordings and reloads them for a keyword. onCreate loads once with an empty
 * keyword. Pressing the search key or Enter in the input runs loadRecords again with the trimmed
 * text. loadRecords sends the keyword as a parameter of getRecordingInfo, together with a fixed
 * paging body, and showRecords rebuilds the list from the rows of the answer.
 */
package com.gartalix.gwms_client.activity.pf;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.api.model.info.VideoInfo;
import com.gartalix.gwms_client.biz.BizRequestSet;
import com.gartalix.gwms_client.cell.info.VideoInfoCell;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.jaychang.srv.SimpleRecyclerView;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.functions.Action1;

/**
 * 录音录屏信息 of the account menu: the client's sale recordings (getRecordingInfo), searched by
 * product keyword.
 */
public class VideoInfoActivity extends BaseActivity2 {

    private SimpleRecyclerView vRecordList;
    private EditText vSearchInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_info_main);
        ((TextView) findViewById(R.id.toolbar_title)).setText("录音录屏信息");
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        vRecordList = findViewById(R.id.vRecordList);
        vSearchInput = findViewById(R.id.vSearchInput);
        vSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    loadRecords(vSearchInput.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        loadRecords("");
    }

    private void loadRecords(String keyWord) {
        // Always asks for page 1 with 100 rows, so a search shows at most the rows of that first
        // page.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), "{\"page\":1,\"rows\":100}");
        addSubscription(BizRequestSet.getInstance().getProductApi().getRecordingInfo(keyWord, body)
                .compose(SchedulerTransformers.<ApiBaseMessage<VideoInfo>>getApiTransformer())
                .subscribe(new Action1<ApiBaseMessage<VideoInfo>>() {
                    @Override
                    public void call(ApiBaseMessage<VideoInfo> message) {
                        // A null message is passed on as a null error text rather than
                        // dereferenced.
                        if (message == null || !message.isSuccess()) {
                            DialogToastHelper.showErrorDialog(VideoInfoActivity.this, message == null ? null : message.getError());
                            return;
                        }
                        showRecords(message.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DialogToastHelper.showErrorDialog(VideoInfoActivity.this, throwable.getMessage());
                    }
                }));
    }

    private void showRecords(VideoInfo info) {
        vRecordList.removeAllCells();
        // Null info, null rows and an empty row list all end in the empty-state view, after the
        // old cells are removed.
        if (info == null || info.getRows() == null || info.getRows().isEmpty()) {
            vRecordList.showEmptyStateView();
            return;
        }
        for (int i = 0; i < info.getRows().size(); i++) {
            vRecordList.addCell(new VideoInfoCell(i, info.getRows().get(i)));
        }
    }

    @Override
    protected String getPageName() {
        return "VideoInfo";
    }
}
