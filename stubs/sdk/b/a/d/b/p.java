// Stand-in for the TopOn/AnyThink ad SDK's AdError (called as p): the error a failed load reports.
package b.a.d.b;

public class p {
    private final String code;
    private final String desc;

    public p(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /** getCode */
    public String a() {
        return code;
    }

    /** getFullErrorInfo */
    public String c() {
        return "code: " + code + ", desc: " + desc;
    }

    /** printStackTrace, returned as text */
    public String f() {
        return c();
    }
}
