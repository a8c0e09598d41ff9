package unnamed;

/**
 * Records a latency metric, in microseconds, under a type and code.
 */
public interface MetricsRecorder {
    void recordMetric(int type, int code, long micros);
}
