package app.bridge;

import async.Completion;

import async.CompletionSource;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import prefs.StorageEditor;

import kotlin.jvm.internal.Intrinsics;

import storage.StorageKeys;

import streams.ChannelHandler;

import streams.ChannelRunnable;

import java.util.concurrent.Executor;

/**
 * One function object whose behavior depends on kind. The target's type must match the kind, or
 * the cast in invoke throws ClassCastException.
 */
public final class CallbackAdapter implements Function1 {
    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The completion source is not stored; only the completion is kept.
     */
    public CallbackAdapter(Completion completion, CompletionSource completionSource) {
        this.kind = 3;
        this.target = completion;
    }

    /**
     * The storageKeys argument is not kept; target holds the user id.
     */
    public CallbackAdapter(StorageKeys storageKeys, String userId) {
        this.kind = 1;
        this.target = userId;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                MapsController mapsController = (MapsController) this.target;
                ExchangeMapView exchangeMapView = (ExchangeMapView) obj;
                Intrinsics.checkNotNullParameter(exchangeMapView, "it");
                // Kind 0 is handed to each map view from createMapView, so a disposed view leaves
                // the controller's set.
                mapsController.mapViews.remove(exchangeMapView);
                return Unit.INSTANCE;
            case 1:
                String userId = (String) this.target;
                StorageEditor storageEditor = (StorageEditor) obj;
                // The id is written under ID_KEY and then passed to storeId as well.
                storageEditor.set(StorageKeys.ID_KEY, userId);
                StorageKeys.storeId(storageEditor, userId);
                return null;
            case 2:
                p0.d_2 holder = (p0.d_2) this.target;
                g0.n_2 errorInfo = (g0.n_2) obj;
                Intrinsics.checkNotNullParameter(errorInfo, "e");
                holder.e().execute(new p0.a_2(holder, errorInfo, 1));
                return Unit.INSTANCE;
            case 3:
                Completion completion = (Completion) this.target;
                Throwable th = (Throwable) obj;
                // The throwable is ignored; the completion always finishes with null.
                completion.finish(null);
                return Unit.INSTANCE;
            case 4:
                q0.e_2 eventChannelHandler = (q0.e_2) this.target;
                g0.g_2 errorDetails = (g0.g_2) obj;
                Intrinsics.checkNotNullParameter(errorDetails, "e");
                Executor executor = eventChannelHandler.f;
                // The executor must be assigned before an error arrives, otherwise this throws an
                // uninitialized-property error.
                if (executor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("executor");
                    throw null;
                }
                executor.execute(new q0.b_2(eventChannelHandler, errorDetails, 1));
                return Unit.INSTANCE;
            // Every kind other than 0 to 4 is treated as a ChannelHandler target.
            default:
                ChannelHandler channelHandler = (ChannelHandler) this.target;
                g0.g_2 details = (g0.g_2) obj;
                Intrinsics.checkNotNullParameter(details, "e");
                Executor executor2 = channelHandler.executor;
                if (executor2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("executor");
                    throw null;
                }
                executor2.execute(new ChannelRunnable(channelHandler, details, 1));
                return Unit.INSTANCE;
        }
    }
}
