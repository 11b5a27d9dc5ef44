// The start command: runs the app under Robolectric as Android starts it (the Application from the
// manifest, then the launcher activity) against the stand-in server (stubs/server) on loopback, and
// plays the user's actions. After each action it prints the screen in front (the activity and each
// visible text with its view's id name) and writes a PNG of it. See README, "Run the app".
package stubs.run;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import pl.lorletix.y24.google.FirebasePushService;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import stubs.server.Server;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Run {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final File out = new File(System.getProperty("run.out", "target/run"));
    private int step;

    @Test
    public void run() throws Exception {
        List<String> actions = actions();
        out.mkdirs();
        try (Server server = Server.start(Integer.getInteger("server.port", 22321), Server.SEED)) {
            android.content.Context app = RuntimeEnvironment.getApplication();
            System.out.println("server on " + server.port() + ", application " + app.getClass().getName());
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            start(launch);
            idle();
            show("start");
            for (String action : actions) {
                act(action.trim());
                show(action.trim());
            }
        }
    }

    private static List<String> actions() throws Exception {
        String file = System.getProperty("actions.file");
        String text = file != null ? Files.readString(Path.of(file)) : System.getProperty("actions", "");
        List<String> actions = new ArrayList<>();
        for (String a : text.split("[;\n]")) if (!a.isBlank() && !a.trim().startsWith("#")) actions.add(a);
        return actions;
    }

    private void act(String action) {
        String[] words = action.split("\\s+", 3);
        Activity front = front();
        switch (words[0]) {
            case "tap": click(view(front, action.substring(action.indexOf(' ') + 1).trim())); break;
            case "type": ((EditText) view(front, words[1])).setText(words.length > 2 ? words[2] : ""); break;
            case "back": front.onBackPressed(); break;
            case "drawer": {
                DrawerLayout drawer = find(front.getWindow().getDecorView(), DrawerLayout.class);
                if (drawer == null) throw new IllegalStateException("no drawer on " + front.getLocalClassName());
                drawer.openDrawer(GravityCompat.START);
                idle();
                click(view(front, action.substring(action.indexOf(' ') + 1).trim()));
                break;
            }
            case "push": {
                Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
                for (String pair : action.substring(4).trim().split("\\s+")) {
                    String[] kv = pair.split("=", 2);
                    intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
                }
                Robolectric.buildService(FirebasePushService.class, intent).create().startCommand(0, 1);
                break;
            }
            case "notification": {
                List<Notification> posted = shadowOf(front.getSystemService(NotificationManager.class)).getAllNotifications();
                if (posted.isEmpty()) throw new IllegalStateException("no notification posted");
                Notification last = posted.get(posted.size() - 1);
                System.out.println("notification in " + last.getChannelId() + ": " + last.extras.getString(Notification.EXTRA_TITLE)
                        + " / " + last.extras.getString(Notification.EXTRA_TEXT));
                start(shadowOf(last.contentIntent).getSavedIntent());
                break;
            }
            case "idle": break;
            default: throw new IllegalArgumentException("unknown action: " + action);
        }
        idle();
    }

    /** Runs the main looper and the background work until nothing new happens for a while. */
    private void idle() {
        long end = System.currentTimeMillis() + Long.getLong("idle.ms", 10000);
        int quiet = 0;
        while (quiet < 10 && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            boolean moved = follow();
            quiet = moved ? 0 : quiet + 1;
            try { Thread.sleep(50); } catch (InterruptedException e) { return; }
        }
    }

    /** Starts what the app started, and drops the screens that finished. Returns whether anything changed. */
    private boolean follow() {
        boolean moved = false;
        Intent started;
        java.util.ArrayDeque<Intent> inOrder = new java.util.ArrayDeque<>();
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) inOrder.addFirst(started);
        for (Intent next : inOrder) {
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
            }
            start(next);
            moved = true;
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            stack.pop().pause().stop().destroy();
            if (!stack.isEmpty()) stack.peek().restart().resume();
            moved = true;
        }
        return moved;
    }

    private void start(Intent intent) {
        if (intent.getComponent() == null) {
            Intent shared = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("   -> outside the app: " + intent.getAction() + " " + (shared != null ? shared.getStringExtra(Intent.EXTRA_TEXT) : intent.getDataString()));
            return;
        }
        String name = intent.getComponent().getClassName();
        try {
            Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
            if (!stack.isEmpty() && !stack.peek().get().isFinishing()) stack.peek().pause().stop();
            stack.push(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            System.out.println("!! " + name + " is not in the build yet");
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private Activity front() {
        if (stack.isEmpty()) throw new IllegalStateException("no screen is open");
        return stack.peek().get();
    }

    private void show(String action) throws Exception {
        step++;
        if (stack.isEmpty()) {
            System.out.println("== [" + step + "] " + action + " -> no screen open (the app closed)");
            return;
        }
        Activity front = front();
        System.out.println("== [" + step + "] " + action + " -> " + front.getClass().getName());
        View root = front.getWindow().getDecorView();
        texts(front, root);
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(out, String.format("%02d-%s.png", step, front.getClass().getSimpleName()));
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   png: " + png.getPath());
    }

    private static void texts(Activity activity, View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("   " + idName(activity, view) + ": " + text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts(activity, group.getChildAt(i));
        }
    }

    private static String idName(Activity activity, View view) {
        if (view.getId() == View.NO_ID) return "(no id)";
        try {
            return activity.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "#" + Integer.toHexString(view.getId());
        }
    }

    /** Clicks the view, or the nearest parent that takes clicks (a label inside a card or row). */
    private static void click(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    private static View view(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View view = id != 0 ? activity.getWindow().getDecorView().findViewById(id) : null;
        if (view == null) view = byText(activity.getWindow().getDecorView(), name);
        if (view == null) throw new IllegalArgumentException("no view " + name + " on " + activity.getClass().getSimpleName());
        return view;
    }

    private static View byText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = byText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
