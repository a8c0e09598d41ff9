/*
 * Runs five sections in order, each building its own objects: ad contexts on an attached and a
 * detached view, a response record, the logging service proxy over ClearcutServiceStandIn, the
 * reflective helpers with a reversing cipher and a single-thread executor, and the two bitslice
 * passes on one shared BitState. Every result is printed to standard output, so what prints is the
 * only thing it shows.
 */
package unnamed;

import android.app.Activity;
import android.os.Binder;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The library's start: plays the host's part under Robolectric and calls each job as a caller
 * would, printing what comes back. It asserts nothing; run it with {@code mvn -B -q test -Dtest=Example}.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        adContexts();
        adResponse();
        loggingClient();
        reflectiveHelpers();
        bitslicePasses();
    }

    private static void adContexts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View shown = new View(activity);
        activity.setContentView(shown);
        View detached = new View(activity);
        AdRequestManager manager = new AdRequestManager(activity, new AdRequestInfo("example-unit"));
        AdRequest request = new AdRequest();
        AdTarget shownTarget = new AdTarget(() -> shown);

        // Each listener prints before the load returns, since AdContext reports when its callback
        // is set: true for the view in the window, false for the detached one.
        manager.loadAdWithListener(request, shownTarget, shown,
                result -> System.out.println("ad on a view in the window, shown: " + result));
        manager.loadAdWithListener(request, new AdTarget(() -> detached), detached,
                result -> System.out.println("ad on a detached view, shown: " + result));

        // Clearing the log buffer first means only this load's line is printed.
        ShadowLog.clear();
        manager.loadAd(request, shownTarget);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdLoadCallback")) {
            System.out.println("default callback logged: " + item.msg);
        }

        manager.pauseContext(shownTarget);
        // The paused context is reused, so this listener prints only on resumeContext, after the
        // paused line.
        manager.loadAdWithListener(request, shownTarget, shown,
                result -> System.out.println("after pause and resume, shown: " + result));
        System.out.println("paused: nothing reported yet; resuming");
        manager.resumeContext(shownTarget);

        // Stopping drops the context, so the next load makes a new one that prints at once.
        manager.stopContext(shownTarget);
        manager.loadAdWithListener(request, shownTarget, shown,
                result -> System.out.println("new load after stop, shown: " + result));
    }

    private static void adResponse() throws Exception {
        JSONObject response = new JSONObject().put("headline", "Example ad");
        AdResponseInfo info = new AdResponseInfo("request-1", new AdRequestInfo("example-unit"), "mediation-1",
                response, true, false);
        System.out.println("response: unit " + info.getAdUnitId() + ", request " + info.getRequestId()
                + ", mediation " + info.getMediationId() + ", json " + info.getResponseJson()
                + ", allowed " + info.isAllowed() + ", enabled " + info.isEnabled());
    }

    private static void loggingClient() throws Exception {
        ClearcutServiceStandIn standIn = new ClearcutServiceStandIn();
        ClearcutService service = ClearcutServiceStub.asInterface(standIn);
        Binder eventBinder = new Binder();
        service.setLogLevel(2);
        // The lambda supplies the binder that the printed comparison looks for on the received
        // event.
        service.logEvent(() -> eventBinder, "example-source");
        service.logEventWithExtra(null, "example-source", "extra");
        service.logBytes("hello".getBytes(StandardCharsets.UTF_8));
        service.logIntArray(new int[] {1, 2, 3});
        service.flush();
        System.out.println("service received: levels " + standIn.levels + ", flushes " + standIn.flushes
                + ", bytes " + new String(standIn.bytes.get(0), StandardCharsets.UTF_8)
                + ", ints " + Arrays.toString(standIn.ints.get(0)));
        for (ClearcutServiceStandIn.Event event : standIn.events) {
            System.out.println("  event from " + event.logSource + ", extra " + event.extra
                    + ", data binder sent: " + (event.data == eventBinder));
        }
    }

    /**
     * Reversal undoes itself, so the same function encodes a name and, inside the cipher, decodes
     * it: "max" becomes "xam" and back again.
     */
    private static String reverse(String name) {
        return new StringBuilder(name).reverse().toString();
    }

    private static void reflectiveHelpers() throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        ClearcutContext context = new ClearcutContext() {
            @Override public ExecutorService getExecutor() { return executor; }

            // The example's own encoding is the name reversed; its cipher turns it back.
            @Override public Cipher getCipher() {
                // This cipher does not use the key.
                return (key, data) -> reverse(data).getBytes(StandardCharsets.UTF_8);
            }

            @Override public ClassLoader getClassLoader() { return Example.class.getClassLoader(); }

            @Override public byte[] getKey() { return new byte[0]; }

            @Override public Method findMethod(String requestKey, String requestValue) {
                try {
                    // The class name comes from requestKey and a public no-argument method from
                    // requestValue; a failed lookup gives null.
                    return Class.forName(requestKey).getMethod(requestValue);
                } catch (ReflectiveOperationException e) {
                    return null;
                }
            }

            @Override public MetricsRecorder getMetricsRecorder() {
                return (type, code, micros) ->
                        System.out.println("metric type " + type + ", code " + code + ": " + micros + " us");
            }
        };

        // DeferredMethod turns the reversed names back through the cipher and resolves them with
        // two int parameters, so invoking with a null target calls the static Math.max and gives
        // 8.
        Method max = new DeferredMethod(context, reverse("java.lang.Math"), reverse("max"), int.class, int.class)
                .getMethod();
        System.out.println("deferred method: " + max + ", max(3, 8) = " + max.invoke(null, 3, 8));

        // The last two arguments are the metric code 1 and type 2, in the order
        // ReflectiveHelpersTest checks; call() looks up currentTimeMillis through findMethod, runs
        // invoke, and prints the metric line.
        new TimedInvocationTask(context, "java.lang.System", "currentTimeMillis", new ServiceConfig(), 1, 2) {
            @Override
            protected void invoke() throws IllegalAccessException, InvocationTargetException {
                // method holds what findMethod returned; currentTimeMillis is static, so the
                // target is null.
                System.out.println("timed invocation: " + method.getName() + " = " + method.invoke(null));
            }
        }.call();
        // Shutting down the executor lets its worker thread end once the queued work is done.
        executor.shutdown();
    }

    private static void bitslicePasses() {
        BitState state = new BitState();
        // Small patterns keep the printed hex short; every lane not set here stays zero.
        state.lane51 = 0b1100;
        state.lane43 = 0b1010;
        state.lane26 = 0b0110;
        state.U = 0xF0F0L;
        state.ce = 0x0FF0L;
        state.B = 0x00FFL;
        new BitsliceRound(state).processBlock(new byte[0], new byte[0]);
        System.out.println("BitsliceRound: lane111 " + Long.toHexString(state.lane111)
                + ", lane155 " + Long.toHexString(state.lane155));
        // The second pass gets the same object, with the lanes the first pass wrote still in it.
        new BitsliceRound2(state).processBlock(new byte[0], new byte[0]);
        System.out.println("BitsliceRound2: ad " + Long.toHexString(state.ad) + ", bB " + Long.toHexString(state.bB));
    }
}
