package com.jalvirex.framework.support.dialog;

import java.io.Serializable;

/**
 * Binds a custom dialog's views; kept across a rebuild of the dialog.
 */
public interface ViewConvertListener extends Serializable {
    void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
