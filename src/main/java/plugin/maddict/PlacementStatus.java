package plugin.maddict;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The state of each interstitial placement (site id), in the order that placements were first given one.
 */
public class PlacementStatus {

    public enum Status { LOADING, LOADED, SHOWING, PURGED }

    /**
     * The placement last given a status; null before any, and after clear.
     */
    public static String anyPlacement;
    private static final PlacementStatus instance = new PlacementStatus();
    private final Map<String, Status> statuses = new LinkedHashMap<>();

    public static PlacementStatus getInstance() {
        return instance;
    }

    public synchronized void setStatus(String siteId, Status status) {
        statuses.put(siteId, status);
        anyPlacement = siteId;
    }

    public String getFirstLoading() {
        return getFirst(Status.LOADING);
    }

    public String getFirstShowing() {
        return getFirst(Status.SHOWING);
    }

    private synchronized String getFirst(Status status) {
        for (Map.Entry<String, Status> entry : statuses.entrySet()) {
            if (entry.getValue() == status)
                return entry.getKey();
        }
        return null;
    }

    public synchronized void clear() {
        statuses.clear();
        anyPlacement = null;
    }
}
