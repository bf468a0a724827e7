// Stand-in for LitePal 3.x (guolindev, org.litepal.guolindev:core): org.litepal.crud.LitePalSupport, the base of
// a model LitePal can store. The app only extends it (its records are stored through Room's BuriedPointDao), so the
// stand-in carries no storage methods.
package org.litepal.crud;

public class LitePalSupport {
}
