/*
 * Checks under Robolectric that the generated resources agree with the manifest and with
 * themselves. The application label, icon, banner, theme and Play services meta-data must resolve
 * to the expected R entries. Every R field must map back to a resource of the same type and name.
 * The LoadingImageView styleable must parse supplied attributes and fall back to caller defaults.
 */
package com.melvadex.Police.crime.patrol;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void manifestNamesTheAppShell() throws Exception {
        ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        assertEquals(res.getString(R.string.app_name), app.loadLabel(context.getPackageManager()));
        assertEquals(R.drawable.app_icon, app.icon);
        assertEquals(R.drawable.app_banner, app.banner);
        // Matching ids alone would not prove the drawables load, so both are fetched.
        assertNotNull(context.getDrawable(app.icon));
        assertNotNull(context.getDrawable(app.banner));
        assertEquals(R.style.UnityThemeSelector, app.theme);
        assertEquals(res.getInteger(R.integer.google_play_services_version), app.metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void everyFieldOfBothRClassesNamesItsResource() throws Exception {
        for (Class<?> r : new Class<?>[] {R.class, com.melvadex.Police.crime.patrol.resources.R.class}) {
            for (Class<?> type : r.getClasses()) {
                for (Field field : type.getFields()) {
                    // Styleable arrays are int[] and hold many ids, so only single int fields are
                    // checked here.
                    if (field.getType() == int[].class) continue;
                    String name = type.getSimpleName() + "/" + field.getName();
                    int id = field.getInt(null);
                    // A styleable index field holds a position, not an id: for
                    // LoadingImageView_circleCrop, the number indexes the LoadingImageView array,
                    // and the id found there must name attr/circleCrop.
                    if (name.startsWith("styleable/")) {
                        String[] parts = field.getName().split("_");
                        id = ((int[]) type.getField(parts[0]).get(null))[id];
                        name = "attr/" + parts[1];
                    }
                    // The field's own toString is the failure message, so a mismatch names the
                    // offending constant.
                    assertEquals(field.toString(), name, res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
                }
            }
        }
    }

    @Test
    public void loadingImageViewReadsItsAttributesOrTheDefaults() {
        TypedArray a = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.circleCrop, "true").addAttribute(R.attr.imageAspectRatio, "1.5")
                .addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height").build(), R.styleable.LoadingImageView);
        assertTrue(a.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
        assertEquals(1.5f, a.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0), 0);
        // The enum name adjust_height must parse to the integer 2.
        assertEquals(2, a.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, 0));
        a = context.obtainStyledAttributes(Robolectric.buildAttributeSet().build(), R.styleable.LoadingImageView);
        // With an empty attribute set, nothing is present, so getFloat returns the 0.25 default
        // passed in.
        assertEquals(0.25f, a.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0.25f), 0);
    }
}
