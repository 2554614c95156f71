package apps;

/** Stand-in for the app options, in the order the app start passes them. */
public final class FirebaseAppOptions {
    public final String applicationId;
    public final String apiKey;
    public final String databaseUrl;
    public final String measurementId;
    public final String gcmSenderId;
    public final String projectId;
    public final String trackingId;
    public final String storageBucket;

    /**
     * Accepts any values, even an empty application id, which Firebase's FirebaseOptions refuses.
     */
    public FirebaseAppOptions(String applicationId, String apiKey, String databaseUrl, String measurementId,
            String gcmSenderId, String projectId, String trackingId, String storageBucket) {
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.databaseUrl = databaseUrl;
        this.measurementId = measurementId;
        this.gcmSenderId = gcmSenderId;
        this.projectId = projectId;
        this.trackingId = trackingId;
        this.storageBucket = storageBucket;
    }
}
