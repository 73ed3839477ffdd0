/*
 * Checks that certificate objects built from byte arrays compare and hash by those bytes. It also
 * checks that building jr from j.a("") fails with an IllegalArgumentException about length, and
 * that the first touch of es.a fails during class initialization with an IllegalArgumentException
 * as its cause.
 */
package com.google.android.gms.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class CertificateTest {

    /** A certificate whose bytes are the ones it was given, as the table classes' certificates would be. */
    private static final class Cert extends fk {
        /**
         * Kept so b() returns exactly the array given to the constructor.
         */
        private final byte[] bytes;

        Cert(byte[] bytes) {
            super(bytes);
            this.bytes = bytes;
        }

        @Override
        protected byte[] b() {
            return bytes;
        }
    }

    private static byte[] hash(int seed) {
        // 25 bytes all equal to seed, e.g. hash(1) is twenty-five 1s and hash(2) differs from it
        // in every byte.
        byte[] bytes = new byte[25];
        Arrays.fill(bytes, (byte) seed);
        return bytes;
    }

    @Test
    public void certificatesCompareByTheirBytes() {
        Cert first = new Cert(hash(1));
        assertEquals(first, new Cert(hash(1)));
        assertEquals(first.hashCode(), new Cert(hash(1)).hashCode());
        assertNotEquals(first, new Cert(hash(2)));
        // Comparing with another type or with null must give false rather than throw.
        assertNotEquals(first, "not a certificate");
        assertNotEquals(first, null);
    }

    @Test
    public void hiddenCertificateDataIsRefusedForItsLength() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new jr(j.a("")));
        assertEquals("cert hash data has incorrect length", e.getMessage());
        // ExceptionInInitializerError comes only from the first, failing initialization of es; any
        // later access in the same JVM throws NoClassDefFoundError instead, so this check depends
        // on es not being loaded earlier in the run.
        ExceptionInInitializerError tableError = assertThrows(ExceptionInInitializerError.class, () -> es.a.clone());
        assertTrue(tableError.getCause() instanceof IllegalArgumentException);
    }
}
