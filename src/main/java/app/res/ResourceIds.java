/*
 * Two int constants; as constant variables, their values are copied into the code that compiles
 * against them.
 */
package app.res;

public final class ResourceIds {
    public static final int resource7f0b0002 = 2131427330;
    public static final int resource7f0b0016 = 2131427350;
}
