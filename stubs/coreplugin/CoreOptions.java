package coreplugin;

/** Stand-in for the core plugin's options message from Dart. */
public final class CoreOptions {
    public String apiKey;
    public String applicationId;
    public String databaseUrl;
    public String measurementId;
    public String gcmSenderId;
    public String projectId;
    public String storageBucket;
    public String authDomain;
}
