// Stand-in for the device key store's AES KeyGenerator: keys go into the store under the spec's alias.
package keystore;

import android.security.keystore.KeyGenParameterSpec;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class AesKeyGenerator extends KeyGeneratorSpi {
    private KeyGenParameterSpec spec;
    private SecureRandom random = new SecureRandom();

    @Override
    protected void engineInit(SecureRandom secureRandom) {
        throw new UnsupportedOperationException("A KeyGenParameterSpec is required");
    }

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom secureRandom) throws InvalidAlgorithmParameterException {
        if (!(params instanceof KeyGenParameterSpec)) {
            throw new InvalidAlgorithmParameterException("A KeyGenParameterSpec is required");
        }
        int size = ((KeyGenParameterSpec) params).getKeySize();
        if (size != -1 && size != 128 && size != 192 && size != 256) {
            throw new InvalidAlgorithmParameterException("Unsupported AES key size: " + size);
        }
        this.spec = (KeyGenParameterSpec) params;
        if (secureRandom != null) {
            this.random = secureRandom;
        }
    }

    @Override
    protected void engineInit(int keySize, SecureRandom secureRandom) {
        throw new UnsupportedOperationException("A KeyGenParameterSpec is required");
    }

    @Override
    protected SecretKey engineGenerateKey() {
        if (spec == null) {
            throw new IllegalStateException("Not initialized");
        }
        // Without a size the device makes a 128-bit AES key.
        int size = spec.getKeySize() == -1 ? 128 : spec.getKeySize();
        byte[] bytes = new byte[size / 8];
        random.nextBytes(bytes);
        // The key material stays readable through getEncoded; a real Android Keystore key keeps it
        // inside the store, so its getEncoded gives null.
        SecretKey key = new SecretKeySpec(bytes, "AES");
        SecretKeyStore.ENTRIES.put(spec.getKeystoreAlias(), key);
        return key;
    }
}
