/*
 * Starts each activity declared in the app's manifest under Robolectric and reports every one that
 * fails to open. It reads the activity list from the package manager and seeds PublicData with one
 * insurance, as both the current insurance and the whole list. It then builds each activity with
 * the same extras and runs it through setup and destroy. Failures are collected as one-line
 * traces, so a single assertion at the end names all broken screens at once instead of stopping at
 * the first.
 */
package com.melverex.professional.view;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.melverex.professional.config.PublicData;
import com.melverex.professional.model.entities.Insurance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Opens every screen of the manifest: each layout inflates and binds.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyScreenOfTheManifestOpens() throws Exception {
        // Without GET_ACTIVITIES the package manager leaves info.activities unfilled, and the loop
        // would have nothing to open.
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES);
        // What the screens' callers hand them: the bulletin page's extras, the insurance and its list.
        Insurance insurance = new Insurance();
        insurance.setId("1");
        insurance.setName("意外险");
        insurance.setDescription("保障|说明");
        PublicData.getInstance().setInsurances(Collections.singletonList(insurance));
        PublicData.getInstance().setInsurance(insurance);
        List<String> failures = new ArrayList<>();
        for (ActivityInfo activity : info.activities) {
            try {
                // A manifest entry that is not an Activity makes asSubclass throw, and the catch
                // records that like any other failure.
                Class<? extends Activity> cls = Class.forName(activity.name).asSubclass(Activity.class);
                Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), activity.name));
                // Every screen gets both extras whether it reads them or not, so screens opened
                // from the bulletin page find what they expect.
                intent.putExtra("intent_type", 3).putExtra("url", "http://127.0.0.1/");
                Robolectric.buildActivity(cls, intent).setup().destroy();
            } catch (Throwable e) {
                // Each trace holds the activity name, the thrown error, its deepest cause, and the
                // first frame of that cause inside the app's own packages.
                StringBuilder trace = new StringBuilder(activity.name + ": " + e);
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                trace.append(" / ").append(cause);
                for (StackTraceElement element : cause.getStackTrace()) {
                    if (element.getClassName().startsWith("com.melverex")) {
                        trace.append(" at ").append(element);
                        break;
                    }
                }
                failures.add(trace.toString());
            }
        }
        // The failures, one per line, become the assertion message; an empty list passes.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
