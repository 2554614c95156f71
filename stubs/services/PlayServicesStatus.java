// Stand-in for the Play services version constant the availability check is asked about.
package services;

public final class PlayServicesStatus {
    public static final int REQUIRED_VERSION = 12451000;
}
