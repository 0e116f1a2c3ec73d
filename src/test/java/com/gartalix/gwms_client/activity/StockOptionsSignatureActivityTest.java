/*
 * Opens StockOptionsSignatureActivity under Robolectric with an empty SignedDocDetail, reports the
 * storage permission as denied, cancels the dialog that follows, and checks that the activity is
 * still running.
 */
package com.gartalix.gwms_client.activity;

import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.gartalix.gwms_client.AppRig;
import com.gartalix.gwms_client.Screen;
import com.gartalix.gwms_client.api.model.stock.option.SignedDocDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 手写签名: the signature goes to the app's own files dir, so a denied storage permission does not end the signing. */
@RunWith(RobolectricTestRunner.class)
public class StockOptionsSignatureActivityTest {

    @Before
    public void setUp() throws Exception {
        AppRig.processStart();
    }

    @Test
    public void cancellingTheDeniedPermissionDialogKeepsTheSigningScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockOptionsSignatureActivity.class);
        intent.putExtra("KEY_STOCK_SIGNED_DETAIL", new SignedDocDetail());
        // setup runs create, start and resume, so the screen is up before the permission result
        // arrives.
        Activity signing = Robolectric.buildActivity(StockOptionsSignatureActivity.class, intent).setup().get();

        // The result goes straight to the activity with request code 1, as a denial of external
        // storage writing.
        signing.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        // Pressing 取消 in the resulting dialog must not finish the activity.
        Screen.clickInDialog("取消");

        assertFalse(signing.isFinishing());
    }
}
