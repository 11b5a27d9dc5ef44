// The start command: runs the app under Robolectric as Android starts it (the Application from the
// manifest, then the launcher activity) against the stand-in server (stubs/server) on loopback, and
// plays the user's actions. It does the phone's part as Android would: hands screen results back,
// lets time pass, answers permission prompts as the user chooses, and has a browser and a mail app.
// After each action it prints the screen in front (the activity and each visible text with its
// view's id name) and writes a PNG of it. See README, "Run the app".
package stubs.run;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsSeekBar;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.button.MaterialButton;
import org.robolectric.RuntimeEnvironment;
import app.network.serverconf.DebugConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import pl.lorletix.y24.google.FirebasePushService;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.Server;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "pl-rPL-w360dp-h640dp-xhdpi")
public class Run {
    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    /** A screen on the back stack: who started it, and with which request code (-1: not for a result). */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        final Activity caller;

        Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Activity caller) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
            this.caller = caller;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final Deque<Screen> stack = new ArrayDeque<>();
    private final List<Notification> notifications = new ArrayList<>();
    private final File out = new File(System.getProperty("run.out", "target/run"));
    private Server server;
    /** The permission prompt in front, waiting for grant or deny, and the screen that asked. */
    private Intent prompt;
    private Activity prompter;
    /** How often the user denied each permission: after the first denial the phone asks for a rationale, after the second no longer. */
    private final Map<String, Integer> denials = new HashMap<>();
    private int step;
    /** The snackbar and the count of toasts last seen, so that each message is printed once. */
    private View snackbar;
    private String snackbarText;
    private int toasts;
    /** kotlinx.coroutines' timer and its next-due reader, looked up once (backgroundDelayDue runs every idle round). */
    private Object timer;
    private Method nextTime;

    @Test
    public void run() throws Exception {
        List<String> actions = actions();
        out.mkdirs();
        try (Server server = Server.start(Integer.getInteger("server.port", 22321), Server.SEED)) {
            this.server = server;
            DebugConfig.Settings.setPort(server.port());
            android.content.Context app = RuntimeEnvironment.getApplication();
            System.out.println("server on " + server.port() + ", application " + app.getClass().getName());
            installBrowserAndMail();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            start(launch, null, -1);
            idle();
            show("start");
            for (String action : actions) {
                act(action.trim());
                show(action.trim());
            }
        }
    }

    /** The actions: a line each (a line that starts with # is a comment), several on a line separated by ';'. */
    private static List<String> actions() throws Exception {
        String file = System.getProperty("actions.file");
        String text = file != null ? Files.readString(Path.of(file)) : System.getProperty("actions", "");
        List<String> actions = new ArrayList<>();
        for (String line : text.split("\n")) {
            if (line.trim().startsWith("#")) continue;
            for (String a : line.split(";")) if (!a.isBlank()) actions.add(a);
        }
        return actions;
    }

    /** The phone's browser (http and https pages) and mail app (mailto, and mails to send), as apps outside this one. */
    private static void installBrowserAndMail() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName browser = new ComponentName("phone.browser", "phone.browser.Browser");
        ComponentName mail = new ComponentName("phone.mail", "phone.mail.Compose");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addCategory(Intent.CATEGORY_BROWSABLE);
        web.addDataScheme("http");
        web.addDataScheme("https");
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        IntentFilter send = new IntentFilter();
        send.addAction(Intent.ACTION_SEND);
        send.addAction(Intent.ACTION_SEND_MULTIPLE);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            send.addDataType("message/rfc822");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(pm).addActivityIfNotPresent(browser);
        shadowOf(pm).addIntentFilterForActivity(browser, web);
        shadowOf(pm).addActivityIfNotPresent(mail);
        shadowOf(pm).addIntentFilterForActivity(mail, mailto);
        shadowOf(pm).addIntentFilterForActivity(mail, send);
    }

    private void act(String action) throws Exception {
        String[] words = action.split("\\s+", 3);
        String rest = action.indexOf(' ') < 0 ? "" : action.substring(action.indexOf(' ') + 1).trim();
        switch (words[0]) {
            case "tap": click(view(front(), rest)); break;
            // The whole text lands in one setText call, with no focus change or key events, so a
            // watcher sees one change where typing gives one per key.
            case "type": ((EditText) view(front(), words[1])).setText(words.length > 2 ? words[2] : ""); break;
            case "set": drag((AbsSeekBar) view(front(), words[1]), Integer.parseInt(words[2])); break;
            case "pull": pull((SwipeRefreshLayout) view(front(), rest)); break;
            // The activity gets back directly, so an open dialog, which on a phone takes the back
            // key first, stays open.
            case "back": front().onBackPressed(); break;
            case "drawer": {
                Activity front = front();
                List<View> drawers = new ArrayList<>();
                all(front.getWindow().getDecorView(), DrawerLayout.class::isInstance, drawers);
                if (drawers.isEmpty()) throw new IllegalStateException("no drawer on " + front.getLocalClassName());
                ((DrawerLayout) drawers.get(0)).openDrawer(GravityCompat.START);
                idle();
                click(view(front, rest));
                break;
            }
            case "grant": {
                if (!rest.isEmpty()) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(rest);
                else answerPrompt(true);
                break;
            }
            case "deny": answerPrompt(false); break;
            case "push": {
                Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
                for (String pair : rest.split("\\s+")) {
                    String[] kv = pair.split("=", 2);
                    intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
                }
                Robolectric.buildService(FirebasePushService.class, intent).create().startCommand(0, 1);
                break;
            }
            case "notification": {
                if (notifications.isEmpty()) throw new IllegalStateException("no notification posted");
                Notification last = notifications.get(notifications.size() - 1);
                System.out.println("notification in " + last.getChannelId() + ": " + last.extras.getString(Notification.EXTRA_TITLE)
                        + " / " + last.extras.getString(Notification.EXTRA_TEXT));
                // Whatever kind of PendingIntent the notification holds, its saved intent is
                // started as a screen here, while a phone would hand a broadcast or service
                // PendingIntent to its receiver or service.
                start(shadowOf(last.contentIntent).getSavedIntent(), null, -1);
                break;
            }
            case "mail": {
                Server.Message mail = server.lastSent("mail");
                if (mail == null) throw new IllegalStateException("no mail sent");
                System.out.println("mail to " + mail.to() + ": opens " + mail.value());
                start(new Intent(Intent.ACTION_VIEW, Uri.parse(mail.value())).addCategory(Intent.CATEGORY_BROWSABLE)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null, -1);
                break;
            }
            case "sms": {
                Server.Message sms = server.lastSent("sms");
                if (sms == null) throw new IllegalStateException("no SMS sent");
                ((EditText) view(front(), words[1])).setText(sms.value());
                break;
            }
            case "idle": break;
            default: throw new IllegalArgumentException("unknown action: " + action);
        }
        idle();
    }

    /**
     * Lets the phone's time pass in small steps while the main looper and the background work run,
     * until nothing more is due within a few seconds, on the main thread or on the coroutines' timer,
     * no background task of the app's runs (a request to the server waiting for its answer, or the
     * answer on its way to the main thread), and nothing new happens for a while; bounded in phone
     * time (repeating timers) and in real time.
     */
    private void idle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + Long.getLong("idle.ms", 10000);
        long phoneEnd = SystemClock.uptimeMillis() + 20_000;
        int quiet = 0;
        while (quiet < 10 && System.currentTimeMillis() < end) {
            main.idle();
            boolean moved = follow();
            noteNotifications();
            noteMessages();
            long next = main.getNextScheduledTaskTime().toMillis();
            // Phone time only moves while the main looper has a task due within 5 s and the 20 s
            // phone bound is not reached, 100 ms at a time: a task 3 s ahead runs after about 30
            // rounds, while one 8 s ahead with nothing nearer is left waiting, unlike on a phone
            // where time keeps passing.
            boolean due = next > 0 && next - SystemClock.uptimeMillis() <= 5_000 && SystemClock.uptimeMillis() < phoneEnd;
            if (due) main.idleFor(Duration.ofMillis(100));
            quiet = moved || due || backgroundDelayDue() || backgroundTaskRuns() ? 0 : quiet + 1;
            try { Thread.sleep(due ? 10 : 50); } catch (InterruptedException e) { return; }
        }
    }

    /**
     * Whether a coroutine off the main thread waits on a delay that ends within a few seconds: such
     * delays run on kotlinx.coroutines' own real-time timer (DefaultExecutor), not on the looper.
     */
    private boolean backgroundDelayDue() {
        try {
            if (nextTime == null) {
                timer = Class.forName("kotlinx.coroutines.DefaultExecutor").getField("INSTANCE").get(null);
                nextTime = Class.forName("kotlinx.coroutines.EventLoop").getDeclaredMethod("getNextTime");
                nextTime.setAccessible(true);
            }
            // getNextTime is in nanoseconds, so this is the same 5 s as for the looper; these
            // delays pass in real time on the coroutines' own thread, not in the looper's paused
            // phone time, so idle waits for them for real.
            return (long) nextTime.invoke(timer) <= 5_000_000_000L;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Whether a thread of kotlinx.coroutines' pool (Dispatchers.IO and Default, where the app talks
     * to the server and reads its answers) runs a task now, rather than waiting for one.
     */
    private static boolean backgroundTaskRuns() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (!thread.getKey().getName().startsWith("DefaultDispatcher-worker")) continue;
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().equals("kotlinx.coroutines.scheduling.CoroutineScheduler") && frame.getMethodName().equals("runSafely")) return true;
            }
        }
        return false;
    }

    /** Prints each snackbar and toast as it shows: they time out while time passes, before the screen is printed. */
    private void noteMessages() {
        if (!stack.isEmpty()) {
            Activity front = front();
            int id = front.getResources().getIdentifier("snackbar_text", "id", front.getPackageName());
            View bar = id == 0 ? null : front.getWindow().getDecorView().findViewById(id);
            String text = bar instanceof TextView ? ((TextView) bar).getText().toString() : null;
            if (bar != null && (bar != snackbar || !text.equals(snackbarText))) System.out.println("   >> snackbar: " + text);
            snackbar = bar;
            snackbarText = text;
        }
        if (ShadowToast.shownToastCount() > toasts) System.out.println("   >> toast: " + ShadowToast.getTextOfLatestToast());
        toasts = ShadowToast.shownToastCount();
    }

    /** Keeps the posted notifications in the order they were posted (the newest last). */
    private void noteNotifications() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        notifications.removeIf(n -> !posted.contains(n));
        List<Notification> fresh = new ArrayList<>();
        for (Notification n : posted) if (!notifications.contains(n)) fresh.add(n);
        fresh.sort((a, b) -> Long.compare(a.when, b.when));
        notifications.addAll(fresh);
    }

    /**
     * Starts what the app started, drops the screens that finished and hands their results to the
     * screens that asked for them. Returns whether anything changed.
     */
    private boolean follow() {
        boolean moved = false;
        Intent started;
        ArrayDeque<Intent> inOrder = new ArrayDeque<>();
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) inOrder.addFirst(started);
        // Every intent started since the last round is taken as started by the front screen, and
        // only the front screen's requests for a result get their codes, so a screen behind it
        // that asks for a result gets none back.
        Activity caller = stack.isEmpty() ? null : front();
        Map<Intent, Integer> codes = new IdentityHashMap<>();
        if (caller != null) {
            ShadowActivity.IntentForResult r;
            while ((r = shadowOf(caller).getNextStartedActivityForResult()) != null) codes.put(r.intent, r.requestCode);
        }
        for (Intent next : inOrder) {
            start(next, caller, codes.getOrDefault(next, -1));
            moved = true;
        }
        List<Screen> finished = new ArrayList<>();
        for (Screen s : stack) if (s.activity().isFinishing()) finished.add(s);
        if (finished.isEmpty()) return moved;
        boolean topFinished = stack.peek().activity().isFinishing();
        for (Screen s : finished) {
            if (s.activity() == prompter) prompt = null;
            stack.remove(s);
            // A finishing screen is paused, stopped and destroyed before the one below it
            // restarts; on a phone the one below resumes first and the finished one stops and is
            // destroyed after.
            s.controller.pause().stop().destroy();
        }
        if (topFinished && !stack.isEmpty()) stack.peek().controller.restart();
        for (Screen s : finished) {
            if (s.requestCode >= 0 && s.caller != null && !s.caller.isDestroyed()) {
                ShadowActivity done = shadowOf(s.activity());
                shadowOf(s.caller).receiveResult(s.intent, done.getResultCode(), done.getResultIntent());
            }
        }
        if (topFinished && !stack.isEmpty()) stack.peek().controller.resume();
        return true;
    }

    /** Starts the screen that the intent names, or that it resolves to in this app; other intents leave the app. */
    private void start(Intent intent, Activity caller, int requestCode) {
        Intent explicit = intent;
        if (intent.getComponent() == null) {
            ResolveInfo resolved = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            String own = RuntimeEnvironment.getApplication().getPackageName();
            if (resolved == null || !own.equals(resolved.activityInfo.packageName)) {
                leave(intent, resolved, caller);
                return;
            }
            explicit = new Intent(intent).setClassName(own, resolved.activityInfo.name);
        }
        // Only FLAG_ACTIVITY_CLEAR_TASK changes the stack; other launch flags and the manifest's
        // launch modes are ignored, so an intent with FLAG_ACTIVITY_CLEAR_TOP or
        // FLAG_ACTIVITY_SINGLE_TOP still pushes a new screen.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) stack.pop().controller.pause().stop().destroy();
        }
        String name = explicit.getComponent().getClassName();
        try {
            Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
            // The screen below is paused and stopped before the new one is created; a phone pauses
            // it, creates, starts and resumes the new one, and only then stops it.
            if (!stack.isEmpty() && !front().isFinishing()) stack.peek().controller.pause().stop();
            stack.push(new Screen(Robolectric.buildActivity(cls, explicit).setup(), intent, requestCode, caller));
        } catch (ClassNotFoundException e) {
            System.out.println("!! " + name + " is not in the build yet");
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An intent that leaves the app: the permission prompt waits for grant or deny; the Google and
     * Facebook sign-in screens answer with the account that their setting names (or are cancelled);
     * anything else (a browser page, a mail, a share, the store) is printed.
     */
    private void leave(Intent intent, ResolveInfo resolved, Activity caller) {
        String action = String.valueOf(intent.getAction());
        // On a phone a permission denied twice is refused at once on later requests, with no
        // dialog; here every request still opens a prompt that waits for grant or deny.
        if (action.equals(PERMISSIONS)) {
            prompt = intent;
            prompter = caller;
            System.out.println("   ?? permission prompt: " + String.join(", ", intent.getStringArrayExtra(PERMISSION_NAMES)) + " (grant or deny)");
        } else if (action.equals("com.google.android.gms.auth.GOOGLE_SIGN_IN") || action.equals("com.facebook.LOGIN")) {
            String account = intent.getStringExtra(action.startsWith("com.google") ? "stub.google.account" : "stub.facebook.account");
            boolean chosen = account != null && !account.isEmpty();
            System.out.println("   -> sign-in screen (" + action + "): " + (chosen ? account : "cancelled"));
            // The result intent holds only the request's own extras, not the signed-in account
            // data that the real sign-in screens return.
            if (caller != null) shadowOf(caller).receiveResult(intent, chosen ? Activity.RESULT_OK : Activity.RESULT_CANCELED, new Intent().putExtras(intent));
        } else {
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            Intent shown = inner != null ? inner : intent;
            String[] to = shown.getStringArrayExtra(Intent.EXTRA_EMAIL);
            String subject = shown.getStringExtra(Intent.EXTRA_SUBJECT);
            String what = to != null ? "to " + String.join(", ", to) + (subject != null ? ": " + subject : "")
                    : shown.getDataString() != null ? shown.getDataString() : shown.getStringExtra(Intent.EXTRA_TEXT);
            String app = resolved != null ? " (" + resolved.activityInfo.packageName + ")" : "";
            System.out.println("   -> outside the app" + app + ": " + action + " " + what);
        }
    }

    /**
     * Answers the permission prompt in front as the system dialog does: every permission granted, or
     * each denied; a permission denied once wants a rationale, one denied twice no longer does.
     */
    private void answerPrompt(boolean granted) {
        if (prompt == null) throw new IllegalStateException("no permission prompt open");
        String[] names = prompt.getStringArrayExtra(PERMISSION_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        if (!granted) {
            for (String name : names) {
                int times = denials.merge(name, 1, Integer::sum);
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(name, times == 1);
            }
        }
        Intent asked = prompt;
        prompt = null;
        if (!prompter.isDestroyed()) {
            shadowOf(prompter).receiveResult(asked, Activity.RESULT_OK,
                    new Intent(PERMISSIONS).putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, results));
        }
    }


    private Activity front() {
        if (stack.isEmpty()) throw new IllegalStateException("no screen is open");
        return stack.peek().activity();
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
        if (prompt != null) System.out.println("   ?? over it, the permission prompt: " + String.join(", ", prompt.getStringArrayExtra(PERMISSION_NAMES)));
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
            boolean checkable = view instanceof CompoundButton || view instanceof MaterialButton && ((MaterialButton) view).isCheckable();
            String state = checkable ? (((Checkable) view).isChecked() ? "[x] " : "[ ] ") : "";
            if (text != null && text.length() > 0 || !state.isEmpty()) {
                System.out.println("   " + idName(activity, view) + ": " + state + String.valueOf(text).replace('\n', ' '));
            }
        }
        if (view instanceof AbsSeekBar) {
            System.out.println("   " + idName(activity, view) + ": " + ((ProgressBar) view).getProgress() + " of " + ((ProgressBar) view).getMax());
        }
        if (view instanceof WebView) {
            System.out.println("   " + idName(activity, view) + ": page " + shadowOf((WebView) view).getLastLoadedUrl());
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

    /**
     * Clicks the view, or the nearest parent that takes clicks (a label inside a card or row); a view
     * that is clickable itself (a button of a toggle group), a check box, switch, radio button or
     * toggle takes the tap itself, and a checkable one flips.
     */
    private static void click(View view) {
        while (!view.isClickable() && !view.hasOnClickListeners() && !(view instanceof CompoundButton) && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    /** Drags a seek bar to the value: the touch starts, the value changes as from the user, the touch ends. */
    private static void drag(AbsSeekBar bar, int value) throws Exception {
        Method start = AbsSeekBar.class.getDeclaredMethod("onStartTrackingTouch");
        Method set = ProgressBar.class.getDeclaredMethod("setProgressInternal", int.class, boolean.class, boolean.class);
        Method stop = AbsSeekBar.class.getDeclaredMethod("onStopTrackingTouch");
        start.setAccessible(true);
        set.setAccessible(true);
        stop.setAccessible(true);
        bar.setPressed(true);
        start.invoke(bar);
        // The value is set at once with fromUser true, so the seek bar's listener sees one jump
        // rather than the steps of a finger's drag.
        set.invoke(bar, value, true, false);
        stop.invoke(bar);
        bar.setPressed(false);
    }

    /** Pulls the list down until it lets go: the spinner shows and the list's refresh listener runs. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        SwipeRefreshLayout.OnRefreshListener onRefresh = (SwipeRefreshLayout.OnRefreshListener) listener.get(layout);
        // setRefreshing from code never calls the listener, so the one the gesture would call is
        // read from the layout's field and called by hand; with none set, only the spinner shows.
        if (onRefresh != null) onRefresh.onRefresh();
    }

    /** The view with that id name (or, failing that, showing that text); NAME#N names the Nth of them, in the screen's order. */
    private static View view(Activity activity, String name) {
        Matcher nth = Pattern.compile("(.+)#(\\d+)").matcher(name);
        String key = nth.matches() ? nth.group(1) : name;
        int n = nth.matches() ? Integer.parseInt(nth.group(2)) : 1;
        int id = activity.getResources().getIdentifier(key, "id", activity.getPackageName());
        View root = activity.getWindow().getDecorView();
        List<View> views = new ArrayList<>();
        if (id != 0) all(root, v -> v.getId() == id, views);
        if (views.isEmpty()) all(root, v -> v instanceof TextView && key.contentEquals(((TextView) v).getText()), views);
        if (views.size() < n || n < 1) throw new IllegalArgumentException("no view " + name + " on " + activity.getClass().getSimpleName());
        return views.get(n - 1);
    }

    private static void all(View view, Predicate<View> matches, List<View> found) {
        if (matches.test(view)) found.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) all(group.getChildAt(i), matches, found);
        }
    }
}
