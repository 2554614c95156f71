package app.melronix;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.random.Random;

public final class ResultCallbackRegistry {
    public final HashMap codeToKey = new HashMap<>();
    public final HashMap keyToCode = new HashMap<>();
    public final HashMap keyToCallback = new HashMap<>();
    public ArrayList launchedKeys = new ArrayList<>();
    public final transient HashMap callbacks = new HashMap<>();
    public final HashMap pendingResults = new HashMap<>();
    public final Bundle pendingResult = new Bundle();

    public ResultCallbackRegistry(SignInHubActivity melroNixActivity) {
    }

    public final c4.f_2 register(final String key, final s3.f_2 contract, final d.b_2 callback) {
        HashMap map = this.keyToCode;
        // An existing code for the key is reused. New codes fall in 65536..2147483647 (nextInt
        // gives 0..2147418111, plus 65536), so codes below 0x10000 stay free for other uses. A
        // collision is retried with a new random value.
        if (((Integer) map.get(key)) == null) {
            // Request codes are drawn from 0x10000 upwards until an unused one is found
            int nextInt = Random.Default.nextInt(2147418112);
            int requestCode;
            while (true) {
                requestCode = nextInt + 65536;
                if (!this.codeToKey.containsKey(Integer.valueOf(requestCode))) {
                    break;
                }
                nextInt = Random.Default.nextInt(2147418112);
            }
            this.codeToKey.put(Integer.valueOf(requestCode), key);
            map.put(key, Integer.valueOf(requestCode));
        }
        this.callbacks.put(key, new d.c_2(callback, contract));
        // Each pending result is removed before it is delivered, so a callback receives it only
        // once.
        if (this.pendingResults.containsKey(key)) {
            Object obj = this.pendingResults.get(key);
            this.pendingResults.remove(key);
            callback.e(obj);
        }
        d.a_2 result = (d.a_2) this.pendingResult.getParcelable(key);
        if (result != null) {
            this.pendingResult.remove(key);
            callback.e(contract.C(result.i, result.j));
        }
        return new c4.f_2(this, key, contract, 1);
    }
}
