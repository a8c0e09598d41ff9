package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;

/**
 * Supplied by the library's caller: where {@link DeferredMethod} and {@link TimedInvocationTask}
 * run, decrypt, load and look up methods, and record metrics.
 */
public interface ClearcutContext {
    ExecutorService getExecutor();

    Cipher getCipher();

    ClassLoader getClassLoader();

    byte[] getKey();

    Method findMethod(String requestKey, String requestValue);

    MetricsRecorder getMetricsRecorder();
}
