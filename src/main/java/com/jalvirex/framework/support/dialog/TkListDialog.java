/*
 * List dialog built on TkNormalDialog's frame. In convertView it caps the scroll area at a third
 * of the screen height when more than five items were given, sets the message text, and lets an
 * ICreatItem callback add the item views to the list container. creatListItem and
 * setListDialogMessage may be called before the views exist; their values are stored and applied
 * in convertView.
 */
package com.jalvirex.framework.support.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalvirex.framework.support.R;
import com.jalvirex.framework.support.util.TKDensityUtil;

import java.util.List;

/**
 * 列表弹框显示，它可设置message和列表项
 */
public class TkListDialog<E> extends TkNormalDialog {

    private ScrollView mScrollView;
    private int dataCount;
    private LinearLayout mListItemParent;
    private TextView listDialogMessageView;
    private List<E> datas;
    private ICreatItem mICreatItem;
    private String listDialogMessage;

    public static TkListDialog with(){
        Bundle bundle = new Bundle();
        bundle.putString("type", "type");
        TkListDialog tkListDialog = new TkListDialog();
        tkListDialog.setArguments(bundle);
        // A 37 dp margin on each side; with width left at 0, the dialog spans the screen minus 74
        // dp.
        tkListDialog.setMargin(37);
        tkListDialog.setOutCancel(false);
        return tkListDialog;
    }

    @Override
    public int onContentLayoutResId() {
        return R.layout.tk_framework_list_dialog_content;
    }


    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        super.convertView(holder, dialog);
        mScrollView = (ScrollView) holder.getView(R.id.sv_listDialogScrollView);
        // Example: 6 items on a 1920 px tall screen give a 640 px scroll area; with 5 or fewer,
        // the layout's own height is kept.
        if (dataCount > 5) mScrollView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, TKDensityUtil.getScreenHeight() / 3));
        this.mListItemParent = (LinearLayout) holder.getView(R.id.ll_listDialogParent);
        this.listDialogMessageView = (TextView) holder.getView(R.id.tv_listDialogMessage);
        // Reapplies a message set before the view existed, now that listDialogMessageView is
        // bound.
        if(!TextUtils.isEmpty(listDialogMessage)) setListDialogMessage(listDialogMessage);
        if (mICreatItem!=null){
            mICreatItem.onCreatListItem(datas,mListItemParent);
        }
    }

    /**
     * 供外部设置ListDialog的标题简介信息
     */
    public void setListDialogMessage(String listDialogMessage){
        this.listDialogMessage = listDialogMessage;
        // Before convertView runs the view is null, so the text is only stored.
        if (listDialogMessageView!=null){
            listDialogMessageView.setText(listDialogMessage);
        }
    }

    public interface ICreatItem<T>{
        void onCreatListItem(List<T> datas,ViewGroup parent);
    }

    public void creatListItem(List<E> datas,ICreatItem mICreatItem){
        this.datas = datas;
        // datas must not be null; the count is taken once here and drives the height rule in
        // convertView.
        this.dataCount = datas.size();
        this.mICreatItem = mICreatItem;
    }


}
