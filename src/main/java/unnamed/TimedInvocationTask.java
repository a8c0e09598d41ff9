package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/**
 * Abstract {@link Callable} that resolves a target method reflectively and invokes it, recording a
 * latency metric.
 */
public abstract class TimedInvocationTask implements Callable {
    protected final ClearcutContext service;
    protected Method method;

    private final String tag = getClass().getSimpleName();
    private final String requestKey;
    private final String requestValue;
    private final int metricCode;   // Metric code reported with the latency
    private final int metricType;
    protected final ServiceConfig config;   // Caller supplied service configuration

    public TimedInvocationTask(ClearcutContext service, String requestKey, String requestValue, ServiceConfig config, int metricCode, int metricType) {
        this.service = service;
        this.requestKey = requestKey;
        this.requestValue = requestValue;
        this.config = config;
        this.metricCode = metricCode;
        this.metricType = metricType;
    }

    /**
     * Resolves the target method, invokes it via the {@link #invoke()} bridge, and records the
     * latency.
     *
     * <p>If no compatible method could be located, this is treated as a no-op.
     */
    public Void execute() throws Exception {
        try {
            // Taken before the lookup, so the recorded latency covers lookup plus invocation.
            long start = System.nanoTime();
            // Look up the method to invoke
            method = service.findMethod(requestKey, requestValue);
            // With no method found, nothing is invoked, no metric is recorded and null is
            // returned.
            if (method != null) {
                invoke();   // Invoke class method

                // Record metrics
                MetricsRecorder metricsRecorder = service.getMetricsRecorder();
                // Integer.MIN_VALUE marks "no metric"; a missing recorder also skips recording.
                if (metricsRecorder != null && metricCode != Integer.MIN_VALUE) {
                    // Nanoseconds divided by 1000 gives microseconds, e.g. 2,500,000 ns is
                    // recorded as 2500.
                    metricsRecorder.recordMetric(metricType, metricCode, (System.nanoTime() - start) / 1000L);
                }
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
        }
        // Always null; if invoke throws a reflective exception, no metric is recorded.
        return null;
    }

    /** Invokes the resolved method. */
    protected abstract void invoke() throws IllegalAccessException, InvocationTargetException;

    @Override
    public Object call() throws Exception { return execute(); }

}
