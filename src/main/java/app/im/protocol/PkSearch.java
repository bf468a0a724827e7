/*
 * Search-begin message whose package-private constructor limits creation to this package, such as
 * PkFactory.
 */
package app.im.protocol;

public class PkSearch {
    public int port;
    public String address;
    public int timeout;
    public int type;
    public String name;

    PkSearch() {}
}
