/*
 * Checks cameraAngleStrToInt: front gives 1 and Side gives 2, while Back and null both give 3.
 */
package com.ixbetia.baseapp.data.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CameraAngleUtilsTest {

    @Test
    public void cameraAngleNamesMapToTheirCodesAndAnythingElseToThree() {
        assertEquals(1, CameraAngleUtils.cameraAngleStrToInt("front"));
        assertEquals(2, CameraAngleUtils.cameraAngleStrToInt("Side"));
        assertEquals(3, CameraAngleUtils.cameraAngleStrToInt("Back"));
        assertEquals(3, CameraAngleUtils.cameraAngleStrToInt(null));
    }
}
