/*
 * Closes the app's task. start launches this activity into a freshly cleared task, and onCreate
 * finishes it at once and removes that task. close is a static shortcut to Companion.start.
 */
package pl.lorletix.y24.mobi.android.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Activity that finishes and removes its task as soon as it is created.
 *
 * Started when the user presses 'back' in the activation flow.
 *
 */

public final class CloseActivity extends AppCompatActivity {

    public static final Companion Companion = new Companion(null);

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final class Companion {
        private Companion() {}
        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final void start(Context context) {
            Intent intent = new Intent(context, CloseActivity.class);
            // NEW_TASK with CLEAR_TASK drops every activity already in the task, leaving this one
            // alone in it, and NEW_TASK also allows starting from a non-activity context.
            // EXCLUDE_FROM_RECENTS and NO_ANIMATION keep the brief launch from showing.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            context.startActivity(intent);
        }
    }

    public static void close(Context context) {
        Companion.start(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is ever set. Because the task holds only this activity here, removing it ends
        // the whole task.
        finishAndRemoveTask();
    }
}
