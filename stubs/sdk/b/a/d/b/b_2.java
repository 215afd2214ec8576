// Stand-in for the TopOn/AnyThink ad SDK's ATAdInfo (called as b_2): the facts about a filled ad.
package b.a.d.b;

/**
 * Only the placement and format vary; the other getters return constants, whereas the real ad info
 * reports the filling network's values.
 */
public class b_2 {
    private final String placementId;
    private final String format;

    public b_2(String placementId, String format) {
        this.placementId = placementId;
        this.format = format;
    }

    /** getTopOnPlacementId */
    public String A() {
        return placementId;
    }

    /** getTopOnAdFormat */
    public String z() {
        return format;
    }

    /** getCurrency */
    public String j() {
        return "";
    }

    /** getPublisherRevenue */
    public double r() {
        return 0;
    }

    /** getNetworkFirmId */
    public int p() {
        return 0;
    }

    /** getNetworkPlacementId */
    public String q() {
        return "";
    }

    /** getAdsourceIndex */
    public int g() {
        return 0;
    }

    /** getEcpmPrecision */
    public String n() {
        return "";
    }

    /** getAdsourceId */
    public String f() {
        return "";
    }

    /** getShowId */
    public String x() {
        return "";
    }

    /** getSegmentId */
    public int w() {
        return 0;
    }
}
