/*
 * Registers a listener on UiVisibilityManager that records each visibility change, creates a
 * VisibilityCounterViewModel in a ViewModelStore that plays one screen, and clears the store to
 * end that screen. UiVisibilityManager.INSTANCE is a single shared object that outlives the test,
 * so the listener is removed in finally.
 */
package com.netflix.mediaclient.ui;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** An SDK screen's VisibilityCounterViewModel drives the "SDK UI visible" signal (J13). */
@RunWith(RobolectricTestRunner.class)
public class VisibilityCounterViewModelTest {
    @Test
    public void screenReportsVisibleWhileItLivesAndHiddenAfterTheGracePeriod() {
        List<Boolean> seen = new ArrayList<>();
        UiVisibilityManager.UiVisibilityListener listener = seen::add;
        UiVisibilityManager.INSTANCE.registerUiVisibilityChangeListener(listener);
        try {
            ViewModelStore screen = new ViewModelStore();
            // Creating the view model reports visible at once, before the looper runs.
            new ViewModelProvider(screen, new ViewModelProvider.NewInstanceFactory())
                    .get(VisibilityCounterViewModel.class);
            assertEquals(Arrays.asList(true), seen);

            // Clearing the store does not report hidden immediately: after 499 ms of main-looper
            // time nothing new arrives, and the 500th millisecond delivers false.
            screen.clear();
            ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
            assertEquals(Arrays.asList(true), seen);
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
            assertEquals(Arrays.asList(true, false), seen);
        } finally {
            UiVisibilityManager.INSTANCE.removeUiVisibilityChangeListener(listener);
        }
    }
}
