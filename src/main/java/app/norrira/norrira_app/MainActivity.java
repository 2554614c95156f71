/*
 * A Flutter host activity that registers a map view factory and several method channels on the
 * engine and passes lifecycle and permission events on to every live map view. It also records
 * matching app links and stores per-key session strings encrypted on disk. mapsController and
 * appLinksChannel stay null until configureFlutterEngine runs, so every hook checks them before
 * use. Each session is kept in a file named from the SHA-256 of its key and encrypted with an
 * AES-GCM key held in the Android Keystore under an alias derived from that same hash.
 */
package app.norrira.norrira_app;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.util.AtomicFile;

import mapview.MapDelegateOrContextBuilder;

import app.bridge.ExchangeMapView;
import app.bridge.MapsController;
import app.bridge.MethodCallRouter;
import app.bridge.PasskeysHandler;
import app.bridge.ValueConverter;
import app.channel.MethodChannelWrapper;
import app.errors.RemoteCallException;
import app.remote.RemoteProxy;

import services.Messenger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.AEADBadTagException;
import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.text.Charsets;


import embedding.FlutterActivity;

import dart.DartExecutor;

public final class MainActivity extends FlutterActivity {

    public String pendingLink;
    public MethodChannelWrapper appLinksChannel;
    public MapsController mapsController;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * AtomicFile.delete removes both the base file and its backup. If the base file still exists
     * afterwards, this throws, so callers never assume a deletion that did not happen.
     */
    public static final void deleteFile(AtomicFile atomicFile) throws IOException {
        atomicFile.delete();
        if (atomicFile.getBaseFile().exists()) {
            throw new IOException("Storage deletion failed");
        }
    }

    @Override
    public final void configureFlutterEngine(engine.FlutterEngine flutterEngine) {
        Intrinsics.checkNotNullParameter(flutterEngine, "flutterEngine");
        super.configureFlutterEngine(flutterEngine);
        DartExecutor dartExecutor = flutterEngine.dartExecutor;
        Messenger messenger = dartExecutor.messenger;

        // Exchange map
        MapsController mapsController = new MapsController(this, messenger);
        HashMap hashMap = flutterEngine.platformViewsController.registry.factories;
        // A factory already registered under this view type is kept, while the field below takes
        // the new controller in either case.
        if (!hashMap.containsKey("norrira/exchange_map")) {
            hashMap.put("norrira/exchange_map", mapsController);
        }
        this.mapsController = mapsController;

        // Each MethodCallRouter receives this activity and an index from 0 to 3, so all four
        // channels call back into the same instance.
        new MethodChannelWrapper(messenger, "norrira/exchange_map").setMethodCallHandler(new MethodCallRouter(this, 0));

        // Session
        new MethodChannelWrapper(messenger, "norrira/session").setMethodCallHandler(new MethodCallRouter(this, 1));

        // App links
        MethodChannelWrapper methodChannel = new MethodChannelWrapper(messenger, "norrira/app_links");
        methodChannel.setMethodCallHandler(new MethodCallRouter(this, 2));
        this.appLinksChannel = methodChannel;

        // Passkeys
        new MethodChannelWrapper(messenger, "norrira/passkeys").setMethodCallHandler(new PasskeysHandler(2));

        // External links
        new MethodChannelWrapper(messenger, "norrira/external_links").setMethodCallHandler(new MethodCallRouter(this, 3));
    }

    public final void handleIntentLink(Intent intent) {
        if (intent == null) {
            return;
        }
        Uri data = intent.getData();
        // Accepts only VIEW intents carrying an https URI with the expected host. Anything else
        // returns and leaves pendingLink unchanged.
        if (data == null || !Intrinsics.areEqual(intent.getAction(), "android.intent.action.VIEW") || !Intrinsics.areEqual(data.getScheme(), "https") || !Intrinsics.areEqual(data.getHost(), "links.example")) {
            return;
        }
        String path = data.getPath();
        // A path such as /l/abc stores the whole URI string, while /p/abc is ignored.
        if (path != null && path.startsWith("/l/")) {
            this.pendingLink = data.toString();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The launch intent is checked here, and later intents are handled in onNewIntent.
        handleIntentLink(getIntent());
    }

    @Override
    public final void onDestroy() {
        MapsController mapsController = this.mapsController;
        if (mapsController != null) {
            Set set = mapsController.mapViews;
            // Iterating over a copy keeps the loop valid even if dispose changes the set, and the
            // set is cleared once every view is disposed.
            Iterator it = CollectionsKt.toList(set).iterator();
            while (it.hasNext()) {
                ((ExchangeMapView) it.next()).dispose();
            }
            set.clear();
        }
        // shutdown lets queued tasks finish and refuses any new ones.
        this.executor.shutdown();
        super.onDestroy();
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();
        MapsController mapsController = this.mapsController;
        if (mapsController != null) {
            List<ExchangeMapView> views = CollectionsKt.toList(mapsController.mapViews);
            for (ExchangeMapView exchangeMapView : views) {
                // Disposed views and views without a delegate are skipped, so the remote call goes
                // only to live map delegates.
                if (!exchangeMapView.disposed) {
                    MapDelegateOrContextBuilder mapDelegate = exchangeMapView.mapView.controller.delegate;
                    if (mapDelegate != null) {
                        try {
                            RemoteProxy remote = (mapview.MapViewDelegate) mapDelegate.proxyOrExtras;
                            // Sends a void transaction with code 6 through the delegate's remote
                            // proxy. A RemoteException is rethrown as the unchecked
                            // RemoteCallException.
                            remote.transactVoid(remote.obtainData(), 6);
                        } catch (RemoteException e) {
                            throw new RemoteCallException(e);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the launch intent.
        setIntent(intent);
        handleIntentLink(intent);
        MethodChannelWrapper methodChannel = this.appLinksChannel;
        if (methodChannel != null) {
            // onLink carries no arguments, so the link itself is available only through
            // pendingLink.
            methodChannel.invokeMethod("onLink", null, null);
        }
    }

    @Override
    public final void onPause() {
        MapsController mapsController = this.mapsController;
        if (mapsController != null) {
            // resumed is cleared before any view stops locating and before the superclass pause
            // runs.
            mapsController.resumed = false;
            List<ExchangeMapView> views = CollectionsKt.toList(mapsController.mapViews);
            for (ExchangeMapView exchangeMapView : views) {
                exchangeMapView.cancelLocating();
            }
        }
        super.onPause();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MapsController mapsController = this.mapsController;
        // Results for any other request code are ignored, so only the controller's own permission
        // request is handled here.
        if (mapsController != null && requestCode == mapsController.permissionRequestCode) {
            mapsController.requestingPermission = false;
            Iterator it = CollectionsKt.toList(mapsController.mapViews).iterator();
            while (it.hasNext()) {
                ExchangeMapView exchangeMapView = (ExchangeMapView) it.next();
                // Only live views that were waiting for this result react to it. Each one clears
                // its flag and then either starts locating or reports denied.
                if (!exchangeMapView.disposed && exchangeMapView.awaitingPermission) {
                    exchangeMapView.awaitingPermission = false;
                    if (exchangeMapView.hasLocationPermission()) {
                        exchangeMapView.startLocating();
                    } else {
                        exchangeMapView.sendLocationStatus("denied");
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        MapsController mapsController = this.mapsController;
        if (mapsController != null) {
            // The flag is set after the superclass resume, and each view then resumes tracking.
            mapsController.resumed = true;
            Iterator it = CollectionsKt.toList(mapsController.mapViews).iterator();
            while (it.hasNext()) {
                ((ExchangeMapView) it.next()).startTracking();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        MapsController mapsController = this.mapsController;
        if (mapsController != null) {
            // started mirrors the visible state, so my-location is turned on here and off again in
            // onStop.
            mapsController.started = true;
            Iterator it = CollectionsKt.toList(mapsController.mapViews).iterator();
            while (it.hasNext()) {
                ((ExchangeMapView) it.next()).enableMyLocation();
            }
        }
    }

    @Override
    public final void onStop() {
        MapsController mapsController = this.mapsController;
        if (mapsController != null) {
            mapsController.started = false;
            Iterator it = CollectionsKt.toList(mapsController.mapViews).iterator();
            while (it.hasNext()) {
                ((ExchangeMapView) it.next()).disableMyLocation();
            }
        }
        super.onStop();
    }

    /**
     * Clears, reads or writes the session value stored under the given key.
     * The file holds a version byte (1), a 12-byte GCM IV and the AES-GCM ciphertext.
     */
    public final String accessSession(String action, String sessionKey, String value) throws IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException,
            UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // The key is hashed so that neither the file name nor the keystore alias contains the raw
        // key. The hash bytes are joined with no separator and no limit (-1), each formatted by
        // ValueConverter(0).
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] keyBytes = sessionKey.getBytes(Charsets.UTF_8);
        byte[] hash = digest.digest(keyBytes);
        String keyHash = ArraysKt.joinToString(hash, "", "", "", -1, "...", new ValueConverter(0));
        // Files in the no-backup directory are left out of Android's automatic backup.
        File noBackupFilesDir = getNoBackupFilesDir();
        String fileName = Intrinsics.stringPlus("session-v1-", keyHash);
        AtomicFile storageFile = new AtomicFile(new File(noBackupFilesDir, fileName));
        // clear deletes only the file and leaves the keystore key in place.
        if (action.equals("clear")) {
            deleteFile(storageFile);
            return null;
        }
        byte[] stored;
        if (action.equals("read")) {
            // AtomicFile can recover from a .bak file, so a read goes ahead if either the base
            // file or the backup exists. When neither exists, it returns null without touching the
            // keystore.
            if (!storageFile.getBaseFile().exists()) {
                String backupPath = Intrinsics.stringPlus(storageFile.getBaseFile().getPath(), ".bak");
                if (!new File(backupPath).exists()) {
                    return null;
                }
            }
            FileInputStream input = storageFile.openRead();
            try {
                // Pre-sizes the buffer to at least 8192 bytes and reads the file in 8192-byte
                // chunks until end of stream.
                int capacity = Math.max(8192, input.available());
                ByteArrayOutputStream output = new ByteArrayOutputStream(capacity);
                byte[] buffer = new byte[8192];
                for (int read = input.read(buffer); read >= 0; read = input.read(buffer)) {
                    output.write(buffer, 0, read);
                }
                stored = output.toByteArray();
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(input, e);
                }
            }
            input.close();
        } else {
            // Any action other than read or clear is treated as a write and needs no stored bytes.
            stored = null;
        }
        String alias = Intrinsics.stringPlus("norrira.session.v1.", keyHash);
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        // Loads the keystore without a password. A missing entry, or an entry that is not a
        // SecretKey, counts as having no key.
        Key key = keyStore.getKey(alias, null);
        SecretKey secretKey;
        if (key instanceof SecretKey) {
            secretKey = (SecretKey) key;
        } else {
            secretKey = null;
        }
        // Shortest valid content: version byte, 12-byte IV and 16-byte tag
        if (action.equals("read") && (secretKey == null || stored == null || stored.length < 29 || stored[0] != 1)) {
            deleteFile(storageFile);
            return null;
        }
        // Reached only for a write with no key, because a read without a key has already returned.
        if (secretKey == null) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // Purposes 3: encrypt and decrypt
            keyGenerator.init(new KeyGenParameterSpec.Builder(alias, 3).setBlockModes("GCM")
                    .setEncryptionPaddings("NoPadding").setKeySize(256).build());
            secretKey = keyGenerator.generateKey();
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        if (action.equals("read")) {
            if (stored == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            try {
                ArraysKt.copyOfRangeToIndexCheck(13, stored.length);
                byte[] storedIv = Arrays.copyOfRange(stored, 1, 13);
                // Bytes 1 to 12 form the IV, and the 128-bit tag length matches the 16 tag bytes
                // that GCM appends.
                cipher.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, storedIv));
                int length = stored.length;
                ArraysKt.copyOfRangeToIndexCheck(length, stored.length);
                // The ciphertext runs from byte 13 to the end and includes the tag. A 29-byte file
                // therefore decrypts to an empty string.
                byte[] cipherText = Arrays.copyOfRange(stored, 13, length);
                byte[] plainText = cipher.doFinal(cipherText);
                Charset charset = Charsets.UTF_8;
                return new String(plainText, charset);
            } catch (AEADBadTagException e) {
                // A tag mismatch means the content was altered or was encrypted under a different
                // key, so the file is dropped and null is returned.
                deleteFile(storageFile);
                return null;
            } catch (KeyPermanentlyInvalidatedException e) {
                // The key can no longer be used, so both the file and the alias are deleted, and
                // the next write generates a fresh key.
                deleteFile(storageFile);
                keyStore.deleteEntry(alias);
                return null;
            }
        }
        // No IV is passed in, so the Keystore supplies one. Its length is read back rather than
        // fixed, and it is written just after the version byte.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        byte[] version = {1};
        byte[] iv = cipher.getIV();
        int ivLength = iv.length;
        byte[] header = Arrays.copyOf(version, 1 + ivLength);
        System.arraycopy(iv, 0, header, 1, ivLength);
        // The value is checked only after the cipher is set up, so a write with a null value
        // throws IllegalArgumentException before anything is written.
        if (value == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        byte[] valueBytes = value.getBytes(Charsets.UTF_8);
        byte[] encrypted = cipher.doFinal(valueBytes);
        int headerLength = header.length;
        int encryptedLength = encrypted.length;
        // The file ends up holding the version byte, the IV and then the ciphertext with its tag,
        // which is the layout the read branch parses.
        byte[] content = Arrays.copyOf(header, headerLength + encryptedLength);
        System.arraycopy(encrypted, 0, content, headerLength, encryptedLength);
        // startWrite writes into a new file that replaces the old one only on finishWrite.
        // failWrite discards it and leaves the previous contents in place.
        FileOutputStream output = storageFile.startWrite();
        try {
            output.write(content);
            storageFile.finishWrite(output);
            return null;
        } catch (Exception e) {
            storageFile.failWrite(output);
            throw e;
        }
    }
}
