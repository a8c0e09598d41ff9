package unnamed;

/**
 * Thrown by a {@link Cipher} that cannot decrypt its data.
 */
public class CryptoException extends Exception {
}
