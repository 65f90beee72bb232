/*
 * Checks that starting CoronaActivity under the test runner uses CoronaApplication as the app and
 * paints the splash view with the colorBg resource colour.
 */
package com.norrozo.onehit;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.mycompany.app.CoronaApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoronaApplicationTest {
    @Test
    public void startTintsTheSplashWithColorBg() throws Exception {
        CoronaHost host = new CoronaHost();
        assertEquals(CoronaApplication.class, RuntimeEnvironment.getApplication().getClass());
        // Both colours come from the same started activity.
        assertEquals(host.controller.get().getColor(R.color.colorBg), host.splashColor());
    }
}
