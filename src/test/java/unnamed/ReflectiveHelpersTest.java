/*
 * Tests DeferredMethod and TimedInvocationTask through a ClearcutContext built here, which has a
 * single-thread executor, a cipher undoing the test's own encoding, a findMethod returning
 * whatever foundMethod holds, and a recorder storing each metric as {type, code, micros}.
 * CountingTask counts its invocations and either sleeps or throws, so the tests can tell whether
 * the reflective call ran and what was recorded.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Test;

public class ReflectiveHelpersTest {
    private static final byte[] KEY = {5, 17, 99};

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<long[]> metrics = new ArrayList<>();
    private Method foundMethod;
    /**
     * Not final: getMetricsRecorder returns the field's current value, so a test can set it to
     * null before building a task.
     */
    private MetricsRecorder recorder = (type, code, micros) -> metrics.add(new long[] {type, code, micros});

    /** The test's own encoding: the name's bytes xored with the key, in Base64. */
    private static String encode(String name) {
        byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            // The key repeats every three bytes, so byte 3 is xored with KEY[0] again.
            bytes[i] ^= KEY[i % KEY.length];
        }
        return Base64.getEncoder().encodeToString(bytes);
    }

    private final ClearcutContext context = new ClearcutContext() {
        @Override public ExecutorService getExecutor() { return executor; }

        @Override public Cipher getCipher() {
            return (key, data) -> {
                byte[] bytes = Base64.getDecoder().decode(data);
                for (int i = 0; i < bytes.length; i++) {
                    // Xoring again with the same key byte at the same index restores each byte,
                    // which undoes encode after the Base64 decode.
                    bytes[i] ^= key[i % key.length];
                }
                return bytes;
            };
        }

        @Override public ClassLoader getClassLoader() { return ReflectiveHelpersTest.class.getClassLoader(); }

        @Override public byte[] getKey() { return KEY; }

        // Both names are ignored; a test picks the result by setting foundMethod, which is null
        // until set.
        @Override public Method findMethod(String requestKey, String requestValue) { return foundMethod; }

        @Override public MetricsRecorder getMetricsRecorder() { return recorder; }
    };

    /** Counts its invocations, taking at least two milliseconds each, or throws. */
    private class CountingTask extends TimedInvocationTask {
        int invocations;
        boolean fail;

        CountingTask(int metricCode) {
            // The metric type is fixed at 9, and the code comes from each test.
            super(context, "key", "value", new ServiceConfig(), metricCode, 9);
        }

        @Override
        protected void invoke() throws InvocationTargetException {
            invocations++;
            if (fail) {
                throw new InvocationTargetException(new IllegalStateException());
            }
            try {
                // The sleep makes each measured invocation last at least two milliseconds.
                Thread.sleep(2);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared.
                Thread.currentThread().interrupt();
            }
        }
    }

    @After
    public void tearDown() {
        // JUnit makes a new instance, and so a new executor, for each test, so each executor is
        // shut down here.
        executor.shutdownNow();
    }

    @Test
    public void deferredMethodResolvesTheDecryptedNames() throws Exception {
        DeferredMethod deferred = new DeferredMethod(context, encode("java.lang.Integer"), encode("parseInt"), String.class);

        Method method = deferred.getMethod();

        assertEquals(42, method.invoke(null, "42"));
    }

    @Test
    public void unresolvableNameGivesNullWithoutWaiting() {
        long start = System.nanoTime();
        DeferredMethod deferred = new DeferredMethod(context, encode("java.lang.Integer"), encode("noSuchMethod"));

        assertNull(deferred.getMethod());
        // A lookup that cannot resolve must give null well within one second.
        assertTrue(System.nanoTime() - start < 1_000_000_000L);
    }

    @Test
    public void invocationRecordsTypeCodeAndMicroseconds() throws Exception {
        foundMethod = Object.class.getMethod("toString");
        CountingTask task = new CountingTask(31);

        assertNull(task.call());

        assertEquals(1, task.invocations);
        assertEquals(1, metrics.size());
        // The array holds type, code and micros in that order: 9, then 31.
        assertEquals(9, metrics.get(0)[0]);
        assertEquals(31, metrics.get(0)[1]);
        // At least the 2 ms the invocation slept, in microseconds, and less than the same time in
        // nanoseconds.
        assertTrue(metrics.get(0)[2] >= 2_000 && metrics.get(0)[2] < 2_000_000);
    }

    @Test
    public void noMetricCodeOrNoRecorderRecordsNothing() throws Exception {
        foundMethod = Object.class.getMethod("toString");
        // With Integer.MIN_VALUE as the code, the task still invokes once but records nothing.
        CountingTask noCode = new CountingTask(Integer.MIN_VALUE);
        noCode.execute();
        recorder = null;
        CountingTask noRecorder = new CountingTask(31);
        noRecorder.execute();

        assertEquals(1, noCode.invocations);
        assertEquals(1, noRecorder.invocations);
        assertTrue(metrics.isEmpty());
    }

    @Test
    public void missingMethodInvokesNothing() throws Exception {
        // foundMethod is left null, so findMethod gives null and invoke is never reached.
        CountingTask task = new CountingTask(31);

        task.execute();

        assertEquals(0, task.invocations);
        assertTrue(metrics.isEmpty());
    }

    @Test
    public void reflectiveExceptionIsSwallowedAndNothingRecorded() throws Exception {
        foundMethod = Object.class.getMethod("toString");
        CountingTask task = new CountingTask(31);
        task.fail = true;

        // The InvocationTargetException does not escape execute, which returns null and records no
        // metric.
        assertNull(task.execute());

        assertEquals(1, task.invocations);
        assertTrue(metrics.isEmpty());
    }
}
