package zentafen.net;

/**
 * <p>描述：接口地址管理</p>
 */
public class ApiConstants {
    /**
     * Retrofit requires a base URL ending in '/'; keep the trailing slash.
     */
    public static final String BASE_URL = "https://api.company.example/";

    public static String getBaseUrl() {
        return BASE_URL;
    }

}
