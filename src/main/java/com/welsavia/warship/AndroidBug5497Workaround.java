/*
 * Keeps the content view's first child exactly as tall as the window's visible frame. The
 * constructor registers a global-layout listener on that child. On each layout pass the listener
 * measures the visible height and compares it with the last height it applied. Only when the two
 * differ does it write the new height into the child's layout params and request a new layout.
 */
package com.welsavia.warship;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * In full-screen mode the window is not resized when the soft keyboard shows, so this keeps the
 * content's child as tall as the window's visible frame whenever that frame changes.
 */
public class AndroidBug5497Workaround {

    public static void assistActivity(Activity activity) {
        // The new object is not stored by the caller: the listener it registers keeps it
        // reachable.
        new AndroidBug5497Workaround(activity);
    }

    private final View childOfContent;
    private int usableHeightPrevious;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The content frame must already hold a child, so this runs after setContentView;
        // otherwise getChildAt(0) is null and the next line throws.
        childOfContent = content.getChildAt(0);
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        possiblyResizeChildOfContent();
                    }
                });
    }

    private void possiblyResizeChildOfContent() {
        Rect frame = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(frame);
        // For example, a frame from top 63 to bottom 1080 gives 1017; a keyboard that raises the
        // bottom to 600 gives 537.
        int usableHeightNow = frame.bottom - frame.top;
        if (usableHeightNow != usableHeightPrevious) {
            childOfContent.getLayoutParams().height = usableHeightNow;
            childOfContent.requestLayout();
            // requestLayout causes another global layout, which now finds equal heights and does
            // nothing, so the cycle ends. Because the field starts at 0, the first pass with a
            // non-zero height always sets an explicit height.
            usableHeightPrevious = usableHeightNow;
        }
    }
}
