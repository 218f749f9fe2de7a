/*
 * Shows the carousel dialog fragment in a themed AppCompatActivity and then drives it with clicks.
 * The test checks the visibility of the back, next and done buttons on the first and last card,
 * and that done removes the fragment.
 */
package com.netflix.mediaclient.ui.identity.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.netflix.nfgsdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The game-handle help carousel (J10): next pages through the three cards, done closes it. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialDialogFragmentTest {
    @Test
    public void nextPagesToTheLastCardAndDoneCloses() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the activity before setup, so it is in place when the activity is
        // created.
        controller.get().setTheme(R.style.NfgSdkTheme);
        AppCompatActivity activity = controller.setup().get();
        // show only commits a transaction. executePendingTransactions runs it now, and idling the
        // looper runs any work it posted.
        new InterstitialDialogFragment().show(activity.getSupportFragmentManager(), InterstitialDialogFragment.TAG);
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        View root = activity.getSupportFragmentManager().findFragmentByTag(InterstitialDialogFragment.TAG).requireView();
        View back = root.findViewById(R.id.back_button);
        View next = root.findViewById(R.id.next_button);
        View done = root.findViewById(R.id.done_button);
        // On the first card only next is visible.
        assertEquals(View.GONE, back.getVisibility());
        assertEquals(View.GONE, done.getVisibility());

        // Two clicks move from the first of the three cards to the third.
        next.performClick();
        next.performClick();
        ShadowLooper.idleMainLooper();
        // On the last card, next gives way to done, and back is visible.
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals(View.GONE, next.getVisibility());
        assertEquals(View.VISIBLE, done.getVisibility());

        done.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        // Once the dismiss transaction has run, the tag no longer finds a fragment.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(InterstitialDialogFragment.TAG));
    }
}
