package app.melronix;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

public final class ReportFullyDrawnTask implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Calling invoke() reports the sign-in hub activity as fully drawn and returns null.
     */
    public final SignInHubActivity activity;

    public ReportFullyDrawnTask(SignInHubActivity melroNixActivity) {
        this.activity = melroNixActivity;
    }

    @Override
    public final Object invoke() {
        this.activity.reportFullyDrawn();
        return null;
    }
}
