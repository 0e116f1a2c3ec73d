/*
 * Shows a list with two theme choices, default and light, and switches the app theme when one is
 * tapped. Each choice is a ThemeItem holding a display name and a key. Its cell's click listener
 * passes the item to applyTheme. applyTheme compares the key with ThemeUtils.getSelectedTheme().
 * Only when they differ does it set the application theme, store the key under
 * "APP_THEME_SELECTED", recreate the activity and show a toast naming the theme. initViews reads
 * the same preference, falling back to "default", to choose the activity theme.
 */
package com.gartalix.gwms_client.activity.setting;

import android.os.Bundle;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartalix.cicc_commonlib.util.SharedPrefsUtils;
import com.gartalix.cicc_commonlib.ui.AutoResizeTextView;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.activity.BaseActivity2;
import com.gartalix.gwms_client.cell.ThemeCell;
import com.gartalix.gwms_client.util.ThemeUtils;
import com.gartalix.gwms_client.util.DialogToastHelper;
import com.gartalix.gwms_client.model.ThemeItem;
import com.jaychang.srv.SimpleRecyclerView;
import com.jaychang.srv.SimpleCell;

public class ThemeActivity extends BaseActivity2 {

    @BindView(R.id.toolbar_back)
    ImageView vToolbarBack;

    @BindView(R.id.toolbar_title)
    AutoResizeTextView vToolbarTitle;

    @BindView(R.id.right_button)
    Space vRightButton;

    @BindView(R.id.list)
    SimpleRecyclerView vList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.theme_main);

        // Binding must follow setContentView so the fields are set before initViews uses them.
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void initViews() {
        // If no key is saved, "default" is used, the same key the first list item carries.
        setTheme(ThemeUtils.getThemeResId(SharedPrefsUtils.getStringPref(this, "APP_THEME_SELECTED", "default")));
        vToolbarTitle.setText(R.string.theme_title);

        vToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeActivity.this.onBackPressed();
            }
        });

        ThemeItem itemDefault = new ThemeItem(getString(R.string.theme_category_default), "default");
        ThemeItem itemLight = new ThemeItem(getString(R.string.theme_category_light), "light");
        final ThemeCell cellDefault = new ThemeCell(0, itemDefault);
        final ThemeCell cellLight = new ThemeCell(1, itemLight);

        // Both listeners are identical; each forwards the item it receives to applyTheme.
        cellDefault.setOnCellClickListener2(new SimpleCell.OnCellClickListener2<ThemeCell, ThemeCell.ViewHolder, ThemeItem>() {
            @Override
            public void onCellClicked(ThemeCell themeCell, ThemeCell.ViewHolder viewHolder, ThemeItem themeItem) {
                applyTheme(themeItem);
            }
        });

        cellLight.setOnCellClickListener2(new SimpleCell.OnCellClickListener2<ThemeCell, ThemeCell.ViewHolder, ThemeItem>() {
            @Override
            public void onCellClicked(ThemeCell themeCell, ThemeCell.ViewHolder viewHolder, ThemeItem themeItem) {
                applyTheme(themeItem);
            }
        });

        // Cells are added in order, default before light.
        vList.addCell(cellDefault);
        vList.addCell(cellLight);
    }

    private void applyTheme(ThemeItem item) {

        // Tapping the theme that is already selected does nothing: it saves nothing, does not
        // recreate and shows no toast.
        if (!ThemeUtils.getSelectedTheme().equals(item.getValue())) {
            String theme = item.getValue();

            // The theme is set on the Application object, so it is not limited to this activity.
            getApplication().setTheme(ThemeUtils.getThemeResId(theme));

            // saving theme
            SharedPrefsUtils.putStringPref(this, "APP_THEME_SELECTED", theme);

            // The key is saved before recreate so the new instance's initViews reads the new
            // choice.
            recreate();

            // The message is built from a format string filled with the item's display name.
            DialogToastHelper.showShortReusableToast(this, getString(R.string.theme_switch_success, item.getName()));
        }
    }
}
