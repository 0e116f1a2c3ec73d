/*
 * Generic dialog whose layout id and view setup are supplied from outside. intLayoutId returns the
 * layoutId field set by setLayoutId, and convertView hands the holder to the stored listener if
 * there is one. The listener is written to and read back from the instance state as a
 * Serializable.
 */
package com.jalvirex.framework.support.dialog;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

/**
 * 需要实现自己的布局的弹出框，可以使用这个类，只需要调用setLayoutId()和setConvertListener()方法即可
 */

public class TkCustomDialog extends BaseNiceDialog {

    private ViewConvertListener convertListener;

    public static TkCustomDialog with(){
        return new TkCustomDialog();
    }

    @Override
    public int intLayoutId() {
        // BaseNiceDialog.onCreate assigns this result back to layoutId, so setLayoutId must be
        // called before the fragment is created.
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        if(convertListener!=null){
            convertListener.convertView(holder,dialog);
        }
    }

    /**
     * 设置布局id
     */
    public TkCustomDialog setLayoutId(@LayoutRes int layoutId){
        this.layoutId = layoutId;
        return this;
    }

    /**
     * 设置view
     */
    public TkCustomDialog setConvertListener(ViewConvertListener convertListener){
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restored after super.onCreate, so it is set before onCreateView calls convertView.
            convertListener = (ViewConvertListener) savedInstanceState.getSerializable("listener");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("listener", convertListener);
    }
}
