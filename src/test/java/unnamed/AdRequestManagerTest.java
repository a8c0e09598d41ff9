/*
 * Checks AdRequestManager under Robolectric against a real activity, where whether a view is shown
 * depends on its being attached to the window. The tests cover listener outcomes, the default
 * callback's log line, reuse of a paused context, removal of stopped and destroyed ones, a stop
 * notice for a running context, and a switched-off SignalCollector. The manager's private
 * contextsByTarget map is read by reflection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdRequestManagerTest {
    private Activity activity;
    private View shownView;
    private AdRequestManager manager;
    private final AdRequest request = new AdRequest();

    /** Records each outcome it receives. */
    private static final class Outcomes implements AdCallback {
        final List<Boolean> received = new ArrayList<>();

        @Override
        public void onResult(boolean shown) {
            received.add(shown);
        }
    }

    @Before
    public void setUp() {
        // setup() runs the activity through resume, so setContentView attaches shownView to a
        // window; a view that is never added stays detached, and isShown gives false.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shownView = new View(activity);
        activity.setContentView(shownView);
        manager = new AdRequestManager(activity, new AdRequestInfo("unit-1"));
    }

    private AdTarget targetFor(View view) {
        // AdTarget keeps Object's equals, so each call makes a distinct key; a test that needs the
        // same context must reuse one target.
        return new AdTarget(() -> view);
    }

    private static Map<?, ?> contextsByTarget(AdRequestManager manager) throws Exception {
        // The field is looked up by name at run time, so renaming it breaks these tests only when
        // they run.
        Field field = AdRequestManager.class.getDeclaredField("contextsByTarget");
        field.setAccessible(true);
        return (Map<?, ?>) field.get(manager);
    }

    @Test
    public void listenerReceivesWhetherTheContainerIsShown() {
        Outcomes outcomes = new Outcomes();
        // AdContext reports as soon as its callback is set, so each outcome arrives before the
        // load call returns, giving true and then false in load order.
        manager.loadAdWithListener(request, targetFor(shownView), shownView, outcomes);
        View detached = new View(activity);
        manager.loadAdWithListener(request, targetFor(detached), detached, outcomes);

        assertEquals(List.of(true, false), outcomes.received);
    }

    @Test
    public void loadAdLogsTheCollectedSignalsOfTheTargetsOwnView() throws Exception {
        ShadowLog.clear();
        // loadAd uses the target's own view as the container, and AdLoadCallback's tag is its
        // simple class name, which is the tag read below.
        manager.loadAd(request, targetFor(shownView));

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("AdLoadCallback");
        assertEquals(1, logs.size());
        JSONObject signals = new JSONObject(logs.get(0).msg);
        assertEquals(activity.getPackageName(), signals.getString("package"));
        assertEquals("unit-1", signals.getString("adUnitId"));
        assertTrue(signals.getBoolean("shown"));
    }

    @Test
    public void runningContextIsReusedAndReportsNothingWhilePaused() {
        AdTarget target = targetFor(shownView);
        Outcomes first = new Outcomes();
        Outcomes second = new Outcomes();
        manager.loadAdWithListener(request, target, shownView, first);
        manager.pauseContext(target);
        // A new context would report at once; the reused one is still paused.
        manager.loadAdWithListener(request, target, shownView, second);
        // The paused context's report returns early, so the second listener has received nothing
        // yet.
        assertEquals(List.of(), second.received);

        manager.resumeContext(target);
        // first holds only the true from its own load before the pause; resume reports once, to
        // the callback set last.
        assertEquals(List.of(true), first.received);
        assertEquals(List.of(true), second.received);
    }

    @Test
    public void stoppedOrDestroyedContextIsDroppedAndReplaced() throws Exception {
        AdTarget target = targetFor(shownView);
        manager.loadAdWithListener(request, target, shownView, new Outcomes());
        manager.pauseContext(target);
        manager.stopContext(target);
        // A paused context is still removed, because stop clears running and notifies the event
        // listener whatever the pause flag is.
        assertTrue(contextsByTarget(manager).isEmpty());

        // The paused context is gone, so the next load gets a new one that reports.
        Outcomes next = new Outcomes();
        manager.loadAdWithListener(request, target, shownView, next);
        assertEquals(List.of(true), next.received);

        manager.destroyContext(target);
        assertTrue(contextsByTarget(manager).isEmpty());
    }

    @Test
    public void runningContextIsNotDroppedOnStopNotice() throws Exception {
        AdTarget target = targetFor(shownView);
        manager.loadAd(request, target);
        AdContext running = (AdContext) contextsByTarget(manager).get(target);

        // The notice comes without stop, so the context still reports isRunning and must stay
        // mapped to its target.
        manager.onContextStopped(running);

        assertEquals(running, contextsByTarget(manager).get(target));
    }

    @Test
    public void signalCollectionSwitchedOffCollectsNothing() {
        SignalCollector collector = new SignalCollector(activity, new AdRequestInfo("unit-1"), false);

        // A switched-off collector returns null before it reads the context or the config.
        assertEquals(null, collector.collect(true));
    }
}
