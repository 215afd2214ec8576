package zentafen.net;

/**
 * <p>描述：接口地址管理</p>
 */
public class ApiConstants {
    /**
     * Retrofit requires a base URL ending in '/'; keep the trailing slash.
     */
    public static final String BASE_URL = "https://api.company.example/";

    /**
     * The system property jiemeng.api, when set, points the app at another server.
     */
    public static String getBaseUrl() {
        return System.getProperty("jiemeng.api", BASE_URL);
    }

}
