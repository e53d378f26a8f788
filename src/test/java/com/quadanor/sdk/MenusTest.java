/*
 * Checks the options menu of four screens: each must create exactly one item, action_settings, and
 * selecting that item must report the event as handled.
 */
package com.quadanor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    private static void hasSettings(Activity activity) {
        RoboMenu menu = new RoboMenu(activity);
        // onCreateOptionsMenu must return true for the menu to be shown, and onOptionsItemSelected
        // must return true, which marks the settings click as consumed.
        assertTrue(activity.onCreateOptionsMenu(menu));
        assertEquals(1, menu.size());
        MenuItem settings = menu.getItem(0);
        assertEquals(R.id.action_settings, settings.getItemId());
        assertTrue(activity.onOptionsItemSelected(settings));
    }

    @Test
    public void eachScreenMenuHasItsSettingsItem() {
        hasSettings(Robolectric.setupActivity(GMTestActivity.class));
        hasSettings(Robolectric.setupActivity(GMRegisterActivity.class));
        hasSettings(Robolectric.setupActivity(GMUPUserActivity.class));
        // The web payment screen is built from an intent carrying SID, extra and RoleName extras,
        // not with a bare setupActivity.
        Intent webPay = new Intent().putExtra("SID", "13001").putExtra("extra", "").putExtra("RoleName", "hero");
        hasSettings(Robolectric.buildActivity(GMWebPaymentActivity.class, webPay).setup().get());
    }
}
