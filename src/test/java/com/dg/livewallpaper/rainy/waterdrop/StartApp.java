/*
 * Boots the app in Robolectric and writes the visible view tree of the first screen to standard
 * output, one line per view, indented by depth; it asserts nothing.
 */
package com.dg.livewallpaper.rainy.waterdrop;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a launcher would: App (created by Robolectric from the manifest), the
 * lifecycle-process provider, then MainActivity; prints what the screen shows.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // Done first, so the process lifecycle owner is in place before MainActivity is built.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets posted work run so the dump shows the screen after it settles.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id (View.NO_ID is -1) print as "-".
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "-";
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        // For example, a visible TextView with no id, two levels deep, with the text OK, prints as
        // four spaces then TextView - "OK".
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + (text != null ? " \"" + text + "\"" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
