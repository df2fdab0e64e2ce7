/*
 * Checks RequestCode.forValue: codes 1 to 4 give app update, write storage, file chooser and
 * location in that order. The neighbouring values 0 and 5 throw IllegalArgumentException.
 */
package com.privivio.beast.domain.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class RequestCodeTest {

    @Test // known values map to their codes; unknown values are refused
    public void forValue() {
        // Comparing arrays checks all four mappings in one assertion.
        assertArrayEquals(new RequestCode[] {RequestCode.APP_UPDATE, RequestCode.WRITE_STORAGE, RequestCode.FILE_CHOOSER, RequestCode.LOCATION},
            new RequestCode[] {RequestCode.forValue(1), RequestCode.forValue(2), RequestCode.forValue(3), RequestCode.forValue(4)});
        assertThrows(IllegalArgumentException.class, () -> RequestCode.forValue(0));
        assertThrows(IllegalArgumentException.class, () -> RequestCode.forValue(5));
    }
}
