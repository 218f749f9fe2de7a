/*
 * Base activity for the SDK's screens. Create, start and stop are each reported to the
 * NetflixActivityStateManager singleton after the platform call; finish() is reported before it.
 * Errors are shown through displayServiceAgentDialog, whose shorter overloads pass null for the
 * message or button label, and handleErrors turns a Status into one such dialog. killApp and
 * goPlayStoreAndKillApp end the whole process.
 */
package com.netflix.mediaclient.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.nfgsdk.R;

/**
 * Base of the SDK's screens: reports its lifecycle to NetflixActivityStateManager (restore after
 * the game comes back) and shows the service-agent dialogs the screens use for errors.
 */
public abstract class NetflixActivity extends AppCompatActivity {
    private static final String TAG = "NetflixActivity";

    /**
     * Names the subclass to the state manager; finish() reports this name rather than the
     * instance.
     */
    public abstract NetflixActivityStateManager.NetflixActivityName getNetflixActivityName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetflixActivityStateManager.INSTANCE.onNetflixActivityCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        NetflixActivityStateManager.INSTANCE.onNetflixActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        NetflixActivityStateManager.INSTANCE.onNetflixActivityStop(this);
    }

    @Override
    public void finish() {
        // Reported before super.finish() and only on this path, so an activity the system stops
        // without finish() never sends an explicit-finish report.
        NetflixActivityStateManager.INSTANCE.onNetflixActivityExplicitFinish(getNetflixActivityName());
        super.finish();
    }

    public void displayServiceAgentDialog(String title, String message, String okLabel, final Runnable handler,
                                          boolean cancelable) {
        // On a finishing activity the dialog is not shown at all, and its handler then never runs.
        if (isFinishing()) {
            return;
        }
        // A null okLabel falls back to the shared OK string. The handler runs only from the
        // positive button, so a cancel by back or outside tap (when cancelable) skips it.
        new AlertDialog.Builder(this, R.style.CustomAlertDialogStyle)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okLabel != null ? okLabel : getString(R.string.label_ok), (dialog, which) -> {
                    if (handler != null) {
                        handler.run();
                    }
                })
                .show();
    }

    public void displayServiceAgentDialog(String title, String message, Runnable handler, boolean cancelable) {
        displayServiceAgentDialog(title, message, null, handler, cancelable);
    }

    public void displayServiceAgentDialog(String title, Runnable handler, boolean cancelable) {
        displayServiceAgentDialog(title, null, null, handler, cancelable);
    }

    /** Shows the error of a failed request: no network, or the status's own message when it has one. */
    public void handleErrors(Status status) {
        // A status whose valueOf() is true shows no dialog. A null status passes every check below
        // and ends with the generic message and no error-code line.
        if (status != null && status.valueOf()) {
            return;
        }
        // The no-network dialog has no handler, so its button only dismisses it.
        if (status != null && status.values()) {
            displayServiceAgentDialog(getString(R.string.error_no_network_title),
                    getString(R.string.error_no_network_message), null, true);
            return;
        }
        // The status's own text is used only when Request() is true and JSONException() is
        // non-null. For example, with Request() false and text present, the generic login-failure
        // message is still shown.
        String message = status != null && status.Request() && status.JSONException() != null
                ? status.JSONException() : getString(R.string.error_login_failure_unknown_message);
        // The code line is added only for a non-null status, as NetworkError().AuthFailureError()
        // rendered through String.valueOf.
        if (status != null) {
            message += "\n" + getString(R.string.error_code, String.valueOf(status.NetworkError().AuthFailureError()));
        }
        displayServiceAgentDialog(getString(R.string.error_login_failure_unknown_title), message, null, true);
    }

    /** Ends the game: closes its task and its process. */
    public void killApp(String reason) {
        Log.e(TAG, "killApp: " + reason);
        // finishAffinity closes this task's activities first; killProcess then ends the process at
        // once, so nothing after it runs.
        finishAffinity();
        Process.killProcess(Process.myPid());
    }

    /** Opens the game's store page (to update it), then ends the game. */
    public void goPlayStoreAndKillApp() {
        // FLAG_ACTIVITY_NEW_TASK starts the store outside this task, so the finishAffinity in
        // killApp does not close it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no store app", e);
        }
        killApp("App update required");
    }
}
