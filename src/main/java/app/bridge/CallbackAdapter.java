/*
 * Combines several single-argument callbacks into one Function1, and kind picks which one runs.
 * Kind 0 removes a map view from a MapsController's set, and kind 1 writes a date into a storage
 * editor. Kinds 2, 4 and the default pass a credential error to the controller's executor, and
 * kind 3 finishes a Completion. The kind and the target must match, because invoke casts target
 * and the argument to the types that kind needs, and a mismatch throws ClassCastException.
 */
package app.bridge;

import async.Completion;

import async.CompletionSource;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import prefs.StorageEditor;

import kotlin.jvm.internal.Intrinsics;

import storage.StorageKeys;

import credentials.CreateCredentialException;

import credentials.CreatePasskeyController;

import credentials.CreatePasskeyErrorTask;

import streams.ChannelHandler;

import streams.ChannelRunnable;

import credentials.GetCredentialException;

import credentials.SignInController;

import credentials.SignInErrorTask;

import java.util.concurrent.Executor;

public final class CallbackAdapter implements Function1 {
    /**
     * Picks the branch in invoke; any value other than 0 to 4 goes to the default branch.
     */
    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Always uses kind 3; the completionSource argument is not stored.
     */
    public CallbackAdapter(Completion completion, CompletionSource completionSource) {
        this.kind = 3;
        this.target = completion;
    }

    /**
     * The storageKeys argument is not kept; target holds the date (yyyy-MM-dd).
     */
    public CallbackAdapter(StorageKeys storageKeys, String date) {
        this.kind = 1;
        this.target = date;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                MapsController mapsController = (MapsController) this.target;
                ExchangeMapView exchangeMapView = (ExchangeMapView) obj;
                Intrinsics.checkNotNullParameter(exchangeMapView, "it");
                // MapsController gives this adapter to each view it creates, so calling it with a
                // view unregisters that view; removing a view that is not in the set does nothing.
                mapsController.mapViews.remove(exchangeMapView);
                return Unit.INSTANCE;
            case 1:
                String date = (String) this.target;
                StorageEditor storageEditor = (StorageEditor) obj;
                // The date is written under LAST_USED_DATE_KEY and removed from every stored set.
                storageEditor.set(StorageKeys.LAST_USED_DATE_KEY, date);
                StorageKeys.removeDate(storageEditor, date);
                return null;
            case 2:
                SignInController holder = (SignInController) this.target;
                GetCredentialException errorInfo = (GetCredentialException) obj;
                Intrinsics.checkNotNullParameter(errorInfo, "e");
                // The error is not handled here; it is wrapped in a SignInErrorTask of kind 1 and
                // run on the controller's executor.
                holder.getExecutor().execute(new SignInErrorTask(holder, errorInfo, 1));
                return Unit.INSTANCE;
            case 3:
                Completion completion = (Completion) this.target;
                Throwable th = (Throwable) obj;
                // The Throwable is ignored, so the completion finishes with null for any argument.
                completion.finish(null);
                return Unit.INSTANCE;
            case 4:
                CreatePasskeyController passkeyController = (CreatePasskeyController) this.target;
                CreateCredentialException errorDetails = (CreateCredentialException) obj;
                Intrinsics.checkNotNullParameter(errorDetails, "e");
                Executor passkeyExecutor = passkeyController.executor;
                // A null executor means it was never assigned; the Kotlin helper throws
                // UninitializedPropertyAccessException, so the throw null after it is never
                // reached.
                if (passkeyExecutor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("executor");
                    throw null;
                }
                passkeyExecutor.execute(new CreatePasskeyErrorTask(passkeyController, errorDetails, 1));
                return Unit.INSTANCE;
            default:
                ChannelHandler passwordController = (ChannelHandler) this.target;
                CreateCredentialException details = (CreateCredentialException) obj;
                Intrinsics.checkNotNullParameter(details, "e");
                Executor passwordExecutor = passwordController.executor;
                // Same guard as kind 4: the executor must be assigned before a creation error
                // arrives.
                if (passwordExecutor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("executor");
                    throw null;
                }
                passwordExecutor.execute(new ChannelRunnable(passwordController, details, 1));
                return Unit.INSTANCE;
        }
    }
}
