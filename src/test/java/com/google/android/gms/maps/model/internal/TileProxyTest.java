/*
 * Checks that ITileProviderDelegateProxy.getTile sends its three int arguments under the tile
 * provider descriptor and builds a Tile from the answer. A local Binder records the transaction
 * code and arguments. It answers with a fixed tile when the third argument is 1 and with no tile
 * otherwise.
 */
package com.google.android.gms.maps.model.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.maps.model.Tile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TileProxyTest {

    /** A local tile provider that answers with a tile for zoom 1 and with none otherwise. */
    private static final class TileBinder extends Binder {
        /**
         * The code followed by the three ints in the order written, e.g. {1, 3, 4, 1} for
         * getTile(3, 4, 1).
         */
        int[] asked;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // enforceInterface throws unless the proxy wrote this exact descriptor as its token.
            data.enforceInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
            asked = new int[] {code, data.readInt(), data.readInt(), data.readInt()};
            reply.writeNoException();
            if (asked[3] == 1) {
                // Reply layout for a tile: no-exception header, a 1 flag, width, height, then the
                // byte array.
                reply.writeInt(1);
                reply.writeInt(256);
                reply.writeInt(128);
                reply.writeByteArray(new byte[] {7, 8, 9});
            } else {
                // A 0 flag after the header means no tile, which the test expects the proxy to
                // return as null.
                reply.writeInt(0);
            }
            return true;
        }
    }

    @Test
    public void readsTheTileThatTheBinderAnswers() throws Exception {
        TileBinder binder = new TileBinder();
        ITileProviderDelegateProxy proxy = new ITileProviderDelegateProxy(binder);

        Tile tile = proxy.getTile(3, 4, 1);

        assertArrayEquals(new int[] {1, 3, 4, 1}, binder.asked);
        assertEquals(256, tile.width);
        assertEquals(128, tile.height);
        assertArrayEquals(new byte[] {7, 8, 9}, tile.data);
        // A third argument of 2 gets the 0 flag, so no tile comes back.
        assertNull(proxy.getTile(3, 4, 2));
    }
}
