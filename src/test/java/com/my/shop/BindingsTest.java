/*
 * Uses Robolectric to check that each generated view binding in the databinding source folder
 * inflates under the app theme and fills every public View field. It also checks that three
 * activities that no screen launches are declared in the manifest and start with one content
 * child, and that the success screen's continue button starts MainActivity and finishes itself.
 * The binding test finds its classes by listing source files relative to the working directory, so
 * it has to run from the module root.
 */
package com.my.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import com.my.shop.homefragment.User_post_comment;
import com.my.shop.identify.identity_add_success;
import com.my.shop.mart.make_order;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every binding inflates its layout; the screens nothing opens are registered and open. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingInflatesItsLayoutAndBindsAllItsViews() throws Exception {
        // Inflating through the app theme lets theme attributes used by the layouts resolve.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MyShop));
        // The path is relative to the process working directory; File.list returns null when the
        // folder is absent, and the next assertion turns that into a clear failure.
        String[] sources = new File("src/main/java/com/my/shop/databinding").list();
        assertNotNull(sources);
        // File.list gives no fixed order, so sorting makes the run order, and so the first failing
        // binding, the same each time.
        Arrays.sort(sources);
        // A fixed count makes adding or removing a layout fail here until the number is changed.
        assertEquals(32, sources.length);
        for (String source : sources) {
            // Drops the .java suffix from each file name, so Foo.java becomes the class
            // com.my.shop.databinding.Foo.
            Class<?> type = Class.forName("com.my.shop.databinding." + source.replace(".java", ""));
            // inflate() runs bind(), which throws on a missing view or a view of the wrong type.
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class)
                    .invoke(null, inflater);
            assertNotNull(source, binding.getRoot());
            // getFields returns only public fields, inherited ones included; any View field left
            // null after bind fails under its own name.
            for (Field field : type.getFields()) {
                if (View.class.isAssignableFrom(field.getType())) {
                    assertNotNull(source + "." + field.getName(), field.get(binding));
                }
            }
        }
    }

    @Test
    public void screensNothingOpensAreRegisteredAndShowTheirLayouts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends Activity> screen : Arrays.asList(
                identity_add_success.class, make_order.class, User_post_comment.class)) {
            // getActivityInfo throws NameNotFoundException for an activity missing from the
            // manifest, which fails the test; the returned info is not needed.
            app.getPackageManager().getActivityInfo(new ComponentName(app, screen), 0);
            // setup drives create, start, resume and visible, so a crash in any of them fails
            // here.
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // One child under the content frame shows that a layout was set.
            assertEquals(screen.getSimpleName(), 1, content.getChildCount());
        }
    }

    @Test
    public void identityAddSuccessContinueStartsMainActivity() {
        identity_add_success activity =
                Robolectric.buildActivity(identity_add_success.class).setup().get();
        activity.findViewById(R.id.continues).performClick();
        // The application shadow hands back the most recent started intent; a null here fails as a
        // NullPointerException on the next line.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName(activity, MainActivity.class), next.getComponent());
        // isFinishing shows the activity called finish after starting MainActivity.
        assertTrue(activity.isFinishing());
    }
}
