package app.poc;

import android.app.Activity;

import app.testing.TestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its host here: launches the launcher activity on the app's
 * own database and prints what the screen shows. Run with `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        app.testing.InlineTaskExecutor.install();
        Activity activity = GroupListTest.launch();
        System.out.println(activity.getTitle());
        for (String text : TestData.texts(activity.findViewById(android.R.id.content))) {
            System.out.println(text);
        }
    }
}
