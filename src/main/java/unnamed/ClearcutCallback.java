package unnamed;

/**
 * Type of {@link BinderStub}'s static instance field; nothing calls a member of it.
 */
public interface ClearcutCallback {
}
