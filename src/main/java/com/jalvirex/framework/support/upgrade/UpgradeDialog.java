/*
 * Shows the version description with an update-now button and, unless forced, a later button. The
 * setters must run before the dialog is first shown, because onCreate reads isForce and
 * description only once. upgradeAction and isDownH5 are read when update now is clicked. That
 * click dismisses the dialog and starts the download through upgradeAction.
 */
package com.jalvirex.framework.support.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalvirex.framework.support.R;

/**
 * Tells the user a newer version is there: its description, "update now" and (unless the
 * upgrade is forced) "later".
 */
public class UpgradeDialog extends Dialog {

    private UpgradeAction upgradeAction;
    private boolean isForce;
    private boolean isDownH5;
    private String description;

    public UpgradeDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tk_upgrade_dialog);
        // A forced upgrade ignores back and hides later, so update now is the only way out of the
        // dialog.
        setCancelable(!isForce);
        ((TextView) findViewById(R.id.tk_upgrade_description)).setText(description);
        View later = findViewById(R.id.tk_upgrade_later);
        later.setVisibility(isForce ? View.GONE : View.VISIBLE);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tk_upgrade_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first; with no action set, the click only closes it.
                dismiss();
                if (upgradeAction != null) {
                    // H5 packages start with break-point resume off; other packages use the
                    // overload without the flag.
                    if (isDownH5) {
                        upgradeAction.startDownload(false);
                    } else {
                        upgradeAction.startDownload();
                    }
                }
            }
        });
    }

    public void setUpgradeAction(UpgradeAction upgradeAction) {
        this.upgradeAction = upgradeAction;
    }

    public void setIsForce(boolean isForce) {
        this.isForce = isForce;
    }

    public void setIsDownH5(boolean isDownH5) {
        this.isDownH5 = isDownH5;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
