// Stand-in for QMUI's arch QMUIActivity (not served by Maven Central), written for this project.
package com.qmuiteam.qmui.arch;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

/**
 * An AppCompatActivity that, when {@link #translucentFull()} is true, lays its content out under a
 * transparent status bar.
 */
public class QMUIActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (translucentFull()) {
            Window window = getWindow();
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /** Whether the content is drawn full-screen under a transparent status bar. */
    protected boolean translucentFull() {
        return false;
    }
}
