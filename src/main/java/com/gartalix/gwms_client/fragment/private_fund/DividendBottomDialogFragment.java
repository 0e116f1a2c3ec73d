/*
 * Bottom-sheet dialog for changing how dividends are paid on one held fund. Callers set the
 * position and a default method through withPosition before showing it. onCreateView loads the
 * available methods from the trade API and builds one list cell per method. The chosen id lives in
 * the static PFDividendCell.selectedDividendMethodId, which the cells write and the confirm button
 * reads. On a successful change the success layout replaces the options and changeSucceeded is
 * set; the dismiss button then reports that flag to the DismissCallback.
 */
package com.gartalix.gwms_client.fragment.private_fund;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.FundPosition;
import com.gartalix.gwms_client.api.model.PfCurDIvidend;
import com.gartalix.gwms_client.api.model.generic.ApiBaseMessage;
import com.gartalix.gwms_client.cell.PFDividendCell;
import com.gartalix.gwms_client.dialog.BaseDialogFragment;
import com.gartalix.gwms_client.reactive.SchedulerTransformers;
import com.gartalix.gwms_client.biz.ServiceLocator;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.util.LoadingDialog;
import com.jaychang.srv.SimpleRecyclerView;
import com.jaychang.srv.SimpleCell;

import java.util.List;

import rx.Subscriber;

/**
 * 基金持仓的修改分红。
 */
public class DividendBottomDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * The object handed out by getInstance; its position, default and listener stay set between
     * uses until overwritten.
     */
    private static DividendBottomDialogFragment instance;
    /**
     * 列示的是哪支基金的分红方式设置。
     */
    protected FundPosition fundPosition;
    /**
     * Used as the selection when no loaded method carries a memo.
     */
    protected String defaultDividendMethodId; // 默认的分红方式ID

    /**
     * Receives changeSucceeded just before the dialog dismisses itself.
     */
    public interface DismissCallback {
        void onDismissed(boolean changeSucceded);
    }

    @BindView(R.id.warn_text_layout)
    RelativeLayout vWarnTextLayout;

    @BindView(R.id.dividendList)
    SimpleRecyclerView vDividendList;

    @BindView(R.id.confirm_button)
    TextView vConfirmButton;

    @BindView(R.id.dividend_change_layout)
    LinearLayout vDividendChangeLayout;

    @BindView(R.id.confirm_dismiss_button)
    TextView vConfirmDismissButton;

    @BindView(R.id.dividend_change_success_layout)
    LinearLayout vDividendChangeSuccessLayout;


    /**
     * 分红方式是否修改成功过？
     */
    protected boolean changeSucceeded = false;

    private DismissCallback listener;

    /**
     * Created lazily on first call and reused afterwards, so each withPosition and setListener
     * call overwrites the previous caller's settings.
     */
    public static DividendBottomDialogFragment getInstance() {
        if (instance == null)
            instance = new DividendBottomDialogFragment();
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pf_dividend_bottom_dialog_layout, container, false);
        // Binding must happen before the listeners are set, because the button fields are null
        // until then; the unbinder is kept by the base class.
        unbinder = ButterKnife.bind(this, rootView);

        vConfirmButton.setOnClickListener(this);
        vConfirmDismissButton.setOnClickListener(this);

        // Runs on every view creation. Without a position set, loadDividendOptions returns at once
        // and the list stays empty.
        loadDividendOptions();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Bottom gravity and MATCH_PARENT width make the window a full-width sheet anchored to the
        // screen bottom; touching outside cancels it.
        Dialog dialog = new Dialog(getActivity(), R.style.DividendPickerDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);


        dialog.setContentView(R.layout.pf_dividend_bottom_dialog_layout);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        // set properties
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        return dialog;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm_button) { //分红修改
            // Confirm does nothing while no method is selected, i.e. the static id is null or
            // empty.
            if (!TextUtils.isEmpty(PFDividendCell.selectedDividendMethodId)) {
                requestDividendChange(PFDividendCell.selectedDividendMethodId);
            }
        } else if (v.getId() == R.id.confirm_dismiss_button) {//分红修改成功后确认
            notifyAndDismiss();
        }
    }

    public void setListener(DismissCallback listener) {
        this.listener = listener;
    }

    /**
     * 设置当前列表的持仓基金。
     *
     * @param fundPosition 持仓基金。
     * @param defaultDividendMethodId 默认的分红方式ID。
     */
    public DividendBottomDialogFragment withPosition(FundPosition fundPosition, String defaultDividendMethodId) {
        // Returns this so calls chain, e.g. getInstance().withPosition(position, id).
        this.fundPosition = fundPosition;
        this.defaultDividendMethodId = defaultDividendMethodId;
        return this;
    }


    /**
     * 修改一份基金的分红方式。
     *
     * @param dividendMethodId 需要改到什么分红方式。
     */
    protected void requestDividendChange(String dividendMethodId) {
        // Without a position no request is made and no loading dialog appears.
        if (fundPosition == null) {
            return;
        }

        LoadingDialog.show(getActivity(), R.string.base_requesting);
        // Sends the fund code, the literal "PE" and the chosen method id; the subscription goes
        // through addSubscription in the base class.
        addSubscription(ServiceLocator.getInstance().getTradeApi()
                .setDividendMethod(this.fundPosition.getFundCode(), "PE", dividendMethodId)
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The ApiBaseMessage cast picks the onError(ApiBaseMessage) overload
                        // below, not onError(Throwable), so every server reply, success or
                        // failure, is handled there.
                        onError((ApiBaseMessage) o);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Request or transport failures only show the throwable's message as a
                        // short toast.
                        LoadingDialog.dismiss();
                        DialogToastHelper.showShortReusableToast(getActivity(), throwable.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void onError(ApiBaseMessage result) {
                        LoadingDialog.dismiss();

                        // On success the options are hidden and the success layout shown, so the
                        // user closes through the dismiss button. On failure the server error
                        // appears in a confirm dialog and the options stay visible.
                        if (result.isSuccess()) {
                            changeSucceeded = true;
                            vDividendChangeLayout.setVisibility(View.GONE);
                            vDividendChangeSuccessLayout.setVisibility(View.VISIBLE);
                        } else {
                            DialogToastHelper.showConfirmDialog(getActivity(), result.getError());
                        }
                    }
                })
        );
    }

    /**
     * 加载一个基金目前可选用的分红方式。
     */
    protected void loadDividendOptions() {
        if (fundPosition == null) {
            return;
        }

        LoadingDialog.show(getActivity(), R.string.base_requesting);

        addSubscription(ServiceLocator.getInstance().getTradeApi()
                .getCurrentDividendMethodList(this.fundPosition.getFundCode(), this.fundPosition.getTaCode())
                .compose(SchedulerTransformers.getApiTransformer())
                .subscribe(new Subscriber() {
                    @Override
                    public void onNext(Object o) {
                        onError((ApiBaseMessage) o);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LoadingDialog.dismiss();
                        DialogToastHelper.showShortReusableToast(getActivity(), throwable.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void onError(ApiBaseMessage<List<PfCurDIvidend>> result) {
                        LoadingDialog.dismiss();

                        if (result.isSuccess() && result.getData() != null) {

                            // Clearing first keeps a repeated load from adding duplicate cells.
                            vDividendList.removeAllCells();
                            String selectedDividendMethodId = "";
                            // The last item with a non-empty memo wins: if items 0 and 2 of three
                            // have memos, item 2's id becomes the selection.
                            for (int i = 0; i < result.getData().size(); i++) {
                                if (!TextUtils.isEmpty(result.getData().get(i).getMemo())) {
                                    selectedDividendMethodId = result.getData().get(i).getDividendMethodId();
                                }

                                PFDividendCell pfDividendCell = new PFDividendCell(i, result.getData().get(i));

                                pfDividendCell.setOnCellClickListener2(new SimpleCell.OnCellClickListener2<PFDividendCell, PFDividendCell.ViewHolder, PfCurDIvidend>() {
                                    @Override
                                    public void onCellClicked(PFDividendCell cell, PFDividendCell.ViewHolder holder, PfCurDIvidend item) {
                                        // A tap writes the shared static id, then redraws the
                                        // whole list so every cell can show the new selection.
                                        PFDividendCell.selectedDividendMethodId = item.getDividendMethodId();
                                        vDividendList.getAdapter().notifyDataSetChanged();
                                    }
                                });
                                vDividendList.addCell(pfDividendCell);
                            }

                            // Falls back to the caller's default; if that is null or empty too,
                            // confirm stays inert until a cell is tapped.
                            if (TextUtils.isEmpty(selectedDividendMethodId)) {
                                // 没有选中项，选中默认分红方式
                                PFDividendCell.selectedDividendMethodId = defaultDividendMethodId;
                            } else {
                                PFDividendCell.selectedDividendMethodId = selectedDividendMethodId;
                            }
                        } else {
                            // A failed reply or null data shows the server error and leaves the
                            // list as it was.
                            DialogToastHelper.showConfirmDialog(getActivity(), result.getError());
                        }
                    }
                })
        );
    }

    /**
     * 调用监听消除自身
     */
    private void notifyAndDismiss() {
        // The listener is optional; the dialog dismisses whether or not one is set.
        if (listener != null) {
            listener.onDismissed(changeSucceeded);
        }
        dismiss();
    }


}
