package start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alertenterprise.android.wallet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import server.OrganisationServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: runs the organisation's server stand-in and the app from its launcher activity under Robolectric,
 * takes the steps given in -Dsteps (separated by ';') or in the file -Dsteps.file (one a line), and after each prints
 * what the screen shows and saves a picture of it under target/screens. Steps, views named by their id:
 * type:ID=TEXT, press:ID (an id or a number; a disabled view takes no press), tab:ID (a bottom-bar tab, in a plain host),
 * back, launch (the app reopened from its launcher, with what it has stored), wait:MILLISECONDS (the app's clock runs
 * for that time), code:ID=USERNAME (types the one-time code last mailed to the user). {server} in a step stands for
 * the tenant URL of the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * The top of the stack is the current screen. settle never pops the last one, so current() has
     * a screen once launch has pushed one.
     */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /**
     * Counts the toasts already printed, so each show prints only those that came after.
     */
    private int toasts;

    @Test
    public void start() throws Exception {
        OrganisationServer server = new OrganisationServer(System.out);
        // -Dport fixes the port; without it 0 is passed.
        String url = server.start(Integer.getInteger("port", 0));
        System.out.println("Organisation server stand-in at " + url + " (sample users alice / Passw0rd! and bob / Secur3#Pass)");
        try {
            launch();
            show(0, "start");
            List<String> steps = steps();
            for (int i = 0; i < steps.size(); i++) {
                // Blank lines are skipped but still use up their index, so step N and picture
                // step-N.png match line N of a steps file.
                String step = steps.get(i).trim().replace("{server}", url);
                if (!step.isEmpty()) {
                    act(step, server);
                    show(i + 1, step);
                }
            }
        } finally {
            // The server stops even when a step throws.
            server.stop();
        }
    }

    private static List<String> steps() throws Exception {
        String file = System.getProperty("steps.file");
        if (file != null) {
            return Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8);
        }
        List<String> steps = new ArrayList<>();
        // An unset property gives "", whose split is one empty step, and start skips it.
        for (String step : System.getProperty("steps", "").split(";")) {
            steps.add(step);
        }
        return steps;
    }

    private void closeAll() {
        while (!screens.isEmpty()) {
            // Pause, stop and destroy run in lifecycle order.
            screens.pop().pause().stop().destroy();
        }
    }

    /** Opens the app from its launcher intent, as a user who taps its icon. */
    private void launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Checked before the push, so the new screen survives the clearing.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            closeAll(); // a screen that starts a fresh task ends the ones before it
        }
        try {
            // setup() runs create, start and resume. If it throws, nothing is pushed and the
            // screen below stays current.
            screens.push(Robolectric.buildActivity(type, intent).setup());
        } catch (RuntimeException stop) {
            // a screen whose start reaches one of the code's hidden strings stops there
            System.out.println("   " + type.getSimpleName() + " stopped while starting: " + stop);
        }
    }

    /**
     * Shows a tab of the main screen (a bottom-bar id) in a plain host activity, one for all tabs: the main screen's own
     * start stops at a hidden string of the mobile-keys manager.
     */
    private void host(String tab) throws Exception {
        String name = tab.equals("navigation_home") ? "com.elririo.wallet.ui.home.HomeFragment"
                : tab.equals("navigation_self_service") ? "com.elririo.wallet.ui.selfService.SelfServiceFragment"
                : tab.equals("navigation_logout") ? "com.elririo.wallet.ui.logout.LogoutFragment" : null;
        if (name == null) {
            throw new IllegalArgumentException("no tab " + tab);
        }
        // the tabs share one host, as they share the main screen
        if (current().getClass() != AppCompatActivity.class) {
            // The class test is exact, so the app's own activities, which may extend
            // AppCompatActivity, never count as the host. The box takes the main screen's host id,
            // so the fragment transaction finds its container.
            ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
            FrameLayout box = new FrameLayout(host.get());
            box.setId(R.id.nav_host_fragment_activity_main);
            host.get().setContentView(box);
            screens.push(host);
        }
        ((AppCompatActivity) current()).getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment_activity_main,
                (Fragment) Class.forName(name).getDeclaredConstructor().newInstance()).commitNow();
    }

    private Activity current() {
        return screens.peek().get();
    }

    private View view(String id) {
        Activity activity = current();
        // An all-digit id is used as it is, for views numbered by the code. Any other id is looked
        // up by name, and an unknown name gives 0, which counts as missing unless the step named
        // "0".
        int resId = id.matches("\\d+") ? Integer.parseInt(id) : activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        View view = resId == 0 && !id.equals("0") ? null : activity.findViewById(resId);
        if (view == null) {
            throw new IllegalArgumentException("no view with id " + id + " on " + activity.getClass().getSimpleName());
        }
        return view;
    }

    private void act(String step, OrganisationServer server) throws Exception {
        int colon = step.indexOf(':');
        // A step without a colon is all verb, with an empty argument.
        String verb = colon < 0 ? step : step.substring(0, colon);
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "type": {
                // The step needs an '='. Only the first one splits, so "type:name=a=b" types
                // "a=b".
                int eq = arg.indexOf('=');
                EditText field = (EditText) view(arg.substring(0, eq));
                field.requestFocus();
                field.setText(arg.substring(eq + 1));
                break;
            }
            case "code": {
                int eq = arg.indexOf('=');
                EditText field = (EditText) view(arg.substring(0, eq));
                field.requestFocus();
                field.setText(server.lastCode(arg.substring(eq + 1)));
                break;
            }
            case "press": {
                // a tap lands on the view, or on the nearest one around it that takes taps
                View target = view(arg);
                // The climb stops at the topmost View, whose parent is not a View. If nothing up
                // the tree is clickable, that view gets the click.
                while (!target.isClickable() && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                // The enabled test applies to the view the climb reached, not to the one named.
                if (!target.isEnabled()) {
                    System.out.println("   " + arg + " is disabled: the press does nothing");
                    break;
                }
                target.performClick();
                break;
            }
            case "back":
                current().onBackPressed();
                break;
            case "launch":
                // the user closes the app and opens it again: its screens go, what it stored stays
                closeAll();
                launch();
                break;
            case "tab":
                host(arg);
                break;
            case "wait":
                settle(Long.parseLong(arg));
                break;
            default:
                throw new IllegalArgumentException("unknown step " + step);
        }
        // Every step, a wait included, is followed by 300 ms more, so work it posted is done
        // before the screen is printed.
        settle(300);
    }

    /**
     * Lets the app's background work and its main-thread messages run for a while, its clock moving with the time
     * waited (timers fire), following the screens it opens.
     */
    private void settle(long millis) throws Exception {
        long start = System.currentTimeMillis();
        long ran = 0;
        // Real time drives the app's clock: each pass moves the main looper on by the real time
        // elapsed since the last pass, capped at millis. Background threads therefore get the same
        // time as the timers. settle(0) still makes one pass.
        do {
            long now = Math.min(System.currentTimeMillis() - start, millis);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - ran));
            ran = now;
            Intent next;
            // A started screen is opened and its looper work drained before the next is taken. An
            // intent with no component goes to the system and is only printed.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) {
                    System.out.println("   (asks the system: " + next.getAction() + ")");
                    continue;
                }
                open(next);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Finished screens are dropped, but never the last one.
            while (screens.size() > 1 && current().isFinishing()) {
                screens.pop().pause().stop().destroy();
            }
            Thread.sleep(50);
        } while (ran < millis);
    }

    private void show(int number, String step) throws Exception {
        Activity activity = current();
        System.out.println("== step " + number + " (" + step + "): " + activity.getClass().getSimpleName());
        while (toasts < ShadowToast.shownToastCount()) {
            toasts++;
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
        View root = activity.getWindow().getDecorView();
        print(root, activity);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // Drawing needs a measured and laid-out tree. The NATIVE graphics mode of the class gives
        // real pixels in the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The same step number overwrites the picture of an earlier run.
        File file = new File("target/screens/step-" + number + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file.getPath());
    }

    private static void print(View view, Activity activity) {
        // isShown also checks the ancestors, so a hidden view's whole subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof android.webkit.WebView) {
            System.out.println("   web page: " + ((android.webkit.WebView) view).getUrl());
        }
        if (view instanceof TextView) {
            // A resource id has its package in the top byte, while an id set by code has 0 there.
            // For example, 0x7f0a0123 >>> 24 is 0x7f, so its name is printed, but 5 is printed as
            // "5", which press:5 can reach.
            TextView text = (TextView) view;
            // a view numbered by the code (a tenant button) shows its number
            String id = view.getId() == View.NO_ID ? "-" : (view.getId() >>> 24) == 0 ? String.valueOf(view.getId())
                    : activity.getResources().getResourceEntryName(view.getId());
            // Empty text falls back to the hint, shown in parentheses.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "(" + text.getHint() + ")" : "";
            String state = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " [x]" : " [ ]") : "";
            if (!shown.isEmpty() || !state.isEmpty()) {
                System.out.println("   " + id + ": " + shown.replace('\n', ' ') + state + (view.isEnabled() ? "" : " (disabled)"));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), activity);
            }
        }
    }
}
