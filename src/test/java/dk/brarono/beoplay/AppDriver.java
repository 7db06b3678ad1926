package dk.brarono.beoplay;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dk.brarono.beoplay.activities.ChinaService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric the way the system would: it starts the launcher activity,
 * starts each activity the screen in front asks for, returns results to the screen below when one
 * finishes, and reads or taps views by their id names.
 */
public class AppDriver {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private static final java.time.Duration FRAME = java.time.Duration.ofMillis(17);

    private final Map<ActivityController<? extends Activity>, Integer> requestCodes = new HashMap<>();
    private final Map<ActivityController<? extends Activity>, Runnable> pendingResults = new HashMap<>();
    private final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();

    /**
     * Intents for other apps or the system (Bluetooth enable request, app settings, browser).
     */
    public final List<Intent> external = new ArrayList<>();

    /**
     * The phone the app runs on has Bluetooth Low Energy, as the manifest requires.
     */
    public AppDriver() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Frames are drawn only as time passes, so the app's endless animations don't keep the
        // main looper busy forever.
        ShadowChoreographer.setPaused(true);
        // The app binds ChinaService; the host hands it the service's binder. Its connectivity
        // check goes to this machine, where nothing answers unless a test serves it.
        System.setProperty("connectivity.check.url", System.getProperty("connectivity.check.url", "http://127.0.0.1:9/"));
        // Likewise the firmware server's vendor list.
        System.setProperty("ota.vendors.url", System.getProperty("ota.vendors.url", "http://127.0.0.1:9/vendors.json"));
        // And the address a speaker has on its own access point.
        System.setProperty("speaker.setup.url", System.getProperty("speaker.setup.url", "http://127.0.0.1:8081"));
        // mDNS (the rxdnssd stand-in's JmDNS) runs on this machine's loopback.
        System.setProperty("rxdnssd.address", System.getProperty("rxdnssd.address", "127.0.0.1"));
        Intent serviceIntent = ChinaService.getDefaultServiceIntent(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(serviceIntent,
                serviceIntent.getComponent(), Robolectric.setupService(ChinaService.class).onBind(serviceIntent));
        // Bluetooth is on, unless a test turns it off.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The phone is on its home Wi-Fi network.
        WifiInfo home = ShadowWifiInfo.newInstance();
        shadowOf(home).setSSID("Home");
        shadowOf(home).setNetworkId(1);
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(home);
    }

    public Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent, -1);
    }

    public Activity start(Intent intent, int requestCode) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                    && stack.stream().anyMatch(running -> running.get().getClass() == type)) {
                // As the system does: the activity of that class and those above it close first.
                stack.peek().pause().stop();
                ActivityController<? extends Activity> closed;
                do {
                    closed = stack.pop();
                    closed.destroy();
                } while (closed.get().getClass() != type);
            } else if (!stack.isEmpty()) {
                stack.peek().pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            requestCodes.put(controller, requestCode);
            stack.push(controller.setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /**
     * Lets frames pass on the main looper, following started and finished activities, until the
     * screen in front has stayed for a few frames.
     */
    public Activity settle() {
        int quietFrames = 0;
        for (int round = 0; round < 60 && quietFrames < 6 && current() != null; round++) {
            quietFrames = frame() ? 0 : quietFrames + 1;
        }
        return current();
    }

    /**
     * Lets one frame pass on the main looper; true when an activity was started or finished in it.
     */
    private boolean frame() {
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        Activity top = current();
        if (top == null) {
            return false;
        }
        scrollOn(top.getWindow().getDecorView());
        ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
        if (next != null) {
            if (next.intent.getComponent() != null
                    && next.intent.getComponent().getPackageName().equals(top.getPackageName())) {
                start(next.intent, next.requestCode);
            } else {
                external.add(next.intent);
            }
            return true;
        }
        return removeFinished();
    }

    /**
     * Lets the time pass for the app as it passes on the wall clock, where the stand-ins' threads
     * live: each frame waits until the wall clock has caught up with the app's.
     */
    public Activity waitRealTime(long millis) throws InterruptedException {
        long wallStart = System.nanoTime();
        long appStart = SystemClock.uptimeMillis();
        while (SystemClock.uptimeMillis() - appStart < millis && current() != null) {
            frame();
            long ahead = SystemClock.uptimeMillis() - appStart - (System.nanoTime() - wallStart) / 1_000_000;
            if (ahead > 0) {
                Thread.sleep(ahead);
            }
        }
        return current();
    }

    /**
     * Closes the app (every activity destroyed) and starts it again from its launcher activity, as
     * after a phone restart; what it saved stays.
     */
    public Activity restart() {
        boolean front = true;
        for (ActivityController<? extends Activity> controller : stack) {
            if (front) {
                controller.pause().stop();
                front = false;
            }
            controller.destroy();
        }
        stack.clear();
        pendingResults.clear();
        return launch();
    }

    /**
     * Turns the phone's Bluetooth on or off, with the state broadcasts the system sends on the way.
     */
    public Activity bluetooth(boolean on) {
        int[] states = on ? new int[]{BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_ON, BluetoothAdapter.STATE_ON}
                : new int[]{BluetoothAdapter.STATE_ON, BluetoothAdapter.STATE_TURNING_OFF, BluetoothAdapter.STATE_OFF};
        for (int i = 1; i < states.length; i++) {
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(states[i]);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                    .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, states[i - 1]).putExtra(BluetoothAdapter.EXTRA_STATE, states[i]));
            settle();
        }
        return current();
    }

    /**
     * What a drawn frame does for views that scroll by animation (a pager turning its page): the
     * host draws no frames, so their computeScroll is called here.
     */
    private static void scrollOn(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollOn(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Takes a finished activity off the stack, returning its result to the one below when it was
     * started for a result.
     */
    private boolean removeFinished() {
        List<ActivityController<? extends Activity>> controllers = new ArrayList<>(stack);
        for (int i = 0; i < controllers.size(); i++) {
            ActivityController<? extends Activity> done = controllers.get(i);
            if (!done.get().isFinishing()) {
                continue;
            }
            stack.remove(done);
            if (i == 0) {
                done.pause().stop();
            }
            done.destroy();
            ShadowActivity shadow = shadowOf(done.get());
            if (i + 1 < controllers.size() && requestCodes.get(done) >= 0) {
                // The result waits until the activity it returns to is in front again.
                Intent request = done.getIntent();
                int resultCode = shadow.getResultCode();
                Intent data = shadow.getResultIntent();
                ActivityController<? extends Activity> caller = controllers.get(i + 1);
                pendingResults.put(caller, () -> shadowOf(caller.get()).receiveResult(request, resultCode, data));
            }
            if (i == 0 && !stack.isEmpty()) {
                // As the system does: the activity below starts, takes its result, and is resumed
                // unless it finished on that result.
                ActivityController<? extends Activity> below = stack.peek().restart().start();
                Runnable result = pendingResults.remove(below);
                if (result != null) {
                    result.run();
                }
                if (!below.get().isFinishing()) {
                    below.resume();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Stops and starts the screen in front again, as when the user leaves and comes back.
     */
    public Activity restartCurrent() {
        stack.peek().pause().stop().restart().start().resume();
        return settle();
    }

    public View view(String idName) {
        Activity top = current();
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        Dialog dialog = dialog();
        View found = dialog != null ? dialog.getWindow().getDecorView().findViewById(id) : null;
        // A list's rows share their ids: the finger finds the one shown.
        View shown = found != null ? found : ProductSettingsTest.shown(top.getWindow().getDecorView(), null, id);
        return shown != null ? shown : top.getWindow().getDecorView().findViewById(id);
    }

    /**
     * The dialog shown over the screen in front, if any.
     */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || dialog.getWindow() == null) {
            return null;
        }
        android.content.Context context = dialog.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context == current() ? dialog : null;
    }

    public Activity tap(String idName) {
        return touch(found(idName));
    }

    private View found(String idName) {
        View target = view(idName);
        if (target == null) {
            throw new IllegalArgumentException("No view " + idName + " on " + current().getClass().getSimpleName());
        }
        return target;
    }

    /**
     * Taps the view as a finger does: the tap goes to the nearest view that takes clicks, or to the
     * cell of a grid or list as an item click. A view out of sight is scrolled to first; one not
     * shown, not enabled or under a dialog is refused.
     */
    private Activity touch(View target) {
        View cell = target;
        while (!cell.isClickable() && !(cell.getParent() instanceof AdapterView) && cell.getParent() instanceof View) {
            cell = (View) cell.getParent();
        }
        reach(target);
        if (!cell.isEnabled()) {
            throw new IllegalStateException("Not enabled: " + describe(cell));
        }
        if (!cell.isClickable() && cell.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) cell.getParent();
            int position = list.getPositionForView(cell);
            list.performItemClick(cell, position, list.getItemIdAtPosition(position));
        } else {
            cell.performClick();
        }
        return settle();
    }

    /**
     * Refuses a view a finger can't reach: not shown, or under a dialog; one out of sight is
     * scrolled to, as the user would.
     */
    private View reach(View target) {
        Dialog dialog = dialog();
        if (!target.isShown() || dialog != null && target.getRootView() != dialog.getWindow().getDecorView()) {
            throw new IllegalStateException("Not shown or under a dialog: " + describe(target));
        }
        if (!onScreen(target)) {
            View cell = target;
            while (cell.getParent() instanceof View && !(cell.getParent() instanceof AbsListView || cell.getParent() instanceof RecyclerView)) {
                cell = (View) cell.getParent();
            }
            if (cell.getParent() instanceof AbsListView) {
                scrollTo((View) cell.getParent(), ((AbsListView) cell.getParent()).getPositionForView(cell));
            } else if (cell.getParent() instanceof RecyclerView) {
                scrollTo((View) cell.getParent(), ((RecyclerView) cell.getParent()).getChildAdapterPosition(cell));
            } else {
                target.requestRectangleOnScreen(new android.graphics.Rect(0, 0, target.getWidth(), target.getHeight()), true);
            }
            settle();
        }
        if (!onScreen(target)) {
            throw new IllegalStateException("Out of sight: " + describe(target));
        }
        return target;
    }

    private String describe(View view) {
        String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
        return name + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "") + " on " + current().getClass().getSimpleName();
    }

    /**
     * A finger swipes across the view, to the left (the next page of a pager) or to the right.
     */
    public Activity swipe(String idName, boolean left) {
        View target = found(idName);
        float width = target.getWidth();
        return gesture(target, width * (left ? 0.75f : 0.25f), target.getHeight() / 2f, width * (left ? -0.5f : 0.5f), 0);
    }

    /**
     * A finger put down at the top centre of the view (the top of a dial) moves dx, dy pixels.
     */
    public Activity drag(String idName, float dx, float dy) {
        View target = found(idName);
        return gesture(target, target.getWidth() / 2f, 0, dx, dy);
    }

    /**
     * Down at x, y, ten moves to x + dx, y + dy and up, 10 ms apart, dispatched to the view.
     */
    private Activity gesture(View target, float x, float y, float dx, float dy) {
        reach(target);
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 11; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            float part = Math.min(i, 10) / 10f;
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x + dx * part, y + dy * part, 0);
            target.dispatchTouchEvent(event);
            event.recycle();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        return settle();
    }

    /**
     * Taps the first shown view whose text or content description is the given text.
     */
    public Activity tapText(String text) {
        Dialog dialog = dialog();
        View screen = current().getWindow().getDecorView();
        // The dialog above the screen first, then a view in sight, then a cell that a list or grid
        // scrolls into sight, else one the user would scroll to.
        View target = dialog != null ? withText(dialog.getWindow().getDecorView(), text, false) : null;
        if (target == null) {
            target = withText(screen, text, true);
        }
        if (target == null && dialog == null) {
            target = scrolledTo(screen, text);
        }
        if (target == null) {
            target = withText(screen, text, false);
        }
        if (target == null) {
            throw new IllegalArgumentException("No view shows " + text + " on " + current().getClass().getSimpleName());
        }
        return touch(target);
    }

    /**
     * Scrolls each list or grid on the screen a cell at a time until one in sight shows the text.
     */
    private View scrolledTo(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof AbsListView || view instanceof RecyclerView) {
            int count = view instanceof AbsListView ? ((AbsListView) view).getCount()
                    : ((RecyclerView) view).getAdapter() == null ? 0 : ((RecyclerView) view).getAdapter().getItemCount();
            for (int position = 0; position < count; position++) {
                scrollTo(view, position);
                settle();
                View found = withText(view, text, true);
                if (found != null) {
                    return found;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = scrolledTo(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void scrollTo(View list, int position) {
        if (list instanceof AbsListView) {
            ((AbsListView) list).setSelection(position);
        } else {
            ((RecyclerView) list).scrollToPosition(position);
        }
    }

    /**
     * Whether some of the view lies inside its window, and not scrolled or moved out of it.
     */
    private static boolean onScreen(View view) {
        return view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    private static View withText(View view, String text, boolean inSight) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if ((!inSight || onScreen(view)) && (text.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription())
                || view instanceof TextView && text.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text, inSight);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public Activity type(String idName, String text) {
        ((EditText) view(idName)).setText(text);
        return settle();
    }

    public Activity back() {
        current().onBackPressed();
        return settle();
    }

    public Activity waitFor(long millis) {
        for (long waited = 0; waited < millis; waited += FRAME.toMillis()) {
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        }
        return settle();
    }

    /**
     * Answers the system's permission dialog that the screen in front has asked for, as the user
     * would: allow or deny. Returns false when no request is waiting.
     */
    public boolean answerPermissions(boolean grant) {
        Activity top = current();
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        if (request == null || answered.contains(request)) {
            return false;
        }
        answered.add(request);
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
        return true;
    }

    /**
     * The visible texts of the screen in front, and of a dialog shown above it.
     */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(current().getWindow().getDecorView(), texts);
        Dialog dialog = dialog();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && onScreen(view)) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    public void screenshot(File file) throws Exception {
        View root = current().getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 720;
        int height = root.getHeight() > 0 ? root.getHeight() : 1280;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
