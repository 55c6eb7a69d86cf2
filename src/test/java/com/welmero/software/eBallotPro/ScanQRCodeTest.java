/*
 * Signs an officer in, opens the scanner from the Admin screen, feeds it one synthetic camera
 * frame holding a voter's encrypted QR code, and checks the toast naming the voter the server
 * accredits.
 */
package com.welmero.software.eBallotPro;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import crypto.CipherUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanQRCodeTest {
    final AppDriver driver = new AppDriver();

    @Test
    public void officerScansAVoterWhomTheServerAccredits() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Robolectric reports no camera unless one is registered, so a back-facing camera is added
        // before the scanner opens.
        ShadowCamera.addCameraInfo(0, back);
        driver.signIn("ADM/002", "8888");
        AdminTest.lookup(driver.next(Admin.class), "Scan QR Code");
        ScanQRCode scanner = driver.next(ScanQRCode.class);
        // The looper is idled on each poll so work posted to it runs, and the wait ends once r is
        // set.
        driver.waitFor(() -> {
            shadowOf(scanner.qrScanner.u.getLooper()).idle();
            return scanner.qrScanner.r != null;
        });

        // The voter's QR code as the main menu makes it, in a 640 x 480 NV21 camera frame.
        String text = CipherUtil.encrypt("CSC/2024/002_DEPARTMENT_STUDENT_DSE2027<_!#_>token", "YOUR_CIPHER_KEY");
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 640, 480);
        // NV21 holds width × height luma bytes followed by half as many chroma bytes: 640 × 480 ×
        // 3 / 2 = 460800.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        for (int i = 0; i < frame.length; i++) {
            // Byte i maps to column i % 640 and row i / 640; luma is 0 where the module is set and
            // 128 elsewhere, and every chroma byte stays 128.
            frame[i] = i < 640 * 480 && code.get(i % 640, i / 640) ? 0 : (byte) 128;
        }
        ((ShadowCamera) Shadow.extract(scanner.qrScanner.q.a)).invokePreviewCallback(frame);

        driver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("OKONKWO Grace Ifeoma (CSC/2024/002)"));
        assertSame(scanner, scanner.qrScanner.A);
    }
}
