package b0;

/**
 * Two library roles under one shortened name: the map-view delegate (getMapAsync and the remote
 * proxy in k) and the datatransport TransportContext builder.
 */
public final class g_2 {
    // --- map-view delegate role ---

    // --- TransportContext builder role ---
}
