package unnamed;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Lazily resolves a named class method via reflection.
 */
public class DeferredMethod {
    /**
     * The key used to decrypt both names is read from the context on every load rather than stored
     * here.
     */
    private static final String TAG = DeferredMethod.class.getSimpleName();

    private final ClearcutContext context;
    private final String className;  // encrypted
    private final String methodName; // encrypted
    private final Class<?>[] parameterTypes;

    private final int state = 2;
    /**
     * volatile so a value written by the loader thread is seen by getMethod without a lock; stays
     * null if resolution fails.
     */
    private volatile Method method = null;
    /**
     * Counted down once, in loadMethod's finally block, so waiters are released whether resolution
     * succeeds or fails.
     */
    private CountDownLatch loaded = new CountDownLatch(1);

    public DeferredMethod(ClearcutContext context, String className, String methodName, Class<?>... parameterTypes) {
        this.context = context;
        this.className = className;
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
        // Kick off an async load; getMethod() will wait briefly for it to land.
        context.getExecutor().submit(new LoadMethodTask(this));
    }

    // Decrypts a class or method name with the given key.
    private final String decrypt(byte[] key, String encrypted) throws CryptoException, UnsupportedEncodingException {
        byte[] decrypted = context.getCipher().decryptBytes(key, encrypted);
        return new String(decrypted, "UTF-8");
    }

    // Decrypts the names and resolves the method reflectively, then releases any waiters.
    final void loadMethod() {
        try {
            Class clazz = context.getClassLoader().loadClass(decrypt(context.getKey(), className));
            if (clazz != null) {
                method = clazz.getMethod(decrypt(context.getKey(), methodName), parameterTypes);
            }
        } catch (CryptoException | UnsupportedEncodingException | ClassNotFoundException | NoSuchMethodException
                | NullPointerException e) {
            // method stays unresolved
        } finally {
            // Runs on every path, so after a failed load getMethod returns null at once instead of
            // waiting out the timeout.
            loaded.countDown();
        }
    }

    /**
     * Returns the resolved target method, waiting up to two seconds for the background
     * resolution to complete, or null if it isn't available in time.
     */
    public final Method getMethod() {
        // Once resolved, callers skip the latch entirely.
        if (method != null) return method;
        try {
            // await returns false after two seconds without a countdown, which leads to null.
            if (loaded.await(2L, TimeUnit.SECONDS)) {
                return method;
            }
        } catch (InterruptedException e) {
            // Keep the caller's interrupt status.
            Thread.currentThread().interrupt();
        }

        return null;
    }
}
