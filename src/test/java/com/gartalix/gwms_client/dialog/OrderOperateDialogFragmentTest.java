/*
 * Hosts two order sheets in a bare themed FragmentActivity and checks that each withdraw button
 * passes the exact object it was given to the listener. The operate sheet is configured through
 * setParams with a tab type, the order and a listener before show. The public fund sheet is
 * configured through setItemAndListener. After each show the main looper is idled, so the dialog
 * exists before its views are read.
 */
package com.gartalix.gwms_client.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.R;
import com.gartalix.gwms_client.api.model.ClientOrder;
import com.gartalix.gwms_client.api.model.pof.POFQueryTodayOrderItem;
import com.gartalix.gwms_client.constant.QueryTabType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The order operate sheet of an order under way offers withdraw (status "1") and continue (also a
 * step not yet 2 and buying allowed); the public fund withdraw sheet hands its order to the caller.
 * (Nothing in the tree shows these sheets yet: the order lists that would are missing.)
 */
@RunWith(RobolectricTestRunner.class)
public class OrderOperateDialogFragmentTest {

    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set on the activity before setup, so the activity is created with it.
        c.get().setTheme(R.style.DefaultTheme);
        host = c.setup().get();
    }

    @Test
    public void operateAndWithdrawSheetsHandTheOrderToTheCaller() {
        // Status "1" on the in-transit tab makes withdraw available. Step status 2 together with
        // buying allowed is the case in which continue must stay hidden.
        ClientOrder order = new ClientOrder();
        order.setCurrentOrderStatus("1");
        order.setCurrentStepStatusId(2);
        order.setIsCanBuy("1");
        final ClientOrder[] withdrawn = new ClientOrder[1];
        OrderOperateDialogFragment operate = new OrderOperateDialogFragment();
        operate.setParams(QueryTabType.在途订单, order, new OrderOperateDialogFragment.OrderOperateListener() {
            @Override
            public void onContinue(ClientOrder o) {
            }

            @Override
            public void onWithdraw(ClientOrder o) {
                withdrawn[0] = o;
            }

            @Override
            public void onCancel() {
            }
        });
        operate.show(host.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        // With the step at 2, the continue button is GONE even though buying is allowed.
        assertEquals(View.GONE, operate.getDialog().findViewById(R.id.continue_button).getVisibility());
        operate.getDialog().findViewById(R.id.withdraw_button).performClick();
        // assertSame rather than assertEquals: the sheet must hand back the very instance it was
        // given, not a copy.
        assertSame(order, withdrawn[0]);

        POFQueryTodayOrderItem item = new POFQueryTodayOrderItem();
        final POFQueryTodayOrderItem[] pofWithdrawn = new POFQueryTodayOrderItem[1];
        POFWithdrawDialogFragment pof = new POFWithdrawDialogFragment();
        pof.setItemAndListener(item, new POFWithdrawDialogFragment.WithdrawListener() {
            @Override
            public void onWithdraw(POFQueryTodayOrderItem i) {
                pofWithdrawn[0] = i;
            }

            @Override
            public void onCancel() {
            }
        });
        pof.show(host.getSupportFragmentManager(), "pof");
        shadowOf(Looper.getMainLooper()).idle();
        pof.getDialog().findViewById(R.id.withdraw_button).performClick();
        // The same identity check holds for the fund sheet, whose item is an empty
        // POFQueryTodayOrderItem.
        assertSame(item, pofWithdrawn[0]);
    }
}
