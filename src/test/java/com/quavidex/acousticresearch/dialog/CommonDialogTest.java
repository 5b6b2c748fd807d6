/*
 * Hosts each dialog in a started AboutActivity and shows it through the activity's support
 * fragment manager. idle() then runs the main looper before anything is inspected. CommonDialog is
 * built by chaining setters that each return the dialog. The tests read the inflated title,
 * message and button views by their ids. ToastDialog is checked for ignoring Back and for closing
 * through its OK button.
 */
package com.quavidex.acousticresearch.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.quavidex.acousticresearch.AppTestBase;
import com.quavidex.acousticresearch.R;
import com.quavidex.acousticresearch.activity.AboutActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * CommonDialog and ToastDialog, which no screen uses yet: their texts, buttons and listeners, and
 * how they close.
 */
public class CommonDialogTest extends AppTestBase {

    @Test
    public void showsTitleMessageAndButtonsAndCallsTheirListeners() {
        FragmentActivity activity = start(AboutActivity.class);
        List<String> clicks = new ArrayList<>();
        CommonDialog dialog = new CommonDialog()
                .setTitle(R.string.about)
                .setMessage(R.string.shutdown_tip)
                .setNegativeButton(R.string.cancel, v -> clicks.add("negative"))
                .setPositiveButton(R.string.ok, v -> clicks.add("positive"));
        dialog.show(activity.getSupportFragmentManager());
        // Running the main looper lets the show take effect, so getView() returns the dialog's
        // inflated view.
        idle();

        View view = dialog.getView();
        assertEquals(activity.getString(R.string.about), text(view, R.id.tv_title));
        assertEquals(activity.getString(R.string.shutdown_tip), text(view, R.id.tv_message));
        assertEquals(activity.getString(R.string.cancel), text(view, R.id.tv_negative));
        assertEquals(activity.getString(R.string.ok), text(view, R.id.tv_positive));
        click(view.findViewById(R.id.tv_negative));
        click(view.findViewById(R.id.tv_positive));
        // Both listeners ran, in the order of the clicks.
        assertEquals("[negative, positive]", clicks.toString());
    }

    @Test
    public void hidesTheTitleAndButtonsThatAreNotSet() {
        FragmentActivity activity = start(AboutActivity.class);
        CommonDialog dialog = new CommonDialog().setMessage(R.string.shutdown_tip);
        dialog.show(activity.getSupportFragmentManager());
        idle();

        View view = dialog.getView();
        assertEquals(View.GONE, view.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tv_negative).getVisibility());
        // Only a message was set, so the title and both buttons are GONE rather than shown empty.
        assertEquals(View.GONE, view.findViewById(R.id.tv_positive).getVisibility());
    }

    @Test
    public void aSecondDismissDoesNothing() {
        FragmentActivity activity = start(AboutActivity.class);
        CommonDialog dialog = new CommonDialog().setMessage(R.string.shutdown_tip);
        dialog.show(activity.getSupportFragmentManager());
        idle();
        dialog.dismiss();
        idle();
        // The second dismiss comes after the first has fully run, so it meets a dialog that is
        // already gone; the test only needs it to pass quietly and leave no Dialog behind.
        dialog.dismiss();
        idle();
        assertNull(dialog.getDialog());
    }

    @Test
    public void toastDialogClosesOnlyWithOk() {
        FragmentActivity activity = start(AboutActivity.class);
        List<String> dismissed = new ArrayList<>();
        ToastDialog dialog = new ToastDialog();
        dialog.setToastDismissListener(() -> dismissed.add("ok"));
        dialog.show(activity.getSupportFragmentManager(), "");
        idle();

        // Back is sent straight to the underlying Dialog; the dialog is still showing afterwards,
        // so Back does not close it.
        dialog.getDialog().onBackPressed();
        idle();
        assertTrue(dialog.getDialog().isShowing());
        click(dialog.getView().findViewById(R.id.tv_ok));
        assertEquals("[ok]", dismissed.toString());
        // The OK button calls the dismiss listener once and removes the fragment.
        assertFalse(dialog.isAdded());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
