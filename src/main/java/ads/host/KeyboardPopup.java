/*
 * Measures the soft keyboard height with a zero-width, full-height popup window whose visible
 * frame shrinks when the keyboard opens. On each global layout pass it subtracts the bottom of
 * that frame from the display height and reports the result and the orientation to the listener.
 * The popup has to be shown after the anchor content view is attached, and the host can detach the
 * listener while paused so that no reports reach it.
 */
package ads.host;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class KeyboardPopup extends PopupWindow {
    private Activity activity;
    private LinearLayout contentLayout;
    private View anchorView;
    private KeyboardListener listener;
    /**
     * Last nonzero height seen for each orientation; a reading of 0 does not clear them.
     */
    private int portraitKeyboardHeight, landscapeKeyboardHeight;

    /**
     * Initialize popup.
     */
    public KeyboardPopup(final Activity activity) {
        super(activity);

        this.activity = activity;
        contentLayout = new LinearLayout(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contentLayout.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent, null));
        } else {
            contentLayout.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
        }
        setContentView(contentLayout);
        // ADJUST_RESIZE makes the popup's visible frame shrink above the keyboard, which is what
        // the height measurement depends on.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        anchorView = activity.findViewById(android.R.id.content);
        // Zero width keeps the popup out of sight, while full height lets its visible frame reach
        // down to the keyboard.
        setWidth(0);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);

        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every layout pass, so the listener can get the same height several times
                // in a row and must accept repeats.
                if (contentLayout != null) updateKeyboardHeight();
            }
        });
    }

    private int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }
    
    private void updateKeyboardHeight() {
        // determine visible height
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);

        // determine popup height
        Rect r = new Rect();
        contentLayout.getWindowVisibleDisplayFrame(r);
        int orientation = getOrientation();

        // calculate keyboard height
        int keyboardHeight = size.y - r.bottom;

        // notify changes
        if (keyboardHeight == 0) {
            notifyListener(0, orientation);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitKeyboardHeight = keyboardHeight;
            notifyListener(keyboardHeight, orientation);
        } else {
            landscapeKeyboardHeight = keyboardHeight;
            notifyListener(keyboardHeight, orientation);
        }
    }

    private void notifyListener(int keyboardHeight, int orientation) {
        if (listener != null) {
            listener.onKeyboardChanged(keyboardHeight, orientation);
        }
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * Start showing the popup.
     */
    public void show() {
        // Without a window token the call does nothing and is not retried here, and a popup that
        // is already showing is left as it is.
        if (!isShowing() && anchorView.getWindowToken() != null) {
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

}
