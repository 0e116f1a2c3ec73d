/*
 * Hosts the five stock value sections as child fragments stacked in one LinearLayout. After the
 * view is created, initChildFragments builds a FrameLayout for each section and adds the matching
 * child fragment to it, unless one is already registered under that frame's id. It then appends
 * the frame to the layout and puts a spacer view between neighbouring sections.
 */
package com.gartalix.gwms_client.fragment.robo.stock.value;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.fragment.robo.stock.StockBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class StockValueFragment extends StockBaseFragment {

    @BindView(R.id.frameLayoutLinearLayout)
    LinearLayout frameLayoutLinearLayout;

    @Override
    protected int getLayoutId() {
        // The layout must contain frameLayoutLinearLayout, which receives every frame and spacer.
        return R.layout.stock_value_main;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initChildFragments();
    }

    private void initChildFragments() {
        // getContext() returns null when the fragment is not attached, and then the loop adds no
        // frames, fragments or spacers.
        Context context = getContext();

        // List order sets both the on-screen order and the frame id each section gets: PE/PB gets
        // id 1, CFDR/TCAR id 2, and so on up to id 5.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new StockValuePePbFragment());
        fragments.add(new StockValueCfdrTcarFragment());
        fragments.add(new StockValueRgrNpgrNcfgrFragment());
        fragments.add(new StockValueTrofaTronfaFragment());
        fragments.add(new StockValueVosdBosdBotdFragment());


        FragmentManager fragmentManager = getChildFragmentManager();

        // Frame ids are i + 1, so five sections use 1 to 5, and every creation gives them the same
        // ids; that is what lets findFragmentById spot a restored child.
        for (int i = 0; i < fragments.size(); i++) {
            if (context != null) {
                // One transaction per section; commit schedules it rather than running it at once,
                // and the frame is added to the layout in this same pass.
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // 动态创建frameLayout
                FrameLayout frameLayout = new FrameLayout(context);
                // 设置帧布局Id
                frameLayout.setId(i + 1);
                // 恢复的子页面已在该帧布局中，不再重复添加
                if (fragmentManager.findFragmentById(frameLayout.getId()) == null) {
                    fragmentTransaction.add(frameLayout.getId(), fragments.get(i)).commit();
                }
                // 将帧布局添加到LinearLayout
                frameLayoutLinearLayout.addView(frameLayout);

                // 添加分割线
                if (i < fragments.size() - 1) {

                    // Inflated with attachToRoot false and then added by hand, so the spacer gets
                    // layout params from the LinearLayout without being attached twice; with five
                    // sections, i from 0 to 3 adds four spacers.
                    View spaceView = LayoutInflater.from(context).inflate(R.layout.view_space, frameLayoutLinearLayout, false);
                    frameLayoutLinearLayout.addView(spaceView);

                }
            }
        }


    }

}
