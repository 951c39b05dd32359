/*
 * Exposes a single compile-time int constant through a non-instantiable holder class.
 */
package app.res.drawable;

public final class NetPicRes {
    private NetPicRes() {
    }

    public static final int fenvaro_net_pic = 2131820545;
}
