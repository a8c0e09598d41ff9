package unnamed;

/**
 * Decrypts data with a key; supplied by the library's caller through {@link ClearcutContext}.
 */
public interface Cipher {
    byte[] decryptBytes(byte[] key, String data) throws CryptoException;
}
