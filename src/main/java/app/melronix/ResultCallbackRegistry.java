/*
 * Maps string keys to random request codes and delivers activity results to the callbacks
 * registered for those keys. register gives a new key a code that no other key uses and records it
 * in both directions in codeToKey and keyToCode. It then stores the callback together with its
 * contract, hands over any result that is waiting, and returns a launcher bound to the key. Each
 * waiting result is removed as it is delivered, so it reaches a callback only once.
 */
package app.melronix;

import android.os.Bundle;

import activityresult.ActivityResult;
import activityresult.ActivityResultCallback;
import activityresult.ActivityResultContract;
import activityresult.ActivityResultLauncher;
import activityresult.CallbackAndContract;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.random.Random;

public final class ResultCallbackRegistry {
    /**
     * codeToKey and keyToCode are inverse maps, and register updates them together.
     */
    public final HashMap codeToKey = new HashMap<>();
    public final HashMap keyToCode = new HashMap<>();
    public final HashMap keyToCallback = new HashMap<>();
    public ArrayList launchedKeys = new ArrayList<>();
    public final transient HashMap callbacks = new HashMap<>();
    public final HashMap parsedPendingResults = new HashMap<>();
    public final Bundle pendingResults = new Bundle();

    public ResultCallbackRegistry(SignInHubActivity melroNixActivity) {
    }

    public final ActivityResultLauncher register(final String key, final ActivityResultContract contract, final ActivityResultCallback callback) {
        if (this.keyToCode.get(key) == null) {
            // Request codes are drawn from 0x10000 upwards until an unused one is found
            int nextInt = Random.Default.nextInt(2147418112);
            int requestCode;
            while (true) {
                // nextInt returns a value from 0 to 2147418111, so the code falls between 65536
                // and 2147483647, which is Integer.MAX_VALUE, and the addition cannot overflow.
                requestCode = nextInt + 65536;
                if (!this.codeToKey.containsKey(Integer.valueOf(requestCode))) {
                    break;
                }
                nextInt = Random.Default.nextInt(2147418112);
            }
            this.codeToKey.put(Integer.valueOf(requestCode), key);
            this.keyToCode.put(key, Integer.valueOf(requestCode));
        }
        // Registering an existing key again keeps its request code and replaces its callback.
        this.callbacks.put(key, new CallbackAndContract(callback, contract));
        // An already parsed result is delivered first, then a raw ActivityResult, which is parsed
        // with the newly registered contract. When both exist, the callback runs twice.
        if (this.parsedPendingResults.containsKey(key)) {
            Object obj = this.parsedPendingResults.get(key);
            this.parsedPendingResults.remove(key);
            callback.onActivityResult(obj);
        }
        ActivityResult result = (ActivityResult) this.pendingResults.getParcelable(key);
        if (result != null) {
            this.pendingResults.remove(key);
            callback.onActivityResult(contract.parseResult(result.resultCode, result.data));
        }
        return new ActivityResultLauncher(this, key, contract, 1);
    }
}
