/*
 * Checks under Robolectric that the app's generated resource constants, the ad-view styleable
 * attributes and the launcher manifest entries all resolve to the expected resources. Each test
 * reads only the shared application context, so the tests can run in any order.
 */
package com.mc.fightinstreets;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import com.unity3d.player.UnityPlayerActivity;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyIdNamesItsResource() throws Exception {
        Resources res = context.getResources();
        for (String r : new String[] {"com.mc.fightinstreets.R$", "com.unity3d.ads.R$"}) {
            for (String type : new String[] {"attr", "drawable", "integer", "string", "style"}) {
                // Class.forName with the "$" suffix loads nested classes such as R$string, and
                // getInt(null) reads each public static id.
                for (Field f : Class.forName(r + type).getFields()) {
                    int id = f.getInt(null);
                    // The field name is the failure message, so a failing assertion names the bad
                    // constant.
                    assertEquals(f.getName(), type, res.getResourceTypeName(id));
                    // Dotted entry names such as style names appear with underscores in R fields,
                    // so the dots are replaced before comparing.
                    assertEquals(f.getName(), res.getResourceEntryName(id).replace('.', '_'));
                }
            }
        }
    }

    @Test
    public void adViewReadsItsAttributes() {
        AttributeSet set = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "BANNER").addAttribute(R.attr.adUnitId, "unit-1").build();
        TypedArray a = context.obtainStyledAttributes(set, R.styleable.AdsAttrs);
        assertEquals("BANNER", a.getString(R.styleable.AdsAttrs_adSize));
        assertEquals("unit-1", a.getString(R.styleable.AdsAttrs_adUnitId));
        // adSizes is never added to the set, so its slot reads null.
        assertNull(a.getString(R.styleable.AdsAttrs_adSizes));
    }

    @Test
    public void launcherStartsThePlayer() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(UnityPlayerActivity.class.getName(), launch.getComponent().getClassName());
        // setup() drives the activity through its creation lifecycle, so the theme declared in the
        // manifest is applied before it is read.
        Activity player = Robolectric.buildActivity(UnityPlayerActivity.class, launch).setup().get();
        assertEquals(R.style.UnityThemeSelector, player.getThemeResId());
        ApplicationInfo app = context.getApplicationInfo();
        assertEquals(R.string.app_name, app.labelRes);
        assertEquals(R.drawable.app_icon, app.icon);
    }
}
